package com.fenvatia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.pay.PurchaseManager;
import com.fenvatia.GameHelper.AssetLoader;
import com.fenvatia.GameHelper.Data;
import com.fenvatia.GameHelper.TextInput;
import com.fenvatia.GameWorld.Card;
import com.fenvatia.ninetyeight.stubs.PlayBilling;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.*;

/** One test for each job in shared/JOBS.md, numbered as there. */
public class JobsTest {

	/**
	 * Pile tops as card values. The RulesTest cases show that piles 0 and 1 take a higher card or
	 * one exactly ten lower, and piles 2 and 3 take a lower card or one exactly ten higher.
	 */
	static final int[] PILES = {30, 40, 70, 60};
	/**
	 * 31 fits ascending pile 0 and 45 fits ascending pile 1. These are the two cards most tests
	 * play.
	 */
	static final int[] HAND = {31, 45, 50, 55, 65, 56, 35, 25};
	/**
	 * Ten cards, so one deal of two (job03) leaves 8.
	 */
	static final int[] DECK = {2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

	static Play dealt() {
		return dealt(new PlayBilling());
	}

	/**
	 * The save holds score 500, 10 cards scored and clock digits 0, 1, 2, 3. With these, the
	 * counter reads "88" and the clock shows 01:23.
	 */
	static Play dealt(PurchaseManager store) {
		return Play.saved(store, PILES, HAND, DECK, 500, 10, 0, 1, 2, 3);
	}

	@Test
	public void job01_startPicksTheLanguageAndQueuesTheTutorial() {
		Play p = Play.fresh(Locale.GERMANY, new PlayBilling());
		assertEquals("de", AssetLoader.getLanguage());
		assertEquals("SPRACHE", AssetLoader.language);
		assertTrue(p.world.tutorial_queue);
		p.frames(0.1f);
		assertTrue(p.world.tutorial.active);

		AssetLoader.setLanguage("fr");
		Play.start(new PlayBilling());
		assertEquals("LANGUE", AssetLoader.language);
	}

	@Test
	public void job02_tutorialStepsThroughEightPagesIntoANewGame() {
		Play p = Play.fresh();
		p.frames(1.5f);
		p.tap((Rectangle) Play.field(p.world.tutorial, "next"));
		p.frames(1.5f);
		p.tap((Rectangle) Play.field(p.world.tutorial, "previous"));
		p.frames(1.5f);
		assertEquals(0, Play.field(p.world.tutorial, "tutorial_stage"));
		for (int page = 0; page < 7; page++) {
			p.tap((Rectangle) Play.field(p.world.tutorial, "next"));
			p.frames(1.5f);
		}
		assertEquals(7, Play.field(p.world.tutorial, "tutorial_stage"));
		assertTrue(p.world.active_cards.isEmpty());
		p.tap((Rectangle) Play.field(p.world.tutorial, "next"));
		assertTrue(p.world.fade);
		p.frames(4);
		assertFalse(p.world.tutorial.active);
		assertEquals(8, p.world.active_cards.size());
		assertEquals(90, p.world.cards_in_deck.size());
	}

	@Test
	public void job03_twoPlaysDealTwoCardsFromTheDeck() {
		Play p = dealt();
		Rectangle a = p.area(31), b = p.area(45);
		// The first play of a pair leaves the deck at 10. The second play deals two cards, one
		// into each emptied area.
		p.play(31, 0);
		assertEquals(10, p.world.cards_in_deck.size());
		p.play(45, 1);
		assertEquals(8, p.world.cards_in_deck.size());
		assertEquals(8, p.world.active_cards.size());
		// Two seconds lets the deal animations finish, so no card is still flagged as dealing.
		p.frames(2);
		List<Rectangle> filled = new ArrayList<Rectangle>();
		for (int i : p.world.active_cards) {
			Card c = p.world.card[i];
			assertFalse(c.dealing);
			filled.add(p.world.areas[c.AREA]);
		}
		assertTrue(filled.contains(a) && filled.contains(b));
	}

	@Test
	public void job04_aCardDraggedOntoAPileIsPlayedAndScored() {
		Play p = dealt();
		p.play(31, 0);
		assertTrue(p.card(31).dead);
		assertEquals(31, p.world.top[0]);
		// active_cards holds card indices, which are the value minus 2, the same offset Play.card
		// uses.
		assertFalse(p.world.active_cards.contains(31 - 2));
		assertTrue(p.world.score > 500);
		// cards_left is text. It reads "88" before the play and "87" after it.
		assertEquals("87", p.world.cards_left);
		assertFalse(p.renderer.game_over.active);
	}

	@Test
	public void job05_aCardDroppedOnAnotherHandAreaSwapsWithIt() {
		Play p = dealt();
		int a = p.card(31).AREA, b = p.card(45).AREA;
		Rectangle to = p.area(45);
		Rectangle from = p.area(31);
		// Grabs 31 at 75 units inside its area and drops it over 45's area. drag then runs half a
		// second so the displaced card can glide.
		p.drag(from.x + 75, from.y + 75, to.x + 75, to.y + 75);
		assertEquals(b, p.card(31).AREA);
		assertEquals(a, p.card(45).AREA);
		// The displaced card ends within one unit of 31's old area origin.
		assertTrue(((Vector2) Play.field(p.card(45), "position")).epsilonEquals(from.x, from.y, 1));
	}

	@Test
	public void job06_undoTakesBackThePlayForAboutTenPercent() {
		Play p = dealt();
		p.play(31, 0);
		assertTrue(p.world.undoable);
		p.tapUndo();
		assertFalse(p.card(31).dead);
		assertTrue(p.world.active_cards.contains(31 - 2));
		assertEquals(30, p.world.top[0]);
		// Whatever the play added, undo lands a tenth below the 500 held before it: 500 minus 50
		// gives 450.
		assertEquals(450, p.world.score);
		assertEquals("88", p.world.cards_left);
	}

	/** Records what is drawn with a font: text and x. */
	static List<String> record(boolean number) {
		final List<String> drawn = new ArrayList<String>();
		// Each call loads a new font from the same file and puts it into AssetLoader, which is why
		// job07 restores the originals in its finally block.
		BitmapFont f = new BitmapFont(Gdx.files.internal("data/text_2_big.fnt"), true) {
			@Override
			public GlyphLayout draw(Batch batch, CharSequence str, float x, float y) {
				// x is rounded so that entries compare as plain strings.
				drawn.add(str + "@" + Math.round(x));
				return super.draw(batch, str, x, y);
			}
		};
		if (number) AssetLoader.number_font = f; else AssetLoader.font = f;
		return drawn;
	}

	/** A label as record() lists it when drawn centred on x. */
	static String at(String label, float length, float x) {
		// Centred text starts half its width left of the centre. For example, a label 100 wide
		// centred at 640 is listed as "@590".
		return label + "@" + Math.round(x - length / 2);
	}

	@Test
	public void job07_topPanelShowsCardsClockAndScoreInThreeLayouts() {
		Play p = dealt();
		BitmapFont font = AssetLoader.font, numbers = AssetLoader.number_font;
		String cards = "CARDS LEFT";
		float cardsLength = AssetLoader.length_cards_left;
		try {
			List<String> text = record(false), digits = record(true);
			p.screen.render(0.01f);
			// Three columns centred at 160, 400 and 640 across the 800-unit-wide game.
			assertEquals(Arrays.asList(at("TIME", AssetLoader.length_time, 400), at(cards, cardsLength, 160),
					at("SCORE", AssetLoader.length_score, 640)), text);
			Data d = p.world.data;
			// The clock is drawn digit by digit around a colon at 401: minutes at 365 and 385,
			// seconds at 415 and 435.
			assertTrue(digits.containsAll(Arrays.asList(at("88", d.text_width_CARDS_LEFT_number, 160),
					at("500", d.text_width_SCORE_number, 640), at("0", d.numbers_width[0], 365), at("1", d.numbers_width[1], 385),
					at("2", d.numbers_width[2], 415), at("3", d.numbers_width[3], 435), at(":", d.colon_width, 401))));

			AssetLoader.setHideTime(true);
			text.clear();
			digits.clear();
			p.screen.render(0.01f);
			// With the time hidden, the two remaining labels move to one third and two thirds of
			// 800.
			assertEquals(Arrays.asList(at(cards, cardsLength, 800 / 3f), at("SCORE", AssetLoader.length_score, 1600 / 3f)), text);
			assertFalse(digits.contains(at(":", d.colon_width, 401)));

			AssetLoader.setHideScore(true);
			text.clear();
			p.screen.render(0.01f);
			// With both hidden, only the card counter remains, centred at 400.
			assertEquals(Arrays.asList(at(cards, cardsLength, 400)), text);
		} finally {
			AssetLoader.font = font;
			AssetLoader.number_font = numbers;
		}
	}

	@Test
	public void job08_noPlayableCardEndsTheGameWithItsButtons() {
		// 99 goes on 98. Then the tops are 99 and 97 ascending, and 3 and 4 descending. Cards 40
		// to 46 fit none of them: they would need above 99 or exactly 89, above 97 or exactly 87,
		// below 3 or exactly 13, or below 4 or exactly 14. The deck cannot help because a single
		// play deals nothing.
		Play p = Play.saved(new int[]{98, 97, 3, 4}, new int[]{99, 40, 41, 42, 43, 44, 45, 46}, new int[]{20, 21}, 0, 0, 0, 0, 0, 0);
		p.play(99, 0);
		assertTrue(p.renderer.game_over.active);
		assertFalse(AssetLoader.getWon());
		assertTrue(AssetLoader.getGameOver());
		assertEquals(p.world.score, AssetLoader.getHighScore());

		// In the leaderboard row, the first tap signs in and the second submits the score.
		p.tapGameOver(2);
		assertTrue(p.ads.getSignedInGPGS());
		p.tapGameOver(2);
		assertTrue(((List<?>) Play.field(p.ads, "leaderboard")).contains(p.world.score));
		// The rate row opens one link and the quit row exits. The new-game row then fades for four
		// seconds and deals eight cards.
		p.tapGameOver(4);
		assertEquals(1, Play.opened.size());
		p.tapGameOver(1);
		assertTrue(Play.app.exited);
		p.tapGameOver(3);
		p.frames(4);
		assertFalse(p.renderer.game_over.active);
		assertFalse(AssetLoader.getGameOver());
		assertEquals(8, p.world.active_cards.size());
	}

	@Test
	public void job09_everyPlayIsSavedAndTheNextStartResumesIt() throws Exception {
		// The play is saved at once. start() without fresh() rebuilds the game over that file.
		Play p = dealt();
		p.play(31, 0);
		Play q = Play.start(new PlayBilling());
		assertFalse(q.world.tutorial_queue);
		assertEquals(31, q.world.top[0]);
		assertEquals(40, q.world.top[1]);
		assertEquals(p.world.score, q.world.score);
		assertEquals("87", q.world.cards_left);
		// A single play, before its pair completes the deal, leaves 7 cards in hand.
		assertEquals(7, q.world.active_cards.size());
		assertEquals(p.card(45).AREA, q.card(45).AREA);
		assertEquals(p.world.cards_in_deck.size(), q.world.cards_in_deck.size());
		assertArrayEquals(RulesTest.clock(p), RulesTest.clock(q));
		// The save for this board holds well over 20 lines: the piles, the hand, the deck, the
		// score, the cards scored and the clock.
		assertTrue(Files.readAllLines(Paths.get("save")).size() > 20);
	}

	@Test
	public void job10_mainMenuContinuesStartsANewGameAndShowsTheTutorial() {
		Play p = dealt();
		p.openMenu();
		assertTrue(p.renderer.main_Menu.active);
		// Menu rows are given as offsets below the menu top. 60 at x 585 closes the menu, 167
		// starts a new game, 267 shows the tutorial, 367 signs in, 467 opens languages and 617
		// exits.
		p.tapMenu(585, 60);
		p.frames(1.5f);
		assertFalse(p.renderer.main_Menu.active);

		p.openMenu();
		p.tapMenu(400, 367);
		assertTrue(p.ads.getSignedInGPGS());
		p.tapMenu(400, 467);
		assertTrue(p.renderer.main_Menu.language_menu);
		p.back();
		p.frames(0.5f);
		p.tapMenu(400, 617);
		// App.exit only records the call, so the loop keeps running and the test goes on tapping.
		assertTrue(Play.app.exited);

		p.tapMenu(400, 167);
		assertTrue(p.world.fade);
		// The first new game raises the ad counter to 1 and loads an interstitial. RulesTest
		// covers the second.
		assertEquals(1, AssetLoader.getAdCounter());
		assertTrue(p.ads.isInterstitialLoaded());
		p.frames(4);
		assertFalse(p.renderer.main_Menu.active);
		assertEquals(0, p.world.score);
		assertEquals(8, p.world.active_cards.size());

		p.openMenu();
		p.tapMenu(400, 267);
		p.frames(1.5f);
		assertTrue(p.world.tutorial.active);
	}

	@Test
	public void job11_aLanguageIsLoadedSavedAndDrawnAgain() {
		Play p = dealt();
		p.openMenu();
		p.tapMenu(400, 467);
		p.frames(0.5f);
		Object cover = p.renderer.main_Menu.cover;
		// Language buttons are tapped by their rectangle in game units. This one picks German.
		p.tap(new Rectangle(414, 256, 300, 90));
		assertEquals("de", AssetLoader.getLanguage());
		assertEquals("NEUES SPIEL", AssetLoader.new_game);
		// Changing the language builds a new menu cover.
		assertNotSame(cover, p.renderer.main_Menu.cover);
		p.frames(0.5f);
		assertFalse(p.renderer.main_Menu.language_menu);

		p.tapMenu(400, 467);
		p.frames(0.5f);
		// This rectangle picks Japanese, which also sets the world's text correction to -4.
		p.tap(new Rectangle(54, 616, 300, 90));
		assertEquals("ja", AssetLoader.getLanguage());
		assertEquals("新しいゲーム", AssetLoader.new_game);
		assertEquals(-4f, p.world.correction, 0);
	}

	@Test
	public void job12_settingsChangeColourSoundDisplayAndAreSaved() throws Exception {
		Play p = dealt();
		p.openSettings();
		assertTrue(p.renderer.settings_Menu.active);
		// The settings rows in order are colour, sound, hide time (left) and hide score (right) on
		// one row, purchase, and restore. With PlayBilling, the purchase is cancelled and the
		// restore finds nothing, so ads stay on.
		p.tapMenu(394, 164);
		assertEquals(1, AssetLoader.getColor());
		// Card colours are recomputed from the new colour setting.
		assertEquals(Play.field(p.card(31), "color"), p.world.getColor(31 - 2, 1f));
		p.frames(0.5f);
		p.tapMenu(400, 344);
		assertTrue(AssetLoader.getMute());
		p.tapMenu(304, 494);
		p.frames(0.5f);
		p.tapMenu(464, 494);
		assertTrue(AssetLoader.getHideTime() && AssetLoader.getHideScore());
		p.tapMenu(400, 602);
		p.tapMenu(400, 695);
		assertFalse(AssetLoader.getAds());
		p.tapMenu(585, 60);
		p.frames(1.5f);
		assertFalse(p.renderer.settings_Menu.active);
		// The headless backend keeps preferences in user.home/.prefs as a Java properties XML
		// file, so each setting appears as an entry element.
		String saved = new String(Files.readAllBytes(Paths.get(System.getProperty("user.home"), ".prefs", "Cards")), "UTF-8");
		assertTrue(saved.contains("<entry key=\"color\">1</entry>") && saved.contains("<entry key=\"mute\">true</entry>")
				&& saved.contains("<entry key=\"hide_time\">true</entry>"));
	}

	@Test
	public void job13_backClosesLanguageSettingsAndMenuElseExits() {
		Play p = dealt();
		p.openMenu();
		p.tapMenu(400, 467);
		// Back first closes the language submenu, then the menu, then the settings. With nothing
		// open, it exits.
		p.back();
		p.frames(0.5f);
		assertFalse(p.renderer.main_Menu.language_menu);
		assertTrue(p.renderer.main_Menu.active);
		p.back();
		p.frames(1.5f);
		assertFalse(p.renderer.main_Menu.active);
		p.openSettings();
		p.back();
		p.frames(1.5f);
		assertFalse(p.renderer.settings_Menu.active);
		assertFalse(Play.app.exited);
		p.back();
		assertTrue(Play.app.exited);
	}

	@Test
	public void job14_aPaidPurchaseAndARestoredOneRemoveAds() {
		// PaidStore answers every purchase and restore with a transaction for the game's own
		// product.
		Play p = dealt(new Play.PaidStore());
		p.openSettings();
		p.tapMenu(400, 602);
		assertTrue(AssetLoader.getAds());

		// dealt() clears the preferences again, so the restore is tested without the earlier
		// purchase.
		p = dealt(new Play.PaidStore());
		p.openSettings();
		p.tapMenu(400, 695);
		assertTrue(AssetLoader.getAds());
	}

	@Test
	public void job15_typedTextThatIsNoCodeIsStoredAndLeavesAds() {
		Play.fresh();
		// "cards" is stored as the code but unlocks nothing, so ads stay on.
		new TextInput().input("cards");
		assertEquals("cards", AssetLoader.getCode());
		assertFalse(AssetLoader.getAds());
	}
}
