/*
 * Fade state shared by screens: fadeIn raises alpha at speedFade per second up to 1, and fadeOut
 * lowers it and reports when it passes 0.
 */
package com.bridanex.archerbowshooting.screens;

public class ExtendScreen {
	boolean button;
	// efekt fadein fadeout screna
	public float alpha;

	public boolean fadeout;
	public boolean fadein;
	public float speedFade = 3f;
	
	public ExtendScreen() {
		init_fade();
	}	
	
	public void init_fade() {
		fadeout = false;
		fadein = true;
		alpha = 0f;
		
	}
	public boolean fadeIn(float delta) {
		boolean done = false;
		if (fadein) {
			fadeout = false;

			alpha += speedFade * delta;
			if (alpha > 1f) {
				fadein = false;
				alpha = 1f;
				done = true;
				
			}
		}
		return done;
	}

	/**
	 * alpha is not clamped and fadeout stays set, so this returns true on every later call until a
	 * caller clears it.
	 */
	public boolean fadeOut(float delta) {
		boolean done = false;
		if (fadeout) {
			fadein = false;

			alpha -= speedFade * delta;
			if (alpha < 0f) {

				done = true;

			}
		}
		return done;
	}
}
