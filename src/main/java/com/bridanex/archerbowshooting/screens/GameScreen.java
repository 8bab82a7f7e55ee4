/*
 * Runs one archery round: the player drags to aim a swaying view at a target, releases to shoot,
 * and the hit's distance from the target centre, shifted by a drifting wind, becomes a 0 to 10
 * score. initGame resets the round and picks art at random, and initPl prepares each shot by
 * setting target size and wind, or ends the round after the last shot. Each frame render reads
 * input, resolves a shot, animates the arrow, and draws the scene, score texts and a wind arrow.
 * When the arrow animation finishes, render counts the shot and calls initPl again. Leaving the
 * round is a fade that ends on the over screen.
 */
package com.bridanex.archerbowshooting.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bridanex.archerbowshooting.Archer;
import com.bridanex.archerbowshooting.add.AudioModule;
import com.bridanex.archerbowshooting.add.Bfonts;
import com.bridanex.archerbowshooting.add.Bfonts2;
import com.bridanex.archerbowshooting.add.IntToString;
import com.bridanex.archerbowshooting.add.XSRandom;
import com.bridanex.archerbowshooting.add.ZInput;

import java.util.Random;

public class GameScreen extends ExtendScreen implements Screen {

    Archer game;
    public GameScreen(Archer gam) {
        game = gam;
    }
    SpriteBatch spriteBatch;
    /**
     * odShoot counts shots taken and ileShoot is the round's shot limit; opcja set to 1 makes a
     * finished fade switch to the over screen.
     */
    int deltax,deltay,ktoreTlo,ktoryLuk,ktoraStrzala,opcja,ileShoot,odShoot;
    /**
     * moveBx/moveBy is the aim offset, clamped in render to 5..215 and 5..235; xs/ys is the sway
     * added to it, with r as its radius; px/py is the last hit's offset from the target centre,
     * where -1000 means no shot yet.
     */
    float x,y,angle,moveBx=110f,moveBy=120f,xs,ys,x0,y0,r,cieciwa_x,tarcza_scale,px,py,pz,tarcza_y_w;
    float strzala_x,strzala_y,strzala_scale; float add_x,add_y,windFactor;
    public float strzala_sx,strzala_sy,strzala_anim,timess;
    boolean touch,shoot,touched,shoot_anim;
    float time_number;
    int score,totalScore;
    String tekstD;
    public Sprite tarcza,cieciwa,krzyzyk,luk,luk2,luk3,strzala,strzala2,strzala3,wiatr,tarcza_mala;
    public Texture background,background2,background3,background4,background5,background6;
    public TextureAtlas texture;
    Random rand = new XSRandom(System.nanoTime());
    float wind_x,wind_y, wind_x2,wind_y2;
    double tj1,tj2,tj3; float wsp;

    /**
     * Resets the whole round before play starts.
     */
    public void initGame(){
        game.setScreen(game.gameScreen);
        odShoot=0;
        // initPl runs while odShoot is 0, so it sets up the first shot; -1000 in px/py hides the
        // hit marker until a real shot lands.
        initPl();
        py=-1000f; px=-1000;
        time_number=0;
        totalScore=0;
        timess=0;

        // Picks one of 6 backgrounds and one of 3 bows and 3 arrows for the round.
        ktoreTlo=rand.nextInt(6);
        ktoryLuk=rand.nextInt(3);
        ktoraStrzala=rand.nextInt(3);
    }

