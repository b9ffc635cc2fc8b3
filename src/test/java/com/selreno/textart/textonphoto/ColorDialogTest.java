/*
 * Tests the text editor's colour-wheel dialog: open it, touch one point of the wheel, then check
 * the colour it picks, what Cancel and OK do to the preview text, and what the swatch draws.
 */
package com.selreno.textart.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.ColorWheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ColorDialogTest {
    private TextActivity activity;
    private int drawnColor;

    @Before
    public void setUp() {
        // Each test builds a fresh editor, so no picked colour carries over from another test.
        activity = Robolectric.buildActivity(TextActivity.class).setup().get();
    }

    /**
     * Opens the dialog and touches the middle of the outermost dot at angle 0 of the 12 rings,
     * keeping the colour drawn there.
     */
    private AlertDialog openAndTouch() {
        activity.textColorIconLayout.performClick();
        // The click shows the dialog through the main looper, so it is idled before the dialog is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View wheel = dialog.findViewById(R.id.color_wheel);
        // The point is right of the centre by 11/24 of the shorter side. For a 240 by 240 wheel: x
        // = 120 + 240 * 11 / 24 = 230 and y = 120. The multiply comes before the integer divide,
        // so no precision is lost.
        int x = wheel.getWidth() / 2 + Math.min(wheel.getWidth(), wheel.getHeight()) * 11 / 24;
        int y = wheel.getHeight() / 2;
        // The colour is read from a render of the wheel before the touch, so the test compares the
        // pick with what was actually drawn there.
        drawnColor = pixelAt(wheel, x, y);
        // obtain takes down time, event time, action, x, y and meta state; a single ACTION_DOWN is
        // enough to make the pick.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        return dialog;
    }

    /** The dialog hands a button's click on through the main looper. */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the posted click handling, so the dialog's effect on the activity is visible
        // when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int pixelAt(View view, int x, int y) {
        // The whole view is drawn into a bitmap of its own size, so x and y must lie inside the
        // view's bounds.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void touchPicksColourDrawnThere() {
        ColorWheelView wheel = openAndTouch().findViewById(R.id.color_wheel);
        // The outer dot at angle 0 is expected to be drawn in pure red.
        assertEquals(Color.RED, drawnColor);
        assertEquals(drawnColor, wheel.selectedColor);
    }

    @Test
    public void okAppliesPickedColourCancelDoesNot() {
        int before = activity.previewTextView.getCurrentTextColor();
        AlertDialog dialog = openAndTouch();
        // Cancel comes first: the dialog closes and the preview keeps the colour it had before.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertEquals(before, activity.previewTextView.getCurrentTextColor());

        // A second dialog is opened for OK, so the Cancel above cannot affect this result.
        click(openAndTouch(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(drawnColor, activity.previewTextView.getCurrentTextColor());
        // The activity keeps the colour as an upper-case hex string without alpha.
        assertEquals("#FF0000", activity.textColor);
    }

    @Test
    public void swatchDrawsPickedColourInItsMiddle() {
        View swatch = openAndTouch().findViewById(R.id.color_swatch);
        // The swatch's centre pixel must show the same colour that was under the touch on the
        // wheel.
        assertEquals(drawnColor, pixelAt(swatch, swatch.getWidth() / 2, swatch.getHeight() / 2));
    }
}
