/*
 * Finishes the held activity on every broadcast it is given. The intent is not inspected, so the
 * filter used at registration alone decides what closes the editor.
 */
package com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selreno.textart.textonphoto.DashActivity;

/**
 * Registered for "ACTION_DASH" (the preview screen's Home): closes the editor.
 */
public class DashReceiver extends BroadcastReceiver {
    public final DashActivity activity;

    public DashReceiver(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
