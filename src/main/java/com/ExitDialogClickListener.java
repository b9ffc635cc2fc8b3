/*
 * The exit button of the text screen's dialog: CloseDialogClickListener dismisses the dialog
 * first, then the TextActivity finishes.
 */
package com;

import android.app.Dialog;
import android.view.View;

import com.selreno.textart.textonphoto.TextActivity;

public class ExitDialogClickListener extends CloseDialogClickListener {

    public ExitDialogClickListener(TextActivity activity, Dialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        activity.finish();
    }
}
