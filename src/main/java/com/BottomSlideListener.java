/*
 * A SlideInListener bound to the splash screen's backLayout1, with next passed to the superclass
 * unchanged.
 */
package com;

import android.view.animation.Animation;

import com.selreno.textart.textonphoto.SplashActivity;

public class BottomSlideListener extends SlideInListener {

    public BottomSlideListener(SplashActivity activity, Animation next) {
        super(activity.backLayout1, next);
    }
}
