/*
 * Runs a timed archery round: the player drags to aim, releases to shoot, and each shot is scored
 * by its distance from the target centre after a wind offset. initGFX borrows sprites and textures
 * from game.gameScreen. initGame resets the round and calls initPl, which sets the distance, the
 * shot count, the bow and arrow wind factors and fresh wind for each shot. render handles input,
 * scoring, the arrow flight, the hit marker and the HUD every frame, and it calls initPl again
 * when an arrow's flight ends. When the shots run out or a back, menu or home key is pressed, the
 * screen fades out and hands the score to the over screen.
 */
package com.bridanex.archerbowshooting.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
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

public class ChampionScreen extends ExtendScreen implements Screen {

	Archer game;
	
	public ChampionScreen(Archer gam) {
		game = gam;
	}
	
	int ktoryLuk;	
	int ktoraStrzala;
	
	int ileShoot; // ile strzalow do oddania
	int odShoot; // ile juz strzalow
	float time_number;
	String tekstD;
	
	public Texture background;
	public Texture background2;
	public Texture background3;
	public Texture background4;
	
	public TextureAtlas texture;
	
	public Sprite tarcza;
	public Sprite tarcza_mala;
	public Sprite krzyzyk;
	public Sprite luk;
	public Sprite luk2;
	public Sprite luk3;
	public Sprite strzala;
	public Sprite strzala2;
	public Sprite strzala3;	
	public Sprite cieciwa;
	public Sprite wiatr;
	float cieciwa_x;
	
	Random rand = new XSRandom(System.nanoTime());
	/**
	 * Aim offset, changed by dragging. render clamps it to 5..215 horizontally and 5..235
	 * vertically, and shifts the background and target by its negative.
	 */
	float moveBx = 110;
	float moveBy = 120;
	
	int deltax;
	int deltay;
	
	float windFactor;
	boolean touched;	
	boolean touch;
	float x,y;

	float wind_x,wind_y;
	float wind_y2,wind_x2;
	
	float px,py; // punkt trafienia wzgledem srodka tarczy
	float pz; // odleglosc trafienia od srodka tarczy
	
	float x0;
	float y0;
	
	float wsp, wspKonc;
	float wspSila;
	
	double tj1, tj2, tj3;
	
	public float timess;
	
	public float strzala_anim;	
	public float strzala_sx;
	public float strzala_sy;
	float strzala_x, strzala_y, strzala_scale;
	
	float wspLuk, wspStrzala;
	boolean shoot_anim;
	float add_x,add_y;
	
	int totalScore, score;
	int opcja;
	
