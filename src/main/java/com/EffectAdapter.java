/*
 * The constructor calls activity.addFilters, so filterList is filled before the adapter first
 * counts it. The adapter keeps no list of its own and reads filterList on every bind and count.
 * Each holder is its own row's click listener and forwards the adapter position to
 * itemClickListener, which must be set before the first tap. Selection lives only in each
 * FilterItem's flag, so after flags change, notifyDataSetChanged repaints the backgrounds.
 */
package com;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selreno.textart.textonphoto.DashActivity;
import com.selreno.textart.textonphoto.R;

/**
 * The filter list of effect_Layout over activity.filterList: each item shows the drawable of its
 * name, the selected one on a highlighted background.
 */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.Holder> {
    public final DashActivity activity;
    public OnItemClickListener itemClickListener;

    public EffectAdapter(DashActivity activity) {
        this.activity = activity;
        activity.addFilters();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.effect_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FilterItem item = activity.filterList.get(position);
        // The cast requires the root of effect_item to be an ImageView.
        ImageView image = (ImageView) holder.itemView;
        // The drawable is looked up by the item's name at run time; getIdentifier returns 0 when
        // no drawable has that name.
        image.setImageResource(activity.getResources().getIdentifier(item.name, "drawable", activity.getPackageName()));
        image.setBackgroundColor(item.selected ? Color.YELLOW : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return activity.filterList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Holder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current position, which is NO_POSITION (-1) while
            // a layout change is still pending.
            itemClickListener.onItemClick(getAdapterPosition());
        }
    }
}
