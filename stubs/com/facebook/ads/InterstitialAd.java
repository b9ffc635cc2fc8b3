/*
 * Stand-in for the Audience Network ad SDK (not served by any registry): it fetches no ads. It lets
 * the app's own ad code run: loads report success on the main thread, with empty texts.
 */
package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

public class InterstitialAd extends Ad {

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void loadAd(EnumSet<CacheFlag> cacheFlags) {
        loadAd();
    }

    /**
     * Shows nothing: reports the ad displayed, then dismissed by the user. A shown ad must be
     * loaded again.
     */
    public boolean show() {
        loaded = false;
        InterstitialAdListener interstitialListener = (InterstitialAdListener) listener;
        interstitialListener.onInterstitialDisplayed(this);
        interstitialListener.onInterstitialDismissed(this);
        return true;
    }
}
