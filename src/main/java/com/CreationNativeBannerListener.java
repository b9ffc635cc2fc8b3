/*
 * A NativeBannerListener for MyCreationActivity that adds nothing; it passes the activity, the
 * view attributes and the banner ad to the superclass.
 */
package com;

import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.selreno.textart.textonphoto.MyCreationActivity;

public class CreationNativeBannerListener extends NativeBannerListener {

    public CreationNativeBannerListener(MyCreationActivity activity, NativeAdViewAttributes attributes, NativeBannerAd bannerAd) {
        super(activity, attributes, bannerAd);
    }
}
