package com;

import android.content.Intent;
import android.view.View;

import com.selreno.textart.textonphoto.MainActivity;
import com.selreno.textart.textonphoto.SaveImageActivity;

/**
 * Closes the editor (its ACTION_DASH receiver) and this preview, and brings the home screen back.
 */
public class HomeClickListener implements View.OnClickListener {
    public final SaveImageActivity activity;

    public HomeClickListener(SaveImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendBroadcast(new Intent("ACTION_DASH"));
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
