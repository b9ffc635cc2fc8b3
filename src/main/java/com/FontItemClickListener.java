/*
 * Makes the tapped font the selected entry, redraws the picker, and applies that font to the
 * preview text.
 */
package com;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.selreno.textart.textonphoto.TextActivity;

public class FontItemClickListener implements AdapterView.OnItemClickListener {
    public final TextActivity activity;

    public FontItemClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every flag in fontList is cleared before the pick is set, so the previous pick loses its
        // mark.
        for (ImageItem item : activity.fontList) {
            item.selected = false;
        }
        ImageItem picked = activity.fontAdapter.getItem(position);
        picked.selected = true;
        activity.fontAdapter.notifyDataSetChanged();
        // The typeface is also kept on the activity as fontTypeface.
        activity.fontTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + picked.name);
        activity.previewTextView.setTypeface(activity.fontTypeface);
    }
}
