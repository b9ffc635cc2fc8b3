/*
 * Stand-in for the Audience Network ad SDK (not served by any registry): it fetches no ads. It lets
 * the app's own ad code run: loads report success on the main thread, with empty texts.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends Ad {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
