/*
 * The back button of the creations screen: a tap acts like the system back key by calling the
 * activity's onBackPressed.
 */
package com;

import android.view.View;

import com.selreno.textart.textonphoto.MyCreationActivity;

public class CreationBackClickListener implements View.OnClickListener {
    public final MyCreationActivity activity;

    public CreationBackClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
