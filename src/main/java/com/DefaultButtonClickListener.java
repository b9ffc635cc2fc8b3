/*
 * Switches back to the system keyboard. It hides the custom keyboard view and removes the field's
 * touch listener. It then swaps the two buttons' backgrounds so default looks active, focuses the
 * message field, and asks the input method to show its keyboard.
 */
package com;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selreno.textart.textonphoto.TextActivity;

/**
 * Undoes what showHindiKeyboard set up.
 */
public class DefaultButtonClickListener implements View.OnClickListener {
    public final TextActivity activity;

    public DefaultButtonClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keyboardView.setVisibility(View.GONE);
        activity.messageEditText.setOnTouchListener(null);
        activity.defaultButton.setBackground(activity.roundButtonBackground);
        activity.hindiButton.setBackground(activity.secondaryRoundButtonBackground);
        // Focus comes first, because showSoftInput acts only on the view that has focus.
        activity.messageEditText.requestFocusFromTouch();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.messageEditText, 0);
    }
}
