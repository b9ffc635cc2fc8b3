package com;

import android.content.DialogInterface;

/**
 * Cancel: the dialog closes and the text keeps its colour.
 */
public class ColorCancelListener implements DialogInterface.OnClickListener {

    public ColorCancelListener(TextActivityClickListener listener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
