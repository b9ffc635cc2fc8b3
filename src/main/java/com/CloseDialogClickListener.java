/*
 * Dismisses the given dialog on a click. The activity is kept for subclasses such as
 * ExitDialogClickListener, which finish it after the dismissal.
 */
package com;

import android.app.Dialog;
import android.view.View;

import com.selreno.textart.textonphoto.TextActivity;

public class CloseDialogClickListener implements View.OnClickListener {
    public final TextActivity activity;
    public final Dialog dialog;

    public CloseDialogClickListener(TextActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
