/*
 * Drives TextActivity's text editor under Robolectric. Each test builds a fresh activity, types
 * with write and checks the preview TextView after taps on galleries, radios, seek bars and close
 * icons. Other tests save the preview as a PNG, whose path comes back under text_path, or use the
 * back dialog's close, exit and save buttons.
 */
package com.selreno.textart.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {
    private TextActivity activity;
    private TextView preview;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(TextActivity.class).setup().get();
        preview = activity.previewTextView;
    }

    /**
     * The preview is checked only after the click on editTextLayout, and idling runs anything that
     * click posts to the main looper.
     */
    private void write(String text) {
        activity.messageEditText.setText(text);
        activity.editTextLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Typeface font(String name) {
        // Fonts live under the assets folder fonts/, and the asserts compare these with the
        // preview's typeface by equals.
        return Typeface.createFromAsset(activity.getAssets(), "fonts/" + name);
    }

    @Test
    public void writeShowsPreviewEmptyShowsToastAndPreviewTapGoesBack() {
        write("");
        // An empty text gives the toast and leaves the preview hidden.
        assertEquals("Please Write Something", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, preview.getVisibility());
        write("Hello");
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals("Hello", preview.getText().toString());
        // Tapping the preview returns to editing: the preview is hidden and the input is shown
        // again.
        preview.performClick();
        assertEquals(View.GONE, preview.getVisibility());
        assertEquals(View.VISIBLE, activity.messageInputLayout.getVisibility());
    }

    @Test
    public void pickedFontAndStyleReachPreviewAndClosesReset() {
        write("Hello");
        activity.fontIconLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.fontLayout.getVisibility());
        int serif = 0;
        // Scans fontList for the serif font's index; the loop expects the font to be in the list.
        while (!activity.fontList.get(serif).name.equals("DejaVuSerif.ttf")) {
            serif++;
        }
        // The view is null, and the position and id are both the index found above.
        activity.fontGallery.performItemClick(null, serif, serif);
        assertEquals(font("DejaVuSerif.ttf"), preview.getTypeface());
        activity.boldItalicRadio.performClick();
        assertTrue(activity.boldItalicRadio.isChecked());
        assertFalse(activity.normalRadio.isChecked());
        assertEquals(Typeface.create(font("DejaVuSerif.ttf"), Typeface.BOLD_ITALIC), preview.getTypeface());
        // Closing the text panel resets the style radios to normal and the preview's style to
        // NORMAL. Closing the font panel then brings back OpenSans-Regular.
        activity.textCloseIcon.performClick();
        assertTrue(activity.normalRadio.isChecked());
        assertFalse(activity.boldItalicRadio.isChecked());
        assertEquals(Typeface.NORMAL, preview.getTypeface().getStyle());
        activity.fontCloseIcon.performClick();
        assertEquals(font("OpenSans-Regular.ttf"), preview.getTypeface());
    }

    @Test
    public void sizeAndOpacitySeekBars() {
        activity.seekBar.setProgress(50);
        // Size progress counts in sp: 50 becomes 50 sp, converted to pixels by the display
        // metrics.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 50, activity.getResources().getDisplayMetrics());
        assertEquals(px, preview.getTextSize(), 0.01f);
        activity.textOpacitySeekBar.setProgress(40);
        // Opacity progress is a percentage: 40 gives alpha 0.4.
        assertEquals(0.4f, preview.getAlpha(), 0.001f);
    }

    @Test
    public void shadowColourOffsetAndRadiusStayAfterATextColourAndCloseClearsThem() {
        activity.shadowColorGallery.performItemClick(null, 2, 2);
        activity.shadowXYSeekBar.setProgress(5);
        activity.shadowRadiusSeekBar.setProgress(7);
        // Shadow palette item 2 gives #F44336, and offset progress 5 sets both dx and dy to 5.
        // Picking text colour 5 (#2196F3) afterwards must keep all three shadow values.
        activity.colorGallery.performItemClick(null, 5, 5);
        assertEquals(Color.parseColor("#2196F3"), preview.getCurrentTextColor());
        assertEquals(Color.parseColor("#F44336"), preview.getShadowColor());
        assertEquals(5f, preview.getShadowDx(), 0f);
        assertEquals(5f, preview.getShadowDy(), 0f);
        assertEquals(7f, preview.getShadowRadius(), 0f);
        activity.shadowCloseIcon.performClick();
        assertEquals(0f, preview.getShadowRadius(), 0f);
        assertEquals(0f, preview.getShadowDx(), 0f);
        // The sum is 0 only if both seek bars went back to 0.
        assertEquals(0, activity.shadowXYSeekBar.getProgress() + activity.shadowRadiusSeekBar.getProgress());
    }

    @Test
    public void paletteColourAlsoColoursDefaultShadowAndCloseGivesWhite() {
        assertEquals(Color.WHITE, preview.getCurrentTextColor());
        // With no shadow colour picked, palette item 3 (#FFEB3B) colours both the text and its
        // shadow. The selected mark moves from item 0 to item 3.
        activity.colorGallery.performItemClick(null, 3, 3);
        assertEquals(Color.parseColor("#FFEB3B"), preview.getCurrentTextColor());
        assertEquals(Color.parseColor("#FFEB3B"), preview.getShadowColor());
        assertTrue(activity.colorList.get(3).selected);
        assertFalse(activity.colorList.get(0).selected);
        activity.colorCloseIcon.performClick();
        assertEquals(Color.WHITE, preview.getCurrentTextColor());
    }

    @Test
    public void saveReturnsPngOfPreview() {
        write("Hello");
        activity.saveLayout.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        Bitmap png = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("text_path"));
        // The PNG is the size of textLayout. Some pixel of its middle row must be white, the
        // default text colour, to show that the text was drawn.
        assertEquals(activity.textLayout.getWidth(), png.getWidth());
        assertEquals(activity.textLayout.getHeight(), png.getHeight());
        boolean white = false;
        for (int x = 0; x < png.getWidth(); x++) {
            white |= png.getPixel(x, png.getHeight() / 2) == Color.WHITE;
        }
        assertTrue(white);
    }

    /**
     * Back opens a dialog instead of leaving; this helper returns the latest dialog after checking
     * that it shows.
     */
    private Dialog back() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backDialogCloseStaysAndExitFinishesWithoutResult() {
        Dialog dialog = back();
        dialog.findViewById(R.id.iv_close_dialog).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog = back();
        dialog.findViewById(R.id.txt_exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        // Exit finishes without a result, so the result code stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /** While the text is typed, a tap where the save frame stands and the dialog's save do what Done does. */
    @Test
    public void saveWhileTypingActsAsDoneThenBackDialogSaveDoesWhatSaveIconDoes() {
        int[] at = new int[2];
        activity.saveLayout.getLocationInWindow(at);
        // Takes the centre of saveLayout in window coordinates and dispatches the touch through
        // the decor view, so it is routed as a real touch would be while typing.
        float x = at[0] + activity.saveLayout.getWidth() / 2f, y = at[1] + activity.saveLayout.getHeight() / 2f;
        View decor = activity.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        back().findViewById(R.id.txt_save).performClick();
        // With nothing typed, the dialog's save gives the same toast as Done.
        assertEquals("Please Write Something", ShadowToast.getTextOfLatestToast());
        activity.messageEditText.setText("Hello");
        back().findViewById(R.id.txt_save).performClick();
        assertEquals(View.VISIBLE, preview.getVisibility());
        // With text typed, the dialog's save shows the preview as Done does and does not finish.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper idles, the dialog's save does what the save icon does and finishes with
        // the PNG path in the result.
        back().findViewById(R.id.txt_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().hasExtra("text_path"));
    }
}
