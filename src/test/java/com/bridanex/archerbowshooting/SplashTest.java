package com.bridanex.archerbowshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Also the game's start: it runs the launch through the splash into the main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Gpu.Graphics.class, Gpu.Gles.class}, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class SplashTest {

    @Test
    public void splashLoadsEveryAssetThenOpensTheMenuWithBannerSignInAndInterstitial() {
        Device.installPlayServices();
        Device device = new Device().toMenu();

        assertSame(device.game.menuScreen, device.game.getScreen());
        // The 13 queued files and the page images of the atlas and the two fonts.
        assertEquals(16, device.game.assetManager.getLoadedAssets());
        assertEquals(View.VISIBLE, ArcherAndroid.adViewAD.getVisibility());
        assertTrue(((Native) device.activity.actionResolver).gameHelper.isSignedIn());
        assertTrue(ArcherAndroid.interstitial.isLoaded());
    }

    @Test
    public void countersSavedAtPauseComeBackAtTheNextLaunch() throws InterruptedException {
        Device first = new Device().toMenu();
        assertEquals(0, first.game.menuScreen.s0Games + first.game.menuScreen.s4Score);
        first.game.menuScreen.s0Games = 3;
        first.game.menuScreen.s4Score = 250;
        // Pausing waits for the GL thread, which runs Archer.pause in its next frame.
        Thread glThread = new Thread(() -> {
            first.graphics.onDrawFrame(Device.GL);
        });
        glThread.start();
        first.controller.pause();
        glThread.join();

        Device next = new Device().toMenu();
        assertEquals(3, next.game.menuScreen.s0Games);
        assertEquals(250, next.game.menuScreen.s4Score);
    }
}
