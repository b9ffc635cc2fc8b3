/*
 * Feeds a RecyclerView from an array of drawable resource ids. The item count is the array length,
 * each row inflates sticker_item, and binding sets the id at that row's position as the row's
 * image.
 */
package com;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selreno.textart.textonphoto.DashActivity;
import com.selreno.textart.textonphoto.R;

/**
 * Shows each drawable of the list as a thumbnail.
 */
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final DashActivity activity;
    public final Integer[] resIds;

    public StickerAdapter(DashActivity activity, Integer[] resIds) {
        this.activity = activity;
        this.resIds = resIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass. The layout's root must be an
        // ImageView, because binding casts itemView to one. attachToRoot is false because the
        // RecyclerView adds the row itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.sticker_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(resIds[position]);
    }

    @Override
    public int getItemCount() {
        return resIds.length;
    }
}
