/*
 * Drives DashActivity on a one-colour 40 by 20 photo and checks its filter list and adjustment
 * sliders through what the background view shows. Filters are checked by comparing the shown
 * bitmap and its pixels, and adjustments by pushing the photo's colour through the view's colour
 * filter. FilterProcessor with LookupFilter is checked on its own with a built inverting table.
 * Each test starts only after setUp has seen the photo loaded.
 */
package com.selreno.textart.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;

import com.FilterProcessor;
import com.LookupFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {
    /**
     * Every pixel of the test photo has this colour, and the adjustment test expects it back
     * whenever a slider is at its centre.
     */
    private static final int PHOTO = Color.rgb(200, 100, 50);
    private DashActivity activity;

    @Before
    public void setUp() throws IOException {
        TestSupport.grantStorage();
        File photo = TestSupport.writePhoto(new File(Environment.getExternalStorageDirectory(), "photo.png"), 40, 20, PHOTO);
        // DashActivity.savedImagePaths is static, so its size before launch is the baseline that
        // shows this launch has added to it.
        int saved = DashActivity.savedImagePaths.size();
        activity = Robolectric.buildActivity(DashActivity.class, new Intent().putExtra("image_uri", photo.getPath())).setup().get();
        // Waiting for both the list to grow and the image loader to stop tracking a URI for the
        // background means tests start after the photo is in the view.
        TestSupport.idleUntil(() -> DashActivity.savedImagePaths.size() > saved
                && activity.imageLoader.getLoadingUriForView(activity.mainBackground) == null);
    }

    private Bitmap shown() {
        // Throws ClassCastException if the view's drawable is not a BitmapDrawable.
        return ((BitmapDrawable) activity.mainBackground.getDrawable()).getBitmap();
    }

    private static void assertColour(int expected, int actual, int tolerance) {
        // Compares blue, green, red and alpha in turn, each 8-bit channel within tolerance; for
        // PHOTO, the shift of 16 gives red 200.
        for (int shift = 0; shift <= 24; shift += 8) {
            assertEquals(expected >> shift & 0xff, actual >> shift & 0xff, tolerance);
        }
    }

    /**
     * Taps filter n of the list as shown under the filter button and waits until its result shows.
     */
    private void tapFilter(int n) {
        activity.filterButton.performClick();
        // Scrolling first lets the recycler bind row n, and the wait below is needed because the
        // holder exists only after layout runs.
        activity.effectRecycler.scrollToPosition(n);
        // Taken before the tap so the wait can end once the view shows a different bitmap object.
        Bitmap before = shown();
        TestSupport.idleUntil(() -> activity.effectRecycler.findViewHolderForAdapterPosition(n) != null);
        activity.effectRecycler.findViewHolderForAdapterPosition(n).itemView.performClick();
        TestSupport.idleUntil(() -> shown() != before);
    }

    @Test
    public void tappedFilterShowsPhotoThroughItsTableAndFilterZeroThePhoto() {
        assertEquals(20, activity.effectAdapter.getItemCount());
        tapFilter(19);
        assertTrue(activity.filterList.get(19).selected);
        Bitmap filtered = shown();
        assertNotSame(activity.workingBitmap, filtered);
        // Pixel (5,5) must match the unfiltered pixel within 3 per channel, so filter 19's table
        // has to map this colour close to itself.
        assertColour(activity.workingBitmap.getPixel(5, 5), filtered.getPixel(5, 5), 3);
        tapFilter(0);
        // Filter 0 shows the working bitmap itself, not a copy.
        assertSame(activity.workingBitmap, shown());
    }

    @Test
    public void processorWithInvertingTableInvertsPhoto() {
        // The table is 8 by 8 squares of 64 by 64 cells. Inside a square, x sets red and y sets
        // green, and the square's index sets blue; each is stepped 0 to 63, scaled to 0 to 255 and
        // inverted. For i = 64 (x 64, y 0), the square index is 1 and the cell is rgb(255, 255,
        // 251).
        int[] table = new int[512 * 512];
        for (int i = 0; i < table.length; i++) {
            int x = i % 512, y = i / 512;
            table[i] = Color.rgb(255 - (x % 64) * 255 / 63, 255 - (y % 64) * 255 / 63, 255 - (y / 64 * 8 + x / 64) * 255 / 63);
        }
        LookupFilter lookup = new LookupFilter();
        lookup.setLookupBitmap(Bitmap.createBitmap(table, 512, 512, Bitmap.Config.ARGB_8888));
        // blue 44 lies near the next square: without the blend it comes out 4 off
        int[] colours = {PHOTO, Color.rgb(0, 255, 44), Color.WHITE};
        FilterProcessor processor = new FilterProcessor(activity);
        processor.setInput(Bitmap.createBitmap(colours, 3, 1, Bitmap.Config.ARGB_8888));
        processor.setLookup(lookup);
        Bitmap result = processor.process();
        for (int i = 0; i < colours.length; i++) {
            // XOR with 0xffffff flips red, green and blue and keeps alpha, so PHOTO must come out
            // as rgb(55, 155, 205). For blue 44, the table's squares 10 and 11 hold 215 and 211,
            // and only a blend toward 211 stays within 2.
            assertColour(colours[i] ^ 0xffffff, result.getPixel(i, 0), 2);
        }
    }

    /**
     * PHOTO's colour as the photo view's colour filter shows it.
     */
    private int adjusted() {
        // The view applies its colour filter at draw time, so drawing PHOTO through that filter
        // onto one pixel reads the colour the view would show.
        Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(PHOTO);
        paint.setColorFilter(activity.mainBackground.getColorFilter());
        new Canvas(pixel).drawPaint(paint);
        return pixel.getPixel(0, 0);
    }

    @Test
    public void eachAdjustmentLeavesPhotoAtCentreAndMovesItOffCentre() {
        View[] entries = {activity.brightnessMenu, activity.saturationMenu, activity.exposureMenu, activity.hueMenu, activity.tempMenu};
        int[] ends = {150, 0, 150, 150, 510};
        // brighter, grey, one stop over, turned a quarter toward green, warmer
        int[] expected = {Color.rgb(250, 150, 100), Color.rgb(118, 118, 118), Color.rgb(255, 200, 100),
                Color.rgb(88, 203, 59), Color.rgb(255, 100, 0)};
        activity.adjustmentButton.performClick();
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            // The progress each entry starts with is taken as its centre, whatever the slider's
            // range.
            int centre = activity.adjustSeekBar.getProgress();
            activity.adjustSeekBar.setProgress(ends[i]);
            // Brightness adds 50 to each channel of (200, 100, 50); one stop over doubles each
            // channel, and red's 400 is clamped to 255.
            assertColour(expected[i], adjusted(), 2);
            // Restoring the centre before the next entry keeps earlier adjustments out of later
            // checks.
            activity.adjustSeekBar.setProgress(centre);
            assertColour(PHOTO, adjusted(), 1);
        }
    }
}
