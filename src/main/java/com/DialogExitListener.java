/*
 * The exit button of the editor's save dialog: the superclass dismisses the dialog first, then the
 * activity finishes without saving.
 */
package com;

import android.app.Dialog;
import android.view.View;

import com.selreno.textart.textonphoto.DashActivity;

public class DialogExitListener extends DialogCloseListener {

    public DialogExitListener(DashActivity activity, Dialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        activity.finish();
    }
}