    /**
     * Prepares the next shot from gameType. Types 0 to 3 each fix one target scale for 10 shots.
     * Any other type shrinks the target every 3 shots over 12 shots, so odShoot 7 gives scale
     * 0.25, "far". Once odShoot reaches the limit, it starts the fade to the over screen.
     */
    public void initPl(){
        if(game.menuScreen.gameType==0){
            tarcza_scale=0.5f;  tekstD="near";
            ileShoot=10;
            if(odShoot==ileShoot) {opcja = 1; fadeout = true; }
        } else if(game.menuScreen.gameType==1){
            tarcza_scale=0.35f;  tekstD="middle";
            ileShoot=10;
            if(odShoot==ileShoot) {opcja = 1; fadeout = true; }
        } else if(game.menuScreen.gameType==2) {
            tarcza_scale = 0.25f; tekstD = "far";
            ileShoot = 10;
            if (odShoot == ileShoot) { opcja = 1; fadeout = true; }
        } else if (game.menuScreen.gameType==3) {
            tarcza_scale = 0.2f; tekstD = "very far";
            ileShoot = 10;
            if (odShoot == ileShoot) { opcja = 1; fadeout = true; }
        } else {
            if(odShoot<3) { tarcza_scale=0.5f; tekstD="near"; }
            else if(odShoot<6) { tarcza_scale=0.35f; tekstD="middle"; }
            else if(odShoot<9) {tarcza_scale=0.25f; tekstD="far"; }
            else  { tarcza_scale=0.2f; tekstD="very far"; }
            ileShoot=12;
            if(odShoot==ileShoot) {opcja = 1; fadeout = true; }
        }
        // The vertical aim correction grows with target size; at scale 0.5 it is 10.
        tarcza_y_w=tarcza_scale*20;
        // nextInt(20) yields 0..19, so each wind component starts in -1.0..0.9 in steps of 0.1.
        wind_x=(rand.nextInt(20)*1.0f-10)/10;
        wind_y=(rand.nextInt(20)*1.0f-10)/10;
        // Resets the string position and sway radius, so every shot starts steady.
        shoot_anim=false;  cieciwa_x=230;
        r=5; touched=false;  shoot=false;
    }

