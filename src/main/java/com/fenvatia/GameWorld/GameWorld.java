/*
 * Holds the whole state of a 98-card game: the deck, the eight hand areas, four piles and the
 * score, along with the clock and the dealing timers. Cards are indexed 0..97 and carry the value
 * index + 2. update advances the clock and deals cards one at a time, and nextCard records each
 * card laid on a pile. checkEnd decides whether any move is left, and save and load convert the
 * state to and from the lists handled by Saver. At start-up the constructor calls saver.load() or
 * new_game(), setRenderer then draws the first eight cards, and update deals them.
 */
package com.fenvatia.GameWorld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.fenvatia.GameHelper.AssetLoader;
import com.fenvatia.GameHelper.Data;
import com.fenvatia.GameHelper.Saver;
import com.fenvatia.GameHelper.Tutorial;
import com.fenvatia.GameHelper.Undo_Button;
import com.fenvatia.ninetyeight.ActionResolver;
import com.fenvatia.ninetyeight.NinetyEight;

import java.util.ArrayList;
import java.util.Random;

public class GameWorld {
    public Tutorial tutorial;
    public Undo_Button undo;
    public float height, width;
    public boolean end, reset, tutorial_queue_again, tutorial_queue, isTablet;
    public Saver saver;
    /**
     * Indexed by card index, so the card with value v is card[v - 2]; rebuilt by new_game, load
     * and reset.
     */
    public Card card[];
    public ArrayList<Integer> cards_in_deck;
    /**
     * Numbers of hand areas (0..7) emptied by played cards and waiting to be refilled.
     */
    public ArrayList<Integer> empty_zones;
    /**
     * One list of card indices per pile; the last entry is that pile's top card.
     */
    public ArrayList<Integer> dead_cards[];
    /**
     * Indices of the cards drawn into the hand, including cards still being dealt into place.
     */
    public ArrayList<Integer> active_cards;
    public ActionResolver action;
    public int score, minutes_first, minutes_second, seconds_first, seconds_second, highscore;
    private int cards_scored, score_temp;
    public String score_string, cards_left;
    private float secondTimer, dealTimer, cardTimer;
    /**
     * Current top value of each pile. Piles 0 and 1 count upward and start low; piles 2 and 3
     * count downward and start at 100.
     */
    public int[] top;
    private NinetyEight game;
    public Rectangle[] drop_zone, areas;
    private int deal_spot, emptySpots, dealSpots;
    private boolean dealCards, times_up, loaded, stop;
    public float tickTimer;
    public float correction, smallcorrection;
    public GameRenderer renderer;
    public boolean startDeal, undoable, fade;
    private Random r;
    public int undo_card, undo_score;
    public Data data;

    /**
     * Chooses per-language offsets from whether the language string contains "ko", "zh" or "ja".
     * The first match wins, and any other language gets zero for both.
     */
    public void setCorrection() {
        String l = AssetLoader.getLanguage();
        if (l.contains("ko")) {
            correction = -1f;
            smallcorrection = 4f;
        } else if (l.contains("zh")) {
            correction = -2f;
            smallcorrection = 2f;
        } else if (l.contains("ja")) {
            correction = -4f;
            smallcorrection = 0;
        } else {
            correction = 0f;
            smallcorrection = 0;
        }

    }

