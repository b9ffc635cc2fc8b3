/*
 * Asks SingleViewActivity to start deleting the image on the pager's current page. The index is
 * read when the tap happens, so it follows swipes.
 */
package com;

import android.view.View;

import com.selreno.textart.textonphoto.SingleViewActivity;

public class DeleteClickListener implements View.OnClickListener {
    public final SingleViewActivity activity;

    public DeleteClickListener(SingleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SingleViewActivity.requestDelete(activity, SingleViewActivity.getViewPager(activity).getCurrentItem());
    }
}
