/*
 * The confirm button of the delete dialog removes the image at the index given when this listener
 * was built, not at the page shown when it is pressed.
 */
package com;

import android.content.DialogInterface;

import com.selreno.textart.textonphoto.SingleViewActivity;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final SingleViewActivity activity;
    public final int index;

    public DeleteConfirmListener(SingleViewActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SingleViewActivity.removeImage(activity, index);
    }
}
