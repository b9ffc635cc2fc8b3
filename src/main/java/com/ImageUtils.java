/*
 * Gathers static helpers for an image-editing app: snapshotting views into bitmaps, setting up the
 * shared image loader, picking and writing image files, reading and writing values in one private
 * preferences file named after the package, shuffling image lists, deleting the temp folder and
 * checking storage and network. The only shared state is that preferences file and the loader
 * singleton. incrementCommonCounter chains getPrefInt and putPrefInt, shuffle relies on swap,
 * saveTempImage on hasStoragePermission, clearTempImages on deleteDirectory, and savePicture on
 * scanFile, so each saved image is handed to the application object.
 */
package com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.selreno.textart.textonphoto.AppController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class ImageUtils {
    /**
     * Log tag used by saveTempImage and deleteDirectory; savePicture logs under its own local tag
     * instead.
     */
    public static String TAG = "Utils";

    public static int getPrefInt(Context ctx, String key, int defaultValue) {
        // Every pref helper here uses the same private file, named after the package.
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    /**
     * Enables and builds the drawing cache, then copies it with createBitmap. Any exception
     * returns null, such as the one createBitmap throws when the cache is null for a view with no
     * size.
     */
    public static Bitmap captureLayout(FrameLayout mFrameLayout) {
        Bitmap bitmap = null;
        try {
            mFrameLayout.setDrawingCacheEnabled(true);
            mFrameLayout.buildDrawingCache();
            // The copy is needed because destroyDrawingCache on the next line releases the cache
            // bitmap, and the returned bitmap must outlive it.
            bitmap = Bitmap.createBitmap(mFrameLayout.getDrawingCache());
            mFrameLayout.destroyDrawingCache();
            mFrameLayout.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            return null;
        }
        return bitmap;
    }

    /**
     * Same steps as captureLayout, applied to an ImageView; any exception returns null.
     */
    public static Bitmap captureView(ImageView mImageView) {
        Bitmap bitmap = null;
        try {
            mImageView.setDrawingCacheEnabled(true);
            mImageView.buildDrawingCache();
            bitmap = Bitmap.createBitmap(mImageView.getDrawingCache());
            mImageView.destroyDrawingCache();
            mImageView.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            return null;
        }
        return bitmap;
    }

    /**
     * Sets up the ImageLoader singleton with memory and disk caching, exact scaling, no EXIF
     * handling and RGB_565 bitmaps (two bytes per pixel), using an unlimited disk cache in a
     * folder on external storage and a weak-reference memory cache. If any step throws, the same
     * options are applied again without the custom disk cache, so the builder's default is used.
     * If that also throws, the result is null when getInstance was never reached, or otherwise the
     * loader without a completed init.
     */
    public static ImageLoader initImageLoader(Context context) {
        ImageLoader loader = null;
        try {
            File mDir = StorageUtils.getOwnCacheDirectory(context, Environment.getExternalStorageDirectory().getAbsolutePath() + "/Text On Photo");
            ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
            DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
            options.cacheInMemory(true);
            options.cacheOnDisk(true);
            options.imageScaleType(ImageScaleType.EXACTLY);
            options.considerExifParams(false);
            options.bitmapConfig(Bitmap.Config.RGB_565);
            config.defaultDisplayImageOptions(options.build());
            config.diskCache(new UnlimitedDiskCache(mDir));
            config.memoryCache(new WeakMemoryCache());
            ImageLoaderConfiguration mConfig = config.build();
            loader = ImageLoader.getInstance();
            loader.init(mConfig);
            return loader;
        } catch (Exception e) {
            try {
                ImageLoaderConfiguration.Builder mConfig2 = new ImageLoaderConfiguration.Builder(context);
                DisplayImageOptions.Builder options2 = new DisplayImageOptions.Builder();
                options2.cacheInMemory(true);
                options2.imageScaleType(ImageScaleType.EXACTLY);
                options2.cacheOnDisk(true);
                options2.considerExifParams(false);
                options2.bitmapConfig(Bitmap.Config.RGB_565);
                mConfig2.defaultDisplayImageOptions(options2.build());
                mConfig2.memoryCache(new WeakMemoryCache());
                ImageLoaderConfiguration config2 = mConfig2.build();
                loader = ImageLoader.getInstance();
                loader.init(config2);
            } catch (Exception e2) {
            }
            return loader;
        }
    }

    /**
     * Builds a JPEG path that is not created yet, named by the current time in epoch milliseconds:
     * a time of 123456789 gives 123456789.jpg. The folder is Text On Photo on external storage
     * when it is mounted, otherwise under the system root directory. Returns null when the folder
     * can't be found or made, or on any exception.
     */
    public static File getOutputFile() {
        try {
            File file;
            if (isExternalStorageMounted()) {
                file = new File(Environment.getExternalStorageDirectory(), "Text On Photo");
            } else {
                file = new File(Environment.getRootDirectory(), "Text On Photo");
            }
            // exists() is checked first because mkdirs() returns false for a folder that is
            // already there.
            if (file.exists() || file.mkdirs()) {
                return new File(file.getPath() + File.separator + new Date().getTime() + ".jpg");
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null when the storage permission is missing or the image can't be written. An
     * existing file with the same name is deleted first, so it is replaced.
     */
    public static String saveTempImage(Context mContext, Bitmap mBitmap, String name) {
        if (hasStoragePermission(mContext)) {
            // basePath is joined by plain string concatenation, so it must end with a separator
            // for Temp to sit inside it.
            File dir = new File(Constants.basePath + "Temp/TempImage/");
            dir.mkdirs();
            File fileName = new File(dir, "Image_" + name + ".png");
            if (fileName.exists()) {
                fileName.delete();
            }
            // try-with-resources closes the stream on both success and failure. The quality of 100
            // has no effect, since PNG is lossless.
            try (FileOutputStream outputStream = new FileOutputStream(fileName)) {
                mBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            Logger.debug(TAG, "Image Path :- " + fileName.getAbsolutePath());
            return "file://" + fileName.getAbsolutePath();
        }
        Logger.error(TAG, "Storage Permission Denied");
        return null;
    }

    /**
     * Writes the bitmap to Text On Photo/name.fileType on external storage and passes the file to
     * scanFile, then returns its path. Returns null if the folder can't be made, the file can't be
     * opened or compression throws. An existing file is overwritten, because FileOutputStream
     * truncates it.
     */
    public static String savePicture(Context mContext, Bitmap mBitmap, String name, int maxQuality, String fileType) {
        boolean isSuccess = true;
        String tag = "savePicture";
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(root, "Text On Photo");
        if (!file.exists()) {
            isSuccess = file.mkdirs();
            if (!isSuccess) {
                Logger.error(tag, file + " not success");
                file = new File(root, "Text On Photo");
                // Counts as success if the folder exists by now or a second mkdirs call creates
                // it.
                isSuccess = file.exists() || file.mkdirs();
            }
        }
        if (isSuccess) {
            Logger.error(tag, file + " is success");
            File imageFile = new File(file, name + "." + fileType);
            FileOutputStream fout;
            try {
                if (!imageFile.exists()) {
                    imageFile.createNewFile();
                }
                fout = new FileOutputStream(imageFile);
            } catch (IOException e) {
                Logger.error(tag, "cannot save picture");
                Logger.report(mContext, tag, e);
                return null;
            }
            try {
                // PNG is the default, so a type such as webp is written as PNG data under a .webp
                // name.
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                if (fileType.equalsIgnoreCase("png")) {
                    compressFormat = Bitmap.CompressFormat.PNG;
                } else if (fileType.equalsIgnoreCase("jpg")) {
                    compressFormat = Bitmap.CompressFormat.JPEG;
                }
                // maxQuality (0 to 100) only affects JPEG output; PNG ignores it.
                mBitmap.compress(compressFormat, maxQuality, fout);
                fout.close();
                scanFile(mContext, imageFile);
                return imageFile.toString();
            } catch (Exception e) {
                Logger.error(tag, "cannot save picture");
                Logger.report(mContext, tag, e);
                try {
                    // The stream is closed here as well, because the failure may come before the
                    // close in the try block.
                    fout.close();
                } catch (IOException ignored) {
                }
                return null;
            }
        }
        Logger.error(tag, file + " not success");
        return null;
    }

    public static String getPrefString(Context ctx, String key, String defaultValue) {
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * Shuffles the list in place with a Fisher–Yates pass and returns the same list. At step i an
     * index from i to size-1 is picked and swapped into place: for size 3, i=0 picks from 0..2,
     * i=1 from 1..2, and i=2 can only pick 2. An empty list is returned unchanged.
     */
    public static ArrayList<ImageItem> shuffle(ArrayList<ImageItem> newList) {
        int last = newList.size();
        Random random = new Random();
        random.nextInt();
        for (int i = 0; i < last; i++) {
            swap(newList, i, i + random.nextInt(last - i));
        }
        return newList;
    }

    /**
     * Deletes the whole Temp folder under basePath, including the TempImage files written by
     * saveTempImage.
     */
    public static void clearTempImages() {
        deleteDirectory(new File(Constants.basePath + "Temp/"));
    }

    /**
     * Reads Common_Counter (0 when missing), stores it plus one, then broadcasts the value read
     * back in the some_msg extra. apply() updates the in-memory preferences at once, so the second
     * read already sees the new value: 4 becomes 5, and 5 is sent.
     */
    public static void incrementCommonCounter(Activity mContext) {
        putPrefInt(mContext, "Common_Counter", getPrefInt(mContext, "Common_Counter", 0) + 1);
        try {
            mContext.sendBroadcast(new Intent("android.intent.action.SETCOMMONPREF").putExtra("some_msg", getPrefInt(mContext, "Common_Counter", 0)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the file to the application object's scanMediaFile. Any exception is ignored,
     * including a failed cast when the application is of another class.
     */
    public static void scanFile(Context context, File file) {
        try {
            ((AppController) context.getApplicationContext()).scanMediaFile(file);
        } catch (Exception e) {
        }
    }

    /**
     * Writes go through apply(), which updates memory at once and writes to disk in the
     * background. Any exception is printed and swallowed; the boolean and string setters below
     * work the same way.
     */
    public static void putPrefInt(Context ctx, String key, int val) {
        try {
            SharedPreferences.Editor edit = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit();
            edit.putInt(key, val);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * val is unboxed, so a null Boolean throws inside the try and is only printed.
     */
    public static void putPrefBoolean(Context ctx, String key, Boolean val) {
        try {
            SharedPreferences.Editor editor = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit();
            editor.putBoolean(key, val);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putPrefString(Context ctx, String key, String val) {
        try {
            SharedPreferences.Editor editor = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit();
            editor.putString(key, val);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both indexes must be in range, or get/set throws IndexOutOfBoundsException; equal indexes
     * leave the list unchanged.
     */
    public static void swap(ArrayList<ImageItem> vector, int i, int j) {
        ImageItem tmp = vector.get(i);
        vector.set(i, vector.get(j));
        vector.set(j, tmp);
    }

    /**
     * Only the exact MEDIA_MOUNTED state counts, so a read-only mount returns false.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is granted to this process or to the current IPC
     * caller.
     */
    public static boolean hasStoragePermission(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Deletes a folder depth-first: each child in listing order, recursing into subfolders, then
     * the folder itself. A missing path returns true, while null or a plain file returns false.
     * The first child that can't be deleted stops the walk with false and leaves the remaining
     * children in place.
     */
    public static boolean deleteDirectory(File path) {
        if (path == null) {
            return false;
        }
        if (!path.exists()) {
            return true;
        }
        if (!path.isDirectory()) {
            return false;
        }
        // list() returns null on an I/O error. Then only the folder's own delete is tried, which
        // fails if the folder still has children.
        String[] fileNames = path.list();
        if (fileNames != null) {
            for (String deleteDirectory : fileNames) {
                File file = new File(path, deleteDirectory);
                if (file.isDirectory()) {
                    if (!deleteDirectory(file)) {
                        return false;
                    }
                } else if (!file.delete()) {
                    return false;
                }
            }
        }
        boolean deleted = path.delete();
        Logger.debug(TAG, "Temp Image Dir Deleted :- " + deleted);
        return deleted;
    }

    /**
     * Same pattern as scanFile, calling the application's removeMediaFile; any failure is ignored.
     */
    public static void removeFromMediaStore(Context context, File file) {
        try {
            ((AppController) context.getApplicationContext()).removeMediaFile(file);
        } catch (Exception e) {
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            // A network that is still connecting counts as
            // available, and any exception gives false.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only mobile and Wi-Fi are checked, so an Ethernet-only connection gives false.
            // getNetworkInfo returns null for a network type the device lacks.
            if (cm != null) {
                NetworkInfo network = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (network != null && network.isConnectedOrConnecting()) {
                    return true;
                }
                if (wifi != null && wifi.isConnectedOrConnecting()) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

}
