package com;

import android.app.Dialog;
import android.view.View;

import com.selreno.textart.textonphoto.DashActivity;

/**
 * The close button of the editor's save dialog: dismisses it. The save and exit buttons do the
 * same and then their own step.
 */
public class DialogCloseListener implements View.OnClickListener {
    public final DashActivity activity;
    public final Dialog dialog;

    public DialogCloseListener(DashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
