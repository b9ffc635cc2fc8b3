/*
 * Result screen for a saved picture. It reads the path from the image_path extra and shows it
 * through Universal Image Loader, after evicting any cached copy. It also wires the share, home
 * and back buttons to listener classes that receive this activity. initImageManager must run
 * before setupViews, because setupViews uses the loader's caches and display call. A native banner
 * ad is loaded last.
 */
package com.selreno.textart.textonphoto;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.BaseActivity;
import com.FacebookShareListener;
import com.HomeClickListener;
import com.ImageUtils;
import com.InstagramShareListener;
import com.OtherShareListener;
import com.SaveBackClickListener;
import com.SaveNativeBannerListener;
import com.TwitterShareListener;
import com.WhatsappShareListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

public class SaveImageActivity extends BaseActivity {

    public ImageLoader imageManager;

    public String imagePath;

    public ImageView homeButton;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_image);

        initImageManager();
        setupViews();

        loadNativeBanner();

    }

    public void initImageManager() {
        // Failures in either step are swallowed without logging. An exception from initImageLoader
        // leaves imageManager null.
        try {
            this.imageManager = ImageUtils.initImageLoader(this);
            try {
                // denyNetworkDownloads(true) limits the loader to local sources, which is all a
                // file path needs. resume lets display requests run even if the loader was paused
                // earlier.
                this.imageManager.denyNetworkDownloads(true);
                this.imageManager.resume();
            } catch (Exception e) {
            }
        } catch (Exception e2) {
        }
    }

    public final void setupViews() {
        this.homeButton = (ImageView) findViewById(R.id.iv_home);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        // Callers must pass image_path: if it is absent, the value is null and startsWith below
        // throws.
        this.imagePath = getIntent().getStringExtra("image_path");
        ImageView imageView = (ImageView) findViewById(R.id.crop_photo);
        if (this.imagePath.startsWith("file://")) {
            MemoryCacheUtils.removeFromCache(this.imagePath, this.imageManager.getMemoryCache());
            DiskCacheUtils.removeFromCache(this.imagePath, this.imageManager.getDiskCache());
            this.imageManager.displayImage(this.imagePath, imageView);
        } else {
            MemoryCacheUtils.removeFromCache("file://" + this.imagePath, this.imageManager.getMemoryCache());
            DiskCacheUtils.removeFromCache("file://" + this.imagePath, this.imageManager.getDiskCache());
            this.imageManager.displayImage("file://" + this.imagePath, imageView);
        }

        ((ImageView) findViewById(R.id.share_facebook)).setOnClickListener(new FacebookShareListener(this));
        ((ImageView) findViewById(R.id.share_whatup)).setOnClickListener(new WhatsappShareListener(this));
        ((ImageView) findViewById(R.id.share_instagram)).setOnClickListener(new InstagramShareListener(this));
        ((ImageView) findViewById(R.id.share_twitter)).setOnClickListener(new TwitterShareListener(this));
        ((ImageView) findViewById(R.id.share_other)).setOnClickListener(new OtherShareListener(this));
        this.homeButton.setOnClickListener(new HomeClickListener(this));
        this.backButton.setOnClickListener(new SaveBackClickListener(this));
    }

    public void loadNativeBanner() {
        NativeAdViewAttributes nativeAdViewAttributes = new NativeAdViewAttributes();
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_native_banner));
        // The banner listener is given the activity, the view attributes and the ad.
        nativeBannerAd.setAdListener(new SaveNativeBannerListener(this, nativeAdViewAttributes, nativeBannerAd));
        nativeBannerAd.loadAd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
