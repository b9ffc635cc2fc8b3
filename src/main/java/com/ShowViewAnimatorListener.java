/*
 * Makes a view visible as soon as an animation starts, so the view is on screen while the
 * animation plays rather than only after it.
 */
package com;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.selreno.textart.textonphoto.TextActivity;

public class ShowViewAnimatorListener extends AnimatorListenerAdapter {
    public final View view;

    public ShowViewAnimatorListener(TextActivity activity, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
