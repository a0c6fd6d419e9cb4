package com.fenvatia.ninetyeight.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.fenvatia.ninetyeight.NinetyEight;
import com.fenvatia.ninetyeight.stubs.PlayBilling;
import com.fenvatia.ninetyeight.stubs.PlayGamesAds;

public class DesktopLauncher {
	public static void main(String[] arg) {
		// The manager has to be set before billing is installed, because PurchaseSystem.install
		// passes the observer on to this manager.
		PurchaseSystem.setManager(new PlayBilling());
		NinetyEight game = new NinetyEight(new PlayGamesAds());
		game.initializeInAppBillingForAndroid();

		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("NinetyEight");
		// The 450x800 window is a phone-shaped portrait layout.
		config.setWindowedMode(450, 800);
		new Lwjgl3Application(game, config);
	}
}
