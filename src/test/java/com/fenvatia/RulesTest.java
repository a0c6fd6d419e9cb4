/*
 * Checks the rules the feature tests rest on: which pile takes which card, what undo costs and
 * when it is refused, winning with a lower score, recovery from a corrupt save, how the clock
 * carries and where it stops, the interstitial on every second new game, and which product removes
 * ads. Each test builds its board with Play.saved or JobsTest.dealt, then reads the world and
 * AssetLoader.
 */
package com.fenvatia;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.fenvatia.GameHelper.AssetLoader;
import com.fenvatia.ninetyeight.stubs.PlayBilling;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

/** The rules, branches and error paths that the jobs rest on. */
public class RulesTest {

	static final int[] DECK = {2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
	static final int[] PILES = {30, 40, 70, 60};
	/**
	 * Same piles as JobsTest, with 25 and 80 added to the hand to test moves in both directions.
	 */
	static final int[] HAND = {25, 35, 80, 45, 50, 55, 65, 31};

	@Test
	public void pilesTakeHigherOrLowerAndExactlyTenBackAndAWrongDropGlidesBack() {
		Play p = Play.saved(PILES, HAND, DECK, 0, 10, 0, 0, 0, 0);
		Rectangle home = p.area(25);
		// 25 is lower than 30 but not exactly ten lower, so the drop is refused and the card
		// glides back to its area.
		p.play(25, 0);
		assertFalse(p.card(25).dead);
		assertTrue(((Vector2) Play.field(p.card(25), "position")).epsilonEquals(home.x, home.y, 1));
		assertEquals(30, p.world.top[0]);

		p.play(35, 0);
		assertEquals(35, p.world.top[0]);
		// 25 is now accepted because it is exactly ten below 35.
		p.play(25, 0);
		assertEquals(25, p.world.top[0]);

		// Pile 3 is descending: 65 is higher than 60 but not exactly ten higher, so it is refused.
		p.play(65, 3);
		assertFalse(p.card(65).dead);
		assertEquals(60, p.world.top[3]);
		p.play(80, 2);
		assertEquals(80, p.world.top[2]);
		p.play(65, 2);
		assertEquals(65, p.world.top[2]);
		// With 10 cards scored the counter starts at 88. Four accepted plays (35, 25, 80, 65)
		// bring it to 84.
		assertEquals("84", p.world.cards_left);
	}

	@Test
	public void undoCostsTenPercentRestoresThePileTopAndIsRefusedAfterADeal() {
		// Pile 0 starts empty and reads as top 1 after undo. The score goes 1234, then 1114, then
		// 1004 over the two undos.
		Play p = Play.saved(new int[]{0, 40, 70, 60}, new int[]{20, 25, 62, 45, 50, 55, 65, 31}, DECK, 1234, 10, 0, 0, 0, 0);
		p.play(20, 0);
		p.tapUndo();
		assertEquals(1, p.world.top[0]);
		assertEquals(1114, p.world.score);

		p.play(62, 2);
		p.tapUndo();
		assertEquals(70, p.world.top[2]);
		assertEquals(1004, p.world.score);
		assertEquals("88", p.world.cards_left);

		p.play(20, 0);
		// This is the second play of a pair, so it deals, and after a deal undo is refused.
		p.play(25, 0);
		assertFalse(p.world.undoable);
		p.tapUndo();
		assertTrue(p.card(25).dead);
		assertEquals(25, p.world.top[0]);
	}

	@Test
	public void anEmptyHandAndDeckWinsAndALowerScoreKeepsTheHighScore() {
		// The last card in hand with an empty deck: playing 52 on 50 wins. The preset high score
		// of 1000000 is kept.
		Play p = Play.saved(new int[]{50, 51, 60, 61}, new int[]{52, 0, 0, 0, 0, 0, 0, 0}, new int[0], 0, 97, 0, 0, 0, 0);
		AssetLoader.setHighScore(1000000);
		p.play(52, 0);
		assertTrue(p.renderer.game_over.active);
		assertTrue(AssetLoader.getWon());
		assertEquals(1000000, AssetLoader.getHighScore());
		assertEquals(p.world.score, AssetLoader.getScore());

		p.tapGameOver(2);
		p.tapGameOver(2);
		// After this win, the leaderboard stays empty.
		assertTrue(((List<?>) Play.field(p.ads, "leaderboard")).isEmpty());
	}

	@Test
	public void aCorruptSaveFileStartsANewGame() {
		Play.fresh();
		// A word stands where a pile value is expected, so start falls back to a new game without
		// the tutorial.
		Play.writeSave("4\n101\nnot a number\n");
		Play p = Play.start(new PlayBilling());
		assertFalse(p.world.tutorial_queue);
		p.frames(2.5f);
		assertEquals(8, p.world.active_cards.size());
		assertEquals(90, p.world.cards_in_deck.size());
		assertEquals(0, p.world.score);
	}

	@Test
	public void theClockCarriesIntoTheMinutesAndStopsAt9999() {
		// A clock at 00:59 carries to 01:00 after a little over a second. A clock at 99:59 reads
		// 9, 9, 9, 9 and then stays there.
		Play p = Play.saved(PILES, HAND, DECK, 0, 10, 0, 0, 5, 9);
		p.frames(1.2f);
		assertArrayEquals(new int[]{0, 1, 0, 0}, clock(p));

		p = Play.saved(PILES, HAND, DECK, 0, 10, 9, 9, 5, 9);
		p.frames(1.2f);
		assertArrayEquals(new int[]{9, 9, 9, 9}, clock(p));
		p.frames(3);
		assertArrayEquals(new int[]{9, 9, 9, 9}, clock(p));
	}

	static int[] clock(Play p) {
		return new int[]{p.world.minutes_first, p.world.minutes_second, p.world.seconds_first, p.world.seconds_second};
	}

	@Test
	public void everySecondNewGameShowsAnInterstitialUntilAdsAreRemoved() {
		Play p = JobsTest.dealt();
		// A new game counts 1 and loads an interstitial. The next counts back to 0, and the loaded
		// interstitial is gone.
		for (int counter : new int[]{1, 0}) {
			p.openMenu();
			p.tapMenu(400, 167);
			p.frames(4);
			assertEquals(counter, AssetLoader.getAdCounter());
			assertEquals(counter == 1, p.ads.isInterstitialLoaded());
		}
		// Once ads are removed, the counter stays at 0 and nothing is loaded.
		AssetLoader.setAds(true);
		p.openMenu();
		p.tapMenu(400, 167);
		assertEquals(0, AssetLoader.getAdCounter());
		assertFalse(p.ads.isInterstitialLoaded());
	}

	@Test
	public void onlyTheGamesOwnProductRemovesAds() {
		Play.PaidStore other = new Play.PaidStore();
		// The store pays, but for a different product, so neither purchase nor restore removes
		// ads.
		other.product = "another_product";
		Play p = JobsTest.dealt(other);
		p.world.purchase();
		p.world.restore();
		assertFalse(AssetLoader.getAds());
	}
}
