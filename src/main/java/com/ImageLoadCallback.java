package com;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.selreno.textart.textonphoto.DashActivity;

/**
 * Hands the editor's loaded photo to setMainBitmap. isMainImage is not read: the editor loads only
 * its photo through this callback.
 */
public class ImageLoadCallback extends SimpleImageLoadingListener implements Runnable {
    public final DashActivity activity;
    public Bitmap photo;

    public ImageLoadCallback(DashActivity activity, boolean isMainImage) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // fitImageToFrame needs the photo's view measured. A photo can load before the first
        // layout; a post on the view runs only after it.
        photo = loadedImage;
        activity.mainBackground.post(this);
    }

    @Override
    public void run() {
        activity.setMainBitmap(photo);
    }
}
