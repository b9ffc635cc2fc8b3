/*
 * Exercises DashActivity's sticker and frame tools through synthesized touches. setUp writes a
 * 300×200 grey PNG to external storage and opens the activity with its path as the image_uri
 * extra. It then waits until savedImagePaths grows and the background view has no pending image
 * load. tapItem opens a tool's panel and taps one list child, and addSticker returns the newest
 * overlay view. The tests then move, scale and delete that sticker by dragging on canvasView.
 */
package com.selreno.textart.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    private DashActivity activity;
    /**
     * Down time and event time of every synthesized event. It stays 0 unless a test changes it, as
     * the double-tap test does before its second tap.
     */
    private long time;

    @Before
    public void setUp() throws IOException {
        TestSupport.grantStorage();
        File photo = TestSupport.writePhoto(new File(Environment.getExternalStorageDirectory(), "photo.png"), 300, 200, Color.GRAY);
        // The list is static and may hold paths from earlier tests, so setUp waits for it to grow
        // past this count rather than for a fixed size.
        int saved = DashActivity.savedImagePaths.size();
        activity = Robolectric.buildActivity(DashActivity.class, new Intent().putExtra("image_uri", photo.getPath())).setup().get();
        TestSupport.idleUntil(() -> DashActivity.savedImagePaths.size() > saved
                && activity.imageLoader.getLoadingUriForView(activity.mainBackground) == null);
    }

    /**
     * Shows the tool's panel and taps the item at that position, as the user does.
     */
    private void tapItem(View tool, RecyclerView list, int position) {
        tool.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.getChildAt(position);
        // A drag of zero offset is a tap. Child coordinates are relative to the list, which is
        // where the events are dispatched.
        drag(list, item.getX() + item.getWidth() / 2f, item.getY() + item.getHeight() / 2f, 0, 0);
    }

    private void drag(View view, float x, float y, float dx, float dy) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private StickerView addSticker(int position) {
        tapItem(activity.stickerButton, activity.stickerRecycler, position);
        // Relies on the activity appending each new sticker to overlayViews.
        return (StickerView) activity.overlayViews.get(activity.overlayViews.size() - 1);
    }

    @Test
    public void tapOnStickerItemAddsItSelectedAndDeselectsThePrevious() {
        StickerView first = addSticker(0);
        StickerView second = addSticker(2);
        assertEquals(2, activity.canvasView.getChildCount());
        assertSame(second, activity.canvasView.getChildAt(1));
        // Position 2 is the third item, so the sticker's bitmap must match sticker_3.
        assertTrue(second.bitmap.sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.sticker_3)));
        assertTrue(second.inEdit);
        assertFalse(first.inEdit);
    }

    @Test
    public void twoQuickTapsOnAStickerItemAddTwoStickers() {
        addSticker(0);
        time = 100;
        addSticker(0);
        assertEquals(2, activity.overlayViews.size());
    }

    @Test
    public void dragMovesStickerAndResizeHandleDragScalesIt() {
        StickerView sticker = addSticker(0);
        // Indexes 0–1 and 4–5 are opposite corners, so their midpoint is the centre, and dragging
        // from there moves the sticker. Indexes 2–3 are the corner on the same row as 0–1.
        float[] p = sticker.corners();
        drag(activity.canvasView, (p[0] + p[4]) / 2, (p[1] + p[5]) / 2, 30, 10);
        float[] moved = sticker.corners();
        assertEquals(p[0] + 30, moved[0], 0.01f);
        assertEquals(p[1] + 10, moved[1], 0.01f);
        float width = moved[2] - moved[0];
        float dx = width / 2;
        drag(activity.canvasView, moved[4], moved[5], dx, dx);
        float[] scaled = sticker.corners();
        // Half the width further out along the diagonal: twice as wide, level, same centre.
        assertEquals(2 * width, scaled[2] - scaled[0], 0.01f);
        assertEquals(scaled[1], scaled[3], 0.01f);
        // Opposite corners sum to twice the centre, so equal x sums show that the scaling kept the
        // centre in place.
        assertEquals(moved[0] + moved[4], scaled[0] + scaled[4], 0.01f);
    }

    @Test
    public void deleteHandleRemovesSticker() {
        StickerView sticker = addSticker(0);
        float[] p = sticker.corners();
        // A tap on the first corner hits the delete handle, which removes the sticker from both
        // the canvas and overlayViews.
        drag(activity.canvasView, p[0], p[1], 0, 0);
        assertEquals(0, activity.canvasView.getChildCount());
        assertTrue(activity.overlayViews.isEmpty());
    }

    @Test
    public void tapOnFrameItemSetsFrameLayoutBackground() {
        // Position 1 is the second frame, so the background must be frame_2.
        tapItem(activity.frameButton, activity.frameRecycler, 1);
        assertTrue(((BitmapDrawable) activity.frameLayoutView.getBackground()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_2)));
    }
}
