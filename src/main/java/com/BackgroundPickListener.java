/*
 * Handles taps in a background list: a tap sets the activity's frame background to the resource at
 * that position and decodes it into the activity's scratch bitmap; long presses do nothing.
 */
package com;

import android.graphics.BitmapFactory;
import android.view.View;

import com.selreno.textart.textonphoto.DashActivity;

public class BackgroundPickListener implements RecyclerItemClickListener.OnItemClickListener {
    public final DashActivity activity;
    public BackgroundPickListener(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLongItemClick(View view, int position) {


    }

    @Override
    public void onItemClick(View view, int position) {


        activity.frameLayoutView.setBackgroundResource(activity.frameResIds[position]);

        try {
            // If decoding throws, the trace is printed and scratchBitmap keeps its previous value.
            activity.scratchBitmap= BitmapFactory.decodeResource(activity.getResources(), activity.frameResIds[position]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
