package com;

import android.app.Dialog;
import android.view.View;

import com.selreno.textart.textonphoto.TextActivity;

public class SaveDialogClickListener extends CloseDialogClickListener {

    public SaveDialogClickListener(TextActivity activity, Dialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        activity.iconClickListener.onClick(activity.saveLayout);
    }
}
