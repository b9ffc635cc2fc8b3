/*
 * Shows saved pictures one per ViewPager page, decoding each path through ImageGridAdapter.decode,
 * bounded by the screen's pixel size. Each page is a bare ImageView: instantiateItem adds it to
 * the container, destroyItem removes it, and the view itself is the page's key object.
 */
package com;

import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selreno.textart.textonphoto.SingleViewActivity;

import java.util.ArrayList;

/**
 * One page per saved picture, decoded no larger than the screen.
 */
public class ImagePagerAdapter extends PagerAdapter {
    public final SingleViewActivity activity;
    public final ArrayList<String> paths;

    public ImagePagerAdapter(SingleViewActivity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view as the key, so identity is the whole check.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        ImageView imageView = new ImageView(activity);
        // Bounding by screen pixels keeps a large photo from being decoded at full size for a page
        // that can show no more.
        imageView.setImageBitmap(ImageGridAdapter.decode(paths.get(position), metrics.widthPixels, metrics.heightPixels));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Every page is made again after a change, so the pages follow the list after a removal.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
