/*
 * Opens the tapped saved picture full screen by starting SingleViewActivity with the grid position
 * as the "id" extra.
 */
package com;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selreno.textart.textonphoto.MyCreationActivity;
import com.selreno.textart.textonphoto.SingleViewActivity;

public class GridItemClickListener implements AdapterView.OnItemClickListener {
    public final MyCreationActivity activity;

    public GridItemClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, SingleViewActivity.class);
        // Only the position is passed, not a path, so it identifies a picture only against the
        // same ordering of saved pictures.
        intent.putExtra("id", position);
        activity.startActivity(intent);
    }
}
