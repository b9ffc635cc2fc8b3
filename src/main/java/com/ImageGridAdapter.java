/*
 * Feeds the saved-creations grid: each path becomes a square ImageView cell of the creation_cell
 * size, filled by decoding that file at a reduced size. decode reads the image's bounds in a first
 * pass, asks AtMostDownsampleStrategy for a sample size, then decodes the pixels in a second pass.
 * ImagePagerAdapter reuses decode with the screen size.
 */
package com;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selreno.textart.textonphoto.MyCreationActivity;
import com.selreno.textart.textonphoto.R;

import java.util.ArrayList;

/**
 * One cell per saved picture, decoded no larger than the cell.
 */
public class ImageGridAdapter extends BaseAdapter {
    public final MyCreationActivity activity;
    public final ArrayList<String> paths;

    public ImageGridAdapter(MyCreationActivity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    /**
     * The picture at path, sampled down by a power of two to no more than width x height.
     */
    public static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // inSampleSize keeps every n-th pixel in each direction: with a factor of 4, a 4000x3000
        // photo decodes as 1000x750.
        options.inSampleSize = new AtMostDownsampleStrategy().getScaleFactor(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int size = activity.getResources().getDimensionPixelSize(R.dimen.creation_cell);
        // A recycled cell already has its layout params and scale type, so only its bitmap is
        // replaced.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(activity);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The file is decoded again on every call, on the calling thread, with nothing cached.
        imageView.setImageBitmap(decode(paths.get(position), size, size));
        return imageView;
    }
}
