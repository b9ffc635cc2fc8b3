/*
 * Tests SaveImageActivity on a 60 by 40 picture saved under Text On Photo and passed as
 * image_path. The activity shows the picture and a banner, and shares the file by FileProvider URI
 * either to one named app or through a chooser; its home and back buttons leave. Every click goes
 * through click, which returns the intent started next, or null.
 */
package com.selreno.textart.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveImageActivityTest {
    private File photo;
    private SaveImageActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.forgetProviderRoots();
        photo = TestSupport.writePhoto(new File(Environment.getExternalStorageDirectory(), "Text On Photo/1.png"), 60, 40, 0xFF00FF00);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveImageActivity.class).putExtra("image_path", photo.getPath());
        activity = Robolectric.buildActivity(SaveImageActivity.class, intent).setup().get();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A share must be a send intent that carries the saved file's provider URI and grants read
     * access to it.
     */
    private void assertSharesPhoto(Intent send) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(FileProvider.getUriForFile(activity, "com.selreno.textart.textonphoto.provider", photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void showsThePictureAndTheBanner() {
        ImageView crop = activity.findViewById(R.id.crop_photo);
        ViewGroup banner = activity.findViewById(R.id.banner_container);
        TestSupport.idleUntil(() -> crop.getDrawable() != null && banner.getChildCount() == 1);
        // 60 is the width the picture was saved with.
        assertEquals(60, crop.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void sharesToAnInstalledAppOnly() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        // Only this package is installed, so only the matching share button can start anything.
        shadowOf(activity.getPackageManager()).installPackage(info);
        Intent send = click(R.id.share_whatup);
        assertEquals("com.whatsapp", send.getPackage());
        assertSharesPhoto(send);

        // The other app's button starts nothing and shows a toast instead.
        assertNull(click(R.id.share_facebook));
        assertEquals("App not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherSharesThroughAChooser() {
        Intent chooser = click(R.id.share_other);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertSharesPhoto(chooser.getParcelableExtra(Intent.EXTRA_INTENT));
    }

    @Test
    public void homeClosesTheEditorAndOpensMain() {
        Intent main = click(R.id.iv_home);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Home also sends a broadcast, the first one recorded, with the action ACTION_DASH.
        assertEquals("ACTION_DASH", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishes() {
        // Back starts no activity and finishes this one.
        assertNull(click(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }
}
