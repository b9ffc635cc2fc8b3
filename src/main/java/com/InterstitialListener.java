/*
 * Logs a failed interstitial under the editor's tag and requests a fresh ad after one is
 * dismissed.
 */
package com;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.selreno.textart.textonphoto.DashActivity;

/**
 * The editor's interstitial: a dismissed ad loads the next one.
 */
public class InterstitialListener implements InterstitialAdListener {
    public final DashActivity activity;

    public InterstitialListener(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Logger.error(activity.TAG, "interstitial failed: " + error.getErrorMessage());
    }

    /**
     * Load and display need no action here.
     */
    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Reloading on dismissal means the next show has a fresh ad.
        activity.loadInterstitialAd();
    }
}
