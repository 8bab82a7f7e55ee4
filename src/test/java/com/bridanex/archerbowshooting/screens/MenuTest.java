/*
 * Walks the menu by tapping right-aligned labels on the running game and pressing BACK, checking
 * the submenu code each step leaves. The codes seen are 0 for the main menu, 20 for the play
 * choices, 10 for the distance choice, 200 for help and 100 to 102 for the statistics pages. It
 * also follows play and career choices into their screens, and checks the counters and Play Games
 * data they leave behind.
 */
package com.bridanex.archerbowshooting.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.bridanex.archerbowshooting.Device;
import com.bridanex.archerbowshooting.Gpu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The menu, tapped on the running game: each label is tapped inside its right-aligned text box. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Gpu.Graphics.class, Gpu.Gles.class}, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class MenuTest {

    @Test
    public void playClassicAndNearStartAClassicRound() {
        Device.installPlayServices();
        Device device = new Device().toMenu();
        // Opening the play choices gives Play Games three achievement step entries, which needs
        // the services installed before the launch.
        device.tap(300, 300);
        assertEquals(20, device.game.menuScreen.submenu);
        assertEquals(3, device.games().achievementSteps.size());
        // On the next two submenus these taps pick classic and then near; gameType 0 and tekstD
        // "near" record the choice once the game screen shows.
        device.tap(300, 244).tap(300, 245).screenUntil(device.game.gameScreen);

        assertEquals(0, device.game.menuScreen.gameType);
        assertEquals("near", device.game.gameScreen.tekstD);
        assertTrue(device.games().unlockedAchievements.contains("CgkInKTm_e4YEAIQBg"));
    }

    @Test
    public void newCareerPlaysACareerRoundThatEndsWithItsOwnScore() {
        Device device = new Device().toMenu();
        // y 185 on the play choices starts a career, and a mid-screen tap shoots once. BACK then
        // leads to the game over, which counts the game and its score under s0.
        device.tap(300, 300).tap(300, 185).screenUntil(device.game.championScreen);
        device.tap(160, 240).framesUntil(() -> device.game.championScreen.odShoot == 1);
        int score = device.game.championScreen.totalScore;
        assertTrue(score > 0);
        device.key(KeyEvent.KEYCODE_BACK).screenUntil(device.game.overScreen);

        assertEquals(1, device.game.menuScreen.s0Games);
        assertEquals(score, device.game.menuScreen.s0Score);
    }

    @Test
    public void helpAndTheThreeStatisticsPagesOpenAndReturnOnATap() {
        Device device = new Device().toMenu();
        // Help is submenu 200, and any tap returns to 0; the statistics pages cycle 100, 101, 102,
        // then back to 0.
        device.tap(300, 226);
        assertEquals(200, device.game.menuScreen.submenu);
        device.tap(160, 240);
        assertEquals(0, device.game.menuScreen.submenu);

        MenuScreen menu = device.game.menuScreen;
        menu.s0Games = 3;
        menu.s0Score = 17;
        menu.s4Games = 1;
        menu.s4Score = 9;
        device.tap(300, 189);
        assertEquals(100, menu.submenu);
        // 17 / 3, and 26 / 4 over all distances.
        assertEquals("Avg. score: 5.6666665", menu.nearText);
        assertEquals("Avg. score: 6.5", menu.totalText);
        // With no far games set, that page shows 0.0 rather than a quotient.
        assertEquals("Avg. score: 0.0", menu.farText);
        device.tap(160, 240);
        assertEquals(101, menu.submenu);
        device.tap(160, 240);
        assertEquals(102, menu.submenu);
        device.tap(160, 240);
        assertEquals(0, menu.submenu);
    }

    @Test
    public void backStepsBackOneLevelAndQuitsFromTheMainMenu() {
        Device device = new Device().toMenu();
        MenuScreen menu = device.game.menuScreen;
        device.tap(300, 300).tap(300, 244);
        assertEquals(10, menu.submenu);

        // BACK climbs one level, 10 to 20 to 0; at 0 it finishes the activity, and the menu stays
        // the current screen.
        device.key(KeyEvent.KEYCODE_BACK);
        assertEquals(20, menu.submenu);
        device.key(KeyEvent.KEYCODE_BACK);
        assertEquals(0, menu.submenu);
        assertFalse(device.activity.isFinishing());
        device.key(KeyEvent.KEYCODE_BACK);
        assertTrue(device.activity.isFinishing());
        assertSame(menu, device.game.getScreen());
    }
}
