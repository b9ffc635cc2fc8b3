/*
 * Base for the text screen's picker lists: it holds the items and answers count, item and id,
 * leaving getView to subclasses.
 */
package com;

import android.widget.BaseAdapter;

import com.selreno.textart.textonphoto.TextActivity;

import java.util.ArrayList;

public abstract class PickerAdapter<T> extends BaseAdapter {
    public final TextActivity activity;
    /**
     * Starts empty, so getCount is zero before setItems.
     */
    public ArrayList<T> items = new ArrayList<>();

    public PickerAdapter(TextActivity activity) {
        this.activity = activity;
    }

    public void setItems(ArrayList<T> items) {
        // The list is taken, not copied; attached views are then refreshed.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
