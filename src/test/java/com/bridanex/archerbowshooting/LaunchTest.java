/*
 * Checks what the started activity has set up before any frame runs: the game view and banner in
 * the content layout, a loaded interstitial, the screen-on and fullscreen window flags, and the
 * online flag read from the active network.
 */
package com.bridanex.archerbowshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Gpu.Graphics.class, Gpu.Gles.class}, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class LaunchTest {

    @Test
    public void launchShowsTheGameViewWithAHiddenBannerAndRequestsAnInterstitial() {
        Device device = new Device();
        // The content frame's first child is the activity's own layout, with the game view at
        // index 0 and the banner at index 1.
        ViewGroup layout = (ViewGroup) ((ViewGroup) device.activity.findViewById(android.R.id.content)).getChildAt(0);

        assertSame(((AndroidGraphics) device.activity.getGraphics()).getView(), layout.getChildAt(0));
        assertTrue(layout.getChildAt(1) instanceof AdView);
        // The banner starts GONE and is made visible later, when the game turns ads on.
        assertEquals(View.GONE, layout.getChildAt(1).getVisibility());
        assertTrue(ArcherAndroid.interstitial.isLoaded());
        int flags = device.activity.getWindow().getAttributes().flags;
        assertNotEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertNotEquals(0, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertTrue(device.game.ionline);
    }

    @Test
    public void withNoActiveNetworkTheGameStartsOffline() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Clearing the active network before the Device is built means the launch sees no
        // connection, so ionline comes out false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(new Device().game.ionline);
    }
}
