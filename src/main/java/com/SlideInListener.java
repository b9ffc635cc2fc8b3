package com;

import android.view.View;
import android.view.animation.Animation;

/**
 * A link of the splash chain: when its animation ends, shows the next layout and starts on it the
 * next animation.
 */
public class SlideInListener implements Animation.AnimationListener {
    public final View nextLayout;
    public final Animation next;

    public SlideInListener(View nextLayout, Animation next) {
        this.nextLayout = nextLayout;
        this.next = next;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        nextLayout.setVisibility(View.VISIBLE);
        nextLayout.startAnimation(next);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
