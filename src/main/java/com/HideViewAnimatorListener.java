/*
 * Removes a view from layout when the animation it listens to ends.
 */
package com;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.selreno.textart.textonphoto.TextActivity;

public class HideViewAnimatorListener extends AnimatorListenerAdapter {
    public final View view;

    /**
     * The activity is not kept; only the view is used.
     */
    public HideViewAnimatorListener(TextActivity activity, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
