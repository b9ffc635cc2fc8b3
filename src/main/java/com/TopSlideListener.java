/*
 * Fixes the chain link's next layout to the splash's backLayout3, which then plays the next
 * animation.
 */
package com;

import android.view.animation.Animation;

import com.selreno.textart.textonphoto.SplashActivity;

public class TopSlideListener extends SlideInListener {

    public TopSlideListener(SplashActivity activity, Animation next) {
        super(activity.backLayout3, next);
    }
}
