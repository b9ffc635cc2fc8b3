/*
 * Runs the app under Robolectric starting from its launcher activity, with a local app-list server
 * acting as the HTTP proxy. It then follows the splash to the home screen. A PNG of each screen is
 * saved under target/, and the test prints what is on screen and how many apps the home list
 * holds.
 */
package com.selreno.textart.textonphoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.time.Duration;

import applist.AppListServer;

/**
 * The start (README): runs the app from the manifest's launcher, with the app-list stand-in
 * serving. Not part of the test suite: run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; the port actually bound is read back from the
        // server's address.
        int port = AppListServer.start(0).getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Plain HTTP requests from the app go through this proxy, so they reach the local server.
        System.setProperty("http.proxyPort", String.valueOf(port));

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher activity is looked up from the manifest's MAIN/LAUNCHER filter rather than
        // named in the code.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> splashClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(splashClass, launch).setup().get();
        // Runs ten seconds of the main looper's time, so the splash's delayed work and animations
        // finish and the next activity is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        show(splash);

        // The intent the splash started is used to build the home screen, so the home screen gets
        // whatever extras the splash passed.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestSupport.idleUntil(() -> iconsShown(home.recyclerView));
        show(home);
        System.out.println("Apps in the home list: " + home.adapter.getItemCount());
    }

    /**
     * True only when the list has at least one row and every row's icon already has a drawable; an
     * empty list counts as not ready.
     */
    private static boolean iconsShown(ViewGroup list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((ImageView) list.getChildAt(i).findViewById(R.id.home_app_icon)).getDrawable() == null) {
                return false;
            }
        }
        return list.getChildCount() > 0;
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size; Bitmap.createBitmap throws if either
        // dimension is zero.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and the file name is the activity's
        // simple class name.
        String file = "target/" + activity.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("On screen: " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : "") + ", saved " + file);
    }
}