    /**
     * relation below 1.5 marks the device as a tablet. The helpers receive this instance before
     * the card lists exist, so they must not touch those lists while they are being constructed.
     */
    public GameWorld(float width, float height, ActionResolver actionResolver, NinetyEight game, float relation) {
        this.height = height;
        this.width = width;
        this.game = game;
        if (relation < 1.5f)
            isTablet = true;
        action = actionResolver;
        data = new Data(height);
        saver = new Saver(this);
        tutorial = new Tutorial(this);
        undo = new Undo_Button(this);
        setCorrection();

        r = new Random();

        // INITIALIZE VARIABLES
        cards_in_deck = new ArrayList<Integer>();
        empty_zones = new ArrayList<Integer>();
        // Four pile lists, one per drop zone, in the same order as drop_zone and top.
        dead_cards = new ArrayList[4];
        dead_cards[0] = new ArrayList<Integer>();
        dead_cards[1] = new ArrayList<Integer>();
        dead_cards[2] = new ArrayList<Integer>();
        dead_cards[3] = new ArrayList<Integer>();
        active_cards = new ArrayList<Integer>();
        drop_zone = new Rectangle[4];
        areas = new Rectangle[8];

        // Builds the eight 150x150 hand areas as two rows of four, numbered k * 4 + l. The x value
        // width / 2 + (l - 2) * 150 places the row from width / 2 - 300 to width / 2 + 300.
        // spawnCard and load repeat the same formula, so they must be changed together.
        for (int k = 0; k < 2; k++) {
            for (int l = 0; l < 4; l++) {
                areas[k * 4 + l] =
                        new Rectangle(
                                width / 2 + (l - 2) * 150,
                                (Data.border_width_top + data.top + data.middle + data.bot / 2f * (k + 1) - 150f - (data.bot / 2f - 150f) * (k + 1)
                                        / 3f), 150f, 150f);
            }
        }
        // Pile slots are 200x200. Piles 0 and 2 sit at x 150 and piles 1 and 3 at x 450, with the
        // upper pair at upy and the lower pair at dpy inside the middle band.
        int sx = 200;
        int sy = 200;
        int x1 = 150;
        int x2 = 450;

        float upy = Data.border_width_top + data.top + data.middle / 2f - sy - (data.middle / 2f - sy) / 3f;
        float dpy = Data.border_width_top + data.top + data.middle - sy - (data.middle / 2f - sy) * 2f / 3f;

        drop_zone[0] = new Rectangle(x1, upy, sx, sy);
        drop_zone[1] = new Rectangle(x2, upy, sx, sy);
        drop_zone[2] = new Rectangle(x1, dpy, sx, sy);
        drop_zone[3] = new Rectangle(x2, dpy, sx, sy);

        // load previous game
        if (!saver.load()) {
            // When no saved game loads, the tutorial is queued, and new_game then skips the
            // automatic deal until the tutorial finishes.
            tutorial_queue = true;
            new_game();
        }
        
        // An interstitial is preloaded only when AssetLoader.getAds() is false and the ad counter
        // is positive.
        if (!AssetLoader.getAds() && AssetLoader.getAdCounter() > 0)
            action.loadInterstital();

    }

