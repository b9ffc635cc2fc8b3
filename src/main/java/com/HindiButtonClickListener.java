/*
 * Switches the text screen from the system keyboard to the Hindi keyboard and swaps the two
 * keyboard buttons' backgrounds.
 */
package com;

import android.view.View;

import com.selreno.textart.textonphoto.TextActivity;

/**
 * The opaque background marks the keyboard in use.
 */
public class HindiButtonClickListener implements View.OnClickListener {
    public final TextActivity activity;

    public HindiButtonClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // hideKeyboard is called before showHindiKeyboard, so the system keyboard is put away
        // first.
        activity.hideKeyboard(activity);
        activity.showHindiKeyboard();
        activity.hindiButton.setBackground(activity.roundButtonBackground);
        activity.defaultButton.setBackground(activity.secondaryRoundButtonBackground);
    }
}
