package com;

import com.selreno.textart.textonphoto.DashActivity;

/**
 * A tapped filter becomes the only selected one and is applied to the photo.
 */
public class EffectClickListener implements EffectAdapter.OnItemClickListener {
    public final DashActivity activity;

    public EffectClickListener(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        for (FilterItem item : activity.filterList) {
            item.selected = false;
        }
        activity.filterList.get(position).selected = true;
        activity.effectAdapter.notifyDataSetChanged();
        activity.new FilterTask(position).execute();
    }
}
