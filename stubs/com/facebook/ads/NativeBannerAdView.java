/*
 * Stand-in for the Audience Network ad SDK (not served by any registry): it fetches no ads. It lets
 * the app's own ad code run: loads report success on the main thread, with empty texts.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class NativeBannerAdView {

    /**
     * The view of a loaded banner: a plain label.
     */
    public static View render(Context context, NativeBannerAd ad, NativeAdViewAttributes attributes) {
        TextView banner = new TextView(context);
        banner.setText("Ad");
        return banner;
    }
}
