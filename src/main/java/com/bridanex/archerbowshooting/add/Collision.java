/*
 * Tests whether a point lies strictly inside a sprite's box.
 */
package com.bridanex.archerbowshooting.add;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class Collision { // sprawdzanie kolizji
	public static boolean boxS(Sprite sprite, float x2, float y2) {
		// Points on an edge count as outside, so a 10-wide sprite at x=0 accepts only 0<x2<10.
		if (x2 >= sprite.getX() + sprite.getWidth() || x2 <= sprite.getX() 
				|| y2 >= sprite.getY() + sprite.getHeight() || y2 <= sprite.getY()) {
				// brak kolizji
				return false;
				} return true;
	}

}
