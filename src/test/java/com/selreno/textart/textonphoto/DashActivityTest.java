/*
 * Drives the photo editor under Robolectric. Each test opens it on a newly written 200 by 100
 * photo of one colour and waits until the fitted copy is saved and shown. The tests cover frame
 * fitting, tool panels, adjustment entries with tick and close, saving to the preview, the back
 * dialog's close, save and exit choices, the ACTION_DASH broadcast, and a text-editor result
 * becoming a sticker. DashActivity.savedImagePaths is static, so waits compare its size before and
 * after rather than expect a fixed count.
 */
package com.selreno.textart.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.Constants;
import com.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class DashActivityTest {
    /**
     * The photo's fill colour; the save test compares the saved picture's centre with it.
     */
    private static final int PHOTO = Color.rgb(200, 120, 40);
    private DashActivity activity;

    @Before
    public void setUp() throws IOException {
        // Storage access is granted before the photo is written to external storage and the editor
        // opened on it.
        TestSupport.grantStorage();
        activity = open();
    }

    /**
     * Opens the editor on a 200x100 photo and waits until the fitted copy is saved and shown.
     */
    private static DashActivity open() throws IOException {
        File photo = TestSupport.writePhoto(new File(Environment.getExternalStorageDirectory(), "photo.png"), 200, 100, PHOTO);
        // The list is static and may already hold paths from earlier tests, so only its growth
        // marks the new copy.
        int saved = DashActivity.savedImagePaths.size();
        DashActivity a = Robolectric.buildActivity(DashActivity.class,
                new Intent().putExtra("image_uri", photo.getPath())).setup().get();
        // Two conditions: a new copy path was recorded, and the image loader is no longer loading
        // into mainBackground, so the shown bitmap is final.
        TestSupport.idleUntil(() -> DashActivity.savedImagePaths.size() > saved
                && a.imageLoader.getLoadingUriForView(a.mainBackground) == null);
        return a;
    }

    private static Bitmap shown(DashActivity a) {
        // Assumes the loader set a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) a.mainBackground.getDrawable()).getBitmap();
    }

    @Test
    public void opensPhotoFittedToFrameAndClosesWithoutOne() {
        ViewGroup.LayoutParams frame = activity.mainFrame.getLayoutParams();
        // A 200 by 100 photo should give a frame twice as wide as high, within 0.05.
        assertEquals(2f, (float) frame.width / frame.height, 0.05f);
        String copy = DashActivity.savedImagePaths.get(DashActivity.savedImagePaths.size() - 1);
        assertTrue(copy.startsWith("file://" + Constants.basePath + "Temp/TempImage/"));
        assertTrue(new File(copy.substring("file://".length())).exists());
        assertEquals(frame.width, shown(activity).getWidth());
        assertEquals(frame.height, shown(activity).getHeight());
        // An editor started without an image_uri extra finishes at once.
        assertTrue(Robolectric.buildActivity(DashActivity.class).setup().get().isFinishing());
    }

    @Test
    public void toolButtonShowsItsPanelAndHidesTheOthers() {
        // Each tool click leaves its own panel visible and sets the one shown before it to GONE.
        activity.stickerButton.performClick();
        assertEquals(View.VISIBLE, activity.stickerRecycler.getVisibility());
        activity.frameButton.performClick();
        assertEquals(View.VISIBLE, activity.frameRecycler.getVisibility());
        assertEquals(View.GONE, activity.stickerRecycler.getVisibility());
        activity.adjustmentButton.performClick();
        assertEquals(View.VISIBLE, activity.adjustmentMenu.getVisibility());
        assertEquals(View.GONE, activity.frameRecycler.getVisibility());
        assertEquals(View.GONE, activity.effectRecycler.getVisibility());
    }

    @Test
    public void adjustmentEntrySetsItsFlagAndRangeTickKeepsCloseDrops() {
        activity.adjustmentButton.performClick();
        activity.tempMenu.performClick();
        assertTrue(activity.isTempChanged);
        // Temperature's bar runs to 510 and starts in the middle at 255.
        assertEquals(510, activity.adjustSeekBar.getMax());
        assertEquals(255, activity.adjustSeekBar.getProgress());
        // The label is the resource string's text in the default locale.
        assertEquals("Temperature", activity.selAdjustText.getText().toString());
        assertEquals(View.VISIBLE, activity.adjustInsideMenu.getVisibility());
        // the colour filter that moving the seek bar sets
        activity.mainBackground.setColorFilter(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN));
        activity.adjustCloseButton.performClick();
        // Close drops the filter outright, so the image returns to its unadjusted look.
        assertNull(activity.mainBackground.getColorFilter());
        assertEquals(View.GONE, activity.adjustInsideMenu.getVisibility());

        // Without returning to the tool bar, choosing brightness clears the temperature flag and
        // sets its own range of 200.
        activity.brightnessMenu.performClick();
        assertTrue(activity.isBrightnessChanged);
        assertFalse(activity.isTempChanged);
        assertEquals(200, activity.adjustSeekBar.getMax());
        activity.mainBackground.setColorFilter(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN));
        activity.adjustTickButton.performClick();
        // After tick the view holds no filter, yet the image stays blue, so the filter was drawn
        // into the bitmap itself.
        assertNull(activity.mainBackground.getColorFilter());
        Bitmap baked = shown(activity);
        // SRC_IN with blue turns every opaque pixel pure blue, so the centre of the baked image
        // reads Color.BLUE.
        assertEquals(Color.BLUE, baked.getPixel(baked.getWidth() / 2, baked.getHeight() / 2));
    }

    @Test
    public void saveWritesPictureAndOpensPreview() {
        activity.saveButton.performClick();
        // The save runs in the background, so the test waits until the preview activity has been
        // started.
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveImageActivity.class.getName(), preview.getComponent().getClassName());
        File picture = new File(preview.getStringExtra("image_path"));
        // The picture goes straight into the Text On Photo folder at the root of external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Text On Photo"), picture.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(picture.getPath());
        int centre = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // Red and blue must be within 8 levels of the photo's; green is not checked.
        assertEquals(Color.red(PHOTO), Color.red(centre), 8);
        assertEquals(Color.blue(PHOTO), Color.blue(centre), 8);
    }

    @Test
    public void backDialogClosesSavesAndExits() throws IOException {
        activity.backButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Closing the dialog dismisses it and leaves the editor running.
        dialog.findViewById(R.id.iv_close_dialog).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.backButton.performClick();
        // The save choice writes the picture and finishes the editor without starting the preview;
        // the folder then holds exactly one .jpg.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_save).performClick();
        TestSupport.idleUntil(activity::isFinishing);
        assertNull(shadowOf(activity).getNextStartedActivity());
        File folder = new File(Environment.getExternalStorageDirectory(), "Text On Photo");
        assertEquals(1, folder.listFiles((dir, name) -> name.endsWith(".jpg")).length);

        // A second editor is opened for the exit choice, because the first one is already
        // finishing.
        DashActivity other = open();
        other.backButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_exit).performClick();
        // Exit finishes the editor at once, with no wait for background work.
        assertTrue(other.isFinishing());
    }

    @Test
    public void actionDashFinishesEditor() {
        activity.sendBroadcast(new Intent("ACTION_DASH"));
        // The broadcast is delivered through the main looper, so the looper is idled before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void textResultAddsSticker() throws IOException {
        activity.textButton.performClick();
        ShadowActivity.IntentForResult text = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 444 is the one the text button uses to start the text editor.
        assertEquals(444, text.requestCode);
        assertEquals(TextActivity.class.getName(), text.intent.getComponent().getClassName());
        File image = TestSupport.writePhoto(new File(Environment.getExternalStorageDirectory(), "text.png"), 80, 40, Color.RED);
        // A result carrying text_path makes the editor load that image and add it as a sticker.
        shadowOf(activity).receiveResult(text.intent, Activity.RESULT_OK, new Intent().putExtra("text_path", image.getPath()));
        assertEquals(1, activity.canvasView.getChildCount());
        assertTrue(activity.canvasView.getChildAt(0) instanceof StickerView);
        // The new sticker is the canvas's only child and the same object as the first entry in
        // overlayViews.
        assertSame(activity.canvasView.getChildAt(0), activity.overlayViews.get(0));
    }
}
