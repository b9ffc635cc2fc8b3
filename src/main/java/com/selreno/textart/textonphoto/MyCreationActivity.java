/*
 * Gallery of the pictures the app saved. scanImages reads the folder named after the app_name
 * string under external storage into the static savedImagePaths list. That list backs the grid
 * adapter and is also read by SingleViewActivity. Both onCreate and onResume clear the list and
 * scan again, so returning after a deletion shows the folder as it is now. onResume then notifies
 * the adapter, because the adapter holds the same list object.
 */
package com.selreno.textart.textonphoto;

import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.GridView;
import android.widget.ImageView;

import com.BaseActivity;
import com.CreationBackClickListener;
import com.CreationNativeBannerListener;
import com.GridItemClickListener;
import com.ImageGridAdapter;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;

import java.io.File;
import java.util.ArrayList;

public class MyCreationActivity extends BaseActivity {

    public static File storageDir;
    /**
     * Static so that SingleViewActivity pages through, and deletes from, the same list this grid
     * shows.
     */
    public static ArrayList<String> savedImagePaths = new ArrayList<String>();

    public GridView gridView;
    public ImageGridAdapter imageAdapter;

    public ImageView backButton;

    public ArrayList<String> pendingPaths = new ArrayList<String>();

    public static PlaybackState playbackState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        loadNativeBanner();

        this.backButton = (ImageView) findViewById(R.id.imageBack);
        this.backButton.setOnClickListener(new CreationBackClickListener(this));

        savedImagePaths.clear();
        storageDir = Environment.getExternalStorageDirectory();
        scanImages(new File(storageDir.getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/"));

        this.gridView = (GridView) findViewById(R.id.gridimage);

        this.imageAdapter = new ImageGridAdapter(this, savedImagePaths);
        this.gridView.setAdapter(this.imageAdapter);

        this.gridView.setOnItemClickListener(new GridItemClickListener(this));
    }

    public static void scanImages(File file) {
        File[] files = file.listFiles();
        // listFiles returns null for a missing folder or a read error, and the list then stays
        // empty.
        if (files != null) {
            // Walks the listing from last to first. listFiles gives no guaranteed order, so the
            // grid shows the files in reverse of whatever order it returned.
            for (int i = files.length - 1; i >= 0; i--) {
                String filePath = files[i].toString();
                File imageFile = new File(filePath);
                String size = imageFile.length() + "";
                Log.d(size, size);
                // Files of 1024 bytes or less are treated as invalid and only logged; nothing is
                // deleted here.
                if (imageFile.length() <= 1024L) {
                    Log.i("Invalid Image", "Delete Image");
                } else if (imageFile.toString().contains(".jpg") || imageFile.toString().contains(".png")
                        || imageFile.toString().contains(".jpeg")) {
                    savedImagePaths.add(filePath);
                }
                System.out.println(filePath);
            }
            return;
        }
        System.out.println("Empty Folder");
    }

    public void loadNativeBanner() {
        NativeAdViewAttributes nativeAdViewAttributes = new NativeAdViewAttributes();
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_native_banner));
        // The listener is given the activity, the view attributes and the ad itself.
        nativeBannerAd.setAdListener(new CreationNativeBannerListener(this, nativeAdViewAttributes, nativeBannerAd));
        nativeBannerAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The list is cleared before the scan, so entries are not duplicated on each resume.
            MyCreationActivity.savedImagePaths.clear();
            MyCreationActivity.storageDir = Environment.getExternalStorageDirectory();
            File file = new File(MyCreationActivity.storageDir.getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/");
            MyCreationActivity.scanImages(file);

            imageAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
