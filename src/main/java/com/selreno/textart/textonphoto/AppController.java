/*
 * Holds the process-wide application object. onCreate stores it in the static instance so
 * activities can reach it through getInstance. It lazily builds one shared Volley request queue,
 * keeps a default text color, and updates the media index when a picture is saved or removed.
 */
package com.selreno.textart.textonphoto;

import android.app.Application;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.io.File;

public class AppController extends Application {

    public static AppController instance;
    public RequestQueue requestQueue;

    public static final String TAG = "AppController";

    public int defaultTextColor = Color.RED;

    /**
     * Returns null until onCreate has run; the system creates the Application before any activity,
     * so activity code can rely on it.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    /**
     * The queue is built on first use from the application context, so it is not tied to any one
     * activity; later calls reuse the same queue.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());

        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // A null or empty tag falls back to TAG, so every queued request carries a non-empty tag.
        request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(request);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Has the media scanner index a saved picture, so galleries list it.
     */
    public void scanMediaFile(File file) {
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * Deletes the MediaStore row of a file, so galleries no longer list it.
     */
    public void removeMediaFile(File file) {
        // Rows are matched on the DATA column, which holds the absolute path; if the file was
        // never indexed, no row matches and nothing is removed.
        getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?", new String[]{file.getAbsolutePath()});
    }
}
