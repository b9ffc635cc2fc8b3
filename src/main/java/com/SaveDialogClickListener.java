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
        // While the text is typed the save icon is hidden; the dialog's save then does what Done does.
        activity.iconClickListener.onClick(activity.saveIcon.getVisibility() == View.VISIBLE ? activity.saveLayout : activity.editTextLayout);
    }
}
