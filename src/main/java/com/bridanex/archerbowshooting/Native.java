/*
 * Android implementation of Add, called by the game through Archer.actionResolver. Ad methods only
 * post integer codes to the activity's handler, which does the view work. Play Games methods use
 * the shared GameHelper and do nothing when gpgs is false; score and achievement calls also do
 * nothing when the player is not signed in. The viewer methods instead start a sign-in when none
 * is in progress. share and goToMarket launch Android intents through the given context.
 */
package com.bridanex.archerbowshooting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

public class Native implements Add {

	Context appContext;
	boolean ionline = false;
	StringBuilder adUrl = null;
	Handler handler = null;
	Activity activ = null;
	GameHelper gameHelper = null;
	boolean gpgs = false;

	/**
	 * ArcherAndroid passes the same activity as appContext and activ; gh is null whenever gpgs is
	 * false.
	 */
	public Native(Context appContext, Handler mhandle, boolean online, Activity activ, GameHelper gh, boolean gpgs) {
		this.handler = mhandle;
		this.appContext = appContext;
		this.ionline = online;
		this.activ = activ;
		this.gameHelper = gh;
		this.gpgs = gpgs;
	}

	@Override
	public int version() {
		return 0;
	}

	@Override
	public boolean isAppInstalled(String uri) {
		return false;
	}

	@Override
	public StringBuilder reklama() {
		// Always returns null and clears adUrl.
		adUrl = null;	
		return adUrl;
	}

	@Override
	public void share(String tytul, String tresc) {
		// Sends text/plain through a chooser that lists every app accepting it; tresc serves as
		// both the message text and the chooser title.
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, tytul);
		sendIntent.putExtra(Intent.EXTRA_TEXT, tresc);
		appContext.startActivity(Intent.createChooser(sendIntent, tresc));
	}

	@Override
	public void goToMarket(int i) { // 0-autor 1-temple2 2-reklama
		// Any i other than 0, 1 or 2 does nothing.
		if (i == 0) {
			appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://search?q=pub:publisher.example")));
		} else if (i == 1) {
			appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=com.example.temple2")));
		} else if (i == 2) {
			appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(adUrl.toString())));
		}
	}

	@Override
	public void showAds(boolean show) {
		// Code 1 shows the banner and 0 hides it.
		handler.sendEmptyMessage(show ? 1 : 0);
	}
	
	@Override
	public void loadAdmobAds() {
		handler.sendEmptyMessage(7);
	}

	@Override
	public void interstitialAds() {
		handler.sendEmptyMessage(5);
	}

	@Override
	public void loadinterstitialAds() {
		handler.sendEmptyMessage(6);
	}

	@Override
	public void loginGPGS() {
		try {
			if (gpgs) {
				// beginUserInitiatedSignIn may open UI, so it runs on the UI thread instead of the
				// caller's game thread.
				activ.runOnUiThread(new Runnable() {
					public void run() {
						gameHelper.beginUserInitiatedSignIn();
					}
				});
			}
		} catch (final Exception ex) {
		}
	}
	
	@Override
	public boolean getSignedInGPGS() {
		// gameHelper is null when gpgs is false, so gpgs is checked first.
		if (gpgs) return gameHelper.isSignedIn(); 
		else return false;
	}
		
	@Override
	public void submitScoreGPGS(String HIGH_SCORE_ID, int score) {
		if (gpgs){
			if (gameHelper.isSignedIn()) {
				Games.Leaderboards.submitScore(gameHelper.getApiClient(),
						HIGH_SCORE_ID, score);
			}
		}
	}

	@Override
	public void submitScoreGPGS(String HIGH_SCORE_ID, long score) {
		if (gpgs){
		if (gameHelper.isSignedIn()) {
			Games.Leaderboards.submitScore(gameHelper.getApiClient(),
					HIGH_SCORE_ID, score);
		}
		}
	}

	@Override
	public void unlockAchievementGPGS(String achievementId) {
		if (gpgs){
		if (gameHelper.isSignedIn()) {
			Games.Achievements.unlock(gameHelper.getApiClient(), achievementId);
		}
		}
	}

	@Override
	public void unlockAchievementIncGPGS(String achievementId) {
		if (gpgs){
		if (gameHelper.isSignedIn()) {
			// Each call adds one step, so three calls on a five-step achievement leave it at 3 of
			// 5.
			Games.Achievements.increment(gameHelper.getApiClient(), achievementId, 1);
		}
		}
	}

	@Override
	public void getLeaderboardGPGS() {
		if (gpgs){
		if (gameHelper.isSignedIn()) {
			// Request codes 100 for leaderboards and 101 for achievements come back to
			// ArcherAndroid.onActivityResult, which passes them to gameHelper.
			activ.startActivityForResult(
					Games.Leaderboards
							.getAllLeaderboardsIntent(gameHelper.getApiClient()),
					100);
		} else if (!gameHelper.isConnecting()) {
			// The isConnecting check keeps a second sign-in from starting while one is underway;
			// the leaderboard is not reopened after the sign-in succeeds.
			loginGPGS();
		}
		}
	}

	@Override
	public void getLeaderboardGPGS(String HIGH_SCORE_ID) {
		if (gpgs){
		if (gameHelper.isSignedIn()) {
			activ.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
					gameHelper.getApiClient(), HIGH_SCORE_ID), 100);
		} else if (!gameHelper.isConnecting()) {
			loginGPGS();
		}
		}
	}

	@Override
	public void getAchievementsGPGS() {
		if (gpgs){
		if (gameHelper.isSignedIn()) {
			activ.startActivityForResult(
					Games.Achievements.getAchievementsIntent(gameHelper
							.getApiClient()), 101);
		} else if (!gameHelper.isConnecting()) {
			loginGPGS();
		}
		}
	}
	
	/**
	 * Not part of Add; gameHelper must be non-null here.
	 */
	public void onActivityResult(int request, int response, Intent data) {
		gameHelper.onActivityResult(request, response, data);
		
	}

	@Override
	public void proces() {
		// It applies to whichever thread calls this, which is the render thread from Archer.create.
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);		
	}

}
