/*
 * The save screen's back button: it finishes SaveImageActivity, returning to whichever screen lies
 * beneath it.
 */
package com;

import android.view.View;

import com.selreno.textart.textonphoto.SaveImageActivity;

public class SaveBackClickListener implements View.OnClickListener {
    public final SaveImageActivity activity;

    public SaveBackClickListener(SaveImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
