package com;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

/**
 * Drops the memory-cached copies of a uri, so a file written again under the same name loads anew.
 */
public final class ImageCacheHelper {

    public static void setCache(String uri, MemoryCache memoryCache) {
        MemoryCacheUtils.removeFromCache(uri, memoryCache);
    }

    public static void cache(String uri, MemoryCache memoryCache) {
        setCache(uri, memoryCache);
    }
}
