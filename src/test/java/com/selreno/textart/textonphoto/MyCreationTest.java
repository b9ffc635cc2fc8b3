/*
 * Tests MyCreationActivity's grid of saved pictures and the SingleViewActivity pager opened from
 * it, with its share, delete and back buttons. setUp writes two pictures and one empty file into
 * the Text On Photo folder and starts the grid. Tests then open a cell, act on it, and check the
 * files, the static savedImagePaths list and which activity is finishing.
 */
package com.selreno.textart.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    private File first;
    private File second;
    private ActivityController<MyCreationActivity> creations;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        TestSupport.forgetProviderRoots();
        File dir = new File(Environment.getExternalStorageDirectory(), "Text On Photo");
        // a one-colour PNG of 1000 x 1000 is some kilobytes; the empty one is skipped
        first = TestSupport.writePhoto(new File(dir, "1.png"), 1000, 1000, 0xFFFF0000);
        second = TestSupport.writePhoto(new File(dir, "2.jpg"), 1000, 1000, 0xFF0000FF);
        new FileOutputStream(new File(dir, "3.png")).close();
        creations = Robolectric.buildActivity(MyCreationActivity.class).setup();
        grid = creations.get().findViewById(R.id.gridimage);
    }

    /** Opens the single view from the grid cell at position. */
    private SingleViewActivity open(int position) {
        // Clicks the cell without a view, passing the position as both the position and the id.
        grid.performItemClick(null, position, position);
        Intent intent = shadowOf(creations.get()).getNextStartedActivity();
        // The started intent must carry the cell's position under "id", and the single view is
        // built from that same intent.
        assertEquals(position, intent.getIntExtra("id", -1));
        return Robolectric.buildActivity(SingleViewActivity.class, intent).setup().get();
    }

    /** Presses a button of the delete dialog; the dialog acts through the main looper. */
    private AlertDialog answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete Image", dialog.<TextView>findViewById(R.id.alertTitle).getText().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returned so a caller can check whether the dialog closed.
        return dialog;
    }

    private File shown(SingleViewActivity view) {
        // Maps the pager's current page to a file through the shared savedImagePaths, so pages
        // follow that list's order.
        return new File(MyCreationActivity.savedImagePaths.get(view.viewPager.getCurrentItem()));
    }

    @Test
    public void gridListsTheSavedPicturesAndTheBanner() {
        // Compared as sets, so the order of the list does not matter.
        assertEquals(new HashSet<>(Arrays.asList(first.getPath(), second.getPath())), new HashSet<>(MyCreationActivity.savedImagePaths));
        assertEquals(2, grid.getAdapter().getCount());
        TestSupport.idleUntil(() -> creations.get().<ViewGroup>findViewById(R.id.banner_container).getChildCount() == 1);
    }

    @Test
    public void tapOpensTheSingleViewOnThatPictureAndSharesThePageOnScreen() {
        SingleViewActivity view = open(1);
        assertEquals(1, view.viewPager.getCurrentItem());
        view.viewPager.setCurrentItem(0);
        // Moving to page 0 also updates currentPosition.
        assertEquals(0, view.currentPosition);
        view.shareLayout.performClick();
        Intent chooser = shadowOf(view).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared URI is the provider URI of the page on screen, not of the one first tapped.
        assertEquals(FileProvider.getUriForFile(view, "com.selreno.textart.textonphoto.provider", shown(view)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void yesDeletesTheFileAndLeavesAndTheGridDropsIt() {
        SingleViewActivity view = open(1);
        File file = shown(view);
        view.deleteLayout.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(file.exists());
        assertTrue(view.isFinishing());
        // Pausing and resuming the grid makes it show only the one remaining picture.
        creations.pause().resume();
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void noKeepsTheFile() {
        SingleViewActivity view = open(0);
        view.deleteLayout.performClick();
        // No dismisses the dialog and keeps the single view open on a file that still exists.
        assertFalse(answer(DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertTrue(shown(view).exists());
        assertFalse(view.isFinishing());
    }

    @Test
    public void backButtonsLeave() {
        SingleViewActivity view = open(0);
        view.backButton.performClick();
        assertTrue(view.isFinishing());
        creations.get().backButton.performClick();
        assertTrue(creations.get().isFinishing());
    }
}
