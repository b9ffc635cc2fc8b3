/*
 * Routes the home screen's buttons. Saved creations, gallery and camera open through the
 * activity's own methods, rate opens the app's store page, and share sends a text invitation
 * holding that store link through a chooser.
 */
package com;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selreno.textart.textonphoto.MainActivity;
import com.selreno.textart.textonphoto.R;

/**
 * The one listener of the home screen's buttons; it dispatches by identity against the activity's
 * views.
 */
public class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The link is built from the running package name, so it follows whatever id the app is
        // installed under; rate and share both use it.
        String storeLink = "market://details?id=" + activity.getPackageName();
        // A view matching none of the five buttons is ignored.
        if (v == activity.workButton) {
            activity.openMyCreations();
        } else if (v == activity.selectPicButton) {
            activity.openGallerySafely();
        } else if (v == activity.cameraButton) {
            activity.openCameraSafely();
        } else if (v == activity.rateButton) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
        } else if (v == activity.shareButton) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, "Write on your photos with " + activity.getString(R.string.app_name) + ": " + storeLink);
            activity.startActivity(Intent.createChooser(share, "Share via"));
        }
    }
}
