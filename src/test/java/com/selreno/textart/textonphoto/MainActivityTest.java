/*
 * Tests MainActivity's start screen: the camera and gallery paths into DashActivity, the links to
 * MyCreationActivity and the store, the exit dialog, the ad and the footer app list. All HTTP goes
 * through a proxy on the local host. setUp points the proxy port at a closed socket so requests
 * fail, and only the list test points it at the AppListServer started once for the class. Before
 * every test the static app list is reset to one "Kept" item, and the activity is built lazily on
 * the first click or by activity().
 */
package com.selreno.textart.textonphoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.AppItem;
import com.ExitDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;

import applist.AppListServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static HttpServer server;
    MainActivity activity;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system choose a free port.
        server = AppListServer.start(0);
        // http.proxyHost routes Java URL connections through a proxy at this address; the port is
        // set per test.
        System.setProperty("http.proxyHost", "127.0.0.1");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        // Proxy properties are system-wide, so they are cleared here to keep them out of other
        // test classes.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Every test but the list's own meets a closed port, so only that one changes the list. */
    @Before
    public void setUp() throws Exception {
        TestSupport.forgetProviderRoots();
        // Opening and then closing a socket on port 0 yields a port that nothing listens on, so
        // connections to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", "" + closed.getLocalPort());
        }
        // appList is static and outlives each activity, so it is reset here.
        MainActivity.appList.clear();
        MainActivity.appList.add(new AppItem("Kept", "http://applist.example/icons/none.png", "market://details?id=kept"));
    }

    private Intent click(int id) {
        (activity == null ? activity() : activity).findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent pick(Uri uri) {
        Intent picker = click(R.id.ivSelectPic);
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", picker.getAction() + " " + picker.getType());
        // Delivers the picked URI as if the picker returned it, then returns whatever the activity
        // starts in answer.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void cameraPhotoOpensEditor() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent capture = click(R.id.ivCamera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.selreno.textart.textonphoto.provider", output.getAuthority());
        // The file must exist before the result arrives, since the result carries no data and the
        // editor is given imageFile's path.
        TestSupport.writePhoto(activity.imageFile, 8, 8, Color.RED);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(activity.imageFile.getAbsolutePath(), editor.getStringExtra("image_uri"));
    }

    @Test
    public void galleryContentUriOpensEditorOnReadableCopyAndUnreadableOneOpensNothing() throws IOException {
        File photo = TestSupport.writePhoto(new File(Environment.getExternalStorageDirectory(), "p.png"), 8, 8, Color.BLUE);
        Intent editor = pick(FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.selreno.textart.textonphoto.provider", photo));
        assertEquals(DashActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the path of a copy whose bytes equal those of the picked file.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(editor.getStringExtra("image_uri")).toPath()));
        // A content URI that no provider serves starts nothing and shows a toast.
        assertNull(pick(Uri.parse("content://nowhere/photo")));
        assertEquals("Photo doesn't exist in Phone or Card Memory", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myWorkOpensMyCreations() {
        assertEquals(MyCreationActivity.class.getName(), click(R.id.ivWork).getComponent().getClassName());
    }

    @Test
    public void rateAndShareUseStoreLink() {
        String link = "market://details?id=com.selreno.textart.textonphoto";
        Intent rate = click(R.id.rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(link, rate.getDataString());
        activity.shareButton.performClick();
        // Share starts a chooser whose EXTRA_INTENT is the actual send intent.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(link));
    }

    @Test
    public void backAsksAndExitFinishes() {
        activity().onBackPressed();
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(BottomSheetBehavior.from(dialog.findViewById(R.id.design_bottom_sheet)).isHideable());
        dialog.exitButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadedAdIsShown() {
        ViewGroup container = activity().findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void listFillsFromServerAndOpensLink() {
        // Only this test points the proxy at the running server, so only here does the request
        // succeed.
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        RecyclerView list = activity().findViewById(R.id.listAppListFooter);
        // The wait spans the request and the list's update until three rows show.
        TestSupport.idleUntil(() -> list.getChildCount() == 3);
        assertEquals("Photo Frames", ((TextView) list.getChildAt(0).findViewById(R.id.home_app_name)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals("market://details?id=example.photoframes", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedRequestKeepsList() {
        // Kept so the test can check afterwards that the list holds this same object, not a
        // rebuilt one.
        Object kept = MainActivity.appList.get(0);
        activity();
        // The wait ends once anything is logged under the tag AppList; after that the list must
        // still hold only the seeded item.
        TestSupport.idleUntil(() -> !ShadowLog.getLogsForTag("AppList").isEmpty());
        assertEquals(1, MainActivity.appList.size());
        assertSame(kept, MainActivity.appList.get(0));
    }

    private MainActivity activity() {
        // Also stores the activity in the field that click and the shadow calls use.
        return activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
