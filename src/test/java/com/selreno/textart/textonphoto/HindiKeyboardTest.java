/*
 * Tests TextActivity's in-app Hindi keyboard. setUp switches to it and idles the main looper, and
 * taps are sent as down and up touch events at a key's centre. The checks read the message field,
 * the keyboard's first key and whether the system soft input is shown, as reported by the shadow
 * InputMethodManager.
 */
package com.selreno.textart.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
public class HindiKeyboardTest {
    private TextActivity activity;
    private ShadowInputMethodManager softInput;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(TextActivity.class).setup().get();
        softInput = shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        activity.hindiButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first key whose label equals label or whose first code equals code. It returns
     * null when none does, which makes the tap helper throw.
     */
    private Keyboard.Key key(String label, int code) {
        for (Keyboard.Key key : activity.keyboardView.getKeyboard().getKeys()) {
            if (label.equals(String.valueOf(key.label)) || key.codes[0] == code) {
                return key;
            }
        }
        return null;
    }

    private static void tap(View view, int x, int y) {
        // Down and up at one point 50 ms apart make a tap, and idling lets the view handle it
        // before the test reads the result.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(String label, int code) {
        Keyboard.Key key = key(label, code);
        // Key bounds are relative to the keyboard's content, so the view's left and top padding
        // are added to hit the key's centre.
        tap(activity.keyboardView, key.x + key.width / 2 + activity.keyboardView.getPaddingLeft(),
                key.y + key.height / 2 + activity.keyboardView.getPaddingTop());
    }

    @Test
    public void hindiShowsFirstLayoutWhoseKeysTypeAndDeleteAtTheCaret() {
        assertEquals(View.VISIBLE, activity.keyboardView.getVisibility());
        assertFalse(softInput.isSoftInputVisible());
        assertEquals("अ", activity.keyboardView.getKeyboard().getKeys().get(0).label);
        tap("क", 0);
        tap("ख", 0);
        assertEquals("कख", activity.messageEditText.getText().toString());
        // The key with code 67 removes the character before the caret, so "कख" becomes "क".
        tap("", 67);
        assertEquals("क", activity.messageEditText.getText().toString());
        // Giving ख a text makes it insert all of "क्ष" at once, so the field goes from "क" to
        // "कक्ष" and then to "कक्षक".
        key("ख", 0).text = "क्ष";
        tap("ख", 0);
        tap("क", 0);
        assertEquals("कक्षक", activity.messageEditText.getText().toString());
    }

    @Test
    public void switchKeysSwapLayouts() {
        // Code -106 brings up the layout starting with "ा", and -107 brings back the one starting
        // with "अ".
        tap("", -106);
        assertEquals("ा", activity.keyboardView.getKeyboard().getKeys().get(0).label);
        tap("", -107);
        assertEquals("अ", activity.keyboardView.getKeyboard().getKeys().get(0).label);
    }

    @Test
    public void touchingFieldKeepsSoftKeyboardAwayUntilDefault() {
        // Touching the field must not bring up the system keyboard while the Hindi one is shown.
        tap(activity.messageEditText, 10, 10);
        assertFalse(softInput.isSoftInputVisible());
        assertEquals(View.VISIBLE, activity.keyboardView.getVisibility());
        // The default button hides the Hindi keyboard and shows the system one, and later touches
        // leave it in place.
        activity.defaultButton.performClick();
        assertEquals(View.GONE, activity.keyboardView.getVisibility());
        assertTrue(softInput.isSoftInputVisible());
        tap(activity.messageEditText, 10, 10);
        assertTrue(softInput.isSoftInputVisible());
    }
}
