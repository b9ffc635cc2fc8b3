/*
 * Makes a click on the viewer's back control act like the system back key by calling the
 * activity's onBackPressed.
 */
package com;

import android.view.View;

import com.selreno.textart.textonphoto.SingleViewActivity;

public class ViewBackClickListener implements View.OnClickListener {
    public final SingleViewActivity activity;

    public ViewBackClickListener(SingleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
