/*
 * Game subclass that every screen shares. create builds the five screens, the image cache, the
 * audio module and the save store, each handed this instance, and then shows the splash screen.
 * render measures the real time since the previous frame with System.nanoTime and passes it to
 * whichever screen is current. pause writes the save data through loadSave.
 */
package com.bridanex.archerbowshooting;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.bridanex.archerbowshooting.add.AudioModule;
import com.bridanex.archerbowshooting.add.ImageCache;
import com.bridanex.archerbowshooting.add.LoadSave;
import com.bridanex.archerbowshooting.screens.ChampionScreen;
import com.bridanex.archerbowshooting.screens.GameScreen;
import com.bridanex.archerbowshooting.screens.MenuScreen;
import com.bridanex.archerbowshooting.screens.OverScreen;
import com.bridanex.archerbowshooting.screens.SplashScreen;

public class Archer extends Game implements ApplicationListener {	

	int i;
	public float time;
	public int lives;
	public int score;
	public int level;
	public boolean ionline = false;
	public MenuScreen menuScreen;
	public SplashScreen splashScreen;
	public GameScreen gameScreen;
	public ChampionScreen championScreen;
	public OverScreen overScreen;
	public Add actionResolver;
	public LoadSave loadSave;
	public ImageCache imageCache;
	public StringBuilder reklama;
	public AssetManager assetManager;
	
	/**
	 * Only stores its arguments; the screens and other objects are built later, in create, once
	 * libGDX calls it.
	 */
	public Archer(Add actionResolver, boolean ionline) {
	this.assetManager = new AssetManager();
	this.actionResolver = actionResolver;
	this.ionline = ionline;
	}

	public long lastFrameTime = 0;
	long  frameTime = 0;
	public float deltaTime = 0;

	@Override
	public void create() {
		splashScreen = new SplashScreen (this);
		splashScreen.speedFade = 1f;
		imageCache = new ImageCache(this);
		gameScreen = new GameScreen(this);
		menuScreen = new MenuScreen(this);
		overScreen = new OverScreen(this);
		championScreen = new ChampionScreen(this);
		menuScreen.init_stats();
		// The screens handle BACK themselves, so Android must not close the activity on it.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		this.setScreen(splashScreen);		
		// Runs on the thread that calls create; the Android implementation raises that thread's
		// priority.
		actionResolver.proces();		
		AudioModule.init(this);
		
		loadSave = new LoadSave(this);		
		loadSave.load();
		lastFrameTime = System.nanoTime();
	}

	@Override
	public void dispose() {
		// Frees only what was loaded through assetManager; the screens themselves are not disposed
		// here.
		assetManager.dispose();
	}
	
	@Override
    public void pause() {
		// libGDX also calls pause before dispose when the app closes, so progress is saved on exit
		// as well as when the app goes to the background.
		loadSave.save();
	}

	@Override
	public void render() {
		frameTime = System.nanoTime(); 
		// Nanoseconds to seconds, e.g. 16,666,667 ns gives 0.0167 s. The first frame counts from the
		// end of create.
		deltaTime = (frameTime-lastFrameTime)/1000000000.0f;
		lastFrameTime = frameTime;
		// getScreen returns the screen last passed to setScreen, so the splash screen is drawn
		// until something switches screens.
		getScreen().render(deltaTime);		
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}
}
