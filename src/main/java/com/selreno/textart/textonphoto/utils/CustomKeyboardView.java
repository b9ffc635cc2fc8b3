/*
 * Subclasses the platform KeyboardView with only the constructor used for XML inflation, passing
 * the attributes straight through.
 */
package com.selreno.textart.textonphoto.utils;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

public class CustomKeyboardView extends KeyboardView {

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
