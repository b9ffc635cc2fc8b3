/*
 * Launches SplashActivity under Robolectric and advances the main looper in 500 ms steps until the
 * activity finishes. It then checks that the activity started MainActivity and is finishing.
 */
package com.selreno.textart.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void opensHomeScreenAfterItsAnimations() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The loop runs at most 20 steps, so at most 10 s of looper time, and stops early once
        // finish has been called.
        for (int i = 0; i < 20 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
