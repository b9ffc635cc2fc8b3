/*
 * Home screen that starts the photo-editing flow. Clicks on five buttons all go to one
 * MainClickListener. openCamera and openGallery start external apps with request codes 191 and
 * 292. onActivityResult turns either result into imageFile, and openEditorFromFile then launches
 * DashActivity with that path. imageFile is the state these methods share, so a capture result
 * only finds its file when the camera was started through openCamera. onCreate also loads a native
 * ad, which is drawn by populateNativeAd, and requests a JSON app list through the shared Volley
 * queue for the static appList shown in a horizontal RecyclerView.
 */
package com.selreno.textart.textonphoto;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.AppItem;
import com.AppListAdapter;
import com.AppListErrorListener;
import com.AppListSuccessListener;
import com.BaseActivity;
import com.Constants;
import com.ExitDialog;
import com.FileUtils;
import com.ImageUtils;
import com.Logger;
import com.MainClickListener;
import com.MainNativeAdListener;
import com.android.volley.toolbox.JsonArrayRequest;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    public ImageView workButton, selectPicButton, cameraButton;
    public ImageView rateButton, shareButton;

    public RecyclerView recyclerView;

    /**
     * Static, so the list outlives this activity. The adapter wraps this same list object, so
     * filling it and notifying the adapter updates the footer without a new adapter.
     */
    public static ArrayList<AppItem> appList = new ArrayList<>();
    public AppListAdapter adapter;

    public File imageFile;
    public boolean editorStarted = false;

    /**
     * One listener instance serves all five buttons and is given this activity, so it can call
     * back into methods such as openCamera or openGallery.
     */
    public View.OnClickListener clickListener = new MainClickListener(this);

    public boolean isFirstResume = true;

    /**
     * Left empty so that addToRequestQueue tags the app-list request with AppController.TAG.
     */
    public String requestTag = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The ad SDK is initialized before the first ad is requested in loadNativeAd.
        AudienceNetworkAds.initialize(this);
        loadNativeAd();

        initViews();

        recyclerView = (RecyclerView) findViewById(R.id.listAppListFooter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The app list scrolls sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new AppListAdapter(this, appList);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        if (MainActivity.appList.size() >= 0) {
            fetchAppList();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly; it shows ExitDialog, and a touch outside the
        // dialog does not dismiss it.
        ExitDialog dialog = ExitDialog.create(MainActivity.this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public final void initViews() {
        workButton = findViewById(R.id.ivWork);
        workButton.setOnClickListener(clickListener);

        selectPicButton = findViewById(R.id.ivSelectPic);
        selectPicButton.setOnClickListener(clickListener);

        cameraButton = findViewById(R.id.ivCamera);
        cameraButton.setOnClickListener(clickListener);

        rateButton = findViewById(R.id.rate);
        rateButton.setOnClickListener(clickListener);

        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(clickListener);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
    }

    public final void fetchAppList() {
        // The success and error listeners are given this activity, so handling of the parsed JSON
        // array and of failures happens in those classes.
        JsonArrayRequest jsonRequest = new JsonArrayRequest("http://applist.example/apiservice/appapi/applist.php",
                new AppListSuccessListener(this),
                new AppListErrorListener(this));

        AppController.getInstance().addToRequestQueue(jsonRequest, requestTag);
    }

    public final void loadNativeAd() {
        // The placement id comes from a string resource. The listener gets both the activity and
        // the ad, so it can hand the loaded ad back through showNativeAd.
        NativeAd nativeAd = new NativeAd(this, getResources().getString(R.string.fb_native));
        nativeAd.setAdListener(new MainNativeAdListener(this, nativeAd));
        nativeAd.loadAd();
    }

    public final void populateNativeAd(NativeAd nativeAd) {
        // Detaches views registered earlier for this ad before new ones are registered at the end
        // of the method.
        nativeAd.unregisterView();

        // Add the Native Ad to the Native Ad view.
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
        // Inflated with attachToRoot false so the parent's layout params apply, then added
        // explicitly on the next line.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(MainActivity.this, nativeAd, nativeAdLayout);
        // The container is cleared first so that a repeated call does not stack several
        // AdOptionsView instances.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE hides the button but keeps its space in the layout when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Static accessor that lets listener classes holding this activity reach its adapter.
     */
    public static AppListAdapter getAdapter(MainActivity appListActivity) {
        return appListActivity.adapter;
    }

    /**
     * Static entry point that lets an ad listener draw a loaded ad into this activity's layout.
     */
    public static void showNativeAd(MainActivity appListActivity, NativeAd nativeAd) {
        appListActivity.populateNativeAd(nativeAd);
    }

    public final void openEditor(String path) {
        // A null or empty path shows the toast instead. A valid path sets editorStarted and starts
        // DashActivity with request code 9824, a code that onActivityResult returns on without
        // acting.
        if (path != null && path.length() != 0) {
            Logger.log("MainActivity", "cropp_path::" + path);

            editorStarted = true;

            Intent intent = new Intent(MainActivity.this, DashActivity.class);
            intent.putExtra("image_uri", path);
            startActivityForResult(intent, 9824);
            return;
        }

        Toast.makeText(MainActivity.this, "Photo doesn't exist in Phone or Card Memory", Toast.LENGTH_SHORT).show();
    }

    public void openEditorFromFile(){
        // The file must exist on disk. A camera file that was never written, or a gallery pick
        // that left imageFile null, gives the toast instead of opening the editor.
        if(imageFile != null && imageFile.exists()){
            String file_path = imageFile.getAbsolutePath();
            Logger.log("MainActivity", "file_path::" + file_path);
            openEditor(file_path);
            return;
        }

        Toast.makeText(MainActivity.this, "Photo doesn't exist in Phone or Card Memory", Toast.LENGTH_SHORT).show();
    }

    public void openCamera() {
        try {
            final Intent INTENT_CAPTURE_IMAGE = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXCLUDE_FROM_RECENTS keeps the camera task out of the recents list. The
            // finish-on-completion extra asks the camera app to return after one shot.
            INTENT_CAPTURE_IMAGE.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            INTENT_CAPTURE_IMAGE.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);

            //create a file where image from camera will be saved and set it to intent
            imageFile = ImageUtils.getOutputFile();

            Uri fileUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Logger.log("MainActivity", "SDK >= N 24");
                fileUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", imageFile);
            } else {
                Logger.log("MainActivity", "SDK: " + Build.VERSION.SDK_INT);
                fileUri = Uri.fromFile(imageFile);
            }

            INTENT_CAPTURE_IMAGE.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            // Request code 191 marks camera results in onActivityResult.
            startActivityForResult(INTENT_CAPTURE_IMAGE, 191);
        } catch (Exception e) {
            // Any failure here, such as getOutputFile or the provider throwing, is only logged: no
            // camera opens and no toast is shown.
            Logger.log("MainActivity", "Image_From_Camera: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void openGallery() {
        try {
            final Intent INTENT_OPEN_GALLERY = new Intent();
            INTENT_OPEN_GALLERY.setType("image/*");
            INTENT_OPEN_GALLERY.setAction(Intent.ACTION_GET_CONTENT);

            INTENT_OPEN_GALLERY.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivityForResult(INTENT_OPEN_GALLERY, 292);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openCameraSafely() {
        try {
            // openCamera already catches Exception itself, so this wrapper is only a second guard
            // for callers.
            openCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openGallerySafely() {
        try {
            openGallery();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openMyCreations(){
        Intent intent;
        try {
            intent = new Intent(MainActivity.this, MyCreationActivity.class);
            // Resets the isFromGallery preference to false before the creations screen opens.
            ImageUtils.putPrefBoolean(MainActivity.this, "isFromGallery", Boolean.FALSE);

            if (ImageUtils.isNetworkAvailable(MainActivity.this)) {
                startActivityForResult(intent, Constants.REQUEST_MY_CREATIONS);
            } else {
                startActivityForResult(intent, Constants.REQUEST_MY_CREATIONS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Uri fileUri = null;
        if (requestCode == 191) {
            // A cancelled capture returns without opening the editor.
            if (resultCode != RESULT_OK) {
                return;
            }

            // If the file prepared by openCamera was written, it is kept. The returned data Uri is
            // resolved to a path only when that file is missing and the result actually carries a
            // Uri.
            if((imageFile != null && imageFile.exists()) || data == null || data.getData() == null){

            }else {
                //get the Uri for the captured image & pass to DashActivity
                fileUri = data.getData();
                Logger.log("MainActivity", "fileUri Temp : " + fileUri.getPath());
                String selectedImagePath = FileUtils.getFilePath(this, fileUri);
                if (selectedImagePath != null && selectedImagePath.length() != 0) {
                    imageFile = new File(selectedImagePath);
                    Logger.log("MainActivity", "fileUri : " + imageFile.getAbsolutePath());
                }
            }
        }else if (requestCode == 292){
            if (resultCode != RESULT_OK) {
                return;
            }
            // Clears any earlier file, so a pick that cannot be resolved never reopens a previous
            // image.
            imageFile = null;

            if (data != null) {
                if (data.getData() != null) {

                    Uri tmp_fileUri = data.getData();
                    Logger.log("MainActivity", "tmp_fileUri : " + tmp_fileUri.getPath());

                    String selectedImagePath = FileUtils.getFilePath(this, tmp_fileUri);

                    // A Uri that cannot be resolved to a path leaves imageFile null, so
                    // openEditorFromFile shows the toast.
                    if (selectedImagePath != null && selectedImagePath.length() != 0) {
                        Logger.log("MainActivity", "selectedImagePath : " + selectedImagePath);

                        imageFile = new File(selectedImagePath);
                        Logger.log("MainActivity", "fileUri : " + imageFile.getAbsolutePath());
                    }
                }
            }
        } else {
            // Every other request code, including 9824 and REQUEST_MY_CREATIONS, ends here without
            // opening the editor.
            return;
        }

        // Camera and gallery results both end here; openEditorFromFile checks that the file exists.
        openEditorFromFile();
    }

    @Override
    public void onResume() {
        try {
            if (isFirstResume){
                isFirstResume = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