    /**
     * Each frame: run a pending reset, advance the clock and the card timer unless stop is set,
     * and then step whichever deal is running. Each deal places at most one card per frame.
     */
    public void update(float delta) {
            if (reset) {
                reset();
                reset = false;
            }
            if (!stop) {
                secondTimer += delta;
                cardTimer += delta;
            }
            // At most one second is counted per call. The clock is kept as four decimal digits,
            // mm:ss, with the carry passing from seconds to tens of seconds at 6.
            if (secondTimer > 1 && !times_up) {
                secondTimer -= 1;
                seconds_second++;

                if (seconds_second >= 10) {
                    seconds_second = 0;
                    seconds_first++;
                    if (seconds_first >= 6) {
                        seconds_first = 0;
                        minutes_second++;
                        if (minutes_second >= 10) {
                            minutes_second = 0;
                            minutes_first++;
                            // When the minutes would pass 99, every digit is pinned to 9 and
                            // times_up stops any further ticking.
                            if (minutes_first >= 10) {
                                minutes_first = 9;
                                times_up = true;
                                seconds_second = 9;
                                minutes_second = 9;
                                seconds_first = 9;
                            }
                        }
                    }
                }
            }
            // Refill after a pair of plays. dealTimer drops at three units per second, so a card
            // lands about every third of a second.
            if (dealCards) {
                dealTimer -= delta * 3;

                if (dealTimer < 0) {

                    for (int k = 0; k < 2; k++) {
                        for (int l = 0; l < 4; l++) {
                            // Fills the areas from the end of empty_zones backwards. With
                            // dealSpots = 2 it fills empty_zones[1] and then empty_zones[0].
                            if (k * 4 + l == empty_zones.get(dealSpots - 1)) {
                                spawnCard(k, l, true);

                                break;
                            }

                        }
                    }
                    dealSpots--;
                    dealTimer = 1;

                    if (cards_in_deck.size() == 0)
                        end = true;

                    if (dealSpots == 0) {
                        dealTimer = 0;
                        dealCards = false;
                        // Drops the two area numbers that were just refilled. Any later entries
                        // stay for the next refill.
                        if (empty_zones.size() > 2) {
                            empty_zones.remove(0);
                            empty_zones.remove(0);
                        } else
                            empty_zones.clear();
                        save();
                    }

                }
            }
            // Opening deal of eight cards at five units per second, filling areas 0..7 in order.
            // Clearing stop at the end starts the clock only after the table is full.
            if (startDeal) {
                dealTimer -= delta * 5;
                if (dealTimer < 0) {

                    for (int k = 0; k < 2; k++) {
                        for (int l = 0; l < 4; l++) {
                            if (k * 4 + l == deal_spot) {
                                spawnCard(k, l, true);
                                break;
                            }

                        }
                    }
                    deal_spot++;
                    dealTimer = 1;

                    if (cards_in_deck.size() == 0)
                        end = true;

                    if (deal_spot == 8) {
                        deal_spot = 0;
                        startDeal = false;
                        dealTimer = 0;
                        stop = false;
                        save();
                    }

                }
            }
    }

    public void purchase() {
        game.purchase();
    }

    public void restore() {
        game.restore();
    }


    /**
     * Records a card placed on a pile, where area is the hand slot it left and current_card its
     * value. Points fall with cardTimer, the seconds since the previous play. For the 10th card
     * after 5 s: 10*10*10 / (1 + 5/5) = 500, times 10 = 5000 points.
     */
    public void nextCard(int area, int current_card) {
        cards_scored++;
        // The 98th card scores ten times the usual factor.
        if (cards_scored == 98)
            score_temp = (int) (100 * 10 * cards_scored / (1 + (cardTimer / 5))) * 10;
        else
            score_temp = (int) (10 * 10 * cards_scored / (1 + (cardTimer / 5))) * 10;
        score += score_temp;
        undo_score = score_temp;
        undo_card = current_card;

        cardTimer = 0;
        score_string = String.valueOf(score);
        cards_left = String.valueOf(98 - cards_scored);
        data.updateCards(cards_left);
        data.updateScore(score_string);

        emptySpots++;
        empty_zones.add(area);
        // After every second freed area, while the deck is not exhausted, two random deck cards
        // move into active_cards and the refill in update starts. Undo is only possible between
        // the two plays of a pair.
        if (emptySpots >= 2 && !end) {
            dealCards = true;
            dealSpots = emptySpots;
            undoable = false;
            emptySpots = 0;
            for (int i = 0; i < 2; i++) {
                int temp = r.nextInt(cards_in_deck.size());
                active_cards.add(cards_in_deck.get(temp));
                cards_in_deck.remove(temp);
            }
        } else
            undoable = true;
        // The end check runs after the first play of a pair, or on every play once the deck is
        // empty.
        if (emptySpots == 1 || end) {
            checkEnd();
        }

        if (!AssetLoader.getMute()) {
            AssetLoader.sounds[0].play();
        }
    }

	/**
	 * Reverses the last play: the card returns to the most recently freed area and its points are
	 * removed. A further tenth of the remaining score is taken off in whole hundreds.
	 */
	public void undo(){
        card[undo_card-2].undo(empty_zones.get(empty_zones.size()-1));
        empty_zones.remove(empty_zones.size()-1);
        emptySpots--;
        cards_scored--;
        score -= score_temp;
        undoable = false;

        // Integer division keeps the penalty in whole hundreds; for example 12345 loses 123 * 10 =
        // 1230 and becomes 11115.
        score -= score / 100 * 10;
        score_string = String.valueOf(score);
        cards_left = String.valueOf(98-cards_scored);
        data.updateCards(cards_left);
        data.updateScore(score_string);

        save();



    }
	

