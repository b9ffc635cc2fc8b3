package com;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

/**
 * Drops the disk-cached copy of a uri, so a file written again under the same name loads anew.
 */
public final class ImageLoadHelper {

    public static void setLoadOptions(String uri, DiskCache diskCache) {
        DiskCacheUtils.removeFromCache(uri, diskCache);
    }

    public static void load(String uri, DiskCache diskCache) {
        setLoadOptions(uri, diskCache);
    }
}
