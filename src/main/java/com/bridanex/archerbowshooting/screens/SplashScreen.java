package com.bridanex.archerbowshooting.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.bridanex.archerbowshooting.Archer;

/**
 * First screen. show queues every asset; render fades in, loads them step by step and, once both
 * are done, hands them to ImageCache.splashLoaded, which opens the menu.
 */
public class SplashScreen extends ExtendScreen implements Screen {

	Archer game;

	public SplashScreen(Archer game) {
		this.game = game;
	}

	@Override
	public void show() {
		init_fade();
		game.imageCache.splashLoad();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		fadeIn(delta);
		// update() loads a step each frame and reports true once everything queued is loaded;
		// splashLoaded then switches to the menu, so this screen renders no more.
		if (!fadein && game.assetManager.update()) {
			game.imageCache.splashLoaded();
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
	}
}
