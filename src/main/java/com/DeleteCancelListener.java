/*
 * The cancel button of the delete confirmation: it only dismisses the dialog, and nothing is
 * deleted.
 */
package com;

import android.content.DialogInterface;

import com.selreno.textart.textonphoto.SingleViewActivity;

public class DeleteCancelListener implements DialogInterface.OnClickListener {
    public final SingleViewActivity activity;

    public DeleteCancelListener(SingleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
