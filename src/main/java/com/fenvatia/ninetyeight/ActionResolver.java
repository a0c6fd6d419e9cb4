/*
 * Declares the hooks the game core calls for sign-in, score submission, leaderboard display, and
 * loading or showing interstitial ads.
 */
package com.fenvatia.ninetyeight;

public interface ActionResolver {

	public boolean getSignedInGPGS();
    public void loginGPGS();
    public void submitScoreGPGS(int score);
    public void getLeaderboardGPGS(String id);

	public boolean showInterstital();
	public void loadInterstital();
	public boolean isInterstitialLoaded();
}
