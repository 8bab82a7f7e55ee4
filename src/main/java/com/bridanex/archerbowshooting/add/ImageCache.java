/*
 * Queues every texture, font, sound and atlas the game uses with the game's AssetManager, then
 * hands the loaded assets out to the screens and static helpers. splashLoad must come first, and
 * splashLoaded only after loading has finished. The second call creates and sizes the gameplay
 * sprites, fills Bfonts, Bfonts2 and AudioModule, starts the platform services through
 * actionResolver and finally switches to the menu screen.
 */
package com.bridanex.archerbowshooting.add;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bridanex.archerbowshooting.Archer;

public class ImageCache {
	
	int index;
	
	Archer game;

	public ImageCache(Archer game) {
		this.game = game;
	}

	/**
	 * This only queues the files. The AssetManager loads them over later update calls, and get()
	 * on an asset that has not finished loading throws, so splashLoaded has to wait until loading
	 * completes.
	 */
	public void splashLoad() {
		game.assetManager.load("main.jpg", Texture.class);
		game.assetManager.load("font.fnt", BitmapFont.class);
		game.assetManager.load("font2.fnt", BitmapFont.class);
		game.assetManager.load("click.wav", Sound.class);
		game.assetManager.load("shoot.wav", Sound.class);
		game.assetManager.load("laka.jpg", Texture.class);
		game.assetManager.load("laka2.jpg", Texture.class);
		game.assetManager.load("laka3.jpg", Texture.class);
		game.assetManager.load("laka4.jpg", Texture.class);
		game.assetManager.load("laka5.jpg", Texture.class);
		game.assetManager.load("laka6.jpg", Texture.class);
		game.assetManager.load("over.jpg", Texture.class);
		game.assetManager.load("atlas1", TextureAtlas.class);
	}

	/**
	 * The screen objects must already exist, because this method writes into their fields.
	 */
	public void splashLoaded() {
		game.menuScreen.background = game.assetManager.get("main.jpg", Texture.class);
		// Linear filtering smooths each background when it is scaled to the screen.
		game.menuScreen.background.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		game.gameScreen.background = game.assetManager.get("laka.jpg", Texture.class);
		game.gameScreen.background.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		game.gameScreen.background2 = game.assetManager.get("laka2.jpg", Texture.class);
		game.gameScreen.background2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		game.gameScreen.background3 = game.assetManager.get("laka3.jpg", Texture.class);
		game.gameScreen.background3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		game.gameScreen.background4 = game.assetManager.get("laka4.jpg", Texture.class);
		game.gameScreen.background4.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		game.gameScreen.background5 = game.assetManager.get("laka5.jpg", Texture.class);
		game.gameScreen.background5.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		game.gameScreen.background6 = game.assetManager.get("laka6.jpg", Texture.class);
		game.gameScreen.background6.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		game.overScreen.background = game.assetManager.get("over.jpg", Texture.class);
		game.overScreen.background.setFilter(TextureFilter.Linear, TextureFilter.Linear);


		// Every gameplay sprite is cut from this one atlas.
		game.gameScreen.texture = game.assetManager.get("atlas1", TextureAtlas.class);
		game.gameScreen.tarcza = game.gameScreen.texture.createSprite("tarczagra");
		game.gameScreen.tarcza_mala = game.gameScreen.texture.createSprite("tarcza");
		// The filter is set on the texture behind the region, so it applies to every sprite cut
		// from that atlas page.
		game.gameScreen.tarcza_mala.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The sprite shrinks to 1/2.5 of its region size, so 200x200 becomes 80x80. It is then
		// placed with its right edge at x=320 and its top edge at y=470.
		game.gameScreen.tarcza_mala.setSize(game.gameScreen.tarcza_mala.getWidth()/2.5f, game.gameScreen.tarcza_mala.getHeight()/2.5f);
		game.gameScreen.tarcza_mala.setPosition(320-game.gameScreen.tarcza_mala.getWidth(), 470-game.gameScreen.tarcza_mala.getHeight());
		game.gameScreen.krzyzyk = game.gameScreen.texture.createSprite("x");
		game.gameScreen.krzyzyk.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		game.gameScreen.krzyzyk.setSize(8, 8);
		game.gameScreen.cieciwa = game.gameScreen.texture.createSprite("cieciwa");
		// The width is halved, but the height is forced to 560, so the aspect ratio is not kept.
		game.gameScreen.cieciwa.setSize(game.gameScreen.cieciwa.getWidth()/2, 560);
		game.gameScreen.luk = game.gameScreen.texture.createSprite("luk");
		// The three luk sprites share the same width divisor and a fixed height of 480.
		game.gameScreen.luk.setSize(game.gameScreen.luk.getWidth()/2.125f, 480);
		game.gameScreen.luk2 = game.gameScreen.texture.createSprite("luk2");
		game.gameScreen.luk2.setSize(game.gameScreen.luk2.getWidth()/2.125f, 480);
		game.gameScreen.luk3 = game.gameScreen.texture.createSprite("luk3");
		game.gameScreen.luk3.setSize(game.gameScreen.luk3.getWidth()/2.125f, 480);
		game.gameScreen.strzala = game.gameScreen.texture.createSprite("strzala3");
		// The scaled arrow size is stored so that strzala2 and strzala3 get exactly the same size.
		// A region 69 wide gives 69/1.725 = 40.
		game.gameScreen.strzala_sx = game.gameScreen.strzala.getWidth()/1.725f;
		game.gameScreen.strzala_sy = game.gameScreen.strzala.getHeight()/1.725f;
		game.gameScreen.strzala.setSize(game.gameScreen.strzala_sx, game.gameScreen.strzala_sy);
		game.gameScreen.strzala2 = game.gameScreen.texture.createSprite("strzala2");
		game.gameScreen.strzala2.setSize(game.gameScreen.strzala_sx, game.gameScreen.strzala_sy);
		game.gameScreen.strzala3 = game.gameScreen.texture.createSprite("strzala");
		game.gameScreen.strzala3.setSize(game.gameScreen.strzala_sx, game.gameScreen.strzala_sy);
		game.gameScreen.wiatr = game.gameScreen.texture.createSprite("strzalka");
		

		// Bfonts, Bfonts2 and AudioModule.playSFX work only after these assignments.
		Bfonts.font = game.assetManager.get("font.fnt", BitmapFont.class);
		Bfonts.font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Bfonts2.font = game.assetManager.get("font2.fnt", BitmapFont.class);
		Bfonts2.font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		AudioModule.click = game.assetManager.get("click.wav", Sound.class);
		AudioModule.shoot = game.assetManager.get("shoot.wav", Sound.class);
		// The champion screen builds its graphics and the platform services start before
		// setScreen. The menu is therefore shown with everything above already assigned.
		game.championScreen.initGFX();
		game.actionResolver.loginGPGS();
		game.actionResolver.loadinterstitialAds();
		game.actionResolver.showAds(true);
		game.setScreen(game.menuScreen);
	}

}
