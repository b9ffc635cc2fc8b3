package com;

import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The app's image loader (Universal Image Loader), one per process; ImageUtils.initImageLoader
 * configures it.
 */
public class ImageManager extends ImageLoader {

    private static volatile ImageManager instance;

    public static ImageManager getInstance() {
        if (instance == null) {
            synchronized (ImageManager.class) {
                if (instance == null) {
                    instance = new ImageManager();
                }
            }
        }
        return instance;
    }

    /**
     * The screens only show pictures of this device, so no network download is made.
     */
    public void configure() {
        denyNetworkDownloads(true);
    }

    public void setup() {
        configure();
    }

    public void start() {
        resume();
    }

    public MemoryCache getCacheOptions() {
        return getMemoryCache();
    }

    public DiskCache getDisplayOptions() {
        return getDiskCache();
    }

    public void loadImage(String uri, ImageView imageView) {
        displayImage(uri, imageView);
    }

    public void display(String uri, ImageView imageView) {
        displayImage(uri, imageView);
    }
}
