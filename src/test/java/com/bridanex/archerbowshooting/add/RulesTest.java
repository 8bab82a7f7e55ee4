/*
 * Checks three helpers on a running game: how IntToString.conv writes digits and sign, the hit box
 * that Bfonts and Bfonts2 keep from the last text they rendered, and how ZInput scales surface
 * touches to the 320x480 world with y pointing up.
 */
package com.bridanex.archerbowshooting.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bridanex.archerbowshooting.Device;
import com.bridanex.archerbowshooting.Gpu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Gpu.Graphics.class, Gpu.Gles.class}, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class RulesTest {

    @Test
    public void convWritesEveryDigitAndTheSign() {
        assertEquals("0", IntToString.conv(0));
        assertEquals("507", IntToString.conv(507));
        assertEquals("-42", IntToString.conv(-42));
        // The largest int is written in full, all ten digits, with no overflow.
        assertEquals("2147483647", IntToString.conv(Integer.MAX_VALUE));
    }

    @Test
    public void theHitBoxIsTheLastRenderedTextHangingDownFromItsY() {
        new Device().toMenu();
        SpriteBatch batch = new SpriteBatch();
        Bfonts.setScale(1f);
        GlyphLayout play = new GlyphLayout(Bfonts.font, "PLAY");
        batch.begin();
        // RIGHT puts the text's right edge at 310 with y as its top, so the box spans 310 - width
        // to 310 across and 310 - height to 310 down; half a unit past any edge misses.
        Bfonts.render(batch, "PLAY", 0, 310, 310, "RIGHT");
        batch.end();
        float left = 310 - play.width;
        float bottom = 310 - play.height;
        assertTrue(Bfonts.overRect(left, 310) && Bfonts.overRect(310, bottom));
        assertFalse(Bfonts.overRect(left - 0.5f, 300) || Bfonts.overRect(310.5f, 300));
        assertFalse(Bfonts.overRect(300, 310.5f) || Bfonts.overRect(300, bottom - 0.5f));
        // A rectangle (left, bottom, right, top) meets the text only where the text hangs.
        assertTrue(Bfonts.overRect2Rect(300, 305, 305, 309));
        assertFalse(Bfonts.overRect2Rect(300, 311, 305, 320));
        Bfonts2.setScale(1f);
        batch.begin();
        Bfonts2.render(batch, "PLAY", 0, 310, 310, "RIGHT");
        batch.end();
        assertTrue(Bfonts2.overRect2Rect(300, 305, 305, 309));
        assertFalse(Bfonts2.overRect2Rect(300, 311, 305, 320));

        batch.begin();
        // CENTER centres within the width argument, so with 320 the left edge is at 160 - width /
        // 2.
        Bfonts.render(batch, "PLAY", 0, 310, 320, "CENTER");
        batch.end();
        assertTrue(Bfonts.overRect(160 - play.width / 2, 300));
        assertFalse(Bfonts.overRect(160 - play.width / 2 - 0.5f, 300));

        batch.begin();
        // LEFT starts at the x argument, so the box runs from 20 to 20 + width.
        Bfonts.render(batch, "PLAY", 20, 310, 310, "LEFT");
        batch.end();
        assertTrue(Bfonts.overRect(20, 300) && Bfonts.overRect(20 + play.width, 300));
        assertFalse(Bfonts.overRect(19.5f, 300));
    }

    @Test
    public void touchesAreScaledToThe320By480WorldWithYUp() {
        Device device = new Device().toMenu();
        // The surface doubles to 640x960, so each screen pixel is half a world unit.
        device.graphics.onSurfaceChanged(Device.GL, 640, 960);
        // Screen pixel (320, 240) on a 640x960 surface.
        device.touch(MotionEvent.ACTION_DOWN, 320, 480 - 240);
        device.frame();
        assertEquals(160, ZInput.X(), 0.001f);
        assertEquals(360, ZInput.Y(), 0.001f);
    }
}
