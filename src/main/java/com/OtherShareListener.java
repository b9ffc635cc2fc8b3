package com;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import com.selreno.textart.textonphoto.SaveImageActivity;

import java.io.File;

/**
 * share_other: sends the saved picture through a chooser. The other share buttons extend it and
 * name their app's package.
 */
public class OtherShareListener implements View.OnClickListener {
    public final SaveImageActivity activity;
    public final String packageName;

    public OtherShareListener(SaveImageActivity activity) {
        this(activity, null);
    }

    public OtherShareListener(SaveImageActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        share(activity, activity.imagePath, packageName);
    }

    /**
     * Sends the picture at path to the app packageName, or through a chooser when it is null; an
     * app that isn't installed gets a toast instead.
     */
    public static void share(Activity activity, String path, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.selreno.textart.textonphoto.provider", new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName == null) {
            activity.startActivity(Intent.createChooser(intent, "Share via"));
            return;
        }
        try {
            new AppInfoProvider(activity).getPackageAppInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(activity, "App not installed", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.setPackage(packageName);
        activity.startActivity(intent);
    }
}
