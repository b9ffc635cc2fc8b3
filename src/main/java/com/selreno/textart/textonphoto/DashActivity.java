/*
 * Edits one photo and saves it. onCreate reads an "image_uri" extra, and loadImage hands it to
 * Universal Image Loader with an ImageLoadCallback. setMainBitmap then sizes the frame to the view
 * with fitImageToFrame, letterboxes the bitmap onto a black canvas, and writes it as a temp image
 * whose path is appended to the static savedImagePaths list and displayed. Stickers and text
 * bitmaps from request 444 are added over canvasView as StickerView children, and
 * markStickerInEdit leaves only the newest one in edit mode. FilterTask applies lookup filters to
 * workingBitmap off the UI thread. TextSaveTask captures a FrameLayout into a saved picture. The
 * listener classes built in the field initialisers and onCreate receive this activity and act on
 * its public fields, so those fields are shared mutable state.
 */
package com.selreno.textart.textonphoto;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.AdjustSeekListener;
import com.BackgroundPickListener;
import com.DialogCloseListener;
import com.DialogExitListener;
import com.DialogSaveListener;
import com.DashReceiver;
import com.EffectAdapter;
import com.EffectClickListener;
import com.FilterItem;
import com.FilterProcessor;
import com.FrameAdapter;
import com.ImageLoadCallback;
import com.ImageUtils;
import com.InterstitialListener;
import com.LookupFilter;
import com.Logger;
import com.BaseActivity;
import com.NativeBannerListener;
import com.ProgressIndicator;
import com.RecyclerItemClickListener;
import com.SaveInBackgroundTask;
import com.StickerAdapter;
import com.StickerEditListener;
import com.StickerLoadCallback;
import com.StickerSelectListener;
import com.StickerView;
import com.ToolClickListener;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;