    /**
     * Places the first drawn card that is not yet active into area k * 4 + l. It relies on the
     * caller having already added that card to active_cards.
     */
    private void spawnCard(int k, int l, boolean regular) {

        for (int i = 0; i < active_cards.size(); i++) {
            if (!card[active_cards.get(i)].active) {
                card[active_cards.get(i)].setActive(width / 2 + (l - 2) * 150,
                        (Data.border_width_top + data.top + data.middle + data.bot / 2f * (k + 1) - 150f - (data.bot / 2f - 150f) * (k + 1)
                                / 3f),
                        k * 4 + l, regular);
                break;
            }
        }

    }

    public void recolor() {
        for (int i = 0; i < 98; i++) {
            card[i].setColor();
        }
    }

    public void setRenderer(GameRenderer r) {
        renderer = r;

        // Draws the opening eight cards unless a saved game was loaded or the tutorial is queued.
        // It must run after new_game and before update starts the deal.
        if (!loaded && !tutorial_queue) {
            for (int i = 0; i < 8; i++) {
                int temp = this.r.nextInt(cards_in_deck.size());
                active_cards.add(cards_in_deck.get(temp));
                cards_in_deck.remove(temp);

            }
        }
        if (AssetLoader.getGameOver())
            renderer.game_over.setStart();


    }

    /**
     * Ends the game when no hand card fits any pile. While any card is still being dealt, no
     * decision is made. A card fits piles 0 and 1 if it is higher than the top or exactly 10 below
     * it, and piles 2 and 3 if it is lower or exactly 10 above.
     */
    public void checkEnd() {
        for (int i = 0; i < active_cards.size(); i++) {
            if (card[active_cards.get(i)].dealing)
                return;
        }
        for (int i = 0; i < active_cards.size(); i++) {
            for (int j = 0; j < 4; j++) {
                if (j == 0) {
                    if (card[active_cards.get(i)].VALUE > top[j]) {
                        return;
                    }
                    if (card[active_cards.get(i)].VALUE + 10 == top[j]) {
                        return;
                    }
                } else if (j == 1) {
                    if (card[active_cards.get(i)].VALUE > top[j]) {
                        return;
                    }
                    if (card[active_cards.get(i)].VALUE + 10 == top[j]) {
                        return;
                    }
                } else if (j == 2) {
                    if (card[active_cards.get(i)].VALUE < top[j]) {
                        return;
                    }
                    if (card[active_cards.get(i)].VALUE - 10 == top[j]) {
                        return;
                    }
                } else {
                    if (card[active_cards.get(i)].VALUE < top[j]) {
                        return;
                    }
                    if (card[active_cards.get(i)].VALUE - 10 == top[j]) {
                        return;
                    }
                }
            }
        }
        // With no cards left in the hand the game was cleared, which is passed to the game-over
        // screen as true. Any remaining card means it is stuck.
        if (active_cards.size() == 0)
            renderer.game_over.setActive(true);
        else
            renderer.game_over.setActive(false);

        AssetLoader.setGameOver(true);
        stop = true;
        if (!AssetLoader.getMute()) {
            if (active_cards.size() == 0)
                AssetLoader.win.play();
            else
                AssetLoader.sounds[2].play();
        }
    }

