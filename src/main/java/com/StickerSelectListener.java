/*
 * Turns a tap on a sticker thumbnail into a sticker. The row position indexes the activity's
 * resource id array, so it must match the array the adapter shows; that drawable is decoded and
 * added. Long taps do nothing.
 */
package com;

import android.graphics.BitmapFactory;
import android.view.View;

import com.selreno.textart.textonphoto.DashActivity;

public class StickerSelectListener implements RecyclerItemClickListener.OnItemClickListener {
    public final DashActivity activity;

    public StickerSelectListener(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.addStickerBitmap(BitmapFactory.decodeResource(activity.getResources(), activity.stickerResIds[position]));
    }

    @Override
    public void onLongItemClick(View view, int position) {
    }
}
