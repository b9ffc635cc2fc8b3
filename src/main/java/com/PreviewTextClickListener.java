/*
 * A tap on the preview text acts as a tap on inputKeyLayout, routed through the activity's shared
 * iconClickListener.
 */
package com;

import android.view.View;

import com.selreno.textart.textonphoto.TextActivity;

public class PreviewTextClickListener implements View.OnClickListener {
    public final TextActivity activity;

    public PreviewTextClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.iconClickListener.onClick(activity.inputKeyLayout);
    }
}
