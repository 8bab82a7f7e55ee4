/*
 * Shows a finished round's result: the game screen's totalScore, a time bonus and their sum, plus
 * a leaderboard button while game.ionline is true. The scoring work happens once in show, where
 * the bonus is derived from gameScreen.timess and the round is added to MenuScreen's counters,
 * submitted as a scaled integer and tested against achievement thresholds, each keyed by
 * menuScreen.gameType. render only draws and waits for a tap or Back, Menu or Home to start the
 * fade, after which the menu screen is set. hide may show an interstitial ad and frees the batch.
 */
package com.bridanex.archerbowshooting.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bridanex.archerbowshooting.Archer;
import com.bridanex.archerbowshooting.add.AudioModule;
import com.bridanex.archerbowshooting.add.Bfonts;
import com.bridanex.archerbowshooting.add.Bfonts2;
import com.bridanex.archerbowshooting.add.IntToString;
import com.bridanex.archerbowshooting.add.XSRandom;
import com.bridanex.archerbowshooting.add.ZInput;

import java.util.Random;

public class OverScreen extends ExtendScreen implements Screen {

	Archer game;
	SpriteBatch spriteBatch;
	public Texture background;
	/**
	 * Built in show so render only draws the finished text.
	 */
	String timeBonusText;
	float timeBonus;
	String totalScoreText;
	int i;
	Random rand = new XSRandom(System.nanoTime());
	
	public OverScreen(Archer game) {
		this.game=game;
	}
	
	float x;
	float y;
	boolean touch;
	
