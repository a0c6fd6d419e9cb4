/*
 * Runs an eight-step interactive tutorial screen: a text panel slides between preset heights while
 * example card images, piles and check or cross marks fade in and out around it. setActive must
 * run first, because it picks phone or tablet sizes and builds the target_y heights and the two
 * button rectangles that draw, move and the touch methods read. touchDown marks a button as
 * pressed, then tap or release changes tutorial_stage and clears in_position, so the next draw
 * calls move to animate the panel and swap the text. move owns the shared timers and alphas
 * (moveTimer, alpha_text, alpha_card, alpha_previous) that the drawX helpers test, together with
 * tutorial_stage, text_stage and back, to decide what to show and how opaque.
 */
package com.fenvatia.GameHelper;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.fenvatia.GameWorld.GameWorld;

public class Tutorial {

	/**
	 * Panel width; the next and previous buttons and their hit areas are placed relative to its
	 * right and left edges. setActive replaces the constructor value.
	 */
	private float panel_width;
	/**
	 * Computed in setActive from world.data.bot as the span of the two example card rows minus 32;
	 * text line heights are fractions of it.
	 */
	private float panel_height;
	/**
	 * Thickness of the corner and edge sprites that drawTextField puts around the panel.
	 */
	private float border_width;
	/**
	 * Advanced only by fade_in and reset to 0 once it passes 1.
	 */
	private float fadeTimer;
	/**
	 * Progress of the current panel transition. It runs from 0 to just over 1, the text swaps at
	 * 0.5, and move resets it to 0 when the panel arrives.
	 */
	private float moveTimer;
	/**
	 * Panel rest heights. A forward step to stage s slides from target_y[s] to target_y[s+1], a
	 * back step to stage s slides from target_y[s+2] to target_y[s+1], so stages 0..7 need indices
	 * 0..8.
	 */
	private float[] target_y;
	/**
	 * Current panel y. Text, buttons and the touch rectangles are all placed relative to it, so
	 * they travel with the panel.
	 */
	private float stage_y;
	/**
	 * Opacity of the previous button; move holds it at 0 on stage 0 and 1 elsewhere once a
	 * transition ends.
	 */
	private float alpha_previous;
	/**
	 * Eases from 0 to 1 over each transition; drawCards and drawPiles use it or its complement.
	 */
	private float alpha_card;
	/**
	 * Panel text opacity: it falls to 0 during the first half of a transition and climbs back to 1
	 * in the second half.
	 */
	private float alpha_text;
	/**
	 * Drawn width and height of the field sprite behind each pile.
	 */
	private float fieldSize;
	/**
	 * Assigned only in the tablet branch of setActive; on a phone it keeps its default 0 unless an
	 * earlier tablet call set it.
	 */
	private float fieldCorrectur;
	/**
	 * Arrow size used on the pile fields; the phone path of drawTopPile hard-codes 64, which
	 * equals the phone value.
	 */
	private float arrowSize;

	/**
	 * Target step, 0..7. It changes as soon as a button is released, before the panel has moved.
	 */
	private int tutorial_stage;
	/**
	 * Step whose text is shown. It lags tutorial_stage and is set to it halfway through move, so
	 * helpers compare the two to tell which half of a transition is running.
	 */
	private int text_stage;

	/**
	 * True while the running transition was started by the previous button; move clears it on
	 * arrival.
	 */
	private boolean back;
	/**
	 * False during the first half of a transition (old text fading out), true during the second
	 * half (new text fading in).
	 */
	private boolean text_fade;
	/**
	 * True while the panel is at rest. Buttons react only then, and draw calls move only while it
	 * is false.
	 */
	private boolean in_position;
	/**
	 * Gate for the touch methods; while false, touchDown, tap and release do nothing.
	 */
	public boolean active;
	/**
	 * Set by setActive; while true, draw advances fadeTimer through fade_in.
	 */
	private boolean fade_in;

	/**
	 * Set by touchDown and consumed by tap or release. While true the next button is drawn in its
	 * pressed look.
	 */
	private boolean next_pressed;
	private boolean previous_pressed;

	/**
	 * Hit areas for the buttons. move sets them on arrival, and they are zeroed again right after
	 * a press is handled.
	 */
	private Rectangle next;
	private Rectangle previous;

	private GameWorld world;

	/**
	 * Only placeholder sizes are set here. target_y and both rectangles stay null until setActive,
	 * so draw must not run before it; the touch methods return early because active starts false.
	 */
	public Tutorial(GameWorld w) {
		this.panel_width = 580;
		border_width = 16;
		world = w;
	}

	/**
	 * Starts a run: chooses sizes by device type, resets the step counters and buttons, and
	 * computes panel_height and every target_y entry from world.data.
	 */
	public void setActive() {

		// The tablet card images are 120 wide instead of 150, so the field, its inset correction
		// and the arrows shrink with them.
		if (world.isTablet) {
			panel_width = 640;
			border_width = 12;

			fieldSize = 240;
			fieldCorrectur = 30;

			arrowSize = 56;

		} else {
			panel_width = 640;
			border_width = 16;

			fieldSize = 300;

			arrowSize = 64;

		}

		// Only the stage, text_stage, flags, buttons and alpha_previous are reset here. moveTimer,
		// text_fade, back and stage_y keep their values from any earlier run.
		tutorial_stage = 0;
		text_stage = 0;
		active = true;
		fade_in = true;

		// HEIGHT IS HEIGHT FROM SECOND CARD - FIRST CARD POSITION
		panel_height = (world.data.bot / 2 * 2 - 150 - (world.data.bot / 2 - 150) * 2 / 3 + 150 - (world.data.bot
				/ 2 * 1 - 150 - (world.data.bot / 2 - 150) * 1 / 3))
				- 32;

		// The panel_height above mirrors the non-tablet card row formula in drawCards. Example,
		// bot = 900: the second row sits at 900 - 150 - 300*2/3 = 550, the first at 450 - 150 -
		// 100 = 200, so the height is 550 + 150 - 200 - 32 = 468.
		target_y = new float[9];

		// Start height for the first forward slide; stage 0 then rests at target_y[1] = 300.
		target_y[0] = -400;
		target_y[1] = 300;
		// Rest height for stage 1, measured from the top of the bottom area.
		target_y[2] = world.data.top + world.data.middle + Data.border_width_top - 400;
		// Entries 3 to 7 are equal, so stages 2 through 6 rest at one height, and steps among them
		// only swap content while stage_y stays put. With bot 900 and panel_height 468, the panel
		// bottom is 450 - 234 = 216 above top + middle + border_width_top, which centres the panel
		// in the bottom area.
		target_y[3] = world.data.top + world.data.middle + Data.border_width_top + world.data.bot / 2 - panel_height / 2;
		target_y[4] = world.data.top + world.data.middle + Data.border_width_top + world.data.bot / 2 - panel_height / 2;
		target_y[5] = world.data.top + world.data.middle + Data.border_width_top + world.data.bot / 2 - panel_height / 2;
		target_y[6] = world.data.top + world.data.middle + Data.border_width_top + world.data.bot / 2 - panel_height / 2;
		target_y[7] = world.data.top + world.data.middle + Data.border_width_top + world.data.bot / 2 - panel_height / 2;
		// Rest height for stage 7, the last step.
		target_y[8] = (world.height / 2) - ((world.data.bot - 50) / 2);

		// Empty rectangles until move finishes the first slide and gives them a size.
		next = new Rectangle();
		previous = new Rectangle();
		// With in_position false, the first draw starts move, which slides the panel from -400 to
		// 300.
		in_position = false;
		alpha_previous = 0;
	}

	/**
	 * Only records which button the touch started on; the step changes happen in tap or release.
	 * Returns false on every path.
	 */
	public boolean touchDown(float x, float y) {
		if (active) {
			if (in_position) {
				if (next.contains(x, y)) {
					next_pressed = true;
				} else if (previous.contains(x, y)) {
					previous_pressed = true;
				}
				// The pressed flag is set here; tap or release act only if the finger is still
				// inside the same rectangle when the touch ends.
				return false;
			}
		}
		return false;
	}

