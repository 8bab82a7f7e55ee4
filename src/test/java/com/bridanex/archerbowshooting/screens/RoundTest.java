package com.bridanex.archerbowshooting.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.IntArray;
import com.bridanex.archerbowshooting.Device;
import com.bridanex.archerbowshooting.Gpu;
import com.bridanex.archerbowshooting.add.AudioModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** Classic rounds, aimed by drags and shot by releases on the running game. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Gpu.Graphics.class, Gpu.Gles.class}, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class RoundTest {

    /** Taps PLAY, CLASSIC and a distance's label at height y. */
    static GameScreen startRound(Device device, float y) {
        device.tap(300, 300).tap(300, 244).tap(300, y).screenUntil(device.game.gameScreen);
        return device.game.gameScreen;
    }

    /** How many times the sound has been played, up to the eight streams it keeps. */
    static int plays(Sound sound) throws ReflectiveOperationException {
        Field streams = sound.getClass().getDeclaredField("streamIds");
        streams.setAccessible(true);
        return ((IntArray) streams.get(sound)).size;
    }

    @Test
    public void tenShotsAtNearScoreByTheRingsThenTheRoundFadesIntoGameOver() throws ReflectiveOperationException {
        Device device = new Device().toMenu();
        GameScreen round = startRound(device, 245);
        int total = 0;
        for (int shot = 1; shot <= 10; shot++) {
            device.drag(160, 240, 3, -2);
            device.framesUntil(() -> !round.shoot_anim);
            assertTrue(round.score >= 0 && round.score <= 10);
            total += round.score;
            assertEquals(total, round.totalScore);
            assertEquals(10 - shot, round.ileShoot - round.odShoot);
        }
        device.screenUntil(device.game.overScreen);
        assertEquals(total, device.game.menuScreen.s0Score);
        // The three taps on the menu clicked, and the ten releases shot (the sound keeps eight).
        assertEquals(3, plays(AudioModule.click));
        assertEquals(8, plays(AudioModule.shoot));
    }

    @Test
    public void mixedTakesTwelveShotsAndStepsTheDistanceEveryThree() {
        Device device = new Device().toMenu();
        GameScreen round = startRound(device, 85);
        String[] distances = {"near", "middle", "far", "very far"};
        for (int shot = 0; shot < 12; shot++) {
            assertEquals(distances[shot / 3], round.tekstD);
            device.tap(160, 240);
            int done = shot + 1;
            device.framesUntil(() -> round.odShoot == done);
        }
        device.screenUntil(device.game.overScreen);
        assertEquals(1, device.game.menuScreen.s4Games);
    }

    @Test
    public void menuEndsTheRoundEarly() {
        Device device = new Device().toMenu();
        int shaders = ShaderProgram.getNumManagedShaderPrograms();
        GameScreen round = startRound(device, 205);
        device.tap(20, 30).screenUntil(device.game.overScreen);

        assertEquals(0, round.odShoot);
        assertEquals(1, device.game.menuScreen.s1Games);
        // Each screen releases its sprite batch when left, so back at the menu none is left over.
        device.tap(160, 400).screenUntil(device.game.menuScreen);
        assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
    }

    /** Fires one shot from a set aim in the running round, with no sway, and returns its score. */
    static int shoot(GameScreen round, float dx, float dy, float windX) {
        round.shoot = true;
        round.shoot_anim = false;
        round.r = 0;
        round.angle = 0;
        round.wind_x = windX;
        round.wind_y = 0;
        round.moveBx = 111 + dx;
        round.moveBy = 120 + round.tarcza_y_w + dy;
        round.render(0);
        return round.score;
    }

    @Test
    public void ringsScoreTenDownToZeroInUnscaledUnitsAndTheWindPushesTheShot() {
        Device device = new Device().toMenu();
        GameScreen round = startRound(device, 245);
        // Near is scale 0.5: an offset of d lands 2d from the centre in the ring units.
        assertEquals(10, shoot(round, 6.5f, 0, 0));
        assertEquals(9, shoot(round, 0, -6.6f, 0));
        assertEquals(7, shoot(round, 22.5f, 0, 0));
        assertEquals(6, shoot(round, 22.6f, 0, 0));
        assertEquals(1, shoot(round, 53.5f, 0, 0));
        assertEquals(0, shoot(round, 53.6f, 0, 0));
        // The wind moves the hit by 5 / scale per unit: 0.5 at near is 5, which brings 5 back to 0.
        assertEquals(10, shoot(round, -5, 0, 0.5f));
        assertEquals(9, shoot(round, 5, 0, 0.5f));
        // The hit shows on the small target, 2.46 x scale times closer to its centre.
        float centre = round.tarcza_mala.getX() + round.tarcza_mala.getWidth() / 2 - round.krzyzyk.getWidth() / 2;
        assertEquals(centre + 10 / 1.23f, round.krzyzyk.getX(), 0.001f);
    }
}