	@Override
	public void render(float delta) {

        // This screen caps the frame step at one thirtieth of a second.
        if (delta > (1f / 30))
            delta = 1f / 30;

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        x = ZInput.X();
        y = ZInput.Y();
        touch = Gdx.input.justTouched();

        spriteBatch.begin();
        spriteBatch.setColor(1f,1f,1f,alpha);
        spriteBatch.draw(background, 0, 0, 320, 480);

        Bfonts.setScale(0.45f);
        Bfonts.setColor(1f, 1f, 1f, alpha);
        Bfonts.render(spriteBatch, "SCORE\n" + IntToString.conv(game.gameScreen.totalScore), 5, 450, 310, "CENTER");
        Bfonts2.setScale(0.5f);
        Bfonts2.setColor(1f, 1f, 1f, alpha);
        Bfonts2.render(spriteBatch, timeBonusText, 5, 350, 310, "CENTER");
        Bfonts2.setScale(0.8f);
        Bfonts2.render(spriteBatch, totalScoreText, 5, 310, 310, "CENTER");
        if (game.ionline) {
            Bfonts2.setScale(0.8f);
            Bfonts2.setColor(1f, 1f, 0, alpha);
            Bfonts2.render(spriteBatch, "Show leaderboard", 5, 180, 310, "CENTER");
            if (Bfonts2.overRect(x, y) && touch) {
                AudioModule.playSFX(0);
                // Clearing touch stops the same tap from also reaching the check below and
                // starting the fade back to the menu.
                touch = false;
                // Leaderboard follows the distance chosen in the menu; a gameType outside 0 to 4
                // opens nothing.
                if (game.menuScreen.gameType == 0) //near
                    game.actionResolver.getLeaderboardGPGS("CgkInKTm_e4YEAIQAQ");
                else if (game.menuScreen.gameType == 1) //middle
                    game.actionResolver.getLeaderboardGPGS("CgkInKTm_e4YEAIQAg");
                else if (game.menuScreen.gameType == 2) //far
                    game.actionResolver.getLeaderboardGPGS("CgkInKTm_e4YEAIQAw");
                else if (game.menuScreen.gameType == 3) //very far
                    game.actionResolver.getLeaderboardGPGS("CgkInKTm_e4YEAIQBA");
                else if (game.menuScreen.gameType == 4) //mixed
                    game.actionResolver.getLeaderboardGPGS("CgkInKTm_e4YEAIQBQ");
            }
        }


        Bfonts2.setScale(0.6f);
        Bfonts2.setColor(1f, 1f, 1f, alpha);
        Bfonts2.render(spriteBatch, "Tap to continue!", 5, 100, 310, "CENTER");


        spriteBatch.end();
		
		fadeIn(delta);
		if(fadeOut(delta))
		{
            // Set only after fadeOut returns true; the menu's show then resets it to its main
            // page.
            game.setScreen(game.menuScreen);
		}
		
		if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.MENU) || Gdx.input.isKeyPressed(Input.Keys.HOME) || touch)
		{
		// Any of the three keys, or a tap not used by the leaderboard button, starts the fade;
		// this check keeps the click from playing again each frame a key stays held.
		if (!fadeout) //jesli nie jest fadeout to dawaj w menu
			{
			AudioModule.playSFX(0);
			fadeout=true;
			}
		}

	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		fadein=true;
		fadeout=false;
		alpha=0.0f;
		
        spriteBatch = new SpriteBatch();
        spriteBatch.getProjectionMatrix().setToOrtho2D(0,0,320,480);
		
		// Ten minus a tenth of timess: timess 25 gives 10 - 2.5 = 7.5. Results of 10 or more are
		// lowered to 9.9.
		timeBonus = 10.0f - (game.gameScreen.timess/10.0f);
        if (timeBonus >= 10f)
            timeBonus = 9.9f;
        timeBonusText = "Time bonus: "+ timeBonus;
        // Float text of the sum: a totalScore of 82 with a bonus of 7.5 shows 89.5.
        totalScoreText = "Total score\n" + (game.gameScreen.totalScore+timeBonus);

        if (game.menuScreen.gameType == 0) {
            // Statistics get the score without the bonus; the bonus counts only in the submitted
            // score and the achievement checks.
            game.menuScreen.s0Score += game.gameScreen.totalScore;
            game.menuScreen.s0Games++;
            // Scaled by 10000 and cast to int, which truncates: 89.5 is submitted as 895000.
            game.actionResolver.submitScoreGPGS("CgkInKTm_e4YEAIQAQ", (int)((game.gameScreen.totalScore + timeBonus) * 10000f));
            // Two thresholds per distance, above 80 and above 100, each unlocking its own
            // achievement.
            if (game.gameScreen.totalScore + timeBonus > 80f) game.actionResolver.unlockAchievementGPGS("CgkInKTm_e4YEAIQCw");
            if (game.gameScreen.totalScore + timeBonus > 100f) game.actionResolver.unlockAchievementGPGS("CgkInKTm_e4YEAIQEA");

        } else if (game.menuScreen.gameType == 1) {
            game.menuScreen.s1Score += game.gameScreen.totalScore;
            game.menuScreen.s1Games++;
            game.actionResolver.submitScoreGPGS("CgkInKTm_e4YEAIQAg", (int)((game.gameScreen.totalScore + timeBonus) * 10000f));
            if (game.gameScreen.totalScore + timeBonus > 80f) game.actionResolver.unlockAchievementGPGS("CgkInKTm_e4YEAIQDA");
            if (game.gameScreen.totalScore + timeBonus > 100f) game.actionResolver.unlockAchievementGPGS("CgkInKTm_e4YEAIQEQ");
        } else if (game.menuScreen.gameType == 2) {
            game.menuScreen.s2Score += game.gameScreen.totalScore;
            game.menuScreen.s2Games++;
            game.actionResolver.submitScoreGPGS("CgkInKTm_e4YEAIQAw", (int)((game.gameScreen.totalScore + timeBonus) * 10000f));
            if (game.gameScreen.totalScore + timeBonus > 80f) game.actionResolver.unlockAchievementGPGS("CgkInKTm_e4YEAIQDQ");
            if (game.gameScreen.totalScore + timeBonus > 100f) game.actionResolver.unlockAchievementGPGS("CgkInKTm_e4YEAIQEg");
        } else if (game.menuScreen.gameType == 3) {
            game.menuScreen.s3Score += game.gameScreen.totalScore;
            game.menuScreen.s3Games++;
            game.actionResolver.submitScoreGPGS("CgkInKTm_e4YEAIQBA", (int)((game.gameScreen.totalScore + timeBonus) * 10000f));
            if (game.gameScreen.totalScore + timeBonus > 80f) game.actionResolver.unlockAchievementGPGS("CgkInKTm_e4YEAIQDg");
            if (game.gameScreen.totalScore + timeBonus > 100f) game.actionResolver.unlockAchievementGPGS("CgkInKTm_e4YEAIQEw");
        } else if (game.menuScreen.gameType == 4) {
            game.menuScreen.s4Score += game.gameScreen.totalScore;
            game.menuScreen.s4Games++;
            game.actionResolver.submitScoreGPGS("CgkInKTm_e4YEAIQBQ", (int)((game.gameScreen.totalScore + timeBonus) * 10000f));
            if (game.gameScreen.totalScore + timeBonus > 80f) game.actionResolver.unlockAchievementGPGS("CgkInKTm_e4YEAIQDw");
            // For mixed the second threshold is 110 rather than 100.
            if (game.gameScreen.totalScore + timeBonus > 110f) game.actionResolver.unlockAchievementGPGS("CgkInKTm_e4YEAIQFA");
        }



	}

	@Override
	public void hide() {
        // reklama pelnoekranowa w 3 na 4 przypadkach
        if (rand.nextInt(4) < 3)
            game.actionResolver.interstitialAds();
        // Frees the batch from show; the next show builds a new one.
        spriteBatch.dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

}
