package com;

import android.content.Intent;
import android.view.animation.Animation;

import com.selreno.textart.textonphoto.MainActivity;
import com.selreno.textart.textonphoto.SplashActivity;

/**
 * Ends the splash when its last animation has played: opens the home screen and closes the splash.
 */
public class SplashEndListener implements Animation.AnimationListener {
    public final SplashActivity activity;

    public SplashEndListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
