/*
 * Passes the home screen's native ad to MainActivity.showNativeAd when loading succeeds, and only
 * logs a failure.
 */
package com;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.selreno.textart.textonphoto.MainActivity;

/**
 * Shows the home screen's native ad once it has loaded.
 */
public class MainNativeAdListener implements AdListener {
    public final MainActivity activity;
    /**
     * The ad is held here because showNativeAd takes the NativeAd object, while the callback
     * receives only the base Ad.
     */
    public final NativeAd nativeAd;

    public MainNativeAdListener(MainActivity activity, NativeAd nativeAd) {
        this.activity = activity;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        MainActivity.showNativeAd(activity, nativeAd);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Logger.error("MainNativeAd", "native ad failed: " + error.getErrorMessage());
    }
}
