/*
 * The style radio button that sets the text's typeface style back to Typeface.NORMAL.
 */
package com;

import android.graphics.Typeface;

import com.selreno.textart.textonphoto.TextActivity;

public class NormalRadioClickListener extends StyleRadioClickListener {

    public NormalRadioClickListener(TextActivity activity) {
        super(activity, Typeface.NORMAL);
    }
}
