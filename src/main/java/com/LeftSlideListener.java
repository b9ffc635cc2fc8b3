/*
 * A SlideInListener for the splash screen's backLayout2, passing on the given next animation.
 */
package com;

import android.view.animation.Animation;

import com.selreno.textart.textonphoto.SplashActivity;

public class LeftSlideListener extends SlideInListener {

    public LeftSlideListener(SplashActivity activity, Animation next) {
        super(activity.backLayout2, next);
    }
}
