/*
 * Draws each ColorItem as a new 96 by 96 pixel View and never reuses convertView. The View's
 * background is filled with Color.parseColor of the item's string, and a selected item also gets
 * an 8 pixel ring in the text_selected colour. A string that parseColor rejects throws.
 */
package com;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.selreno.textart.textonphoto.R;
import com.selreno.textart.textonphoto.TextActivity;

public class ColorAdapter extends PickerAdapter<ColorItem> {

    public ColorAdapter(TextActivity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ColorItem item = getItem(position);
        GradientDrawable swatch = new GradientDrawable();
        swatch.setColor(Color.parseColor(item.color));
        if (item.selected) {
            swatch.setStroke(8, activity.getResources().getColor(R.color.text_selected));
        }
        View view = new View(activity);
        view.setLayoutParams(new Gallery.LayoutParams(96, 96));
        view.setBackground(swatch);
        return view;
    }
}
