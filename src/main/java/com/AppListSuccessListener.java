package com;

import com.android.volley.Response;
import com.selreno.textart.textonphoto.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fills the home screen's app list from the server's answer; an answer that cannot be read leaves
 * the list as it was.
 */
public class AppListSuccessListener implements Response.Listener<JSONArray> {
    public final MainActivity activity;

    public AppListSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        ArrayList<AppItem> apps = new ArrayList<>();
        try {
            for (int i = 0; i < response.length(); i++) {
                JSONObject app = response.getJSONObject(i);
                apps.add(new AppItem(app.getString("name"), app.getString("icon"), app.getString("link")));
            }
        } catch (JSONException e) {
            Logger.error(activity, "AppList", e);
            return;
        }
        MainActivity.appList.clear();
        MainActivity.appList.addAll(apps);
        MainActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
