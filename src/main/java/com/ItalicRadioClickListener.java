/*
 * The style radio button that sets the text's typeface style to Typeface.ITALIC.
 */
package com;

import android.graphics.Typeface;

import com.selreno.textart.textonphoto.TextActivity;

public class ItalicRadioClickListener extends StyleRadioClickListener {

    public ItalicRadioClickListener(TextActivity activity) {
        super(activity, Typeface.ITALIC);
    }
}
