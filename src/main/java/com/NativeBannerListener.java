/*
 * Listener for a native banner request on any activity with a banner_container view. A loaded
 * banner is rendered with the given attributes and becomes the container's only child; a failure
 * is only logged.
 */
package com;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.selreno.textart.textonphoto.R;

/**
 * Renders a loaded native banner into the screen's banner_container.
 */
public class NativeBannerListener implements AdListener {
    public final Activity activity;
    public final NativeAdViewAttributes attributes;
    public final NativeBannerAd bannerAd;

    public NativeBannerListener(Activity activity, NativeAdViewAttributes attributes, NativeBannerAd bannerAd) {
        this.activity = activity;
        this.attributes = attributes;
        this.bannerAd = bannerAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The container is looked up at load time, so the activity's layout must have
        // banner_container by then.
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.banner_container);
        // Clearing first means a second load replaces the banner instead of stacking another.
        container.removeAllViews();
        container.addView(NativeBannerAdView.render(activity, bannerAd, attributes));
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Logger.error("NativeBanner", "banner failed: " + error.getErrorMessage());
    }
}
