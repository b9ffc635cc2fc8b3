package com;

import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.selreno.textart.textonphoto.MainActivity;
import com.selreno.textart.textonphoto.R;

/**
 * The home screen's exit confirmation, a bottom sheet: exit finishes the activity, cancel closes
 * the sheet.
 */
public class ExitDialog extends BottomSheetDialog implements View.OnClickListener {
    public final MainActivity activity;
    public final View exitButton;

    public ExitDialog(MainActivity activity) {
        super(activity);
        this.activity = activity;
        View view = getLayoutInflater().inflate(R.layout.home_dialog_exit, null);
        setContentView(view);
        exitButton = view.findViewById(R.id.home_exit);
        exitButton.setOnClickListener(this);
        view.findViewById(R.id.home_cancel).setOnClickListener(this);
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setBottomSheetCallback(new SheetCallbackAdapter(this));
        // The callback ignores state changes, so a swipe must not hide the sheet under a showing dialog.
        behavior.setHideable(false);
    }

    public static ExitDialog create(MainActivity activity) {
        return new ExitDialog(activity);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v == exitButton) {
            activity.finish();
        }
    }
}
