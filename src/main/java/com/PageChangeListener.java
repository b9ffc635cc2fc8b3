/*
 * Keeps the viewer's current position in step with the pager and records each selected page, as a
 * string, in the activity's history.
 */
package com;

import android.support.v4.view.ViewPager;

import com.selreno.textart.textonphoto.SingleViewActivity;

public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final SingleViewActivity activity;

    public PageChangeListener(SingleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        activity.history.add(String.valueOf(position));
    }
}
