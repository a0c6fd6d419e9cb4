// Stand-in for Google Play Games and AdMob, which the Android start hands to the game as its
// ActionResolver. Sign-in, the leaderboard and the interstitial live in this process only.
package com.fenvatia.ninetyeight.stubs;

import com.fenvatia.ninetyeight.ActionResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayGamesAds implements ActionResolver {

	private boolean signedIn;
	private boolean interstitialLoaded;
	private final List<Integer> leaderboard = new ArrayList<Integer>();

	@Override
	public boolean getSignedInGPGS() {
		return signedIn;
	}

	@Override
	public void loginGPGS() {
		signedIn = true;
		System.out.println("Play Games: signed in");
	}

	@Override
	public void submitScoreGPGS(int score) {
		leaderboard.add(score);
		Collections.sort(leaderboard, Collections.reverseOrder());
	}

	@Override
	public void getLeaderboardGPGS(String id) {
		System.out.println("Leaderboard " + id + ":");
		for (int i = 0; i < leaderboard.size(); i++) {
			System.out.println((i + 1) + ". " + leaderboard.get(i));
		}
	}

	@Override
	public boolean showInterstital() {
		if (!interstitialLoaded)
			return false;
		interstitialLoaded = false;
		System.out.println("Interstitial shown");
		return true;
	}

	@Override
	public void loadInterstital() {
		interstitialLoaded = true;
	}

	@Override
	public boolean isInterstitialLoaded() {
		return interstitialLoaded;
	}
}
