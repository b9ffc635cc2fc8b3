/*
 * A StyleRadioClickListener for the bold-italic choice; it only hands Typeface.BOLD_ITALIC to the
 * superclass constructor.
 */
package com;

import android.graphics.Typeface;

import com.selreno.textart.textonphoto.TextActivity;

public class BoldItalicRadioClickListener extends StyleRadioClickListener {

    public BoldItalicRadioClickListener(TextActivity activity) {
        super(activity, Typeface.BOLD_ITALIC);
    }
}
