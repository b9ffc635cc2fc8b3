package com;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selreno.textart.textonphoto.MainActivity;

/**
 * The app list could not be fetched: logged, and the list stays as it was.
 */
public class AppListErrorListener implements Response.ErrorListener {
    public final MainActivity activity;

    public AppListErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error(activity, "AppList", error);
    }
}