	// more or less the release method
	public boolean tap(float x, float y) {
		if (active) {
			if (in_position) {
				if (next.contains(x, y) && next_pressed) {
					// Below the last step, advance and start a transition. On stage 7 the stage
					// stays put, in_position stays true and world.fade is raised instead.
					if (tutorial_stage < 7) {
						tutorial_stage++;
						in_position = false;
						if (!AssetLoader.getMute())
							AssetLoader.sounds[1].play();
					} else {
						world.fade = true;
						if (!AssetLoader.getMute())
							AssetLoader.sounds[4].play();
					}
					next_pressed = false;
					// Zeroed so a repeat hit cannot land on the button; move gives it a size again
					// when the panel arrives.
					next.set(0, 0, 0, 0);
				} else if (previous.contains(x, y) && previous_pressed) {
					// Clamped at 0. back is still set, so even with no change of stage move runs a
					// back transition from target_y[2] to target_y[1].
					if (tutorial_stage > 0) {
						tutorial_stage--;
					}
					back = true;
					in_position = false;
					previous_pressed = false;
					previous.set(0, 0, 0, 0);
					if (!AssetLoader.getMute())
						AssetLoader.sounds[2].play();
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * Matches tap except for sounds. Its final else also clears both pressed flags when the finger
	 * is lifted outside the buttons, so a press dragged off a button is cancelled here.
	 */
	public boolean release(float x, float y) {
		if (active) {
			if (in_position) {
				if (next.contains(x, y) && next_pressed) {
					if (tutorial_stage < 7) {
						tutorial_stage++;
						in_position = false;
					} else {
						world.fade = true;
						if (!AssetLoader.getMute())
							AssetLoader.sounds[3].play();
					}
					next_pressed = false;
					next.set(0, 0, 0, 0);
				} else if (previous.contains(x, y) && previous_pressed) {
					if (tutorial_stage > 0) {
						tutorial_stage--;
					}
					back = true;
					in_position = false;
					previous_pressed = false;
					previous.set(0, 0, 0, 0);
				} else {
					next_pressed = false;
					previous_pressed = false;
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * Advances the animation first, then paints back to front: background, stage content, panel,
	 * text, buttons and the top bar. Later draws cover earlier ones.
	 */
	public void draw(SpriteBatch batcher, float delta) {
		if (fade_in) {
			this.fade_in(delta);
		}
		// move runs only between a button press and arrival, so stage_y and the alphas stay fixed
		// while the panel rests.
		if (!in_position) {
			this.move(delta);
		}

		batcher.setColor(1, 1, 1, 1);
		batcher.draw(AssetLoader.background, 0, 0, world.width, world.height);

		// The stage chooses which helpers are called. Each helper then works out its own alpha
		// from the stages, back and the shared alphas, so a listed helper may draw nothing this
		// frame.
		switch (tutorial_stage) {
		case 0:
			this.drawCards(batcher);
			break;
		case 1:
			this.drawCards(batcher);
			for (int i = 0; i < 4; i++) {
				this.drawPiles(batcher, i);
			}
			break;
		case 2:
			this.drawCards(batcher);
			for (int i = 0; i < 4; i++) {
				this.drawPiles(batcher, i);
			}
			this.drawCardsTop(batcher);
			this.drawTopPile(batcher);
			break;
		case 3:
			// Pile 0 is left out from stage 3 on because drawTopPile draws that pile at its moved
			// position.
			for (int i = 1; i < 4; i++) {
				this.drawPiles(batcher, i);
			}
			this.drawTopTen(batcher);
			this.drawCardsTop(batcher);
			this.drawTopPile(batcher);
			break;
		case 4:
			this.drawBotPile(batcher);
			this.drawTopTen(batcher);
			this.drawCardsBot(batcher);
			this.drawCardsTop(batcher);
			this.drawTopPile(batcher);
			break;
		case 5:
			this.drawTopPile(batcher);
			this.drawBotPile(batcher);
			this.drawTopTen(batcher);
			this.drawBotTen(batcher);
			this.drawCardsBot(batcher);
			break;
		case 6:
			this.drawBotPile(batcher);
			this.drawBotTen(batcher);
			this.drawCardsBot(batcher);
			this.drawCards(batcher);
			for (int i = 0; i < 4; i++) {
				this.drawPiles(batcher, i);
			}
			break;
		case 7:
			for (int i = 0; i < 4; i++) {
				this.drawPiles(batcher, i);
			}
			this.drawBotPile(batcher);
			this.drawBotTen(batcher);
			this.drawCards(batcher);
			break;
		}

		// Drawn after the cards so the panel covers anything under it.
		this.drawTextField(batcher);

		// Chosen by text_stage rather than tutorial_stage, so the old text keeps showing while it
		// fades out.
		switch (text_stage) {
		case 0:
			// Each line is centred: x = width/2 - length/2. For example, width 720 and a 300-wide
			// string give x = 210.
			AssetLoader.font.setColor(0, 0, 0, alpha_text);
			AssetLoader.font.draw(
					batcher,
					AssetLoader.text[text_stage][0],
					world.width / 2 - world.data.getLength(AssetLoader.text[text_stage][0]) / 2,
					stage_y + (panel_height - 70.0f) / 2 - 20 - world.correction);
			AssetLoader.font.draw(batcher, AssetLoader.text[text_stage][1], world.width / 2
					- world.data.getLength(AssetLoader.text[text_stage][1]) / 2, stage_y - 28 - world.correction);
			break;
		case 1:
			AssetLoader.font.setColor(0, 0, 0, alpha_text);
			AssetLoader.font.draw(
					batcher,
					AssetLoader.text[text_stage][0],
					world.width / 2 - world.data.getLength(AssetLoader.text[text_stage][0]) / 2,
					stage_y + (panel_height - 70.0f) / 2 - 20 - world.correction);

			// Stage 1 shows an arrow on the plate in place of a second line, turned 180 degrees
			// about its centre (origin 32,32 on a 64x64 image).
			batcher.setColor(0, 0, 0, alpha_text * 0.8f);
			batcher.draw(AssetLoader.arrow, world.width / 2 - 32, stage_y - 50, 32, 32, 64, 64, 1, 1, 180);
			break;
		case 2:
			AssetLoader.font.setColor(0, 0, 0, alpha_text);
			AssetLoader.font.draw(
					batcher,
					AssetLoader.text[text_stage][0],
					world.width / 2 - world.data.getLength(AssetLoader.text[text_stage][0]) / 2,
					stage_y + (panel_height - 70.0f) / 2 - 20 - world.correction);

			batcher.setColor(0, 0, 0, alpha_text * 0.8f);
			// Stage 2 uses the same arrow unrotated.
			batcher.draw(AssetLoader.arrow, world.width / 2 - 32, stage_y - 40, 64, 64);
			break;
		case 3:
			// Stages 3 to 7 show three lines. With panel_height 468 the first sits at (468-70)/3 -
			// 20, about 112.7 above stage_y, and the second at (468-80)*2/3 - 20, about 238.7.
			AssetLoader.font.setColor(0, 0, 0, alpha_text);
			AssetLoader.font.draw(
					batcher,
					AssetLoader.text[text_stage][0],
					world.width / 2 - world.data.getLength(AssetLoader.text[text_stage][0]) / 2,
					stage_y + (panel_height - 70.0f) / 3 - 20 - world.correction);
			AssetLoader.font.draw(
					batcher,
					AssetLoader.text[text_stage][1],
					world.width / 2 - world.data.getLength(AssetLoader.text[text_stage][1]) / 2,
					stage_y + (panel_height - 80.0f) * 2 / 3 - 20 - world.correction);
			AssetLoader.font.draw(batcher, AssetLoader.text[text_stage][2], world.width / 2
					- world.data.getLength(AssetLoader.text[text_stage][2]) / 2, stage_y - 28 - world.correction);
			break;
		case 4:
			AssetLoader.font.setColor(0, 0, 0, alpha_text);
			AssetLoader.font.draw(
					batcher,
					AssetLoader.text[text_stage][0],
					world.width / 2 - world.data.getLength(AssetLoader.text[text_stage][0]) / 2,
					stage_y + (panel_height - 70.0f) / 3 - 20 - world.correction);
			AssetLoader.font.draw(
					batcher,
					AssetLoader.text[text_stage][1],
					world.width / 2 - world.data.getLength(AssetLoader.text[text_stage][1]) / 2,
					stage_y + (panel_height - 80.0f) * 2 / 3 - 20 - world.correction);
			AssetLoader.font.draw(batcher, AssetLoader.text[text_stage][2], world.width / 2
					- world.data.getLength(AssetLoader.text[text_stage][2]) / 2, stage_y - 28 - world.correction);
			break;
		case 5:
			AssetLoader.font.setColor(0, 0, 0, alpha_text);
			AssetLoader.font.draw(
					batcher,
					AssetLoader.text[text_stage][0],
					world.width / 2 - world.data.getLength(AssetLoader.text[text_stage][0]) / 2,
					stage_y + (panel_height - 70.0f) / 3 - 20 - world.correction);
			AssetLoader.font.draw(
					batcher,
					AssetLoader.text[text_stage][1],
					world.width / 2 - world.data.getLength(AssetLoader.text[text_stage][1]) / 2,
					stage_y + (panel_height - 80.0f) * 2 / 3 - 20 - world.correction);
			AssetLoader.font.draw(batcher, AssetLoader.text[text_stage][2], world.width / 2
					- world.data.getLength(AssetLoader.text[text_stage][2]) / 2, stage_y - 28 - world.correction);
			break;
		case 6:
			AssetLoader.font.setColor(0, 0, 0, alpha_text);
			AssetLoader.font.draw(
					batcher,
					AssetLoader.text[text_stage][0],
					world.width / 2 - world.data.getLength(AssetLoader.text[text_stage][0]) / 2,
					stage_y + (panel_height - 70.0f) / 3 - 20 - world.correction);
			AssetLoader.font.draw(
					batcher,
					AssetLoader.text[text_stage][1],
					world.width / 2 - world.data.getLength(AssetLoader.text[text_stage][1]) / 2,
					stage_y + (panel_height - 80.0f) * 2 / 3 - 20 - world.correction);
			AssetLoader.font.draw(batcher, AssetLoader.text[text_stage][2], world.width / 2
					- world.data.getLength(AssetLoader.text[text_stage][2]) / 2, stage_y - 28 - world.correction);
			break;
		case 7:
			AssetLoader.font.setColor(0, 0, 0, alpha_text);
			AssetLoader.font.draw(
					batcher,
					AssetLoader.text[text_stage][0],
					world.width / 2 - world.data.getLength(AssetLoader.text[text_stage][0]) / 2,
					stage_y + (panel_height - 70.0f) / 3 - 20 - world.correction);
			AssetLoader.font.draw(
					batcher,
					AssetLoader.text[text_stage][1],
					world.width / 2 - world.data.getLength(AssetLoader.text[text_stage][1]) / 2,
					stage_y + (panel_height - 80.0f) * 2 / 3 - 20 - world.correction);
			AssetLoader.font.draw(batcher, AssetLoader.text[text_stage][2], world.width / 2
					- world.data.getLength(AssetLoader.text[text_stage][2]) / 2, stage_y - 28 - world.correction);
			break;
		}

		// Next button. The pressed look darkens the tint by 0.9 and shifts the quad, arrow and
		// label by 2 units.
		batcher.setColor(world.data.color_red, world.data.color_green, world.data.color_blue, 1.0f);
		if (next_pressed) {
			batcher.setColor(world.data.color_red * 0.9f, world.data.color_green * 0.9f, world.data.color_blue * 0.9f,
					1.0f);
			// The 90x90 quad starts 180 left of the panel's right edge, inside the 190x190 hit
			// area that move places 200 left of that edge.
			batcher.draw(AssetLoader.quadrat, world.width / 2 + panel_width / 2 - 180, stage_y + panel_height - 108,
					90, 90);
			// On text_stage 7 the arrow gives way to "OK", drawn with the font colour last set in
			// the text switch, so it fades with alpha_text. While stepping into stage 7 the arrow
			// fades out with the old text.
			if (text_stage != 7) {
				if (tutorial_stage == 7) {
					batcher.setColor(0, 0, 0, 0.9f * alpha_text);
				} else {
					batcher.setColor(0, 0, 0, 0.9f);
				}
				batcher.draw(AssetLoader.arrow, world.width / 2 + panel_width / 2 - 175, stage_y + panel_height - 98,
						35, 35, 70, 70, 1, 1, 90);
			} else {
				AssetLoader.font.draw(batcher, "OK", world.width / 2 + panel_width / 2 - 162, stage_y + panel_height
						- 78);
			}
		} else {
			batcher.draw(AssetLoader.quadrat, world.width / 2 + panel_width / 2 - 180, stage_y + panel_height - 110,
					90, 90);
			if (text_stage != 7) {
				if (tutorial_stage == 7) {
					batcher.setColor(0, 0, 0, 0.9f * alpha_text);
				} else {
					batcher.setColor(0, 0, 0, 0.9f);
				}
				batcher.draw(AssetLoader.arrow, world.width / 2 + panel_width / 2 - 175, stage_y + panel_height - 100,
						35, 35, 70, 70, 1, 1, 90);
			} else {
				AssetLoader.font.draw(batcher, "OK", world.width / 2 + panel_width / 2 - 162, stage_y + panel_height
						- 80);
			}
		}

		// Previous button. Quad and arrow both use alpha_previous, so it is invisible on stage 0;
		// the arrow turns -90 degrees, opposite to next.
		if (previous_pressed) {
			batcher.setColor(world.data.color_red * 0.9f, world.data.color_green * 0.9f, world.data.color_blue * 0.9f,
					alpha_previous);
			batcher.draw(AssetLoader.quadrat, 90 + (world.width / 2 - panel_width / 2), stage_y + panel_height - 108,
					90, 90);
			batcher.setColor(0, 0, 0, alpha_previous * 0.9f);
			batcher.draw(AssetLoader.arrow, 100 + (world.width / 2 - panel_width / 2), stage_y + panel_height - 98, 35,
					35, 70, 70, 1, 1, -90);
		} else {
			batcher.setColor(world.data.color_red, world.data.color_green, world.data.color_blue, alpha_previous);
			batcher.draw(AssetLoader.quadrat, 90 + (world.width / 2 - panel_width / 2), stage_y + panel_height - 110,
					90, 90);
			batcher.setColor(0, 0, 0, alpha_previous * 0.9f);
			batcher.draw(AssetLoader.arrow, 100 + (world.width / 2 - panel_width / 2), stage_y + panel_height - 100,
					35, 35, 70, 70, 1, 1, -90);
		}

		// Dark top bar, drawn late so it covers anything that slides beneath it.
		batcher.setColor(0x30 / 255.0f, 0x30 / 255.0f, 0x30 / 255.0f, 1);
		batcher.draw(AssetLoader.white, 0, 0, world.width, Data.border_width_top);

		AssetLoader.font.setColor(world.data.color_red, world.data.color_green, world.data.color_blue, 1.0f);
		// Header centred with the precomputed length_how and placed inside the top bar.
		AssetLoader.font.draw(batcher, AssetLoader.how, world.width / 2 - AssetLoader.length_how / 2, Data.border_width_top / 2 + 20
				- (70.0f) / 2 - world.correction);
	}

	/**
	 * Adds half of delta, so it takes an accumulated delta of 2 to pass 1; at a delta of 1/60 that
	 * is about 120 frames.
	 */
	private void fade_in(float delta) {
		fadeTimer += 0.5f * delta;
		if (fadeTimer > 1) {
			fade_in = false;
			fadeTimer = 0;
		}
	}

	/**
	 * Drives one panel transition over a moveTimer of 0 to 1: it interpolates stage_y between two
	 * target_y entries, crossfades the text, and on arrival snaps every value to its final state
	 * and enables the buttons.
	 */
	private void move(float delta) {
		moveTimer += delta;

		// Going back, the slide starts at the height of the stage just left. Example: back from 2
		// to 1 runs from target_y[3] to target_y[2].
		if (back) {
			if (tutorial_stage == 0) {
				// Only a return to stage 0 fades the previous button out.
				alpha_previous = Interpolation.fade.apply(1, 0, moveTimer);
			}
			stage_y = Interpolation.fade.apply(target_y[tutorial_stage + 2], target_y[tutorial_stage + 1], moveTimer);
		} else {
			// The fade-in runs only while the button is below full opacity, so later forward steps
			// do not restart it from 0.
			if (tutorial_stage != 0) {
				if (alpha_previous < 1) {
					alpha_previous = Interpolation.fade.apply(0, 1, moveTimer);
				}
			}
			// Forward example: the first run at stage 0 goes from target_y[0] = -400 to
			// target_y[1] = 300.
			stage_y = Interpolation.fade.apply(target_y[tutorial_stage], target_y[tutorial_stage + 1], moveTimer);
		}

		alpha_card = Interpolation.fade.apply(0, 1, moveTimer);

		if (!text_fade) {
			// The doubled timer makes the old text reach 0 at moveTimer 0.5. With delta 0.016 that
			// happens on frame 32 (0.512), when text_stage switches to the new step.
			alpha_text = Interpolation.fade.apply(1, 0, moveTimer * 2);
			if (moveTimer * 2 > 1) {
				text_fade = true;
				alpha_text = 0;
				text_stage = tutorial_stage;
			}
		} else {
			// (moveTimer - 0.5) * 2 maps the second half, 0.5..1, onto 0..1 for the new text's
			// fade-in.
			alpha_text = Interpolation.fade.apply(0, 1, (moveTimer - 0.5f) * 2);
			if (moveTimer > 1) {
				text_fade = false;
				alpha_text = 1;
			}
		}

		// On arrival every animated value is snapped to its end state, so a frame that overshoots
		// past 1 leaves no partial alpha behind.
		if (moveTimer > 1) {
			if (tutorial_stage == 0) {
				alpha_previous = 0;
			} else {
				alpha_previous = 1;
			}
			moveTimer = 0;
			alpha_card = 1;
			in_position = true;

			// The 190x190 hit area is much larger than the 90x90 quad. With panel_width 640 it
			// spans from centre+120 to centre+310.
			next.set(world.width / 2 + panel_width / 2 - 200, stage_y + panel_height - 125, 190, 190);
			// Stage 0 gets a zero previous rectangle, matching its alpha of 0.
			if (tutorial_stage != 0) {
				previous.set(world.width / 2 - panel_width / 2 + 10, stage_y + panel_height - 125, 190, 190);
			} else {
				previous.set(0, 0, 0, 0);
			}

			// back is cleared last, after the final values are set, so helpers see back until the
			// step ends.
			back = false;
		}
	}

	/**
	 * Paints the tinted panel body, four corner sprites, stretched edge strips, then a plate below
	 * the panel. The plate uses fixed x positions (210 to 590) regardless of world.width.
	 */
	private void drawTextField(SpriteBatch batcher) {
		// BORDER
		batcher.setColor(world.data.color_red * 0.95f, world.data.color_green * 0.95f, world.data.color_blue * 0.95f,
				1.0f);
		batcher.draw(AssetLoader.white, world.width / 2 - panel_width / 2, stage_y, panel_width, panel_height);
		batcher.draw(AssetLoader.card_corner[0], world.width / 2 - panel_width / 2 - border_width, stage_y
				- border_width, border_width, border_width);
		batcher.draw(AssetLoader.card_corner[1], world.width / 2 + panel_width / 2, stage_y - border_width,
				border_width, border_width);
		batcher.draw(AssetLoader.card_corner[2], world.width / 2 - panel_width / 2 - border_width, stage_y
				+ panel_height, border_width, border_width);
		batcher.draw(AssetLoader.card_corner[3], world.width / 2 + panel_width / 2, stage_y + panel_height,
				border_width, border_width);

		batcher.draw(AssetLoader.card_top, world.width / 2 - panel_width / 2, stage_y - border_width, panel_width,
				border_width);
		batcher.draw(AssetLoader.card_bot, world.width / 2 - panel_width / 2, stage_y + panel_height, panel_width,
				border_width);
		batcher.draw(AssetLoader.card_left, world.width / 2 - panel_width / 2 - border_width, stage_y, border_width,
				panel_height);
		batcher.draw(AssetLoader.card_right, world.width / 2 + panel_width / 2, stage_y, border_width, panel_height);

		batcher.draw(AssetLoader.white, 225, stage_y - 50, 350, 65);
		batcher.draw(AssetLoader.panel, 210, stage_y - 60, 380, 95);
	}

	/**
	 * Draws pile i at world.drop_zone[i]: a field, a direction arrow, a faint colour image and a
	 * shadowed label. Piles 0 and 1 are labelled "1", piles 2 and 3 "100".
	 */
	private void drawPiles(SpriteBatch batcher, int i) {
		float alpha = 0;

		// Opacity rules: fade in with alpha_card on the way into stage 2, fade out with its
		// complement when returning to stage 1, follow the old text 2 out when moving on to stage
		// 3, and follow text 7 in stage 7 and out when returning to 6. Any other case gives 0.
		if (tutorial_stage == 2) {
			alpha = alpha_card;
		} else if (tutorial_stage == 1 && back) {
			alpha = 1 - alpha_card;
		} else if (text_stage == 2 && !back) {
			alpha = alpha_text;
		} else if (text_stage == 2 && back) {
			alpha = 1 - alpha_text;
		} else if (tutorial_stage == 7 && text_stage == 7) {
			alpha = alpha_text;
		} else if (tutorial_stage == 6 && text_stage == 7) {
			alpha = alpha_text;
		}

		// Zero-alpha piles are skipped entirely.
		if (alpha > 0) {

			// BACKGROUND
			batcher.setColor(world.data.color_red * 9 / 10, world.data.color_green * 9 / 10, world.data.color_blue * 9
					/ 10, alpha);

			switch (i) {
			case 0:
				// Left empty: while returning from stage 3 to 2, drawTopPile slides this pile's
				// image back to drop_zone[0] itself, so drawing it here would show a second copy.
				if (tutorial_stage == 2 && back) {

				} else {
					// Piles 0 and 2 use a -70 x offset with the arrow on their left; piles 1 and 3
					// use -31 with the arrow at +160 on their right.
					batcher.draw(AssetLoader.field, -70 + world.drop_zone[i].x + fieldCorrectur,
							-50 + world.drop_zone[i].y + fieldCorrectur, fieldSize, fieldSize);

					// The tablet layout insets by 15 and shrinks the colour image to 120 so it
					// stays centred where the 150 phone image sits.
					if (world.isTablet) {
						batcher.setColor(0, 0, 0, 0.7f * alpha);
						batcher.draw(AssetLoader.arrow, 22 + (world.drop_zone[i].x - 25), 4 + (72 + world.drop_zone[i].y),
								arrowSize, arrowSize);
						batcher.setColor(0, 0, 0, 0.08f * alpha);
						batcher.draw(AssetLoader.color_pic, 15 + world.drop_zone[i].x + world.drop_zone[i].width / 2
								- 75, 15 + world.drop_zone[i].y + world.drop_zone[i].height / 2 - 75, 120, 120);
						AssetLoader.number_black.setColor(0, 0, 0, 0.3f * alpha);
						// The black copy is drawn 2 units below the coloured copy, giving the
						// label a drop shadow.
						AssetLoader.number_black.draw(batcher, String.valueOf(1), 88 + world.drop_zone[i].x,
								55 + world.drop_zone[i].y);

						AssetLoader.number_font.setColor(world.data.color_red, world.data.color_green,
								world.data.color_blue, alpha);
						AssetLoader.number_font.draw(batcher, String.valueOf(1), 88 + world.drop_zone[i].x,
								57 + world.drop_zone[i].y);
					} else {
						batcher.setColor(0, 0, 0, 0.7f * alpha);
						batcher.draw(AssetLoader.arrow, world.drop_zone[i].x - 25, 72 + world.drop_zone[i].y,
								arrowSize, arrowSize);
						batcher.setColor(0, 0, 0, 0.08f * alpha);
						batcher.draw(AssetLoader.color_pic, world.drop_zone[i].x + world.drop_zone[i].width / 2 - 75,
								world.drop_zone[i].y + world.drop_zone[i].height / 2 - 75, 150, 150);
						AssetLoader.number_black.setColor(0, 0, 0, 0.3f * alpha);
						AssetLoader.number_black.draw(batcher, String.valueOf(1), 80 + world.drop_zone[i].x,
								45 + world.drop_zone[i].y);

						AssetLoader.number_font.setColor(world.data.color_red, world.data.color_green,
								world.data.color_blue, alpha);
						AssetLoader.number_font.draw(batcher, String.valueOf(1), 80 + world.drop_zone[i].x,
								47 + world.drop_zone[i].y);
					}

					// Tint reset so the next call starts from white.
					batcher.setColor(1, 1, 1, 1);
				}
				break;
			case 1:
				batcher.draw(AssetLoader.field, -31 + world.drop_zone[i].x + fieldCorrectur,
						-50 + world.drop_zone[i].y + fieldCorrectur, fieldSize, fieldSize);
				if (world.isTablet) {
					batcher.setColor(0, 0, 0, 0.7f * alpha);
					batcher.draw(AssetLoader.arrow, 160 + world.drop_zone[i].x - 14, 76 + world.drop_zone[i].y,
							arrowSize, arrowSize);
					batcher.setColor(0, 0, 0, 0.08f * alpha);
					batcher.draw(AssetLoader.color_pic, 15 + world.drop_zone[i].x + world.drop_zone[i].width / 2 - 75,
							15 + world.drop_zone[i].y + world.drop_zone[i].height / 2 - 75, 120, 120);

					AssetLoader.number_black.setColor(0, 0, 0, 0.3f * alpha);
					AssetLoader.number_black.draw(batcher, String.valueOf(1), 88 + world.drop_zone[i].x,
							55 + world.drop_zone[i].y);

					AssetLoader.number_font.setColor(world.data.color_red, world.data.color_green,
							world.data.color_blue, alpha);
					AssetLoader.number_font.draw(batcher, String.valueOf(1), 88 + world.drop_zone[i].x,
							57 + world.drop_zone[i].y);
				} else {
					batcher.setColor(0, 0, 0, 0.7f * alpha);
					batcher.draw(AssetLoader.arrow, 160 + world.drop_zone[i].x, 72 + world.drop_zone[i].y, arrowSize,
							arrowSize);
					batcher.setColor(0, 0, 0, 0.08f * alpha);
					batcher.draw(AssetLoader.color_pic, world.drop_zone[i].x + world.drop_zone[i].width / 2 - 75,
							world.drop_zone[i].y + world.drop_zone[i].height / 2 - 75, 150, 150);
					AssetLoader.number_black.setColor(0, 0, 0, 0.3f * alpha);
					AssetLoader.number_black.draw(batcher, String.valueOf(1), 80 + world.drop_zone[i].x, 45
							+ world.drop_zone[i].y);
					AssetLoader.number_font.setColor(world.data.color_red, world.data.color_green,
							world.data.color_blue, alpha);
					AssetLoader.number_font.draw(batcher, String.valueOf(1), 80 + world.drop_zone[i].x, 47
							+ world.drop_zone[i].y);
				}

				batcher.setColor(1, 1, 1, 1);
				break;
			case 2:
				batcher.draw(AssetLoader.field, -70 + world.drop_zone[i].x + fieldCorrectur,
						-50 + world.drop_zone[i].y + fieldCorrectur, fieldSize, fieldSize);

				if (world.isTablet) {
					batcher.setColor(0, 0, 0, 0.7f * alpha);
					// The "100" piles point their arrows the other way: a 180-degree turn about
					// the arrow's centre (origin arrowSize/2).
					batcher.draw(AssetLoader.arrow, 22 + (world.drop_zone[2].x - 25),
							6 + (62 + world.drop_zone[2].y), arrowSize / 2, arrowSize / 2, arrowSize, arrowSize, 1, 1,
							180);
					batcher.setColor(0, 0, 0, 0.08f * alpha);
					batcher.draw(AssetLoader.color_pic, 15 + world.drop_zone[i].x + world.drop_zone[i].width / 2 - 75,
							15 + world.drop_zone[i].y + world.drop_zone[i].height / 2 - 75, 120, 120);
					AssetLoader.number_black.setColor(0, 0, 0, 0.3f * alpha);
					// "100" is wider than "1", so its label starts further left (72 or 64 instead
					// of 88 or 80).
					AssetLoader.number_black.draw(batcher, String.valueOf(100), 72 + world.drop_zone[i].x,
							55 + world.drop_zone[i].y);

					AssetLoader.number_font.setColor(world.data.color_red, world.data.color_green,
							world.data.color_blue, alpha);
					AssetLoader.number_font.draw(batcher, String.valueOf(100), 72 + world.drop_zone[i].x,
							57 + world.drop_zone[i].y);
				} else {
					batcher.setColor(0, 0, 0, 0.7f * alpha);
					batcher.draw(AssetLoader.arrow, world.drop_zone[2].x - 25, 62 + world.drop_zone[2].y, arrowSize / 2,
							arrowSize / 2, arrowSize, arrowSize, 1, 1, 180);
					batcher.setColor(0, 0, 0, 0.08f * alpha);
					batcher.draw(AssetLoader.color_pic, world.drop_zone[i].x + world.drop_zone[i].width / 2 - 75,
							world.drop_zone[i].y + world.drop_zone[i].height / 2 - 75, 150, 150);
					AssetLoader.number_black.setColor(0, 0, 0, 0.3f * alpha);
					AssetLoader.number_black.draw(batcher, String.valueOf(100), 64 + world.drop_zone[i].x, 45
							+ world.drop_zone[i].y);
					AssetLoader.number_font.setColor(world.data.color_red, world.data.color_green,
							world.data.color_blue, alpha);
					AssetLoader.number_font.draw(batcher, String.valueOf(100), 64 + world.drop_zone[i].x, 47
							+ world.drop_zone[i].y);
				}
				batcher.setColor(1, 1, 1, 1);
				break;
			case 3:
				batcher.draw(AssetLoader.field, -31 + world.drop_zone[i].x + fieldCorrectur,
						-50 + world.drop_zone[i].y + fieldCorrectur, fieldSize, fieldSize);

				if (world.isTablet) {
					batcher.setColor(0, 0, 0, 0.7f * alpha);
					batcher.draw(AssetLoader.arrow, 160 + world.drop_zone[i].x - 14,
							6 + (62 + world.drop_zone[i].y), arrowSize / 2, arrowSize / 2, arrowSize, arrowSize, 1, 1,
							180);
					batcher.setColor(0, 0, 0, 0.08f * alpha);
					batcher.draw(AssetLoader.color_pic, 15 + world.drop_zone[i].x + world.drop_zone[i].width / 2 - 75,
							15 + world.drop_zone[i].y + world.drop_zone[i].height / 2 - 75, 120, 120);

					AssetLoader.number_black.setColor(0, 0, 0, 0.3f * alpha);
					AssetLoader.number_black.draw(batcher, String.valueOf(100), 64 + 8 + world.drop_zone[i].x, 55
							+ world.drop_zone[i].y);

					AssetLoader.number_font.setColor(world.data.color_red, world.data.color_green,
							world.data.color_blue, alpha);
					AssetLoader.number_font.draw(batcher, String.valueOf(100), 72 + world.drop_zone[i].x, 57
							+ world.drop_zone[i].y);

				} else {
					batcher.setColor(0, 0, 0, 0.7f * alpha);
					batcher.draw(AssetLoader.arrow, 160 + world.drop_zone[i].x, 62 + world.drop_zone[i].y,
							arrowSize / 2, arrowSize / 2, arrowSize, arrowSize, 1, 1, 180);

					batcher.setColor(0, 0, 0, 0.08f * alpha);
					batcher.draw(AssetLoader.color_pic, world.drop_zone[i].x + world.drop_zone[i].width / 2 - 75,
							world.drop_zone[i].y + world.drop_zone[i].height / 2 - 75, 150, 150);
					AssetLoader.number_black.setColor(0, 0, 0, 0.3f * alpha);
					AssetLoader.number_black.draw(batcher, String.valueOf(100), 64 + world.drop_zone[i].x, 45
							+ world.drop_zone[i].y);
					AssetLoader.number_font.setColor(world.data.color_red, world.data.color_green,
							world.data.color_blue, alpha);
					AssetLoader.number_font.draw(batcher, String.valueOf(100), 64 + world.drop_zone[i].x, 47
							+ world.drop_zone[i].y);
				}
				batcher.setColor(1, 1, 1, 1);
				break;
			}
		}
	}

	/**
	 * Draws one moved copy of pile 0 at (width/2 - 80, drop_zone[0].y - 140), with separate
	 * opacities for the field and the card image on top.
	 */
	private void drawTopPile(SpriteBatch batcher) {
		float x = world.width / 2 - 80;
		float y = world.drop_zone[0].y - 140;
		float alpha_card = 0;
		float alpha_field = 0;

		// The field shows fully while resting at stage 3 and when stepping forward into stage 4.
		if (tutorial_stage == 3 || (tutorial_stage == 4 && !back)) {
			alpha_field = 1;
		}

		// Stepping forward into 5, both fade out with the old text 4.
		if (tutorial_stage == 5 && text_stage == 4) {
			alpha_field = alpha_text;
			alpha_card = alpha_text;
		}

		// Returning into 4, both fade in with the new text once text_stage has switched.
		if (tutorial_stage == 4 && text_stage == 4 && back) {
			alpha_field = alpha_text;
			alpha_card = alpha_text;
		}

		// Entering stage 3 while text 2 is still fading, the pile slides from drop_zone[0] to its
		// new spot on the doubled timer, and the card fades in as the text fades out.
		if (tutorial_stage == 3 && text_stage != 3 && text_stage != 4) {
			x = Interpolation.fade.apply(world.drop_zone[0].x, world.width / 2 - 80, moveTimer * 2);
			y = Interpolation.fade.apply(world.drop_zone[0].y, world.drop_zone[0].y - 140, moveTimer * 2);
			alpha_card = 1 - alpha_text;
		} else {
			// Returning to 2, the slide runs in reverse. The card fades with the old text 3 and is
			// then hidden, while the field stays up until back clears; after that drawPiles draws
			// pile 0 at drop_zone[0] again.
			if ((tutorial_stage == 2 && text_stage == 3) || (tutorial_stage == 2 && back)) {
				x = Interpolation.fade.apply(world.width / 2 - 80, world.drop_zone[0].x, moveTimer * 2);
				y = Interpolation.fade.apply(world.drop_zone[0].y - 140, world.drop_zone[0].y, moveTimer * 2);
				alpha_field = 1;
				if (text_stage == 3) {
					alpha_card = alpha_text;
				}
			} else {
				if ((tutorial_stage == 3) || (tutorial_stage == 4 && !back)) {
					alpha_card = 1;
				}
			}
		}

		if (alpha_field > 0) {
			batcher.setColor(world.data.color_red * 9 / 10, world.data.color_green * 9 / 10, world.data.color_blue * 9
					/ 10, 1 * alpha_field);
			batcher.draw(AssetLoader.field, -70 + x + fieldCorrectur, -50 + y + fieldCorrectur, fieldSize, fieldSize);

			// ARROW & NUMBER
			batcher.setColor(0, 0, 0, 0.7f * alpha_field);
			if (world.isTablet) {
				batcher.draw(AssetLoader.arrow, 22 + (x - 25), 4 + (72 + y), arrowSize, arrowSize);
			} else {
				batcher.draw(AssetLoader.arrow, x - 25, 72 + y, 64, 64);
			}
			batcher.setColor(0, 0, 0, 0.08f * alpha_field);
			if (world.isTablet) {
				batcher.draw(AssetLoader.color_pic, 15 + x + world.drop_zone[0].width / 2 - 75,
						15 + y + world.drop_zone[0].height / 2 - 75, 120, 120);

				AssetLoader.number_black.setColor(0, 0, 0, 0.3f * alpha_field);
				AssetLoader.number_black.draw(batcher, String.valueOf(1), 88 + x, 55 + y);
				AssetLoader.number_font.setColor(world.data.color_red, world.data.color_green, world.data.color_blue,
						alpha_field);
				AssetLoader.number_font.draw(batcher, String.valueOf(1), 88 + x, 57 + y);
			} else {
				batcher.draw(AssetLoader.color_pic, world.drop_zone[0].width / 2 + x - 75, world.drop_zone[0].height
						/ 2 + y - 75, 150, 150);
				AssetLoader.number_black.setColor(0, 0, 0, 0.3f * alpha_field);
				AssetLoader.number_black.draw(batcher, String.valueOf(1), 80 + x, 45 + y);
				AssetLoader.number_font.setColor(world.data.color_red, world.data.color_green, world.data.color_blue,
						alpha_field);
				AssetLoader.number_font.draw(batcher, String.valueOf(1), 80 + x, 47 + y);
			}
		}

		// The card tint comes from world.getColor(39, ...) and its label is number[37]. The label
		// index is two below the colour argument, the same pairing drawCards uses with values[k] -
		// 2.
		if (alpha_card > 0) {

			if (world.isTablet) {
				batcher.setPackedColor(world.getColor(39, alpha_card));
				batcher.draw(AssetLoader.color_pic, 15 + x + world.drop_zone[0].width / 2 - 75,
						15 + y + world.drop_zone[0].height / 2 - 75, 120, 120);
				batcher.setColor(1, 1, 1, alpha_card);
				batcher.draw(AssetLoader.number[37], 15 + x + world.drop_zone[0].width / 2 - 75,
						15 + (15 + y + world.drop_zone[0].height / 2 - 75), 120, 30);
			} else {
				batcher.setPackedColor(world.getColor(39, alpha_card));
				batcher.draw(AssetLoader.color_pic, world.drop_zone[0].width / 2 + x - 75, world.drop_zone[0].height
						/ 2 + y - 75, 150, 150);
				batcher.setColor(1, 1, 1, alpha_card);
				batcher.draw(AssetLoader.number[37], world.drop_zone[0].width / 2 + x - 75, 150 / 8f
						+ (world.drop_zone[0].height / 2 + y - 75), 150, 150 / 4f);
			}

			batcher.setColor(1, 1, 1, 1);
		}
	}

	/**
	 * Second single pile, drawn at the same spot as drawTopPile, with its arrow turned 180 degrees
	 * and its own colour 85 and label number[83].
	 */
	private void drawBotPile(SpriteBatch batcher) {
		float x = world.width / 2 - 80;
		float y = world.drop_zone[0].y - 140;
		float alpha = 0;
		float alpha_field = 0;

		// Follows the text while text 5 or 6 is showing.
		if (text_stage == 5 || text_stage == 6) {
			alpha = alpha_text;
			alpha_field = alpha_text;
		}

		// && binds tighter than ||: fully shown when returning into 5 or stepping forward into 6.
		if (tutorial_stage == 5 && back || tutorial_stage == 6 && !back) {
			alpha = 1;
			alpha_field = 1;
			if (tutorial_stage == 5) {
			}
		}

		if (tutorial_stage == 5 && text_stage == 5 && !back) {
			alpha_field = alpha_text;
		}

		if (alpha_field > 0) {
			batcher.setColor(world.data.color_red * 9 / 10, world.data.color_green * 9 / 10, world.data.color_blue * 9
					/ 10, 1 * alpha_field);
			batcher.draw(AssetLoader.field, -70 + x + fieldCorrectur, -50 + y + fieldCorrectur, fieldSize, fieldSize);

			// ARROW
			batcher.setColor(0, 0, 0, 0.7f * alpha_field);
			if (world.isTablet) {
				batcher.draw(AssetLoader.arrow, 22 + (x - 25), 6 + (62 + y), arrowSize / 2, arrowSize / 2, arrowSize,
						arrowSize, 1, 1, 180);
			} else {
				batcher.draw(AssetLoader.arrow, x - 25, 62 + y, 32, 32, 64, 64, 1, 1, 180);
			}
		}

		if (alpha > 0) {
			if (world.isTablet) {
				batcher.setPackedColor(world.getColor(85, alpha));
				batcher.draw(AssetLoader.color_pic, 15 + x + world.drop_zone[0].width / 2 - 75,
						15 + y + world.drop_zone[0].height / 2 - 75, 120, 120);
				batcher.setColor(1, 1, 1, alpha);
				batcher.draw(AssetLoader.number[83], 15 + x + world.drop_zone[0].width / 2 - 75,
						15 + (15 + y + world.drop_zone[0].height / 2 - 75), 120, 30);
			} else {
				batcher.setPackedColor(world.getColor(85, alpha));
				batcher.draw(AssetLoader.color_pic, world.drop_zone[0].width / 2 + x - 75, world.drop_zone[0].height
						/ 2 + y - 75, 150, 150);
				batcher.setColor(1, 1, 1, alpha);
				batcher.draw(AssetLoader.number[83], world.drop_zone[0].width / 2 + x - 75, 150 / 8f
						+ (world.drop_zone[0].height / 2 + y - 75), 150, 150 / 4f);
			}

			batcher.setColor(1, 1, 1, 1);
		}
	}

	/**
	 * Shown only while text 5 is up: a row of four card images at width/2 + (j-2)*150. For width
	 * 720 the x values are 60, 210, 360 and 510, with a check under the first and third and a
	 * cross under the others.
	 */
	private void drawCardsBot(SpriteBatch batcher) {
		float alpha = 0;
		if (text_stage == 5) {
			alpha = alpha_text;
		}
		if (alpha > 0) {
			int values[] = { 37, 94, 62, 89 };

			for (int j = 0; j < 4; j++) {
				if (world.isTablet) {
					// The shadow is drawn 8 units off with the card tint before the card itself,
					// then the tint is set to white for the label.
					batcher.setPackedColor(world.getColor(values[j], alpha));
					batcher.draw(AssetLoader.shadow, world.width / 2 + (j - 2) * 150 + 15, world.data.top + Data.border_width_top
							+ world.data.middle - 330 + 8 + 15, 120, 120);
					batcher.draw(AssetLoader.color_pic, world.width / 2 + (j - 2) * 150 + 15, world.data.top + Data.border_width_top
							+ world.data.middle - 330 + 15, 120, 120);
					batcher.setColor(1, 1, 1, alpha);
					batcher.draw(AssetLoader.number[values[j]], world.width / 2 + (j - 2) * 150 + 15, world.data.top
							+ Data.border_width_top + world.data.middle - 330 + 15 + 15, 120, 30);
				} else {
					batcher.setPackedColor(world.getColor(values[j], alpha));
					batcher.draw(AssetLoader.shadow, world.width / 2 + (j - 2) * 150, world.data.top + Data.border_width_top
							+ world.data.middle - 330 + 8, 150, 150);
					batcher.draw(AssetLoader.color_pic, world.width / 2 + (j - 2) * 150, world.data.top + Data.border_width_top
							+ world.data.middle - 330, 150, 150);
					batcher.setColor(1, 1, 1, alpha);
					batcher.draw(AssetLoader.number[values[j]], world.width / 2 + (j - 2) * 150, world.data.top + Data.border_width_top
							+ world.data.middle - 330 + 150 / 8f, 150, 150 / 4f);
				}

				// The 100-wide mark is placed 25 in from the card's left edge, centring it under a
				// 150-wide card.
				if (j == 0 || j == 2) {
					batcher.draw(AssetLoader.check, 25 + world.width / 2 + (j - 2) * 150,
							world.data.top + Data.border_width_top + world.data.middle - 170, 100, 100);
				} else {
					batcher.draw(AssetLoader.cross, 25 + world.width / 2 + (j - 2) * 150, world.data.top + Data.border_width_top
							+ world.data.middle - 170, 100, 100);
				}
			}

			// The batch is left white for the next helper.
			batcher.setColor(world.data.color_red, world.data.color_green, world.data.color_blue, 1 - alpha);
			batcher.setColor(1, 1, 1, 1);
		}
	}

	/**
	 * Shown only while text 3 is up: four cards with checks under the first and last. The outer
	 * loop runs once.
	 */
	private void drawCardsTop(SpriteBatch batcher) {
		float alpha = 0;
		if (text_stage == 3) {
			alpha = alpha_text;
		}
		if (alpha > 0) {
			int values[] = { 51, 24, 13, 83 };
			for (int i = 0; i < 1; i++) {
				for (int j = 0; j < 4; j++) {
					if (world.isTablet) {
						batcher.setPackedColor(world.getColor(values[j], alpha));
						batcher.draw(AssetLoader.shadow, 15 + (world.width / 2 + (j - 2) * 150), 15 + (Data.border_width_top
								+ world.data.top + world.data.middle - 330 + 8), 120, 120);
						batcher.draw(AssetLoader.color_pic, 15 + (world.width / 2 + (j - 2) * 150), 15 + (Data.border_width_top
								+ world.data.top + world.data.middle - 330), 120, 120);
						batcher.setColor(1, 1, 1, alpha);
						batcher.draw(AssetLoader.number[values[j]], 15 + (world.width / 2 + (j - 2) * 150), 15 + (Data.border_width_top
								+ world.data.top + world.data.middle - 330 + 15), 120, 30);
					} else {
						batcher.setPackedColor(world.getColor(values[j], alpha));
						batcher.draw(AssetLoader.shadow, world.width / 2 + (j - 2) * 150, Data.border_width_top + world.data.top
								+ world.data.middle - 330 + 8, 150, 150);
						batcher.draw(AssetLoader.color_pic, world.width / 2 + (j - 2) * 150, Data.border_width_top + world.data.top
								+ world.data.middle - 330, 150, 150);
						batcher.setColor(1, 1, 1, alpha);
						batcher.draw(AssetLoader.number[values[j]], world.width / 2 + (j - 2) * 150, Data.border_width_top + world.data.top
								+ world.data.middle - 330 + 150 / 8f, 150, 150 / 4f);
					}

					if (j == 0 || j == 3) {
						batcher.draw(AssetLoader.check, 25 + world.width / 2 + (j - 2) * 150, Data.border_width_top + world.data.top
								+ world.data.middle - 170, 100, 100);
					} else {
						batcher.draw(AssetLoader.cross, 25 + world.width / 2 + (j - 2) * 150, Data.border_width_top + world.data.top
								+ world.data.middle - 170, 100, 100);
					}
				}
			}

			batcher.setColor(world.data.color_red, world.data.color_green, world.data.color_blue, 1 - alpha);
			batcher.setColor(1, 1, 1, 1);
		}
	}

	/**
	 * Shown only while text 4 is up, with a check under the third card alone.
	 */
	private void drawTopTen(SpriteBatch batcher) {
		float alpha = 0;
		if (text_stage == 4) {
			alpha = alpha_text;
		}
		if (alpha > 0) {
			int values[] = { 34, 21, 27, 13 };

			for (int i = 0; i < 1; i++) {
				for (int j = 0; j < 4; j++) {
					if (world.isTablet) {
						batcher.setPackedColor(world.getColor(values[j], alpha));
						batcher.draw(AssetLoader.shadow, 15 + (world.width / 2 + (j - 2) * 150), 15 + (Data.border_width_top
								+ world.data.top + world.data.middle - 330 + 8), 120, 120);
						batcher.draw(AssetLoader.color_pic, 15 + (world.width / 2 + (j - 2) * 150), 15 + (Data.border_width_top
								+ world.data.top + world.data.middle - 330), 120, 120);
						batcher.setColor(1, 1, 1, alpha);
						batcher.draw(AssetLoader.number[values[j]], 15 + (world.width / 2 + (j - 2) * 150), 15 + (Data.border_width_top
								+ world.data.top + world.data.middle - 330 + 15), 120, 30);
					} else {
						batcher.setPackedColor(world.getColor(values[j], alpha));
						batcher.draw(AssetLoader.shadow, world.width / 2 + (j - 2) * 150, Data.border_width_top + world.data.top
								+ world.data.middle - 330 + 8, 150, 150);
						batcher.draw(AssetLoader.color_pic, world.width / 2 + (j - 2) * 150, Data.border_width_top + world.data.top
								+ world.data.middle - 330, 150, 150);
						batcher.setColor(1, 1, 1, alpha);
						batcher.draw(AssetLoader.number[values[j]], world.width / 2 + (j - 2) * 150, Data.border_width_top + world.data.top
								+ world.data.middle - 330 + 150 / 8f, 150, 150 / 4f);
					}

					if (j == 2) {
						batcher.draw(AssetLoader.check, 25 + world.width / 2 + (j - 2) * 150, Data.border_width_top + world.data.top
								+ world.data.middle - 170, 100, 100);
					} else {
						batcher.draw(AssetLoader.cross, 25 + world.width / 2 + (j - 2) * 150, Data.border_width_top + world.data.top
								+ world.data.middle - 170, 100, 100);
					}
				}
			}

			batcher.setColor(world.data.color_red, world.data.color_green, world.data.color_blue, 1 - alpha);
			batcher.setColor(1, 1, 1, 1);
		}
	}

	/**
	 * Shown only while text 6 is up, with a check under the first card alone.
	 */
	private void drawBotTen(SpriteBatch batcher) {
		float alpha = 0;
		if (text_stage == 6) {
			alpha = alpha_text;
		}
		if (alpha > 0) {
			int values[] = { 93, 94, 87, 89 };

			for (int i = 0; i < 1; i++) {
				for (int j = 0; j < 4; j++) {
					if (world.isTablet) {
						batcher.setPackedColor(world.getColor(values[j], alpha));
						batcher.draw(AssetLoader.shadow, 15 + (world.width / 2 + (j - 2) * 150), 15 + (Data.border_width_top
								+ world.data.top + world.data.middle - 330 + 8), 120, 120);
						batcher.draw(AssetLoader.color_pic, 15 + (world.width / 2 + (j - 2) * 150), 15 + (Data.border_width_top
								+ world.data.top + world.data.middle - 330), 120, 120);
						batcher.setColor(1, 1, 1, alpha);
						batcher.draw(AssetLoader.number[values[j]], 15 + (world.width / 2 + (j - 2) * 150), 15 + (Data.border_width_top
								+ world.data.top + world.data.middle - 330 + 15), 120, 30);
					} else {
						batcher.setPackedColor(world.getColor(values[j], alpha));
						batcher.draw(AssetLoader.shadow, world.width / 2 + (j - 2) * 150, Data.border_width_top + world.data.top
								+ world.data.middle - 330 + 8, 150, 150);
						batcher.draw(AssetLoader.color_pic, world.width / 2 + (j - 2) * 150, Data.border_width_top + world.data.top
								+ world.data.middle - 330, 150, 150);
						batcher.setColor(1, 1, 1, alpha);
						batcher.draw(AssetLoader.number[values[j]], world.width / 2 + (j - 2) * 150, Data.border_width_top + world.data.top
								+ world.data.middle - 330 + 150 / 8f, 150, 150 / 4f);
					}

					if (j == 0) {
						batcher.draw(AssetLoader.check, 25 + world.width / 2 + (j - 2) * 150, Data.border_width_top + world.data.top
								+ world.data.middle - 170, 100, 100);
					} else {
						batcher.draw(AssetLoader.cross, 25 + world.width / 2 + (j - 2) * 150, Data.border_width_top + world.data.top
								+ world.data.middle - 170, 100, 100);
					}
				}
			}

			batcher.setColor(world.data.color_red, world.data.color_green, world.data.color_blue, 1 - alpha);
			batcher.setColor(1, 1, 1, 1);
		}
	}

	/**
	 * Here alpha works as transparency: cards are drawn at 1 - alpha. They are hidden at rest on
	 * stage 0, fade out when returning to 0, rise with alpha_card on any entry into stage 1, and
	 * are fully opaque beyond stage 1.
	 */
	private void drawCards(SpriteBatch batcher) {
		float alpha = 0;
		if (tutorial_stage == 1) {
			alpha = 1 - alpha_card;
		} else if (tutorial_stage > 1) {
			alpha = 0;
		} else if (tutorial_stage == 0 && back) {
			alpha = alpha_card;
		} else
			alpha = 1;

		if (alpha < 1) {
			// Eight values in two rows of four, indexed i*4 + j; each label texture is
			// number[value - 2].
			int values[] = { 13, 83, 51, 37, 24, 4, 94, 62 };

			// Row y offset above top + middle + border_width_top on a phone is bot/2*(i+1) - 150 -
			// (bot/2 - 150)*(i+1)/3. With bot 900, row 0 sits at 200 and row 1 at 550.
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 4; j++) {
					if (world.isTablet) {
						batcher.setPackedColor(world.getColor(values[i * 4 + j], 1 - alpha));
						// The tablet uses 120 in the row formula and spaces cards (j-2)*150*4/5
						// apart: -240, -120, 0 and 120 from centre, plus the 15 inset.
						batcher.draw(AssetLoader.shadow, 15 + (world.width / 2 + (j - 2) * 150 * 4 / 5), 15 + (Data.border_width_top
								+ world.data.top + world.data.middle + world.data.bot / 2 * (i + 1) - 120 - (world.data.bot / 2 - 120)
								* (i + 1) / 3 + 8), 120, 120);
						batcher.draw(AssetLoader.color_pic, 15 + (world.width / 2 + (j - 2) * 150 * 4 / 5), 15 + (Data.border_width_top
								+ world.data.top + world.data.middle + world.data.bot / 2 * (i + 1) - 120 - (world.data.bot / 2 - 120)
								* (i + 1) / 3), 120, 120);
						batcher.setColor(1, 1, 1, 1 - alpha);
						batcher.draw(AssetLoader.number[values[i * 4 + j] - 2],
								15 + (world.width / 2 + (j - 2) * 150 * 4 / 5),
								15 + (Data.border_width_top + world.data.top + world.data.middle + world.data.bot / 2 * (i + 1) - 120 - (world.data.bot / 2 - 120)
										* (i + 1) / 3 + 15), 120, 30);
					} else {
						batcher.setPackedColor(world.getColor(values[i * 4 + j], 1 - alpha));
						batcher.draw(AssetLoader.shadow, world.width / 2 + (j - 2) * 150, Data.border_width_top + world.data.top
								+ world.data.middle + world.data.bot / 2 * (i + 1) - 150 - (world.data.bot / 2 - 150) * (i + 1) / 3 + 8, 150,
								150);
						batcher.draw(AssetLoader.color_pic, world.width / 2 + (j - 2) * 150, Data.border_width_top + world.data.top
								+ world.data.middle + world.data.bot / 2 * (i + 1) - 150 - (world.data.bot / 2 - 150) * (i + 1) / 3, 150, 150);
						batcher.setColor(1, 1, 1, 1 - alpha);
						batcher.draw(AssetLoader.number[values[i * 4 + j] - 2], world.width / 2 + (j - 2) * 150, Data.border_width_top
								+ world.data.top + world.data.middle + world.data.bot / 2 * (i + 1) - 150 - (world.data.bot / 2 - 150)
								* (i + 1) / 3 + 150 / 8f, 150, 150 / 4f);
					}
				}
			}
		}
		// The batch is left white for the next draw.
		batcher.setColor(world.data.color_red, world.data.color_green, world.data.color_blue, alpha);
		batcher.setColor(1, 1, 1, 1);
	}
}