    /**
     * Writes the state as compact lists. Each pile gives the index of its top card, and each of
     * the eight areas gives the index of the card there; 101 marks an empty pile or area.
     */
    public void save() {
        ArrayList<Integer> my_dead = new ArrayList<Integer>();

        for (int i = 0; i < 4; i++) {
            if (dead_cards[i].size() == 0) {
                my_dead.add(101);
            } else {
                my_dead.add(dead_cards[i].get(dead_cards[i].size() - 1));
            }
        }
        ArrayList<Integer> my_active = new ArrayList<Integer>();
        // Each area gets exactly one entry: the first active card whose AREA matches, otherwise
        // 101, added either on the last loop pass or through the empty-hand case.
        for (int i = 0; i < 8; i++) {
            // 101 marks an area without a card
            if (active_cards.isEmpty())
                my_active.add(101);
            for (int f = 0; f < active_cards.size(); f++) {
                if (card[active_cards.get(f)].AREA == i) {
                    my_active.add(active_cards.get(f));
                    break;
                } else if (f == active_cards.size() - 1) {
                    my_active.add(101);
                }
            }
        }

        saver.save(my_dead, my_active, cards_in_deck, score, cards_scored, minutes_first, minutes_second, seconds_first,
                seconds_second);

        // Clears the stored game-over flag when the game-over screen is not showing, so a later
        // launch does not reopen it.
        if (AssetLoader.getGameOver() && !renderer.game_over.active)
            AssetLoader.setGameOver(false);

    }

    /**
     * Starts an unshuffled deck of all 98 indices with empty piles, ascending tops at 0 and
     * descending tops at 100. The hand itself is drawn later in setRenderer. stop holds the clock
     * until the opening deal ends.
     */
    public void new_game() {

        score_string = String.valueOf(0);
        cards_left = String.valueOf(98);
        data.updateCards(cards_left);
        data.updateScore(score_string);
        score = 0;
        top = new int[4];
        top[2] = 100;
        top[3] = 100;
        card = new Card[98];
        for (int i = 0; i < 98; i++) {
            cards_in_deck.add(i);
            card[i] = new Card(this, i + 2);
        }
        dealTimer = 2;
        if (!tutorial_queue) {
            startDeal = true;
        }
        stop = true;
        undoable = false;

    }

    /**
     * Rebuilds a game from the lists written by save. Areas saved as 101 are counted into
     * emptySpots and empty_zones, so a half-finished pair resumes with the next play.
     */
    public void load(ArrayList<Integer> dead, ArrayList<Integer> active, ArrayList<Integer> deck, int score, int scored,
                     int minutes_first, int minutes_second, int seconds_first, int seconds_second) {

        score_string = String.valueOf(score);
        cards_left = String.valueOf(98 - scored);
        data.updateCards(cards_left);
        data.updateScore(score_string);
        this.score = score;
        this.cards_scored = scored;
        top = new int[4];
        card = new Card[98];
        // Sets the two palette ends used by getColor from the stored color choice; unknown values
        // keep the current ones.
        switch (AssetLoader.getColor()) {
            case 0:
                data.second = 0;
                data.first = 1;
                break;
            case 1:
                data.second = 1;
                data.first = 2;
                break;
            case 2:
                data.second = 2;
                data.first = 0;
                break;
            default:
                break;
        }

        this.seconds_first = seconds_first;
        this.minutes_first = minutes_first;
        this.seconds_second = seconds_second;
        this.minutes_second = minutes_second;
        this.secondTimer = 0;

        for (int i = 0; i < 98; i++) {
            card[i] = new Card(this, i + 2);
        }
        for (int i = 0; i < deck.size(); i++) {
            cards_in_deck.add(deck.get(i));
        }

        // Saved hand cards are added to the deck here and taken out again below as each one is
        // placed in its area.
        for (int i = 0; i < active.size(); i++) {
            if (active.get(i) != 101)
                cards_in_deck.add(active.get(i));
            else {
                emptySpots++;
                empty_zones.add(i);
            }
        }

        for (int i = 0; i < dead.size(); i++) {
            if (dead.get(i) != 101) {
                dead_cards[i].add(dead.get(i));
                card[dead.get(i)].setDead(i);
            }

        }

        // Derives each pile's top from its saved card. An index of 40 gives value 42; an empty
        // pile returns to 0 (ascending) or 100 (descending).
        for (int i = 0; i < dead.size(); i++) {
            if (dead.get(i) == 101) {
                if (i < 2)
                    top[i] = 0;
                else
                    top[i] = 100;
            } else {
                top[i] = dead.get(i) + 2;
            }
        }


        for (int k = 0; k < 2; k++) {
            for (int l = 0; l < 4; l++) {
                if (active.get(k * 4 + l) != 101) {


                    card[active.get(k * 4 + l)].setActive(width / 2 + (l - 2) * 150,
                            (Data.border_width_top + data.top + data.middle + data.bot / 2f * (k + 1) - 150f - (data.bot / 2f - 150f) * (k + 1)
                                    / 3f),
                            k * 4 + l, false);
                    active_cards.add(active.get(k * 4 + l));
                    // remove receives an Integer, so it removes the card with that index by value,
                    // not the element at that position.
                    cards_in_deck.remove(active.get(k * 4 + l));

                } 
            }
        }
        // loaded stops setRenderer from drawing a fresh hand over the restored one.
        loaded = true;

        if (cards_in_deck.size() == 0)
            end = true;

    }

