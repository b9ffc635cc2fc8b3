/*
 * Shares the picture on the viewer's current page: the pager's current item indexes the adapter's
 * path list, and that path goes to OtherShareListener.share with null as its last argument.
 */
package com;

import android.view.View;

import com.selreno.textart.textonphoto.SingleViewActivity;

/**
 * Shares the picture on screen as the preview's share_other does.
 */
public class ShareClickListener implements View.OnClickListener {
    public final SingleViewActivity activity;

    public ShareClickListener(SingleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int position = SingleViewActivity.getViewPager(activity).getCurrentItem();
        OtherShareListener.share(activity, SingleViewActivity.getPagerAdapter(activity).paths.get(position), null);
    }
}
