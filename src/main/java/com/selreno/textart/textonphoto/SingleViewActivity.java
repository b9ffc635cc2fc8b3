/*
 * Full-screen pager over MyCreationActivity.savedImagePaths, opened at the index passed in the id
 * extra. Static helpers let the listener classes, which receive this activity, reach its pager,
 * its adapter and its delete steps. showDeleteDialog asks for confirmation. deleteImage then
 * removes the file and its list entry, asks the media index to refresh, and closes the screen.
 * Because the list is static and shared with the grid, a deletion here also changes the grid's
 * list, and MyCreationActivity scans again on resume.
 */
package com.selreno.textart.textonphoto;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.BaseActivity;
import com.DeleteCancelListener;
import com.DeleteClickListener;
import com.DeleteConfirmListener;
import com.ImagePagerAdapter;
import com.PageChangeListener;
import com.ShareClickListener;
import com.ViewBackClickListener;

import java.io.File;
import java.util.ArrayList;

public class SingleViewActivity extends BaseActivity {

    public ViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;
    /**
     * Records page positions as strings. The first entry is currentPosition, which is still 0 here
     * even when the pager opens at another index.
     */
    public ArrayList<String> history = new ArrayList<String>();
    public int currentPosition = 0;

    public LinearLayout deleteLayout;
    public LinearLayout shareLayout;

    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_view);

        this.deleteLayout = (LinearLayout) findViewById(R.id.deleteimg);
        this.shareLayout = (LinearLayout) findViewById(R.id.shareimg);
        this.viewPager = (ViewPager) findViewById(R.id.pager);
        this.backButton = (ImageView) findViewById(R.id.imageBack);

        this.backButton.setOnClickListener(new ViewBackClickListener(this));
        this.deleteLayout.setOnClickListener(new DeleteClickListener(this));
        this.shareLayout.setOnClickListener(new ShareClickListener(this));

        Bundle extras = getIntent().getExtras();
        // getExtras returns null when no extras were passed, so callers must supply the id extra.
        int imagePosition = extras.getInt("id");
        this.pagerAdapter = new ImagePagerAdapter(this, MyCreationActivity.savedImagePaths);
        this.viewPager.setAdapter(this.pagerAdapter);

        this.viewPager.setCurrentItem(imagePosition);
        this.history.add(String.valueOf(this.currentPosition));
        this.viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    public static ViewPager getViewPager(SingleViewActivity singleViewActivity) {
        return singleViewActivity.viewPager;
    }

    public static ImagePagerAdapter getPagerAdapter(SingleViewActivity singleViewActivity) {
        return singleViewActivity.pagerAdapter;
    }

    public static void requestDelete(SingleViewActivity singleViewActivity, int position) {
        singleViewActivity.showDeleteDialog(position);
    }

    public static void removeImage(SingleViewActivity singleViewActivity, int indexToRemove) {
        singleViewActivity.deleteImage(indexToRemove);
    }

    /**
     * Delete an image
     */
    public final void deleteImage(int indexToRemove) {

        // An empty list returns before any file is touched or broadcast sent. The index must still
        // be in range, since get throws for an out-of-range one.
        if (MyCreationActivity.savedImagePaths == null || MyCreationActivity.savedImagePaths.size() == 0) {
            return;
        }
        File file = new File(MyCreationActivity.savedImagePaths.get(indexToRemove));
        // The list entry is removed only when the file delete succeeds, which keeps the list and
        // the disk in step.
        if (file.delete()) {

            MyCreationActivity.savedImagePaths.remove(indexToRemove);

            // With zero or one image left, the pager is not refreshed; the onBackPressed call
            // below closes the screen after every successful delete anyway.
            if (MyCreationActivity.savedImagePaths.size() == 0 || MyCreationActivity.savedImagePaths.size() == 1) {

            } else {
                this.pagerAdapter.notifyDataSetChanged();
                this.viewPager.setCurrentItem(indexToRemove + 1);

            }
            // Returns to the grid, which scans the folder again in onResume.
            onBackPressed();
        }
        Intent intent;
        // From KitKat, the scan broadcast names the single file so its index entry is updated.
        // Older versions get a mounted broadcast for the whole external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
        } else {
            intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
            intent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
        }
        sendBroadcast(intent);
    }

    /**
     * Show delete confirmation dialog
     */
    public final void showDeleteDialog(int currentIndex) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Delete Image");
        alertDialogBuilder.setMessage("Are you sure you want to delete this Image?");
        // The confirm listener carries the index, so the deletion targets the image that was
        // current when the dialog opened.
        alertDialogBuilder.setPositiveButton("Yes", new DeleteConfirmListener(this, currentIndex));
        alertDialogBuilder.setNegativeButton("No", new DeleteCancelListener(this));
        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