    /**
     * Restarts play in place, reached from update through the reset flag. Unlike new_game, it
     * draws the eight hand cards itself and starts the deal immediately, even when the tutorial is
     * queued.
     */
    public void reset() {
        cards_in_deck.clear();
        empty_zones.clear();
        dead_cards[0].clear();
        dead_cards[1].clear();
        dead_cards[2].clear();
        dead_cards[3].clear();
        active_cards.clear();
        emptySpots = 0;
        end = false;
        undoable = false;
        times_up = false;
        this.seconds_first = 0;
        this.minutes_first = 0;
        this.seconds_second = 0;
        this.minutes_second = 0;
        this.secondTimer = 0;
        score = 0;
        score_string = String.valueOf(0);
        cards_left = String.valueOf(98);
        data.updateCards(cards_left);
        data.updateScore(score_string);
        this.cards_scored = 0;
        // The ascending piles restart at 1 here, while new_game starts them at 0.
        top[0] = 1;
        top[1] = 1;
        top[2] = 100;
        top[3] = 100;
        card = new Card[98];
        stop = true;
        for (int i = 0; i < 98; i++) {
            cards_in_deck.add(i);
            card[i] = new Card(this, i + 2);
        }

        startDeal = true;
        for (int i = 0; i < 8; i++) {
            int temp = this.r.nextInt(cards_in_deck.size());
            active_cards.add(cards_in_deck.get(temp));
            cards_in_deck.remove(temp);
        }
    }

    public void changeTextures() {
        renderer.main_Menu.cover = renderer.main_cover();
        renderer.main_Menu.text = renderer.screenshot_main();
        renderer.main_Menu.littleText = renderer.littleTexture(renderer.main_Menu.text);

        renderer.settings_Menu.cover = renderer.setting_cover();
        renderer.settings_Menu.text = renderer.screenshot_settings();
        renderer.settings_Menu.littleText = renderer.littleTexture(renderer.settings_Menu.text);
    }

    /**
     * Colors a card by its value along a straight line between the two palette entries. t = (i -
     * 2) / 96, so value 2 gives the first color and value 50 the midpoint. Returns packed float
     * bits with the given alpha.
     */
    public float getColor(int i, float alpha) {
        return Color.toFloatBits(
                Interpolation.linear.apply(data.colors_red[data.first], data.colors_red[data.second], (i - 2) / 96f),
                Interpolation.linear.apply(data.colors_green[data.first], data.colors_green[data.second], (i - 2) / 96f),
                Interpolation.linear.apply(data.colors_blue[data.first], data.colors_blue[data.second], (i - 2) / 96f), alpha);
    }

    public TextureRegion getText() {
        return renderer.screenshot_settings();
    }

    public TextureRegion getLittleText(TextureRegion little) {
        return renderer.littleTexture(little);
    }

}