	@Override
	public void render(float delta) {		
		// Capping delta at one thirtieth of a second keeps a slow frame from moving the wind,
		// sway, arrow flight and fades too far in one step.
		if(delta>(1/30f)) delta=1/30f;

		timess+=delta;
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Each frame the wind takes a random step of plus or minus delta on each axis, so it
		// drifts away from the value initPl rolled.
		if(rand.nextInt(2)==1) wind_x+=delta; else wind_x-=delta;
		if(rand.nextInt(2)==1) wind_y+=delta; else wind_y-=delta;
		
		spriteBatch.begin();
		///////////////////////////////////////////////////////////////////// Logika
		x=ZInput.X();
		y=ZInput.Y();
		touch = Gdx.input.justTouched();
		///////////////////////////////////////////////////////////////////// Logika przesuniecie
		
		deltax=Gdx.input.getDeltaX();
		deltay=Gdx.input.getDeltaY();		
		// Aiming is locked while the screen fades out or an arrow is in flight. Dragging moves the
		// aim, and the first frame without a touch after a drag becomes a shot.
		if(!fadeout && !shoot_anim) {
		
		if(Gdx.input.isTouched()) {
			moveBx+=deltax;
			moveBy-=deltay;
			touched=true;
			shoot=false;
			time_number=0;
		} else {
			if(touched==true) {
				touched=false;
				shoot=true;
				
				AudioModule.playSFX(1);
			}		
		}
		}
		
		// The sway radius r grows for as long as the player holds, starting from the 5 set by
		// initPl, so long aiming makes the view drift wider.
		if(touched==true) r+=delta; 

		
		if(shoot==true && !fadeout && !shoot_anim) {
			// The wind offset grows as the target shrinks. Scale 0.5 gives windFactor 10, scale 0.2
			// gives 25. With wind_x 0.5 and bow and arrow factors 1.2 each, add_x = 10*0.5*1.44 =
			// 7.2.
			windFactor=5.0f/tarcza_scale;
			
			add_x= windFactor * wind_x * wspLuk * wspStrzala;
			add_y= windFactor * wind_y * wspLuk * wspStrzala;		
			
			// px and py give the hit point relative to the target centre, including sway and wind;
			// tarcza_y_w shifts the vertical reference by 20 units per unit of target scale.
			px=(moveBx-xs-111 + add_x);
			py=(moveBy-ys-120 + add_y - tarcza_y_w);
			
			shoot = false;	

			pz= (float) Math.sqrt(px*px+py*py);
			// Dividing by the scale measures pz in unscaled target units, so the same ring
			// thresholds work at every distance: px 6 and py 8 give 10, and at scale 0.5 pz
			// becomes 20, which scores 9.
			pz/=tarcza_scale;
			
			
			shoot_anim=true;
			// Starts the arrow flight at the resting arrow position for 0.10 seconds; render
			// counts it down and then advances to the next shot.
			strzala_x=158;
			strzala_y=-52;
			strzala_anim=0.10f;
			strzala_scale=1;
			
			// A score counts only while shots remain. The rings run from 10 within 13 units down
			// to 1 within 107, and anything farther scores 0.
			if(odShoot<ileShoot) {
				if(pz<=13) score=10;
				else if(pz<=24) score=9;
				else if(pz<=34) score=8;
				else if(pz<=45) score=7;
				else if(pz<=55) score=6;
				else if(pz<=66) score=5;
				else if(pz<=76) score=4;
				else if(pz<=87) score=3;
				else if(pz<=97) score=2;
				else if(pz<=107) score=1;
				else score=0;
				totalScore+=score;
			

			}
			
			// Shows the SCORE text for three seconds.
			time_number=3;		
		}
		///////////////////////////////////////////////////////////////////// tlo		
		
		xs=(float) (x0+r*(Math.cos(angle)*Math.cos(angle/2.2f)));
		ys=(float) (y0+r*(Math.sin(angle)*Math.sin(angle/2.5f)));		
		angle+=3.1f*delta;

		
		
		
		// Keeps the aim offset within 5..215 horizontally and 5..235 vertically before anything is
		// drawn.
		if(moveBx<5) moveBx=5; if(moveBy<5) moveBy=5;
		if(moveBx>215) moveBx=215; if(moveBy>235) moveBy=235;
		
		spriteBatch.setColor(1, 1, 1, alpha);
		
		// ktoreTlo, rolled 0..3 in initGame, picks one of four backgrounds. The background and
		// target both move by sway minus aim.
		if(ktoreTlo==0) spriteBatch.draw(background,(-moveBx+xs) ,(-moveBy+ys), 540,720);
		else if(ktoreTlo==1) spriteBatch.draw(background2,(-moveBx+xs) ,(-moveBy+ys), 540,720);
		else if(ktoreTlo==2) spriteBatch.draw(background3,(-moveBx+xs) ,(-moveBy+ys), 540,720);
		else spriteBatch.draw(background4,(-moveBx+xs) ,(-moveBy+ys), 540,720);
		
		// tarcza		
		tarcza.setColor(1, 1, 1, alpha);		
		tarcza.setScale(tarcza_scale);
		tarcza.setPosition(270-tarcza.getWidth()/2-moveBx+xs,180-moveBy+ys);
		tarcza.draw(spriteBatch);
		
		// luk		
		luk.setColor(1, 1, 1, alpha);		
		luk.setPosition(134,0);
		luk2.setColor(1, 1, 1, alpha);		
		luk2.setPosition(134,0);
		luk3.setColor(1, 1, 1, alpha);		
		luk3.setPosition(134,0);
		
		if(ktoryLuk==0) luk.draw(spriteBatch);
		else if(ktoryLuk==1) luk2.draw(spriteBatch);
		else luk3.draw(spriteBatch);
	
		// The string sprite slides right at 350 units per second while the player holds; it
		// returns to 230 when a flight ends or initPl runs.
		if(touched) cieciwa_x+=350*delta;
		
		cieciwa.setColor(1, 1, 1, alpha);	
		cieciwa.setPosition(cieciwa_x,-40);
		cieciwa.draw(spriteBatch);
		
		// strzala
		if(!shoot_anim) {		
		strzala.setColor(1, 1, 1, alpha);	
		strzala.setPosition(158,-52);
		strzala2.setColor(1, 1, 1, alpha);	
		strzala2.setPosition(158,-52);
		strzala3.setColor(1, 1, 1, alpha);	
		strzala3.setPosition(158,-52);	
		
		if(ktoraStrzala==0) strzala.draw(spriteBatch);
		else if(ktoraStrzala==1) strzala2.draw(spriteBatch);
		else strzala3.draw(spriteBatch);	
		} else {
			strzala_anim-=delta;	
			
			

			// In flight the arrow rises 2200 units per second and its scale drops by 8.8 per
			// second. Over 0.10 seconds that is about 220 units up and a scale near 0.12.
			strzala_y+= 550*delta*4;
			strzala_scale-=delta*2.2*4;
			if(ktoraStrzala==0) {
				strzala.setSize(strzala_sx*strzala_scale, strzala_sy*strzala_scale);
				
				strzala.setColor(1, 1, 1, alpha);	
				strzala.setPosition(strzala_x,strzala_y);
				strzala.draw(spriteBatch);	
			} else if(ktoraStrzala==1) {
				strzala2.setSize(strzala_sx*strzala_scale, strzala_sy*strzala_scale);
				
				strzala2.setColor(1, 1, 1, alpha);	
				strzala2.setPosition(strzala_x,strzala_y);
				strzala2.draw(spriteBatch);	
				
			}
			else {
				strzala3.setSize(strzala_sx*strzala_scale, strzala_sy*strzala_scale);
				
				strzala3.setColor(1, 1, 1, alpha);	
				strzala3.setPosition(strzala_x,strzala_y);
				strzala3.draw(spriteBatch);	
				
			}

			// Once the flight ends the shot is counted. initPl then picks the next distance and
			// wind, or starts the fade out when odShoot reaches ileShoot.
			if(strzala_anim<0) {
				shoot_anim=false;
				
				strzala.setSize(strzala_sx, strzala_sy);
				cieciwa_x=230;
				
	
				odShoot++;
				initPl();
			}
		}
		
		// krzyzyk na tarczy
		tarcza_mala.draw(spriteBatch);	
		
		// A px of -1000 is the marker initGame sets before any shot, so no hit is drawn yet. A hit
		// within 108 scaled units is mapped onto the small target by dividing by 2.46 times the
		// scale.
		if(px!=-1000) {
			if(px>-108*tarcza_scale && px<108*tarcza_scale && py>-108*tarcza_scale && py<108*tarcza_scale) {
			krzyzyk.setPosition(tarcza_mala.getX()+tarcza_mala.getWidth()/2 - krzyzyk.getWidth()/2+px/(2.46f*tarcza_scale), tarcza_mala.getY()+tarcza_mala.getHeight()/2 - krzyzyk.getHeight()/2+py/(2.46f*tarcza_scale));
			krzyzyk.draw(spriteBatch);	
			}
		}
		
		
		if(time_number>0) {
			time_number-=delta;
			Bfonts.setScale(0.45f);
			
			Bfonts.setColor(1,1,1,alpha);
			Bfonts.render(spriteBatch, "SCORE  "+IntToString.conv(score), 5, 340, 310, "CENTER");
			
		}
		
		
		Bfonts2.setScale(0.55f);
		Bfonts2.setColor(1,1,1,alpha);
		
		// wiatr
		Bfonts2.render(spriteBatch, "Distance: "+tekstD, 5, 470, 310, "LEFT");
		Bfonts2.render(spriteBatch, "Wind", 5, 420, 310, "LEFT");
		
		Bfonts2.setScale(0.4f);
		Bfonts2.render(spriteBatch, "Total score: "+IntToString.conv(totalScore), 5, 390, 310, "RIGHT");
		Bfonts2.render(spriteBatch, "Shoot left: "+ IntToString.conv(ileShoot-odShoot), 5, 370, 310, "RIGHT");
		
		wind_x2=10*wind_x;
		wind_y2=10*wind_y;
		
		
		// oblicz kat
		tj1=wind_x2*10;
		// tj3 is the cosine of the wind direction, and the factors of 10 cancel. acos gives 0..180
		// degrees and the sign of wind_y picks the half. For example, wind 0.5,0 gives rotation 0
		// and a length scale of 5/15, about 0.33.
		tj2=Math.sqrt(wind_x2*wind_x2+wind_y2*wind_y2)*10;
		tj3=tj1/tj2;
		wiatr.setColor(1, 1, 1, alpha);	
		wiatr.setScale((float) Math.sqrt(wind_x2*wind_x2+wind_y2*wind_y2)/15, 0.5f);	
		
		if(wind_y<0) wsp=-1;
		else wsp=1;
		wiatr.setRotation((float) (Math.acos(tj3)*180/Math.PI)*wsp);
		
		wiatr.setPosition(50,345);			
		wiatr.draw(spriteBatch);	
		
		spriteBatch.end();
		
		fadeIn(delta);
		// The hand-off to the over screen happens only when opcja is 1, on the first frame where
		// fadeOut reports that alpha has passed zero.
		if(fadeOut(delta)) {		
			if(opcja==1) {
				// OverScreen reads the finished round from gameScreen.
				game.gameScreen.totalScore=totalScore;
				game.gameScreen.timess=timess;
				game.setScreen(game.overScreen);	
			}
			
		}
		
		// Back, menu or home end the round the same way as running out of shots.
		if(Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.MENU) || Gdx.input.isKeyPressed(Keys.HOME)) {
			opcja=1;
			fadeout=true;
		}


	}
	
	/**
	 * Prepares the next shot; call it after odShoot changes. gameTypes 0..3 fix the distance and
	 * give ten shots. Any other gameType gives twelve shots and moves farther every three: shots
	 * 0..2 near at 0.5, 3..5 middle, 6..8 far, then very far. Reaching ileShoot sets opcja and
	 * starts the fade out.
	 */
	public void initPl() {
		
		if(game.menuScreen.gameType==0) {
			tarcza_scale= 0.5f;
			tekstD="near";
			ileShoot=10;
			if(odShoot==ileShoot) { 				
				opcja=1;
				fadeout=true;
			}
		}
		else if(game.menuScreen.gameType==1) {
			tarcza_scale= 0.35f;
			tekstD="middle";
			ileShoot=10;
			if(odShoot==ileShoot) { 

				opcja=1;
				fadeout=true;
			}
		}
		else if(game.menuScreen.gameType==2) {
			tarcza_scale= 0.25f;
			tekstD="far";
			ileShoot=10;
			if(odShoot==ileShoot) { 

				opcja=1;
				fadeout=true;
			}
		}
		else if(game.menuScreen.gameType==3) {
			tarcza_scale= 0.2f;
			tekstD="very far";
			ileShoot=10;
			if(odShoot==ileShoot) { 

				opcja=1;
				fadeout=true;
			}
		}		
		else {
		if(odShoot<3) { tarcza_scale= 0.5f; tekstD="near";}
		else if(odShoot<6) { tarcza_scale= 0.35f; tekstD="middle";}
		else if(odShoot<9) { tarcza_scale= 0.25f; tekstD="far";}
		else { tarcza_scale= 0.2f; tekstD="very far";} 
		
		ileShoot=12;
		if(odShoot==ileShoot) { 

			opcja=1;
			fadeout=true;
		}
		}
		

		// ustawiam luk
		if(ktoryLuk==0) wspLuk=1.2f;
		else if(ktoryLuk==1) wspLuk=1;
		else wspLuk=0.8f;
		
		// Bow and arrow choices 0, 1 and any other value give wind multipliers of 1.2, 1 and 0.8,
		// and both are applied together to the wind offset at shot time.
		if(ktoraStrzala==0) wspStrzala=1.2f;
		else if(ktoraStrzala==1) wspStrzala=1;
		else wspStrzala=0.8f;		
		
		// przesuniecie srodka zalezne od skali tarczy
		
		tarcza_y_w=20*tarcza_scale;
		
		// nextInt(20) gives 0..19, so each axis starts between -1.0 and 0.9 in steps of 0.1.
		wind_x=((rand.nextInt(20)*1.0f)-10)/10.0f;
		wind_y=((rand.nextInt(20)*1.0f)-10)/10.0f;
		
		shoot_anim=false;
		cieciwa_x=230;
		
		
		// czesc fizyki		
		r=5;
		// Clearing touched and shoot drops any release left over from the previous shot.
		touched=false;
		shoot=false;
					
	}
	int ktoreTlo;
	
	boolean shoot;
	float xs,ys,angle,r;

	float tarcza_y_w;
	float tarcza_scale;
	
	SpriteBatch spriteBatch;
	@Override
	public void show() {		

		fadein=true;
		fadeout=false;
		alpha=0;		
		
		// show makes a fresh SpriteBatch with a 320 by 480 projection and hide disposes it, so
		// render works only between the two calls.
		spriteBatch = new SpriteBatch();
		spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, 320, 480);	
		
		angle=0;
		
	}

	int cash;
	
	/**
	 * Starts a round: it switches to this screen, resets the counters and picks a background. The
	 * bow and arrow choices and odShoot must be set before initPl, which reads them; px and py are
	 * set to the -1000 no-hit marker afterwards.
	 */
	public void initGame() {
		cash=100;
		game.setScreen(game.championScreen);
		odShoot=0;
		

		time_number=0;
		totalScore=0;
		timess=0;
		ktoreTlo=rand.nextInt(4);
		
		
		ktoryLuk=0;
		ktoraStrzala=0;
		
		initPl();
		
		py=-1000;
		px=-1000;
	}
	/**
	 * Reuses the textures and sprites already held by game.gameScreen rather than loading its own,
	 * and this screen disposes none of them.
	 */
	public void initGFX() {
		background = game.gameScreen.background;
		background2 = game.gameScreen.background2;
		background3 = game.gameScreen.background3;
		background4 = game.gameScreen.background4;
		
		texture=game.gameScreen.texture;

		tarcza=game.gameScreen.tarcza;
		strzala=game.gameScreen.strzala;
		tarcza_mala=game.gameScreen.tarcza_mala;
		krzyzyk=game.gameScreen.krzyzyk;
		luk=game.gameScreen.luk;
		cieciwa=game.gameScreen.cieciwa;
		wiatr=game.gameScreen.wiatr;
		
		luk2=game.gameScreen.luk2;
		luk3=game.gameScreen.luk3;
		strzala2=game.gameScreen.strzala2;
		strzala3=game.gameScreen.strzala3;		

	}


	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void hide() {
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
