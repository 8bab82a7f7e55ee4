/*
 * Contract between the platform-independent game and the platform hosting it, covering ads,
 * sharing, store links, Play Games sign-in, scores, achievements and leaderboards. Archer keeps an
 * implementation as actionResolver, and on Android Native implements it by posting handler codes
 * or calling GameHelper.
 */
package com.bridanex.archerbowshooting;

public interface Add {

	public boolean isAppInstalled(String uri);

    public StringBuilder reklama();

	public void share(String tytul, String tresc);
	
	public void goToMarket(int i);
	
	public void showAds(boolean show);

	public void loginGPGS();

	public void submitScoreGPGS(String id, int score);

	public void submitScoreGPGS(String id, long score);

	public void unlockAchievementGPGS(String id);

	public void unlockAchievementIncGPGS(String id);

	public void getLeaderboardGPGS();

	public void getLeaderboardGPGS(String id);

	public void getAchievementsGPGS();

	public boolean getSignedInGPGS();
	
	public void proces();
	
	public int version();
	
	public void interstitialAds();

	public void loadinterstitialAds();

	public void loadAdmobAds();
}
