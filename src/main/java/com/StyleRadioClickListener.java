/*
 * Applies one font style when its radio is clicked. The three flags record the style, the activity
 * clears and restores the radio selection, and the preview gets the current font rebuilt with that
 * style.
 */
package com;

import android.graphics.Typeface;
import android.view.View;

import com.selreno.textart.textonphoto.TextActivity;

/**
 * The four style radios, each with its Typeface style.
 */
public class StyleRadioClickListener implements View.OnClickListener {
    public final TextActivity activity;
    public final int style;

    public StyleRadioClickListener(TextActivity activity, int style) {
        this.activity = activity;
        this.style = style;
    }

    @Override
    public void onClick(View v) {
        // At most one flag is true: one for BOLD, ITALIC or BOLD_ITALIC, and all three stay false
        // for NORMAL.
        activity.boldSelected = style == Typeface.BOLD;
        activity.italicSelected = style == Typeface.ITALIC;
        activity.boldItalicSelected = style == Typeface.BOLD_ITALIC;
        activity.clearStyleRadios();
        activity.restoreStyleSelection();
        activity.typefaceStyle = style;
        // Typeface.create keeps the chosen font family and only swaps its style; the result is
        // kept in secondaryTypeface as well as being set on the preview.
        activity.secondaryTypeface = Typeface.create(activity.fontTypeface, style);
        activity.previewTextView.setTypeface(activity.secondaryTypeface);
    }
}
