/*
 * A StyleRadioClickListener for the bold choice; it only hands Typeface.BOLD to the superclass
 * constructor.
 */
package com;

import android.graphics.Typeface;

import com.selreno.textart.textonphoto.TextActivity;

public class BoldRadioClickListener extends StyleRadioClickListener {

    public BoldRadioClickListener(TextActivity activity) {
        super(activity, Typeface.BOLD);
    }
}
