/*
 * Shows the font picker's entries as white "Abc" samples, each set in its own font file from the
 * assets' fonts folder. The selected entry gets the text_selected background. The items and their
 * flags come from PickerAdapter's list, which FontItemClickListener updates.
 */
package com;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selreno.textart.textonphoto.R;
import com.selreno.textart.textonphoto.TextActivity;

public class FontAdapter extends PickerAdapter<ImageItem> {

    public FontAdapter(TextActivity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageItem item = getItem(position);
        // convertView is never reused, so an unselected entry gets a fresh view and needs no
        // background reset.
        TextView sample = new TextView(activity);
        sample.setText("Abc");
        sample.setTextSize(24);
        sample.setTextColor(activity.getResources().getColor(R.color.white));
        sample.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/" + item.name));
        if (item.selected) {
            sample.setBackgroundColor(activity.getResources().getColor(R.color.text_selected));
        }
        return sample;
    }
}
