/*
 * finish sets a round's gameType, score and time and switches to the game over screen. That screen
 * counts the game in the menu's statistics, computes a time bonus, submits a leaderboard score and
 * unlocks achievements. Taps then open the leaderboard or return to the menu, and a Random set on
 * the screen decides what leaving does with the interstitial.
 */
package com.bridanex.archerbowshooting.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bridanex.archerbowshooting.Device;
import com.bridanex.archerbowshooting.Gpu;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Random;
import java.util.Set;

/** The game over, entered as a finished round enters it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Gpu.Graphics.class, Gpu.Gles.class}, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class OverTest {

    // Only the fields the game over reads are set; setScreen then runs its show, so counting and
    // submitting happen at once, before any frame.
    static OverScreen finish(Device device, int gameType, int totalScore, float timess) {
        device.game.menuScreen.gameType = gameType;
        device.game.gameScreen.totalScore = totalScore;
        device.game.gameScreen.timess = timess;
        device.game.setScreen(device.game.overScreen);
        return device.game.overScreen;
    }

    @Test
    public void gameOverCountsTheGameSubmitsItUnlocksAndOpensItsLeaderboard() {
        Device.installPlayServices();
        Device device = new Device().toMenu();
        // gameType 2 is counted in s2Games and s2Score, and 35 seconds earn a 6.5 bonus.
        finish(device, 2, 95, 35);

        assertEquals(1, device.game.menuScreen.s2Games);
        assertEquals(95, device.game.menuScreen.s2Score);
        // (95 + 6.5) x 10000.
        assertEquals(Long.valueOf(1015000), device.games().scores.get("CgkInKTm_e4YEAIQAw"));
        assertTrue(device.games().unlockedAchievements.contains("CgkInKTm_e4YEAIQDQ"));
        assertTrue(device.games().unlockedAchievements.contains("CgkInKTm_e4YEAIQEg"));

        // Once faded in, the button at y 170 opens this game type's leaderboard with request code
        // 100, and y 400 returns to the menu.
        device.screenUntil(device.game.overScreen).tap(160, 170);
        ShadowActivity.IntentForResult shown = shadowOf(device.activity).getNextStartedActivityForResult();
        assertEquals(100, shown.requestCode);
        assertEquals("CgkInKTm_e4YEAIQAw", shown.intent.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
        device.tap(160, 400).screenUntil(device.game.menuScreen);
    }

    @Test
    public void timeBonusFallsWithTimeFromACapOf9Point9AndTheAchievementsNeedMoreThanTheirThresholds() {
        Device.installPlayServices();
        Device device = new Device().toMenu();
        Set<String> unlocked = device.games().unlockedAchievements;
        // The bonus is 10 - seconds / 10, capped at 9.9: 0 s gives 9.9, 35 s gives 6.5 and 150 s
        // gives -5. Totals of 79.9 and 79.5 stay well under the thresholds, so nothing unlocks.
        assertEquals(9.9f, finish(device, 0, 70, 0).timeBonus, 0);
        assertTrue(unlocked.isEmpty());
        assertEquals(6.5f, finish(device, 0, 73, 35).timeBonus, 0.0001f);
        assertTrue(unlocked.isEmpty());
        // No lower bound: a long round loses points.
        assertEquals(-5f, finish(device, 0, 0, 150).timeBonus, 0.0001f);

        // Mixed asks for more than 110 where the other distances ask for more than 100.
        finish(device, 4, 100, 0);
        // 100 points plus the 9.9 bonus make 109.9, not above 110, so only one achievement
        // unlocks; 101 points make 110.9 and add the threshold one.
        assertEquals(Set.of("CgkInKTm_e4YEAIQDw"), unlocked);
        finish(device, 4, 101, 0);
        assertTrue(unlocked.contains("CgkInKTm_e4YEAIQFA"));
    }

    @Test
    public void offlineThereIsNoLeaderboardButtonAndATapGoesBackToTheMenu() {
        Device.installPlayServices();
        Device device = new Device().toMenu();
        // Offline there is no leaderboard button, so a tap in its place leaves for the menu and
        // starts no activity.
        device.game.ionline = false;
        finish(device, 0, 50, 30);
        device.screenUntil(device.game.overScreen).tap(160, 170).screenUntil(device.game.menuScreen);

        assertNull(shadowOf(device.activity).getNextStartedActivityForResult());
    }

    @Test
    public void leavingRequestsAnInterstitialThreeTimesInFour() {
        Device device = new Device().toMenu();
        OverScreen over = finish(device, 0, 50, 30);
        // With nextInt fixed at 3, leaving loads an interstitial; fixed at 2, it shows the loaded
        // one, leaving none loaded.
        over.rand = draws(3);
        device.screenUntil(over).tap(160, 400).screenUntil(device.game.menuScreen);
        assertTrue(device.interstitial().isLoaded());

        finish(device, 0, 50, 30).rand = draws(2);
        device.screenUntil(over).tap(160, 400).screenUntil(device.game.menuScreen);
        // The loaded interstitial was shown.
        assertFalse(device.interstitial().isLoaded());
    }

    // Only nextInt(int) is overridden; every other draw behaves as in java.util.Random.
    static Random draws(int value) {
        return new Random() {
            @Override
            public int nextInt(int bound) {
                return value;
            }
        };
    }
}