    @Override
    public void show() {
        game.actionResolver.showAds(false);
        // An interstitial is shown when nextInt(7) returns 0, 1 or 2, about 3 shows in 7.
        if(rand.nextInt(7)<3) game.actionResolver.interstitialAds();
        fadein = true; fadeout = false; alpha = 0;
        // A new batch is made on each show and disposed in hide; the 320x480 projection fixes
        // every coordinate below to that virtual screen.
        spriteBatch = new SpriteBatch();
        spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, 320, 480);
        angle=0;
    }

    @Override
    public void render(float delta) {
        // Caps the step at 1/60 s, so a long frame cannot jump the sway, wind or arrow animation.
        if(delta>1.0f/60.0f) delta=1.0f/60.0f;
        timess+=delta;
        Gdx.gl.glClear(GL30.GL_COLOR_BUFFER_BIT );

        // Wind random-walks by plus or minus delta on each axis every frame, so it drifts while
        // the player aims.
        if(rand.nextInt(2)==1) wind_x+=delta;
        else { wind_x-=delta; }
        if(rand.nextInt(2)==1) wind_y+=delta;
        else { wind_y-=delta; }

        spriteBatch.begin();

        x = ZInput.X();
        y = ZInput.Y();
        touch = Gdx.input.justTouched();
        deltax=Gdx.input.getDeltaX();
        deltay=Gdx.input.getDeltaY();
        // Input is ignored while fading or while an arrow flies. Dragging moves the aim and hides
        // the last score; screen y grows downward, so deltay is subtracted. Lifting after a drag
        // fires exactly one shot.
        if(!fadeout && !shoot_anim) {
            if (Gdx.input.isTouched()) {
                moveBx+=deltax; moveBy-=deltay;
                touched = true; shoot=false; time_number=0;
            } else {
                if (touched) {
                    touched = false;    shoot = true; AudioModule.playSFX(1);	}
            }
        }

        // Holding longer widens the sway, so long aims get less steady.
        if(touched) r+=delta;
        if(shoot && !fadeout && !shoot_anim) {
            // Wind pushes the shot further on smaller targets: at scale 0.25, windFactor is 20, so
            // wind_x 0.5 moves the hit by 10.
            windFactor=5.0f/tarcza_scale;
            add_x=windFactor*wind_x; add_y=windFactor*wind_y;
            // The hit offset is the aim minus the sway, less the centring constants 111/120 and
            // the size-based vertical correction, plus wind.
            px=moveBx-xs-111+add_x; py=moveBy-ys-120+add_y-tarcza_y_w;
            // pz divides the miss by target scale, so the ring thresholds work at every distance:
            // px 6, py 8 at scale 0.5 gives 10/0.5 = 20, which scores 9.
            pz=(float)Math.sqrt(px*px + py*py)/tarcza_scale; shoot=false; shoot_anim=true;
            strzala_x=158; strzala_y=-52; strzala_anim=0.1f; strzala_scale=1;
            // Shots past the limit add nothing to the total.
            if(odShoot<ileShoot){
                if(pz<=13) { score=10;}
                else if(pz<=24) {score=9;}
                else if(pz<=34) {score=8;}
                else if(pz<=45) {score=7;}
                else if(pz<=55) {score=6;}
                else if(pz<=66) {score=5;}
                else if(pz<=76) {score=4;}
                else if(pz<=87) {score=3;}
                else if(pz<=97) {score=2;}
                else if(pz<=107) {score=1;}
                else {score=0;}
                totalScore+=score;
            }
            // Keeps the score text on screen for 3 seconds.
            time_number=3;
        }
        // The sway follows a looping path around (x0, y0) scaled by r; its phase advances 3.1
        // radians per second.
        xs = (float) (x0+r*(Math.cos(angle) *  Math.cos(angle/2.2f)));
        ys = (float) (y0+r*(Math.sin(angle) *  Math.sin(angle/2.5f)));
        angle+=delta*3.1f;

        // The clamps keep the 540x720 background covering the 320x480 view, apart from sway: at
        // moveBx 215 its right edge sits at 325.
        if(moveBx<5) moveBx=5;
        if(moveBy<5) moveBy=5;
        if(moveBx>215) moveBx=215;
        if(moveBy>235) moveBy=235;

        spriteBatch.setColor(1,1,1,alpha);
        // World sprites shift opposite to aim plus sway, so the view appears to pan.
        if(ktoreTlo==0) spriteBatch.draw(background, -moveBx+xs, -moveBy+ys, 540, 720);
        else if(ktoreTlo==1) spriteBatch.draw(background2, -moveBx+xs, -moveBy+ys, 540, 720);
        else if(ktoreTlo==2) spriteBatch.draw(background3, -moveBx+xs, -moveBy+ys, 540, 720);
        else if(ktoreTlo==3) spriteBatch.draw(background4, -moveBx+xs, -moveBy+ys, 540, 720);
        else if(ktoreTlo==4) spriteBatch.draw(background5, -moveBx+xs, -moveBy+ys, 540, 720);
        else spriteBatch.draw(background6, -moveBx+xs, -moveBy+ys, 540, 720);

        tarcza.setColor(1,1,1, alpha);  tarcza.setScale(tarcza_scale);
        tarcza.setPosition(270-tarcza.getWidth()/2-moveBx+xs, 180-moveBy+ys);
        tarcza.draw(spriteBatch);

        luk.setColor(1,1,1,alpha); luk.setPosition(134,0);
        luk2.setColor(1,1,1,alpha); luk2.setPosition(134,0);
        luk3.setColor(1,1,1,alpha); luk3.setPosition(134,0);
        if(ktoryLuk==0) luk.draw(spriteBatch);
        else if(ktoryLuk==1) luk2.draw(spriteBatch);
        else luk3.draw(spriteBatch);

        // While held, the string is pulled right at 350 px per second.
        if(touched) cieciwa_x+=delta*350f;
        cieciwa.setColor(1,1,1,alpha); cieciwa.setPosition(cieciwa_x,-40);
        cieciwa.draw(spriteBatch);

        if(!shoot_anim) {
            strzala.setColor(1,1,1,alpha); strzala.setPosition(158,-52);
            strzala2.setColor(1,1,1,alpha); strzala2.setPosition(158,-52);
            strzala3.setColor(1,1,1,alpha); strzala3.setPosition(158,-52);
            if(ktoraStrzala==0) strzala.draw(spriteBatch);
            else if(ktoraStrzala==1) strzala2.draw(spriteBatch);
            else strzala3.draw(spriteBatch);
        } else {
            // Over the 0.1 s flight the arrow rises about 220 px and shrinks from scale 1 toward
            // 0.12, so it appears to fly away.
            strzala_anim-=delta; strzala_y+=delta*550f*4; strzala_scale-=delta*2.2*4;
            if(ktoraStrzala==0) {
                strzala.setSize(strzala_sx*strzala_scale, strzala_sy*strzala_scale);
                strzala.setColor(1,1,1,alpha);
                strzala.setPosition(strzala_x,strzala_y); strzala.draw(spriteBatch);
            } else if(ktoraStrzala==1) {
                strzala2.setSize(strzala_sx*strzala_scale, strzala_sy*strzala_scale);
                strzala2.setColor(1,1,1,alpha);
                strzala2.setPosition(strzala_x,strzala_y); strzala2.draw(spriteBatch);
            } else {
                strzala3.setSize(strzala_sx*strzala_scale, strzala_sy*strzala_scale);
                strzala3.setColor(1,1,1,alpha);
                strzala3.setPosition(strzala_x,strzala_y); strzala3.draw(spriteBatch);

            }
            // When the flight ends, this restores the sprite sizes and string, counts the shot and
            // prepares the next one.
            if(strzala_anim<0) { shoot_anim=false; strzala.setSize(strzala_sx, strzala_sy);
                strzala2.setSize(strzala_sx, strzala_sy); strzala3.setSize(strzala_sx, strzala_sy);
                cieciwa_x=230; odShoot++; initPl(); }
        }

        tarcza_mala.draw(spriteBatch);
        // The marker is drawn only after a shot that lands within plus or minus 108 times the
        // scale on both axes. Its offset is divided by 2.46 times the scale to fit the mini
        // target.
        if(px!=-1000 && px>-108*tarcza_scale && px<108*tarcza_scale && py>-108*tarcza_scale && py<108*tarcza_scale)
        { krzyzyk.setPosition(tarcza_mala.getX()+tarcza_mala.getWidth()/2-krzyzyk.getWidth()/2+px/(2.46f*tarcza_scale),
                tarcza_mala.getY()+tarcza_mala.getHeight()/2-krzyzyk.getHeight()/2+py/(2.46f*tarcza_scale));
            krzyzyk.draw(spriteBatch);
        }

        // Counts down the score display set to 3 on a shot.
        if(time_number>0) {
            time_number-=delta;
            Bfonts.setScale(0.45f); Bfonts.setColor(1,1,1,alpha);
            Bfonts.render(spriteBatch,"SCORE  "+ IntToString.conv(score),5,320,310,"CENTER");
        }

        Bfonts2.setScale(0.55f); Bfonts2.setColor(1,1,1,alpha);
        Bfonts2.render(spriteBatch,"Distance: "+tekstD,5,450,310,"LEFT");
        Bfonts2.render(spriteBatch,"Wind",5,410,310,"LEFT");
        Bfonts2.setScale(0.4f);
        Bfonts2.render(spriteBatch,"Total score: "+IntToString.conv(totalScore),5,380,310,"RIGHT");
        // Shows the shots remaining in the round.
        Bfonts2.render(spriteBatch,"Shoot left: "+IntToString.conv(ileShoot-odShoot),5,360,310,"RIGHT");

        Bfonts2.setScale(0.65f);
        Bfonts2.render(spriteBatch,"menu",5,38,310,"LEFT");
        // A fresh touch for which Bfonts2.overRect is true plays sound 0 and starts the fade to
        // the over screen.
        if(Bfonts2.overRect(x,y) && touch)
        { AudioModule.playSFX(0); opcja=1;fadeout = true; }

        wind_x2=10*wind_x; wind_y2=10*wind_y;
        // tj3 is the cosine of the wind direction, wind_x2 over the wind's length; both factors of
        // 10 cancel.
        tj1=(wind_x2*10);  tj2=(Math.sqrt(wind_x2*wind_x2+wind_y2*wind_y2)*10);  tj3=tj1/tj2;
        // The arrow's length follows wind strength; a length of 15 gives scale 1.
        wiatr.setColor(1,1,1, alpha); wiatr.setScale((float)Math.sqrt(wind_x2*wind_x2+wind_y2*wind_y2)/15,0.5f);
        if(wind_y<0) wsp=-1; else wsp=1;
        // acos gives 0 to 180 degrees, and wsp takes the sign from wind_y. For wind 0.3, 0.4 the
        // length is 5, the scale 1/3, tj3 0.6, and the rotation about 53 degrees.
        wiatr.setRotation((float)(Math.acos(tj3)*180/Math.PI)*wsp);
        wiatr.setPosition(60,325);
        wiatr.draw(spriteBatch);

        spriteBatch.end();

        fadeIn(delta);
        // Fading runs after drawing; once fadeOut returns true and opcja is 1, the over screen
        // replaces this one.
        if (fadeOut(delta)) {
            if(opcja==1) {  game.setScreen(game.overScreen);  }
        }

        // The back, menu or home key also ends the round through the same fade.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.MENU) || Gdx.input.isKeyPressed(Input.Keys.HOME)) {
            opcja=1; fadeout = true;
        }

    }

    @Override
    public void resize(int width, int height) {    }

    @Override
    public void hide() { game.actionResolver.showAds(true); spriteBatch.dispose(); }

    @Override
    public void pause() {    }

    @Override
    public void resume() {    }

    @Override
    public void dispose() {    }

}
