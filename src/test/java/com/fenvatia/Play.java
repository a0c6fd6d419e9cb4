package com.fenvatia;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.Transaction;
import com.fenvatia.GameScreens.GameScreen;
import com.fenvatia.GameWorld.Card;
import com.fenvatia.GameWorld.GameRenderer;
import com.fenvatia.GameWorld.GameWorld;
import com.fenvatia.ninetyeight.NinetyEight;
import com.fenvatia.ninetyeight.stubs.PlayBilling;
import com.fenvatia.ninetyeight.stubs.PlayGamesAds;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Starts the game as the desktop start does, in the headless backend on a 450x800 screen, and
 * drives it through the input processor GameScreen registers, in screen pixels.
 */
public class Play {

	/** Headless application that records exits instead of stopping its loop. */
	static class App extends HeadlessApplication {
		boolean exited;
		App() { super(new ApplicationAdapter() {}); }
		@Override public void exit() { exited = true; }
	}

	/** Test code alone: a store that answers paid, for the product it is given. */
	static class PaidStore extends PlayBilling {
		PurchaseObserver observer;
		String product = NinetyEight.productID_fullVersion;

		@Override public void install(PurchaseObserver o, PurchaseManagerConfig c, boolean fetch) {
			observer = o;
			super.install(o, c, fetch);
		}

		Transaction paid() {
			Transaction t = new Transaction();
			t.setIdentifier(product);
			return t;
		}

		@Override public void purchase(String id) { observer.handlePurchase(paid()); }
		@Override public void purchaseRestore() { observer.handleRestore(new Transaction[]{paid()}); }
	}

	static App app;
	static final List<String> opened = new ArrayList<String>();
	static InputProcessor processor;

	static final float SCALE = 450f / 800f;

	NinetyEight game;
	GameScreen screen;
	GameWorld world;
	GameRenderer renderer;
	PlayGamesAds ads;

	static void boot() {
		if (app != null) return;
		app = new App();
		final int[] ids = {0};
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class}, (proxy, m, a) -> {
			String n = m.getName();
			if (n.equals("glGetShaderiv") || n.equals("glGetProgramiv")) {
				int p = (Integer) a[1];
				((IntBuffer) a[2]).put(0, p == GL20.GL_COMPILE_STATUS || p == GL20.GL_LINK_STATUS ? 1 : 0);
			}
			Class<?> r = m.getReturnType();
			if (r == int.class) return n.startsWith("glGen") || n.startsWith("glCreate") ? ++ids[0] : 0;
			if (r == boolean.class) return false;
			if (r == float.class) return 0f;
			return r == String.class ? "" : null;
		});
		Gdx.graphics = new MockGraphics() {
			@Override public int getWidth() { return 450; }
			@Override public int getHeight() { return 800; }
			@Override public int getBackBufferWidth() { return 450; }
			@Override public int getBackBufferHeight() { return 800; }
		};
		Gdx.input = new MockInput() {
			@Override public void setInputProcessor(InputProcessor p) { processor = p; }
			@Override public InputProcessor getInputProcessor() { return processor; }
		};
		Gdx.net = new HeadlessNet(new HeadlessApplicationConfiguration()) {
			@Override public boolean openURI(String uri) { return opened.add(uri); }
		};
	}

	/** A first start: no save file and no preferences. */
	static Play fresh() {
		return fresh(Locale.ENGLISH, new PlayBilling());
	}

	static Play fresh(Locale locale, PurchaseManager store) {
		boot();
		Gdx.files.local("save").delete();
		Gdx.app.getPreferences("Cards").clear();
		Gdx.app.getPreferences("Cards").flush();
		Locale.setDefault(locale);
		app.exited = false;
		opened.clear();
		return start(store);
	}

	/** Starts the program again over whatever save file and preferences are there. */
	static Play start(PurchaseManager store) {
		Play p = new Play();
		PurchaseSystem.setManager(store);
		p.ads = new PlayGamesAds();
		p.game = new NinetyEight(p.ads);
		p.game.initializeInAppBillingForAndroid();
		p.game.create();
		p.screen = (GameScreen) p.game.getScreen();
		p.world = (GameWorld) field(p.screen, "world");
		p.renderer = p.world.renderer;
		return p;
	}

	/**
	 * A first start over a save file: piles and hand hold card values (0 for none), the deck card
	 * values, then score, cards scored and the four clock digits.
	 */
	static Play saved(int[] piles, int[] hand, int[] deck, int... rest) {
		return saved(new PlayBilling(), piles, hand, deck, rest);
	}

	static Play saved(PurchaseManager store, int[] piles, int[] hand, int[] deck, int... rest) {
		List<String> lines = new ArrayList<String>();
		lines.add("4");
		for (int v : piles) lines.add(String.valueOf(v == 0 ? 101 : v - 2));
		lines.add("8");
		for (int v : hand) lines.add(String.valueOf(v == 0 ? 101 : v - 2));
		lines.add(String.valueOf(deck.length));
		for (int v : deck) lines.add(String.valueOf(v - 2));
		for (int v : rest) lines.add(String.valueOf(v));
		fresh();
		writeSave(String.join("\n", lines) + "\n");
		return start(store);
	}

	static void writeSave(String text) {
		try {
			Files.write(Paths.get("save"), text.getBytes("UTF-8"));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	void frames(float seconds) {
		for (int i = 0; i < seconds * 60; i++) screen.render(1 / 60f);
	}

	/** Taps at a point given in game units. */
	void tap(float x, float y) {
		processor.touchDown(px(x), px(y), 0, Input.Buttons.LEFT);
		processor.touchUp(px(x), px(y), 0, Input.Buttons.LEFT);
	}

	void tap(Rectangle r) {
		tap(r.x + r.width / 2, r.y + r.height / 2);
	}

	/** Touches down on one point and drags to another, in game units. */
	void drag(float x1, float y1, float x2, float y2) {
		processor.touchDown(px(x1), px(y1), 0, Input.Buttons.LEFT);
		processor.touchDragged(px(x2), px(y2), 0);
		processor.touchUp(px(x2), px(y2), 0, Input.Buttons.LEFT);
		frames(0.5f);
	}

	void back() {
		processor.keyDown(Input.Keys.BACK);
	}

	static int px(float units) {
		return Math.round(units * SCALE);
	}

	/** The card of the given value, which must be in the hand. */
	Card card(int value) {
		return world.card[value - 2];
	}

	Rectangle area(int value) {
		return world.areas[card(value).AREA];
	}

	/** Drags the card of the given value from its hand area onto pile i. */
	void play(int value, int pile) {
		Rectangle from = area(value), to = world.drop_zone[pile];
		drag(from.x + 75, from.y + 75, to.x + to.width / 2, to.y + to.height / 2);
	}

	/** Taps the undo button between the piles. */
	void tapUndo() {
		tap(400, 90 + world.data.top + world.data.middle / 2);
	}

	/** Taps a game-over button by its row, counted from the bottom: 1 quit, 2 leaderboard, 3 new game, 4 rate. */
	void tapGameOver(int row) {
		float h = world.height;
		tap(400, h - h / 2 / 5 * row + 15);
	}

	/** Opens the main menu from its card and waits for it to open. */
	void openMenu() {
		tap(600, renderer.stash_y + 75);
		frames(1.5f);
	}

	void openSettings() {
		tap(100, renderer.stash_y + 75);
		frames(1.5f);
	}

	/** Taps a menu row, given as its label's offset below the top of the open menu. */
	void tapMenu(float x, float offset) {
		tap(x, world.data.menu_y + offset);
	}
}
