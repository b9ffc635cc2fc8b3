/*
 * Stand-in for the Audience Network ad SDK (not served by any registry): it fetches no ads. It lets
 * the app's own ad code run: loads report success on the main thread, with empty texts.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An ad placement.
 */
public abstract class Ad {
    public final Context context;
    public final String placementId;
    public AdListener listener;
    public boolean loaded;

    public Ad(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the ad loaded on the main thread, so a listener set right after this call hears it.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(Ad.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
