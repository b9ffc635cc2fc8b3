/*
 * Opening animation. The lback layout slides in from the bottom, and each animation's listener is
 * handed the animation that should follow. This chains the bottom, left, top and right slide-ins,
 * and SplashEndListener handles the end of the last one. Each listener also receives this
 * activity, so it can reach the layouts and the title stored in its fields.
 */
package com.selreno.textart.textonphoto;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BaseActivity;
import com.BottomSlideListener;
import com.LeftSlideListener;
import com.SplashEndListener;
import com.TopSlideListener;

public class SplashActivity extends BaseActivity {

    public LinearLayout layoutBack;
    public LinearLayout backLayout1;
    public LinearLayout backLayout2;
    public LinearLayout backLayout3;
    public TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        this.layoutBack = (LinearLayout) findViewById(R.id.lback);
        this.backLayout1 = (LinearLayout) findViewById(R.id.lback1);
        this.backLayout2 = (LinearLayout) findViewById(R.id.lback2);
        this.backLayout3 = (LinearLayout) findViewById(R.id.lback3);
        this.titleText = (TextView) findViewById(R.id.txt);
        // Loads right_slide_in. It is the last link in the chain and is handed to
        // TopSlideListener.
        Animation animSlideDown = AnimationUtils.loadAnimation(getBaseContext(), R.anim.right_slide_in);
        Animation bottomSlideIn = AnimationUtils.loadAnimation(getBaseContext(), R.anim.bottom_slide_in);
        Animation leftSlideIn = AnimationUtils.loadAnimation(getBaseContext(), R.anim.left_slide_in);
        Animation topSlideIn = AnimationUtils.loadAnimation(getBaseContext(), R.anim.top_slide_in);
        // The layout is made visible before its animation starts, so the slide-in can be seen.
        this.layoutBack.setVisibility(View.VISIBLE);
        this.layoutBack.startAnimation(bottomSlideIn);
        // startAnimation only schedules the animation for the next draw, so listeners attached on
        // these lines are in place before it begins.
        bottomSlideIn.setAnimationListener(new BottomSlideListener(this, leftSlideIn));
        leftSlideIn.setAnimationListener(new LeftSlideListener(this, topSlideIn));
        topSlideIn.setAnimationListener(new TopSlideListener(this, animSlideDown));
        animSlideDown.setAnimationListener(new SplashEndListener(this));
    }

}
