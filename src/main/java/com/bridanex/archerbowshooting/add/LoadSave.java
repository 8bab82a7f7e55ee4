/*
 * Saves and restores the menu screen's five game counts and five scores in a libGDX Preferences
 * store. save writes all ten integers plus a "save" marker and then flushes. load copies the
 * values back only when that marker exists, so on a first run the menu keeps its own defaults.
 */
package com.bridanex.archerbowshooting.add;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.bridanex.archerbowshooting.Archer;

public class LoadSave {

	int index;

	Archer game;

	public LoadSave(Archer game) {
		this.game = game;
	}
	
	public void load() {
		Preferences prefs = Gdx.app.getPreferences("archerbsprogress");
		// Every save writes the marker together with all ten keys. Its presence therefore means
		// each key was stored at least once.
		if (prefs.contains("save")) {
			game.menuScreen.s0Games = prefs.getInteger("s0Games");
			game.menuScreen.s1Games = prefs.getInteger("s1Games");
			game.menuScreen.s2Games = prefs.getInteger("s2Games");
			game.menuScreen.s3Games = prefs.getInteger("s3Games");
			game.menuScreen.s4Games = prefs.getInteger("s4Games");
			game.menuScreen.s0Score = prefs.getInteger("s0Score");
			game.menuScreen.s1Score = prefs.getInteger("s1Score");
			game.menuScreen.s2Score = prefs.getInteger("s2Score");
			game.menuScreen.s3Score = prefs.getInteger("s3Score");
			game.menuScreen.s4Score = prefs.getInteger("s4Score");

		}
	}
	
	public void save() {
		Preferences prefs = Gdx.app.getPreferences("archerbsprogress");
		// The marker's value is never read; only its presence is checked by load.
		prefs.putInteger("save", 1);
		prefs.putInteger("s0Games", game.menuScreen.s0Games);
		prefs.putInteger("s1Games", game.menuScreen.s1Games);
		prefs.putInteger("s2Games", game.menuScreen.s2Games);
		prefs.putInteger("s3Games", game.menuScreen.s3Games);
		prefs.putInteger("s4Games", game.menuScreen.s4Games);
		prefs.putInteger("s0Score", game.menuScreen.s0Score);
		prefs.putInteger("s1Score", game.menuScreen.s1Score);
		prefs.putInteger("s2Score", game.menuScreen.s2Score);
		prefs.putInteger("s3Score", game.menuScreen.s3Score);
		prefs.putInteger("s4Score", game.menuScreen.s4Score);
		// flush persists the puts; without it they stay in memory and may not survive the app
		// closing.
		prefs.flush();
		
	}
}
