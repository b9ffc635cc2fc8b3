/*
 * The save screen's native banner listener: NativeBannerListener's behaviour unchanged, typed to
 * take a SaveImageActivity.
 */
package com;

import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.selreno.textart.textonphoto.SaveImageActivity;

public class SaveNativeBannerListener extends NativeBannerListener {

    public SaveNativeBannerListener(SaveImageActivity activity, NativeAdViewAttributes attributes, NativeBannerAd bannerAd) {
        super(activity, attributes, bannerAd);
    }
}
