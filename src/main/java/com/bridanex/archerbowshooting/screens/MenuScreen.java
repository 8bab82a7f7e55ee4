/*
 * Draws the main menu and its sub-pages from one render method, choosing what to draw and which
 * taps to act on by the integer submenu: 0 main menu, 20 game type, 10 distance, 99 then 100 to
 * 102 statistics, 200 help. Input is sampled once per frame as a pointer position from ZInput plus
 * Gdx.input.justTouched, and each text item is tested with overRect right after it is rendered.
 * Choosing a mode sets opcja and raises the inherited fadeout flag; when fadeOut reports the end,
 * the classic game screen or the champion screen is initialised. The per-distance score and game
 * counters are public so OverScreen can add each finished round to them.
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

/**
 * Relies on ExtendScreen for alpha, the fadein and fadeout flags and the fadeIn and fadeOut steps
 * called at the end of render.
 */
public class MenuScreen extends ExtendScreen implements Screen {

    Archer game;
    SpriteBatch spriteBatch;
    /**
     * Score and game counters come in pairs whose digit matches gameType: 0 near, 1 middle, 2 far,
     * 3 very far, 4 mixed. OverScreen adds the round's totalScore and one game to the pair for the
     * chosen distance.
     */
    public int s0Score;
    public int s0Games;
    public int s1Score;
    public int s1Games;
    public int s2Score;
    public int s2Games;
    public int s3Score;
    public int s3Games;
    public int s4Score;
    public int s4Games;
    /**
     * Set only in the distance menu, so the career options leave whatever value the last classic
     * choice stored; OverScreen reads it to pick counters and leaderboard.
     */
    public int gameType; //wartosc wybranej trybu gry, 0-near etc
    /**
     * Page shown; the values handled are 0, 10, 20, 99, 100, 101, 102 and 200, and any other value
     * draws only the background.
     */
    int submenu;
    /**
     * Set once a Back, Menu or Home press has moved a step, and cleared only when none of those
     * keys is held, so a held key moves one page rather than one per frame.
     */
    boolean blockKey;
    Random rand = new XSRandom(System.nanoTime());
    /**
     * Filled only on page 99 and shown as text on pages 100 to 102.
     */
    float nearAverage;
    float middleAverage;
    float farAverage;
    float veryFarAverage;
    float mixedAverage;
    float totalAverage;
    /**
     * Built once on page 99 so the statistics pages do not rebuild these strings every frame.
     */
    String nearText;
    String middleText;
    String farText;
    String veryFarText;
    String mixedText;
    String totalText;
    public Texture background;

    public MenuScreen(Archer game) {
        this.game = game;

    }

    /**
     * Zeroes all ten counters; with every games count at 0, the statistics pages then show
     * averages of 0.0.
     */
    public void init_stats() {
        s0Score = 0;
        s1Score = 0;
        s2Score = 0;
        s3Score = 0;
        s4Score = 0;
        s0Games = 0;
        s1Games = 0;
        s2Games = 0;
        s3Games = 0;
        s4Games = 0;
    }

    /**
     * Sampled once per frame before drawing, so every menu item tests the same pointer position
     * and tap.
     */
    float x;
    float y;
    boolean touch;
    /**
     * Decides what the finished fade-out starts: 0 the classic game screen, 1 the champion screen.
     */
    int opcja;

