/*
 * When the image loader finishes, passes the decoded bitmap to the editor to add as a sticker. The
 * URI and view are not used, and the other loading callbacks keep their empty defaults, so a
 * failed load adds nothing.
 */
package com;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.selreno.textart.textonphoto.DashActivity;

/**
 * Adds a loaded image to the editor as a sticker.
 */
public class StickerLoadCallback extends SimpleImageLoadingListener {
    public final DashActivity activity;

    public StickerLoadCallback(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.addStickerBitmap(loadedImage);
    }
}
