/*
 * Binds each AppItem to a home_app_item row, and the adapter itself is the click listener for
 * every row. Binding sets the name, queues a Volley ImageRequest for the icon on AppController's
 * queue, and stores the app's link as the row view's tag. onClick reads that tag back and opens it
 * with an ACTION_VIEW intent. The adapter shows the list it was given, so changes to that list
 * appear only after notifyDataSetChanged.
 */
package com;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageRequest;
import com.selreno.textart.textonphoto.AppController;
import com.selreno.textart.textonphoto.MainActivity;
import com.selreno.textart.textonphoto.R;

import java.util.ArrayList;

/**
 * The home screen's app list: each app's icon and name; a tap opens its link.
 */
public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public final MainActivity activity;
    public final ArrayList<AppItem> apps;

    public AppListAdapter(MainActivity activity, ArrayList<AppItem> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.home_app_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppItem app = apps.get(position);
        ((TextView) holder.itemView.findViewById(R.id.home_app_name)).setText(app.name);
        ImageView icon = holder.itemView.findViewById(R.id.home_app_icon);
        // Width and height 0 decode the icon at full size. Tagging with requestTag lets the queue
        // cancel these requests together, and with a null error listener a failed load sets
        // nothing.
        AppController.getInstance().addToRequestQueue(new ImageRequest(app.iconUrl, icon::setImageBitmap,
                0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null), activity.requestTag);
        // The shared onClick recovers the link from this tag, so it needs no position lookup.
        holder.itemView.setTag(app.link);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) v.getTag())));
    }
}