    @Override
    public void render(float delta) {

        // Caps the step at one sixtieth of a second so a long gap between frames cannot push the
        // fade far in one frame.
        if (delta > (1f / 60))
            delta = 1f / 60;

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        x = ZInput.X();
        y = ZInput.Y();
        touch = Gdx.input.justTouched();

        spriteBatch.begin();
        // Background and text all use the inherited alpha, so the whole menu fades together.
        spriteBatch.setColor(1f, 1f, 1f, alpha);
        spriteBatch.draw(background, 0, 0, 320, 480);

        if (submenu == 0) { //*** glowne menu

            Bfonts.setScale(1f);
            Bfonts.setColor(1f, 1f, 1f, alpha);
            Bfonts.render(spriteBatch, "PLAY", 0, 310, 310, "RIGHT");
            // overRect takes only the pointer, so it tests against the text rendered just before
            // it; each check has to stay right after its own render call.
            if (Bfonts.overRect(x, y) && touch) {
                AudioModule.playSFX(0);
                // Each tap on PLAY reports progress on three incremental achievements before
                // moving to the game type page.
                game.actionResolver.unlockAchievementIncGPGS("CgkInKTm_e4YEAIQFg");
                game.actionResolver.unlockAchievementIncGPGS("CgkInKTm_e4YEAIQFw");
                game.actionResolver.unlockAchievementIncGPGS("CgkInKTm_e4YEAIQGA");
                submenu = 20;
            }

            // Bfonts keeps the last scale, so this one setting serves all four smaller items
            // below.
            Bfonts.setScale(0.42f);
            Bfonts.render(spriteBatch, "HELP", 0, 231, 310, "RIGHT");
            if (Bfonts.overRect(x, y) && touch) {
                AudioModule.playSFX(0);
                submenu = 200;
            }

            Bfonts.render(spriteBatch, "STATISTICS", 0, 194, 310, "RIGHT");
            if (Bfonts.overRect(x, y) && touch) {
                AudioModule.playSFX(0);
                game.actionResolver.unlockAchievementGPGS("CgkInKTm_e4YEAIQFQ");
                // Ads are switched on as the statistics open.
                game.actionResolver.showAds(true);
                // 99 lasts a single frame: it computes the averages and texts, then hands over to
                // page 100.
                submenu = 99;
            }

            Bfonts.render(spriteBatch, "SCORES", 0, 157, 310, "RIGHT");
            if (Bfonts.overRect(x, y) && touch) {
                AudioModule.playSFX(0);
                // Opens the platform leaderboard view; the menu page stays as it is.
                game.actionResolver.getLeaderboardGPGS();
            }

            Bfonts.render(spriteBatch, "ACHIEVEMENTS", 0, 120, 310, "RIGHT");
            if (Bfonts.overRect(x, y) && touch) {
                AudioModule.playSFX(0);
                // Opens the platform achievements view; the menu page stays as it is.
                game.actionResolver.getAchievementsGPGS();
            }

        } else if (submenu == 10) { //wybor dystansu
            Bfonts.setScale(0.35f);
            Bfonts.setColor(1f, 1f, 1f, alpha);
            Bfonts.render(spriteBatch, "CHOOSE DISTANCE", 0, 300, 310, "RIGHT");
            Bfonts.setScale(0.45f);
            Bfonts.render(spriteBatch, "NEAR", 0, 250, 310, "RIGHT");
            if (Bfonts.overRect(x, y) && touch) {
                AudioModule.playSFX(0);
                game.actionResolver.unlockAchievementGPGS("CgkInKTm_e4YEAIQBg");
                gameType = 0;
                // opcja 0 means the classic game is initialised when the fade ends; gameType tells
                // OverScreen which counters and leaderboard belong to this round.
                opcja = 0;
                fadeout = true;
            }

            Bfonts.render(spriteBatch, "MIDDLE", 0, 210, 310, "RIGHT");
            if (Bfonts.overRect(x, y) && touch) {
                AudioModule.playSFX(0);
                game.actionResolver.unlockAchievementGPGS("CgkInKTm_e4YEAIQBw");
                gameType = 1;
                opcja = 0;
                fadeout = true;
            }

            Bfonts.render(spriteBatch, "FAR", 0, 170, 310, "RIGHT");
            if (Bfonts.overRect(x, y) && touch) {
                AudioModule.playSFX(0);
                game.actionResolver.unlockAchievementGPGS("CgkInKTm_e4YEAIQCA");
                gameType = 2;
                opcja = 0;
                fadeout = true;
            }

            Bfonts.render(spriteBatch, "VERY FAR", 0, 130, 310, "RIGHT");
            if (Bfonts.overRect(x, y) && touch) {
                AudioModule.playSFX(0);
                game.actionResolver.unlockAchievementGPGS("CgkInKTm_e4YEAIQCQ");
                gameType = 3;
                opcja = 0;
                fadeout = true;
            }

            Bfonts.render(spriteBatch, "MIXED", 0, 90, 310, "RIGHT");
            if (Bfonts.overRect(x, y) && touch) {
                AudioModule.playSFX(0);
                game.actionResolver.unlockAchievementGPGS("CgkInKTm_e4YEAIQCg");
                gameType = 4;
                opcja = 0;
                fadeout = true;
            }
        } else if (submenu == 20) { //*** wybor typu gry
            Bfonts.setScale(0.35f);
            Bfonts.setColor(1f, 1f, 1f, alpha);
            Bfonts.render(spriteBatch, "CHOOSE GAME TYPE", 0, 300, 310, "RIGHT");

            Bfonts.setScale(0.55f);
            Bfonts.render(spriteBatch, "CLASSIC", 0, 250, 310, "RIGHT");
            if (Bfonts.overRect(x, y) && touch) {
                AudioModule.playSFX(0);
                // Only the classic mode passes through the distance page; both career items start
                // the fade straight away.
                submenu = 10;
            }

            Bfonts.setScale(0.4f);
            Bfonts.render(spriteBatch, "NEW CAREER", 0, 190, 310, "RIGHT");
            if (Bfonts.overRect(x, y) && touch) {
                AudioModule.playSFX(0);
                // Career goes to the champion screen and leaves gameType unchanged.
                opcja = 1;
                fadeout = true;
            }

            Bfonts.render(spriteBatch, "CONTINUE CAREER", 0, 140, 310, "RIGHT");
            if (Bfonts.overRect(x, y) && touch) {
                AudioModule.playSFX(0);
                opcja = 1;
                fadeout = true;
            }
        } else if (submenu == 99) { //przygotowanie tekstow statystyk
            // Switching first means the work below runs exactly once per visit to the statistics.
            submenu = 100;
            // The score is cast to float, so 17 points over 5 games gives 3.4. The zero check keeps
            // a distance with no games at 0.
            if (s0Games != 0)
                nearAverage = (float) s0Score / s0Games;
            else nearAverage = 0;
            if (s1Games != 0)
                middleAverage = (float) s1Score / s1Games;
            else middleAverage = 0;
            if (s2Games != 0)
                farAverage = (float) s2Score / s2Games;
            else farAverage = 0;
            if (s3Games != 0)
                veryFarAverage = (float) s3Score / s3Games;
            else veryFarAverage = 0;
            if (s4Games != 0)
                mixedAverage = (float) s4Score / s4Games;
            else mixedAverage = 0;
            // Java prints the float in its default form, so 3.4 shows as 3.4 and 0 as 0.0.
            nearText = "Avg. score: " + nearAverage;
            middleText = "Avg. score: " + middleAverage;
            farText = "Avg. score: " + farAverage;
            veryFarText = "Avg. score: " + veryFarAverage;
            mixedText = "Avg. score: " + mixedAverage;

            // Weighted by games, not a mean of the five averages: 10 points in 2 near games and 30
            // in 3 far games give 40 / 5 = 8.0, not (5.0 + 10.0) / 2 = 7.5.
            if ((s0Games + s1Games + s2Games + s3Games + s4Games) > 0)
                totalAverage = (float) (s0Score + s1Score + s2Score + s3Score + s4Score) / (s0Games + s1Games + s2Games + s3Games + s4Games);
            else
                totalAverage = 0;
            totalText = "Avg. score: " + totalAverage;
        } else if (submenu == 100) { //statystyki NEAR
            Bfonts2.setScale(0.5f);
            Bfonts2.setColor(1f, 1f, 1f, alpha);
            Bfonts2.render(spriteBatch, "Statistics: ", 5, 330, 310, "LEFT");
            // Game and score totals are summed again each frame from the counters; only the
            // averages come from the cached texts.
            Bfonts2.render(spriteBatch, "Game played: " + IntToString.conv(s0Games + s1Games + s2Games + s3Games + s4Games), 35, 305, 310, "LEFT");
            Bfonts2.render(spriteBatch, "Total score: " + IntToString.conv(s0Score + s1Score + s2Score + s3Score + s4Score), 35, 280, 310, "LEFT");
            Bfonts2.render(spriteBatch, totalText, 35, 255, 310, "LEFT");
            Bfonts2.render(spriteBatch, "Near games: " + IntToString.conv(s0Games), 35, 210, 310, "LEFT");
            Bfonts2.render(spriteBatch, "Near score: " + IntToString.conv(s0Score), 35, 185, 310, "LEFT");
            Bfonts2.render(spriteBatch, nearText, 35, 160, 310, "LEFT");
            Bfonts2.render(spriteBatch, "Tap to continue!", 25, 115, 290, "CENTER");
            // A tap moves on through 100, 101, 102 and then back to the main menu.
            if (touch) {
                submenu = 101;
                AudioModule.playSFX(0);
            }
        } else if (submenu == 101) { //statystyki MIDDLE i FAR
            Bfonts2.setScale(0.5f);
            Bfonts2.setColor(1f, 1f, 1f, alpha);
            Bfonts2.render(spriteBatch, "Statistics: ", 5, 330, 310, "LEFT");
            Bfonts2.render(spriteBatch, "Middle games: " + IntToString.conv(s1Games), 35, 305, 310, "LEFT");
            Bfonts2.render(spriteBatch, "Middle score: " + IntToString.conv(s1Score), 35, 280, 310, "LEFT");
            Bfonts2.render(spriteBatch, middleText, 35, 255, 310, "LEFT");
            Bfonts2.render(spriteBatch, "Far games: " + IntToString.conv(s2Games), 35, 210, 310, "LEFT");
            Bfonts2.render(spriteBatch, "Far score: " + IntToString.conv(s2Score), 35, 185, 310, "LEFT");
            Bfonts2.render(spriteBatch, farText, 35, 160, 310, "LEFT");
            Bfonts2.render(spriteBatch, "Tap to continue!", 25, 115, 290, "CENTER");
            if (touch) {
                submenu = 102;
                AudioModule.playSFX(0);
            }
        } else if (submenu == 102) { //statystyki VERY FAR i MIXED
            Bfonts2.setScale(0.5f);
            Bfonts2.setColor(1f, 1f, 1f, alpha);
            Bfonts2.render(spriteBatch, "Statistics: ", 5, 330, 310, "LEFT");
            Bfonts2.render(spriteBatch, "Very far games: " + IntToString.conv(s3Games), 35, 305, 310, "LEFT");
            Bfonts2.render(spriteBatch, "Very far score: " + IntToString.conv(s3Score), 35, 280, 310, "LEFT");
            Bfonts2.render(spriteBatch, veryFarText, 35, 255, 310, "LEFT");
            Bfonts2.render(spriteBatch, "Mixed games: " + IntToString.conv(s4Games), 35, 210, 310, "LEFT");
            Bfonts2.render(spriteBatch, "Mixed score: " + IntToString.conv(s4Score), 35, 185, 310, "LEFT");
            Bfonts2.render(spriteBatch, mixedText, 35, 160, 310, "LEFT");
            Bfonts2.render(spriteBatch, "Tap to continue!", 25, 115, 290, "CENTER");
            if (touch) {
                submenu = 0;
                AudioModule.playSFX(0);
            }
        } else if (submenu == 200) { //pomoc
            Bfonts2.setScale(0.5f);
            Bfonts2.setColor(1f, 1f, 1f, alpha);
            Bfonts2.render(spriteBatch, "How to play:\n\nTap and move finger\nto aim, release to shoot.\n\nRemember to look at the wind!", 5, 290, 310, "CENTER");
            // Any tap, wherever it lands, closes the help page.
            if (touch) {
                submenu = 0;
                AudioModule.playSFX(0);
            }
        }


        spriteBatch.end();

        // The fade runs after the batch is closed; the chosen screen is only initialised once
        // fadeOut returns true, so the menu keeps drawing while it fades.
        fadeIn(delta);
        if (fadeOut(delta)) {
            if (opcja == 0)
                game.gameScreen.initGame();
            if (opcja == 1)
                game.championScreen.initGame();
        }

        // Back, Menu and Home all act as one step back, tested as held keys rather than single
        // presses.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.MENU) || Gdx.input.isKeyPressed(Input.Keys.HOME)) {

            if (!blockKey) {
                // On the main menu the step back quits the application.
                if (submenu == 0)
                    Gdx.app.exit();
                else if (submenu == 10 || submenu == 20) {
                    // The distance choice steps back to the game type, which steps back to the
                    // main menu.
                    submenu = submenu == 10 ? 20 : 0;
                    blockKey = true;
                } else if (submenu >= 100) {
                    if (submenu == 102)
                        submenu = 0;
                    else if (submenu == 200)
                        submenu = 0;
                    else
                        submenu++;

                    blockKey = true;
                }

            }
        } else
            blockKey = false;

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        // Every time the menu is shown it starts fully transparent on the main page, with a new
        // batch whose 320 by 480 projection matches the coordinates used in render.
        fadein = true;
        fadeout = false;
        alpha = 0.0f;
        spriteBatch = new SpriteBatch();
        spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, 320, 480);
        submenu = 0;
        blockKey = false;
    }

    @Override
    public void hide() {
        // Frees the batch built in show, so show must run again before the next render.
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
