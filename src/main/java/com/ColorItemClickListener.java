/*
 * On a tap, clears selected on every entry of activity.colorList and marks the tapped item. It
 * then redraws the list and stores the item's colour as textColor through pick. Last it calls
 * setColors with that text colour and a shadow colour, which is the same colour when
 * useDefaultShadow is set.
 */
package com;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.selreno.textart.textonphoto.TextActivity;

public class ColorItemClickListener implements AdapterView.OnItemClickListener {
    public final TextActivity activity;

    public ColorItemClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (ColorItem item : activity.colorList) {
            item.selected = false;
        }
        ColorItem picked = (ColorItem) parent.getItemAtPosition(position);
        picked.selected = true;
        ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
        pick(picked.color);
        activity.setColors(activity.textColor, activity.useDefaultShadow ? activity.textColor : activity.shadowColor);
    }

    public void pick(String color) {
        activity.textColor = color;
    }
}
