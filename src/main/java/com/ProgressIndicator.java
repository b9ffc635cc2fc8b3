package com;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import com.selreno.textart.textonphoto.DashActivity;

/**
 * A spinner in a dialog of its own, tinted with the given colour. Showing it while it shows
 * changes nothing, so it never stacks.
 */
public class ProgressIndicator {
    public final Dialog dialog;

    public ProgressIndicator(DashActivity activity, int colour) {
        ProgressBar bar = new ProgressBar(activity);
        bar.getIndeterminateDrawable().setColorFilter(colour, PorterDuff.Mode.SRC_IN);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(bar);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void run() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
