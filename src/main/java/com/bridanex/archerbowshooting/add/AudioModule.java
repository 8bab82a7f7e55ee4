/*
 * Plays the shared click and shoot sounds and the looping menu music held in static fields that
 * other code assigns.
 */
package com.bridanex.archerbowshooting.add;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.bridanex.archerbowshooting.Archer;

public class AudioModule {
	public static Sound shoot;
	public static Sound click;
	public static Music mmain;
	
	
	public static Archer game;
	
	public static void init(Archer game) {
		AudioModule.game = game;
	}
	
	/**
	 * Index 0 plays click and 1 plays shoot; any other index does nothing.
	 */
	public static void playSFX(int i) {
		if(i==0) {
			click.play();
		}
		else if(i==1) {
			shoot.play();
		}
	}
	/**
	 * Skips when no music is set, and turns looping on before each play.
	 */
	public static void playMmain() {
		if(mmain != null) {
		mmain.setLooping(true);
		mmain.play();
		}
	}
	public static void pauseMmain() {
		if(mmain != null) {
		mmain.pause();
		}
	}
	
	

}
