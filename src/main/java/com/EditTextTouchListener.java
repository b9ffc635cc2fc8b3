package com;

import android.view.MotionEvent;
import android.view.View;

import com.selreno.textart.textonphoto.TextActivity;

/**
 * While the Hindi keyboard is in use the field still takes the touch (focus, caret), but the
 * soft keyboard that the touch brings up is hidden again.
 */
public class EditTextTouchListener implements View.OnTouchListener {
    public final TextActivity activity;

    public EditTextTouchListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.onTouchEvent(event);
        activity.hideKeyboard(activity);
        return true;
    }
}
