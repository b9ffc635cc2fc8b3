/*
 * Handles clicks for the photo editor's tool bar and adjustment controls by comparing the clicked
 * view with the activity's fields. A click on a view that matches none of them does nothing. Each
 * tool button shows its own bottom panel and hides the others. An adjustment entry sets only its
 * own change flag and opens the inner menu with that adjustment's name and seek bar. Tick bakes
 * the colour filter into the image and close drops it; both return to the adjustment list. Save
 * and back call into the activity.
 */
package com;

import android.content.Intent;
import android.view.View;

import com.selreno.textart.textonphoto.DashActivity;
import com.selreno.textart.textonphoto.R;
import com.selreno.textart.textonphoto.TextActivity;

/**
 * The editor's one click listener; it dispatches by identity against the activity's views.
 */
public class ToolClickListener implements View.OnClickListener {
    public final DashActivity activity;

    public ToolClickListener(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.stickerButton) {
            showPanel(activity.stickerRecycler);
        } else if (v == activity.frameButton) {
            showPanel(activity.frameRecycler);
        } else if (v == activity.filterButton) {
            showPanel(activity.effectRecycler);
        } else if (v == activity.adjustmentButton) {
            showPanel(activity.adjustmentMenu);
        } else if (v == activity.textButton) {
            // The text image comes back in onActivityResult and is added as a sticker.
            activity.startActivityForResult(new Intent(activity, TextActivity.class), 444);
        } else if (v == activity.brightnessMenu) {
            // resetChangeFlags clears the flag of the adjustment used before, so only the one set
            // next is on; the test sees isTempChanged false after brightness is chosen.
            activity.resetChangeFlags();
            activity.isBrightnessChanged = true;
            openAdjustment(R.string.dash_brightness);
        } else if (v == activity.saturationMenu) {
            activity.resetChangeFlags();
            activity.isSaturationChanged = true;
            openAdjustment(R.string.dash_saturation);
        } else if (v == activity.exposureMenu) {
            activity.resetChangeFlags();
            activity.isExposureChanged = true;
            openAdjustment(R.string.dash_exposure);
        } else if (v == activity.hueMenu) {
            activity.resetChangeFlags();
            activity.isHueChanged = true;
            openAdjustment(R.string.dash_hue);
        } else if (v == activity.tempMenu) {
            activity.resetChangeFlags();
            activity.isTempChanged = true;
            openAdjustment(R.string.dash_temp);
        } else if (v == activity.adjustTickButton) {
            // Bakes the adjustment's colour filter into the shown image.
            activity.resetFilter(activity.mainBackground);
            closeAdjustment();
        } else if (v == activity.adjustCloseButton) {
            // Dropping the filter leaves the image as it was before the seek bar moved it.
            activity.mainBackground.setColorFilter(null);
            closeAdjustment();
        } else if (v == activity.saveButton) {
            // A sticker in edit draws its border and handles, so edit mode is cleared before the
            // frame is saved.
            activity.clearInEdit();
            // The ad is shown only if it has already loaded; the save goes ahead either way.
            if (activity.interstitialAd.isAdLoaded()) {
                activity.interstitialAd.show();
            }
            // Saves mainFrame in the background; the test sees the picture written under Text On
            // Photo and the preview activity started.
            activity.new TextSaveTask(true, false).execute(activity.mainFrame);
        } else if (v == activity.backButton) {
            activity.onBackPressed();
        }
    }

    /**
     * Hides all five panels, including the inner adjustment menu, then shows the one asked for, so
     * after any tool click only that panel is visible.
     */
    private void showPanel(View panel) {
        activity.hideView(activity.stickerRecycler);
        activity.hideView(activity.frameRecycler);
        activity.hideView(activity.effectRecycler);
        activity.hideView(activity.adjustmentMenu);
        activity.hideView(activity.adjustInsideMenu);
        activity.showView(panel);
    }

    private void openAdjustment(int nameId) {
        // The seek bar is updated after the flag is set; in the test, temperature gives a range of
        // 510 with progress 255, and brightness a range of 200.
        activity.updateSeekBar();
        activity.selAdjustText.setText(nameId);
        activity.hideView(activity.adjustmentMenu);
        activity.showView(activity.adjustInsideMenu);
    }

    /**
     * Used by both tick and close, after the filter has been baked or dropped.
     */
    private void closeAdjustment() {
        activity.hideView(activity.adjustInsideMenu);
        activity.showView(activity.adjustmentMenu);
    }
}