public class DashActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance of this activity and kept for the life of the
     * process. SaveImageTask uses its current size as the next temp file name, and TextSaveTask
     * also appends to it, so both kinds of save advance that count.
     */
    public static ArrayList<String> savedImagePaths = new ArrayList<>();
    public String imageUri;
    public LookupFilter lookupFilter;
    public LinearLayoutManager effectLayoutManager;
    public ImageView frameImage;
    public ImageView selImage, filterButton, adjustmentButton, backButton, saveButton;
    public ImageLoader imageLoader;
    public LinearLayout adjustInsideMenu;
    public ImageView adjustCloseButton, adjustTickButton;
    public EffectAdapter effectAdapter;
    public LinearLayout hueMenu, tempMenu;
    public Bitmap workingBitmap;
    public Bitmap baseBitmap;
    public ProgressIndicator progressTask;
    public TextView selAdjustText;
    public LinearLayout brightnessMenu, saturationMenu, exposureMenu;
    public ImageView mainBackground, frameButton;
    public FilterProcessor filterProcessor;
    public Bitmap scratchBitmap;
    public LinearLayout mainMenu;
    public boolean isSaving;
    public LinearLayout adjustmentMenu;
    public FrameLayout mainFrame;
    public InterstitialAd interstitialAd;
    public String imageName;
    public RecyclerView stickerRecycler;
    public RecyclerView frameRecycler;
    public RelativeLayout frameLayoutView;
    public RecyclerView effectRecycler;
    public ImageView textButton;
    public RelativeLayout canvasView;
    public String savedPath;
    public ImageView stickerButton;
    public Integer[] stickerResIds = {R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3, R.drawable.sticker_4,
            R.drawable.sticker_5, R.drawable.sticker_6, R.drawable.sticker_7, R.drawable.sticker_8,
            R.drawable.sticker_9, R.drawable.sticker_10, R.drawable.sticker_11, R.drawable.sticker_12,
            R.drawable.sticker_13, R.drawable.sticker_14, R.drawable.sticker_15, R.drawable.sticker_16,
            R.drawable.sticker_17, R.drawable.sticker_18, R.drawable.sticker_19, R.drawable.sticker_20};

    public Integer[] frameResIds = {R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_4,
            R.drawable.frame_5, R.drawable.frame_6, R.drawable.frame_7, R.drawable.frame_8, R.drawable.frame_9,
            R.drawable.frame_10, R.drawable.frame_11, R.drawable.frame_12, R.drawable.frame_13, R.drawable.frame_14,
            R.drawable.frame_15, R.drawable.frame_16, R.drawable.frame_17, R.drawable.frame_18, R.drawable.frame_19,
            R.drawable.frame_20};
    public StickerView selectedStickerView;
    public int selectedIndex = -1;
    /**
     * Passed to ImageUtils.savePicture by TextSaveTask together with imageFormat.
     */
    public int seekMax = 100;
    public SeekBar adjustSeekBar;
    public boolean isEdited = false;
    public boolean isExposureAdjusting = false, isHueAdjusting = false, isTempAdjusting = false;
    public boolean isReady;
    /**
     * The defaults of 100 match the centre of the 0 to 200 range that updateSeekBar sets for
     * saturation, brightness, exposure and hue, and tempValue's 255 matches the centre of the 0 to
     * 510 temperature range.
     */
    public int saturationProgress = 100;
    public int exposureValue = 100;
    public boolean isSaturationChanged = false;
    public boolean isBrightnessChanged = false;
    public boolean isExposureChanged = false;
    public boolean isHueChanged = false;
    public boolean isTempChanged = false;
    public String imageFormat = "jpg";
    public int brightnessValue = 100;
    public int hueProgress = 100;
    public final String TAG = DashActivity.class.getSimpleName();
    public int tempValue = 255;
    public int tempProgress;
    public int hueValue;
    public int saturationValue;
    public int textValue;
    public int textProgress;
    /**
     * Registered for the "ACTION_DASH" action in onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver dashReceiver = new DashReceiver(this);
    public ArrayList<File> savedFiles = new ArrayList<>();
    public ArrayList<FilterItem> filterList = new ArrayList<>();
    public View.OnClickListener clickListener = new ToolClickListener(this);
    public SeekBar.OnSeekBarChangeListener seekBarListener = new AdjustSeekListener(this);
    /**
     * Holds every StickerView that addStickerBitmap places on canvasView, in the order they were
     * added.
     */
    public ArrayList<View> overlayViews = new ArrayList<>();
    public boolean isInEditMode = false;

    /**
     * Four adjustments share a 0 to 200 range centred on 100, and temperature uses 0 to 510
     * centred on 255. The first branch wins whenever any of its four flags is set, so
     * resetChangeFlags must run before one flag is raised, or a stale flag picks the wrong range.
     * With no flag set, the seek bar is left as it is.
     */
    public final void updateSeekBar() {
        if (this.isSaturationChanged || this.isBrightnessChanged || this.isExposureChanged || this.isHueChanged) {
            this.adjustSeekBar.setMax(200);
            this.adjustSeekBar.setProgress(100);
        } else if (this.isTempChanged) {
            this.adjustSeekBar.setMax(510);
            this.adjustSeekBar.setProgress(255);
        }
    }

    /**
     * Returns the available display width (screen width minus mainBackground's left and right
     * margins) divided by the source width. For example, a 1080 wide display with margins of 20
     * and 20 leaves 1040, and a 2080 wide source gives 0.5.
     */
    public final float getScaleRatio(Bitmap source) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.mainBackground.getLayoutParams();
        return ((float) (getWindowManager().getDefaultDisplay().getWidth() - (layoutParams.leftMargin + layoutParams.rightMargin))) / ((float) source.getWidth());
    }

    /**
     * Both sides are multiplied by the same ratio and truncated to int, so aspect is kept up to
     * rounding. For example, 1001 x 0.5 gives 500. It pairs with getScaleRatio to fit a bitmap to
     * the screen width.
     */
    public Bitmap scaleBitmap(Bitmap source, float ratio) {
        return Bitmap.createScaledBitmap(source, (int) (((float) source.getWidth()) * ratio), (int) (((float) source.getHeight()) * ratio), true);
    }

    // Scales the bitmap to fit inside width x height and centres it on a black canvas of that size.
    public Bitmap fitBitmap(Bitmap bitmap, int width, int height) {
        Logger.warn(this.TAG, "MaxWidth and MaxHeight are " + width + "--" + height);
        // A non-positive target size or a null bitmap returns the input unchanged, so callers can
        // get the original object back rather than a new canvas.
        if (width <= 0 || height <= 0 || bitmap == null) {
            return bitmap;
        }
        float originalWidth = bitmap.getWidth();
        float originalHeight = bitmap.getHeight();
        // The width-fit scale is tried first. If that makes the height overflow, both sides are
        // rescaled by the height-fit scale instead. For example, 2000x1000 into 1000x1000 fits by
        // width as 1000x500, while 1000x2000 overflows at 1000x2000 and becomes 500x1000.
        float scaleWidth = ((float) width) / originalWidth;
        float scaleHeight = ((float) height) / originalHeight;
        int scaledWidth = (int) Math.floor(originalWidth * scaleWidth);
        int scaledHeight = (int) Math.floor(scaleWidth * originalHeight);
        if (scaledWidth > width || scaledHeight > height) {
            scaledWidth = (int) Math.floor(originalWidth * scaleHeight);
            scaledHeight = (int) Math.floor(originalHeight * scaleHeight);
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        // The new ARGB_8888 canvas is painted black first, so the areas the scaled image does not
        // cover stay black.
        Bitmap finalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas rcanvas = new Canvas(finalBitmap);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        rcanvas.drawRect(0.0f, 0.0f, (float) rcanvas.getWidth(), (float) rcanvas.getHeight(), paint);
        // The scaled aspect ratio is compared with the target's. A wider or equal image sits at x
        // 0 and is centred vertically, and a narrower one sits at y 0 and is centred horizontally.
        // For example, 500x1000 in 1000x1000 has ratio 0.5 < 1, so x = (1000 - 500) / 2 = 250 and
        // y = 0.
        float bitmapRatio = ((float) scaledWidth) / ((float) scaledHeight);
        float max = ((float) width) / ((float) height);
        rcanvas.drawBitmap(scaledBitmap, bitmapRatio >= max ? 0.0f : (width - scaledWidth) / 2.0f, bitmapRatio < max ? 0.0f : (height - scaledHeight) / 2.0f, null);
        return finalBitmap;
    }

    /**
     * Called by fitImageToFrame with the fitted size, so the frame holding the image matches the
     * fitted bitmap exactly.
     */
    public void setMainFrameSize(int width, int height) {
        FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(width, height);
        // The resized frame stays centred in its parent.
        fParams.gravity = Gravity.CENTER;
        this.mainFrame.setLayoutParams(fParams);
    }

    public void addStickerBitmap(Bitmap bitmap) {
        // A null bitmap adds nothing. Any exception while building or attaching the view is
        // swallowed; isEdited has already been set to true by then.
        if (bitmap != null) {
            try {
                this.isEdited = true;
                StickerView stickerView = new StickerView(this);
                stickerView.setBitmap(bitmap);
                // The listener is given this particular view, so its callbacks act on the sticker
                // they belong to.
                stickerView.setOperationListener(new StickerEditListener(this, stickerView));
                // The sticker is centred over the canvas and tracked in overlayViews.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                this.canvasView.addView(stickerView, params);
                this.overlayViews.add(stickerView);
                // The newly added sticker becomes the only one marked in edit mode.
                markStickerInEdit(stickerView);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Needs a drawable on the view and a measured size. The smaller of the height and width scale
     * factors limits the fit, and the other side is recomputed with integer division. For example,
     * a 1000x1500 view and a 2000x2000 image give 0.75 against 0.5, so the height becomes 1000 *
     * 2000 / 2000 = 1000 and the frame is 1000x1000.
     */
    public void fitImageToFrame(ImageView mainImageView) {
        int imageHeight = mainImageView.getDrawable().getIntrinsicHeight();
        int imageWidth = mainImageView.getDrawable().getIntrinsicWidth();
        int viewHeight = mainImageView.getMeasuredHeight();
        int viewWidth = mainImageView.getMeasuredWidth();
        if (((float) viewHeight) / ((float) imageHeight) <= ((float) viewWidth) / ((float) imageWidth)) {
            viewWidth = (viewHeight * imageWidth) / imageHeight;
        } else {
            viewHeight = (viewWidth * imageHeight) / imageWidth;
        }
        Logger.debug(this.TAG, "New Width => " + viewWidth + " Height => " + viewHeight);
        setMainFrameSize(viewWidth, viewHeight);
        // baseBitmap is replaced by the letterboxed copy of exactly the frame size. That copy is
        // then written to a temp file, and the saved file, not this bitmap, is what gets
        // displayed.
        this.baseBitmap = fitBitmap(this.baseBitmap, viewWidth, viewHeight);
        new SaveImageTask().execute(this.baseBitmap);
    }

    /**
     * The previous sticker leaves edit mode before the new one is stored and marked. If view is
     * null, the previous one has already been cleared when the exception is swallowed, and
     * selectedStickerView is left null.
     */
    public final void markStickerInEdit(StickerView view) {
        try {
            if (this.selectedStickerView != null) {
                this.selectedStickerView.setInEdit(false);
            }
            this.selectedStickerView = view;
            this.selectedStickerView.setInEdit(true);
        } catch (Exception e) {
        }
    }

    /**
     * Appends to the static list, which also drives SaveImageTask's file naming.
     */
    public void addSavedImage(String filePath) {
        savedImagePaths.add(filePath);
        Logger.debug(this.TAG, "imageArray: " + savedImagePaths.size() + " " + filePath);
    }

    public final void loadImage(String file_path, boolean isMainImage) {
        Logger.debug(this.TAG, "file_path:" + file_path);
        // Cached copies under the exact path string are dropped before the load starts, and the
        // same string is passed to the loader.
        MemoryCacheUtils.removeFromCache(file_path, this.imageLoader.getMemoryCache());
        DiskCacheUtils.removeFromCache(file_path, this.imageLoader.getDiskCache());
        this.imageLoader.loadImage(file_path, new ImageLoadCallback(this, isMainImage));
    }

    /**
     * The ProgressIndicator is created on the first show, with that call's colour, and later calls
     * reuse it, so later progressColor values have no effect. Hiding dismisses it only if it was
     * ever created. Every failure is logged and none propagates.
     */
    public void setProgressVisible(boolean visible, int progressColor) {
        if (visible) {
            try {
                if (this.progressTask == null) {
                    this.progressTask = new ProgressIndicator(this, progressColor);
                }
                this.progressTask.run();
                return;
            } catch (Exception exception) {
                try {
                    Log.e(this.TAG, "setProgress: exception::::" + exception.getMessage());
                    Logger.error(this, this.TAG, exception);
                    return;
                } catch (Exception e2) {
                    Logger.error(this, this.TAG, e2);
                    return;
                }
            }
        } else {
            try {
                if (this.progressTask != null) {
                    this.progressTask.dismiss();
                }
            } catch (Exception ex) {
                Logger.error(this, this.TAG, ex);
            }
        }
    }

    public final void enableInEdit() {
        this.isInEditMode = true;
    }

    /**
     * A null bitmap is ignored. Both fields first point to the same bitmap, but fitImageToFrame
     * then normally swaps baseBitmap for a fitted copy while workingBitmap keeps the unfitted
     * original, which is what FilterTask filters.
     */
    public final void setMainBitmap(Bitmap newBitmap) {
        if (newBitmap != null) {
            this.isEdited = true;
            this.baseBitmap = newBitmap;
            this.workingBitmap = this.baseBitmap;
            this.mainBackground.setImageBitmap(this.workingBitmap);
            fitImageToFrame(this.mainBackground);
        }
    }

    /**
     * Acts only on mainBackground. The snapshot from ImageUtils.captureView is taken before the
     * colour filter is removed, and it then replaces the displayed bitmap.
     */
    public void resetFilter(ImageView v) {
        if (v == this.mainBackground) {
            Bitmap snapshot = ImageUtils.captureView(this.mainBackground);
            v.setColorFilter(null);
            v.setImageBitmap(snapshot);
        }
    }

    public void loadStickerImage(String sticker_path) {
        Logger.debug(this.TAG, "sticker_path OLD:" + sticker_path);
        MemoryCacheUtils.removeFromCache("file://" + sticker_path, this.imageLoader.getMemoryCache());
        DiskCacheUtils.removeFromCache("file://" + sticker_path, this.imageLoader.getDiskCache());
        this.imageLoader.loadImage("file://" + sticker_path, new StickerLoadCallback(this));
    }

    /**
     * Only starts the background save, and any exception from starting it is ignored.
     */
    public final void saveAndExit() {
        try {
            saveImageInBackground();
        } catch (Exception e) {
        }
    }

    public final void hideView(View view) {
        // Gone, not invisible, so the view also gives up its layout space.
        view.setVisibility(View.GONE);
    }

    public final void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void loadNativeAd() {
        // The banner placement id comes from a string resource. NativeBannerListener receives both
        // the view attributes and the ad so that it can handle the load result.
        NativeAdViewAttributes nativeAd = new NativeAdViewAttributes();
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_native_banner));
        nativeBannerAd.setAdListener(new NativeBannerListener(this, nativeAd, nativeBannerAd));
        nativeBannerAd.loadAd();
    }

    public void loadInterstitialAd() {
        // Built with the application context, and loadAd asks for video media to be cached with
        // the ad.
        this.interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.FBInterstitialAd));
        this.interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
        this.interstitialAd.setAdListener(new InterstitialListener(this));
    }

    /**
     * Each of the three controls gets its own listener holding this activity and the dialog.
     */
    public void showSaveDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_save_change);
        ImageView iv_close_dialog = (ImageView) dialog.findViewById(R.id.iv_close_dialog);
        TextView txt_save = (TextView) dialog.findViewById(R.id.txt_save);
        TextView txt_exit = (TextView) dialog.findViewById(R.id.txt_exit);
        iv_close_dialog.setOnClickListener(new DialogCloseListener(this, dialog));
        txt_save.setOnClickListener(new DialogSaveListener(this, dialog));
        txt_exit.setOnClickListener(new DialogExitListener(this, dialog));
        // The dialog is full width and wraps its height, the keyboard stays hidden, and the
        // transparent background lets the layout's own background show.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public final void addFilters() {
        // The list is cleared before it is rebuilt, so repeated calls keep exactly 20 entries,
        // named "filter_0" to "filter_19" and each created with false.
        this.filterList.clear();
        for (int it = 0; it < 20; it++) {
            this.filterList.add(new FilterItem("filter_" + it, false));
        }
        Logger.debug(this.TAG, "addFilters: filter res :" + this.filterList.size());
    }

    /**
     * Only turns edit mode off. The reference stays in selectedStickerView, so markStickerInEdit
     * will still clear it again later.
     */
    public void clearInEdit() {
        if (this.selectedStickerView != null) {
            this.selectedStickerView.setInEdit(false);
        }
    }

    /**
     * Meant to run before a single adjustment flag is raised, because updateSeekBar picks its
     * range from whichever flags are set.
     */
    public void resetChangeFlags() {
        this.isSaturationChanged = false;
        this.isBrightnessChanged = false;
        this.isExposureChanged = false;
        this.isHueChanged = false;
        this.isTempChanged = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug(this.TAG, "onActivityResult: request code " + requestCode + " result code: " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 444 with RESULT_OK and a "text_path" extra is handled. The decoded
        // file is added as a sticker, and empty paths or undecodable files are ignored.
        if (requestCode == 444 && resultCode == RESULT_OK && data != null && data.getExtras() != null && data.getExtras().containsKey("text_path")) {
            String path = data.getStringExtra("text_path");
            if (path != null && path.length() != 0) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap != null) {
                        Logger.debug(this.TAG, "decodeFile getHeight is " + bitmap.getHeight());
                        Logger.debug(this.TAG, "decodeFile getHeight is " + bitmap.getWidth());
                        addStickerBitmap(bitmap);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        clearInEdit();
        showSaveDialog();
        this.mainBackground.setColorFilter(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash);
        initViews();
        registerDashReceiver();
        initImageLoader();
        loadInterstitialAd();
        if (getIntent() == null || getIntent().getExtras() == null || !getIntent().getExtras().containsKey("image_uri")) {
            finish();
            return;
        } else {
            this.imageUri = getIntent().getExtras().getString("image_uri");
            Logger.info(this.TAG, "file_path==> " + this.imageUri);
            if (!this.imageUri.startsWith("file://")) {
                this.imageUri = "file://" + this.imageUri;
            }
        }
        loadImage(this.imageUri, false);
        this.lookupFilter = new LookupFilter();
        this.filterProcessor = new FilterProcessor(this);
        this.stickerRecycler = (RecyclerView) findViewById(R.id.sticker_RecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.stickerRecycler.setLayoutManager(layoutManager);
        this.stickerRecycler.setAdapter(new StickerAdapter(this, this.stickerResIds));
        this.stickerRecycler.setItemAnimator(new DefaultItemAnimator());
        // Touches on sticker items are routed through StickerSelectListener, and touches on frame
        // items through BackgroundPickListener further down.
        this.stickerRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, this.stickerRecycler, new StickerSelectListener(this)));
        this.frameRecycler = (RecyclerView) findViewById(R.id.frame_RecyclerView);
        this.frameLayoutView = (RelativeLayout) findViewById(R.id.frameLayout);
        LinearLayoutManager flayoutManager = new LinearLayoutManager(this);
        flayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.frameRecycler.setLayoutManager(flayoutManager);
        this.frameRecycler.setAdapter(new FrameAdapter(this, this.frameResIds));
        this.frameRecycler.setItemAnimator(new DefaultItemAnimator());
        this.frameRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, this.frameRecycler, new BackgroundPickListener(this)));
        loadNativeAd();
    }

    @Override
    public void onDestroy() {
        // All cleanup shares one try. The unregister call catches its own failure, so a receiver
        // that was never registered does not stop ImageUtils.clearTempImages from running.
        try {
            unregisterDashReceiver();
            ImageUtils.clearTempImages();
            addFrames();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    public final void unregisterDashReceiver() {
        try {
            // Android throws IllegalArgumentException for a receiver that is not registered, and
            // it is printed here rather than propagated.
            unregisterReceiver(this.dashReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initImageLoader() {
        try {
            this.imageLoader = ImageUtils.initImageLoader(this);
            this.imageLoader.denyNetworkDownloads(true);
            this.imageLoader.resume();
        } catch (Exception e) {
        }
    }

    public final void addFrames() {
    }

    public final void registerDashReceiver() {
        try {
            registerReceiver(this.dashReceiver, new IntentFilter("ACTION_DASH"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView, because every lookup reads the inflated layout. All tool
     * buttons and adjustment items share the single ToolClickListener.
     */
    public final void initViews() {
        this.stickerButton = (ImageView) findViewById(R.id.im_Sticker);
        this.stickerButton.setOnClickListener(this.clickListener);
        this.frameButton = (ImageView) findViewById(R.id.im_frame);
        this.frameButton.setOnClickListener(this.clickListener);
        this.filterButton = (ImageView) findViewById(R.id.im_filter);
        this.filterButton.setOnClickListener(this.clickListener);
        this.textButton = (ImageView) findViewById(R.id.im_Text);
        this.textButton.setOnClickListener(this.clickListener);
        this.canvasView = (RelativeLayout) findViewById(R.id.canvasView);
        this.frameImage = (ImageView) findViewById(R.id.frame);
        this.mainBackground = (ImageView) findViewById(R.id.img_main_background);
        this.mainFrame = (FrameLayout) findViewById(R.id.layout_main_frame);
        this.mainMenu = (LinearLayout) findViewById(R.id.ll_main_menu);
        this.adjustmentMenu = (LinearLayout) findViewById(R.id.ll_adjustment_menu);
        this.adjustInsideMenu = (LinearLayout) findViewById(R.id.ll_Inside_Adjust_menu);
        this.brightnessMenu = (LinearLayout) findViewById(R.id.ll_img_brightness);
        this.saturationMenu = (LinearLayout) findViewById(R.id.ll_img_saturation);
        this.exposureMenu = (LinearLayout) findViewById(R.id.ll_img_exposure);
        this.hueMenu = (LinearLayout) findViewById(R.id.ll_img_hue);
        this.tempMenu = (LinearLayout) findViewById(R.id.ll_img_temp);
        this.adjustSeekBar = (SeekBar) findViewById(R.id.seekbar_adjust);
        this.selImage = (ImageView) findViewById(R.id.im_sel_image);
        this.selAdjustText = (TextView) findViewById(R.id.tv_sel_adjust);
        this.adjustTickButton = (ImageView) findViewById(R.id.im_adj_tick);
        this.adjustCloseButton = (ImageView) findViewById(R.id.im_adj_close);
        this.saveButton = (ImageView) findViewById(R.id.img_save);
        this.saveButton.setOnClickListener(this.clickListener);
        this.backButton = (ImageView) findViewById(R.id.imageBack);
        this.backButton.setOnClickListener(this.clickListener);
        this.adjustmentButton = (ImageView) findViewById(R.id.im_Adjustment);
        this.adjustmentButton.setOnClickListener(this.clickListener);
        this.effectAdapter = new EffectAdapter(this);
        this.effectRecycler = (RecyclerView) findViewById(R.id.effect_Layout);
        this.effectLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        this.effectRecycler.setLayoutManager(this.effectLayoutManager);
        this.effectRecycler.setItemAnimator(new DefaultItemAnimator());
        this.effectRecycler.setAdapter(this.effectAdapter);
        this.effectLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        this.adjustSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
        this.adjustmentMenu.setOnClickListener(this.clickListener);
        this.adjustCloseButton.setOnClickListener(this.clickListener);
        this.adjustTickButton.setOnClickListener(this.clickListener);
        this.brightnessMenu.setOnClickListener(this.clickListener);
        this.saturationMenu.setOnClickListener(this.clickListener);
        this.exposureMenu.setOnClickListener(this.clickListener);
        this.hueMenu.setOnClickListener(this.clickListener);
        this.tempMenu.setOnClickListener(this.clickListener);
        this.effectAdapter.setItemClickListener(new EffectClickListener(this));
    }

    /**
     * Hands this activity to SaveInBackgroundTask, which does its work off the UI thread.
     */
    public final void saveImageInBackground() {
        new SaveInBackgroundTask(this).execute();
    }

    /**
     * Saves a fitted bitmap as a temp file off the UI thread and shows the saved file in
     * mainBackground.
     */
    private class SaveImageTask extends AsyncTask<Bitmap, Void, String> {
        public SaveImageTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Bitmap... params) {
            String filePath = null;
            try {
                // The file name is the list's current size, so with three saved paths the next
                // temp image is named "3".
                String name = String.valueOf(DashActivity.savedImagePaths.size());
                // A null bitmap writes nothing, so null is returned.
                if (params[0] != null) {
                    Logger.debug(DashActivity.this.TAG, "file_name --> " + name);
                    filePath = ImageUtils.saveTempImage(DashActivity.this, params[0], name);
                }
            } catch (Exception ex) {
                Logger.error(DashActivity.this, "SaveFilesTask", ex);
            }
            return filePath;
        }

        @Override
        public void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            // A temp image that could not be written leaves the list and the background as they are.
            if (filePath == null) {
                return;
            }
            DashActivity.this.addSavedImage(filePath);
            Logger.info(DashActivity.this.TAG, "imageArrayU ==> " + DashActivity.savedImagePaths.size());
            Logger.debug(DashActivity.this.TAG, "****************aaaa---- onPostExecute: ");
            // Displays the path appended just above, which is the last entry in the list.
            DashActivity.this.imageLoader.displayImage(DashActivity.savedImagePaths.get(DashActivity.savedImagePaths.size() - 1), DashActivity.this.mainBackground);
        }
    }

    /**
     * Captures a FrameLayout into a saved picture. When that succeeds it either finishes the
     * activity or opens SaveImageActivity to show the result.
     */
    public class TextSaveTask extends AsyncTask<FrameLayout, Void, String> {
        public final boolean showPreview;
        public final boolean finishAfterSave;

        public TextSaveTask(boolean showPreview, boolean finishAfterSave) {
            this.showPreview = showPreview;
            this.finishAfterSave = finishAfterSave;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The progress indicator appears on the UI thread before the background capture
            // starts.
            DashActivity.this.setProgressVisible(true, DashActivity.this.getResources().getColor(R.color.colorPrimary));
        }

        @Override
        public String doInBackground(FrameLayout... params) {
            String fileName = null;
            try {
                // The name ends in whole seconds since the epoch, so two saves in the same second
                // get the same name.
                DashActivity.this.imageName = "Text On Photo" + (System.currentTimeMillis() / 1000);
                Logger.debug(DashActivity.this.TAG, "doInBackground: " + DashActivity.this.imageName);
                Bitmap snapshot = ImageUtils.captureLayout(params[0]);
                if (snapshot != null) {
                    fileName = ImageUtils.savePicture(DashActivity.this, snapshot, DashActivity.this.imageName, DashActivity.this.seekMax, DashActivity.this.imageFormat);
                }
            } catch (Exception ex) {
                Logger.error(DashActivity.this, "SaveFilesTask", ex);
            }
            return fileName;
        }

        @Override
        public void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            try {
                // Progress is hidden first, on every outcome. A null or empty path then stops here
                // and leaves isEdited unchanged.
                DashActivity.this.setProgressVisible(false, DashActivity.this.getResources().getColor(R.color.colorPrimary));
                if (filePath == null || filePath.length() == 0) {
                    return;
                }
                DashActivity.this.isEdited = false;
                DashActivity.this.addSavedImage("file://" + filePath);
                // With finishAfterSave the activity closes without the preview screen. Otherwise
                // the raw path is kept in savedPath and SaveImageActivity is started with request
                // code 100.
                if (this.finishAfterSave) {
                    DashActivity.this.finish();
                    return;
                }
                DashActivity.this.savedPath = filePath;
                Intent intent = new Intent(DashActivity.this, SaveImageActivity.class);
                intent.putExtra("image_path", filePath);
                DashActivity.this.startActivityForResult(intent, 100);
            } catch (Exception nx) {
                Toast.makeText(DashActivity.this, "Failed To Save", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Applies one lookup filter to workingBitmap off the UI thread and shows the result in
     * mainBackground.
     */
    public class FilterTask extends AsyncTask<Void, Void, Bitmap> {
        public Bitmap result;
        public int lookupIndex = 1;

        public FilterTask(int lookupIndex) {
            this.lookupIndex = lookupIndex;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            try {
                // Seeded with workingBitmap, so index 0 and any failure both leave the unfiltered
                // bitmap as the result.
                this.result = DashActivity.this.workingBitmap;
                if (this.lookupIndex == 0) {
                    this.result = DashActivity.this.workingBitmap;
                } else {
                    // Index n loads the drawable named "lookup" followed by n - 1, so index 3 uses
                    // "lookup2". The shared lookupFilter and filterProcessor are reconfigured on
                    // every run.
                    DashActivity.this.lookupFilter.setLookupBitmap(BitmapFactory.decodeResource(DashActivity.this.getResources(), DashActivity.this.getResources().getIdentifier("lookup" + (this.lookupIndex - 1), "drawable", DashActivity.this.getPackageName())));
                    DashActivity.this.filterProcessor.setInput(this.result);
                    DashActivity.this.filterProcessor.setLookup(DashActivity.this.lookupFilter);
                    this.result = DashActivity.this.filterProcessor.process();
                }
            } catch (Exception e) {
                // Errors are only logged, so onPostExecute then shows workingBitmap unchanged.
                Logger.debug(DashActivity.this.TAG, "doInBackground: ---" + e.getMessage());
            }
            return this.result;
        }

        @Override
        public void onPostExecute(Bitmap res) {
            super.onPostExecute(res);
            // A null result leaves the displayed image as it is.
            if (res != null) {
                DashActivity.this.mainBackground.setImageBitmap(res);
            }
        }
    }
}
