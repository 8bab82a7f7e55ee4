/*
 * Scales the raw touch position into a 320x480 space with y pointing up.
 */
package com.bridanex.archerbowshooting.add;

import com.badlogic.gdx.Gdx;

public class ZInput {
	public static float X() {
		// For example, a touch at 540 on a 1080-wide screen gives 160.
		return (320 * (Gdx.input.getX() / (Gdx.graphics.getWidth() * 1f)));
	}
	public static float Y() {
		// For example, a touch at 480 on a 1920-high screen gives 120, which the next line flips
		// to 360.
		float touchY = (480 * (Gdx.input.getY() / (Gdx.graphics.getHeight() * 1f)));
		touchY = 480 - touchY;
		return touchY;
		
	}

}
