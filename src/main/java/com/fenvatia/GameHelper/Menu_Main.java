/*
 * Runs a menu that sits as a small card on the play field, opens with a flip-and-zoom animation
 * into a full-screen panel of buttons, and can show a ten-entry language picker over that panel.
 * Touch input arrives through touchDown, then release or tap; these set "pressed" flags, start the
 * animations and trigger the actions. Rendering goes through draw, which shows the closed icon,
 * and drawMenu, which animates and draws the open menu. The flags active and turning, plus back
 * and zooming, select the animation phase that drawMenu steps forward with each frame's delta.
 */
package com.fenvatia.GameHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.fenvatia.GameWorld.GameWorld;

public class Menu_Main {
    /**
     * Pixels a pressed button or icon is pushed down, so a held control looks sunk by 2 units.
     */
    private static final float click_offset = 2;

    /**
     * Vertical row of each main-menu button, measured from world.data.menu_y; the hit rectangles,
     * panels and labels are all placed from these values.
     */
    private static final float language_y = 450;
    private static final float leader_y = 350;
    private static final float new_y = 150;
    private static final float quit_y = 600;
    private static final float tutorial_y = 250;

    /**
     * active and turning together give the phase: neither set is the closed card, turning alone is
     * opening, active alone is the open menu, and both set is closing.
     */
    public boolean active;
    /**
     * Opacity of the black dimming layer; it goes from 0 to 0.3 during the zoom and back to 0 when
     * closing.
     */
    private float alpha;
    private boolean back_pressed;
    /**
     * Border thickness and inset of the card frame; during the zoom they go from 10, 30 and 6 to
     * 16, 0 and 0, so the small card's frame grows into the full menu frame.
     */
    private float border_width;
    private float border_x_offset;

    private float border_y_offset;
    private boolean continue_pressed;
    private boolean end_pressed;
    private boolean fade_out;
    private float language_alpha;

    public boolean language_menu;
    private boolean language_pressed;
    /**
     * Progress of the language picker fade, grown by delta * 3, so one fade takes about a third of
     * a second.
     */
    private float language_timer;
    private boolean leaderboard_pressed;

    private boolean main_pressed;
    private float menu_height;
    private float menu_width;
    private boolean new_pressed;
    /**
     * positionTimer drives the sideways slide at delta * 2, turnTimer drives the zoom at delta *
     * 2, and widthTimer drives each half of the flip at delta * 4, so a flip half takes about 0.25
     * s and the slide and zoom about 0.5 s.
     */
    private float positionTimer;

    private float turnTimer;
    public boolean turning;
    private boolean tut_pressed;
    private float widthTimer;
    /**
     * True while the card is growing to, or shrinking from, full-menu size rather than flipping.
     */
    private boolean zooming;

    private GameWorld world;

    public TextureRegion text;
    public TextureRegion cover;
    public TextureRegion littleText;

    private Rectangle[] languages;
    private boolean[] languages_pressed;
    private float[] language_click;
    /**
     * Touch area of the closed card; it is 200 wide starting at x 525, wider than the 150-wide
     * card drawn at x 575.
     */
    private Rectangle bounds_inField;

    private Rectangle continue_game;
    private Rectangle end_game;
    private Rectangle language;
    private Rectangle leaderboard;
    private Rectangle new_game;
    private Rectangle tutorial;
    private Rectangle back_bound;

    private Vector2 position;
    /**
     * Resting y of the closed card, kept so reset and the closing zoom can return to it.
     */
    private float stash_y;

    private float width;
    private float height;
    private float scale;
    /**
     * True while the cover side faces up; the flip shows the cover while this is true and
     * littleText once it is false.
     */
    private boolean back;

    /**
     * Rotation in degrees of the flipping card; 90 is the resting pose and 0 is the open pose.
     */
    private float angle;

    public Menu_Main(GameWorld world, float stash_y, TextureRegion cover, TextureRegion text, TextureRegion littleText) {
        this.world = world;
        this.text = text;
        this.cover = cover;
        this.littleText = littleText;

        // Ten language tiles, their held flags, and the per-frame press offset used when drawing
        // them.
        languages = new Rectangle[10];
        languages_pressed = new boolean[10];
        language_click = new float[10];

        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 2; j++) {
                // Tiles form 5 rows of 2, stored at index i * 2 + j with j 0 as the left column;
                // with a world width of 800 the left tiles start at x 54 and the right at x 414,
                // and row i starts at y 256 + 90 * i.
                languages[i * 2 + j] = new Rectangle(world.width / 2 + 14 + (j - 1) * 360, i * 90 + 256, 300, 90);
            }
        }

        // Matches the closed card's position so the first touch can reopen the menu.
        bounds_inField = new Rectangle(525, stash_y, 200, 150);

        continue_game = new Rectangle(world.width / 2 + 140, world.data.menu_y + 15, 90, 90);
        // Each button's hit box starts 40 above its row and is 115 tall; for new_y 150 it covers
        // menu_y + 110 to menu_y + 225, which contains the 75-tall panel drawn at menu_y + 128.
        end_game = new Rectangle(250, world.data.menu_y + quit_y - 42 + 2, 300, 115);
        language = new Rectangle(250, world.data.menu_y + language_y - 42 + 2, 300, 115);
        leaderboard = new Rectangle(250, world.data.menu_y + leader_y - 42 + 2, 300, 115);
        new_game = new Rectangle(250, world.data.menu_y + new_y - 42 + 2, 300, 115);
        tutorial = new Rectangle(250, world.data.menu_y + tutorial_y - 42 + 2, 300, 115);

        // Back button of the language picker, 90 square and centred horizontally, 300 above the
        // bottom of the world.
        back_bound = new Rectangle(world.width / 2 - 45, world.height - 300, 90, 90);

        // Top-left of the card; drawMenu moves it during the animations and reset puts it back
        // here.
        position = new Vector2(575, stash_y);
        this.stash_y = stash_y;
        width = 150;
        height = 150;
        scale = 1;
        back = true;
        angle = 90;
    }

    /**
     * Draws only the closed card; once the menu is opening, open or closing, drawMenu takes over.
     */
    public void draw(SpriteBatch batcher, float delta) {
        if (!active && !turning) {
            if (!main_pressed) {
                batcher.setColor(1, 1, 1, 1);
                // On tablets the card is a 120 square inset by 15 on each side, so it stays
                // centred in the same 150 square used on phones.
                if (world.isTablet) {
                    batcher.setColor(world.data.color_red * 9 / 10, world.data.color_green * 9 / 10, world.data.color_blue * 9 / 10, 1);
                    batcher.draw(AssetLoader.color_pic, position.x + 15, position.y + 15, 60, 60, 120f, 120f, 1, 1, 90f);
                    AssetLoader.font1.setColor(0, 0, 0, 1);
                    // font1 is shared, so its scale is set to 0.8 only for this label and set back
                    // to 1 right after.
                    AssetLoader.font1.getData().setScale(.8f);
                    AssetLoader.font1.draw(batcher, AssetLoader.menu, position.x + 15 + 60 - world.data.getLengthsmall(AssetLoader.menu) / 2, position.y - 5 + 15 + 60 - 2 - world.smallcorrection);
                    AssetLoader.font1.getData().setScale(1);
                } else {
                    batcher.setColor(world.data.color_red * 9 / 10, world.data.color_green * 9 / 10, world.data.color_blue * 9 / 10, 1);
                    batcher.draw(AssetLoader.color_pic, position.x, position.y, 75, 75, 150f, 150f, 1, 1, 90f);
                    AssetLoader.font1.setColor(0, 0, 0, 1);
                    AssetLoader.font1.draw(batcher, AssetLoader.menu, position.x + 75 - AssetLoader.length_menu / 2, position.y + 65 - world.smallcorrection);
                }
            } else {
                // While held, the card is drawn click_offset lower and the label is moved 2 units
                // to match.
                if (world.isTablet) {
                    batcher.setColor(world.data.color_red * 9 / 10, world.data.color_green * 9 / 10, world.data.color_blue * 9 / 10, 1);
                    batcher.draw(AssetLoader.color_pic, position.x + 15, click_offset + position.y + 15, 60, 60, 120f, 120f, 1, 1, 90f);
                    AssetLoader.font1.setColor(0, 0, 0, 1);
                    AssetLoader.font1.getData().setScale(.8f);
                    AssetLoader.font1.draw(batcher, AssetLoader.menu, position.x + 15 + 60 - world.data.getLengthsmall(AssetLoader.menu) / 2, position.y - 5 + 15 + 60 - world.smallcorrection);
                    AssetLoader.font1.getData().setScale(1);
                } else {
                    batcher.setColor(world.data.color_red * 9 / 10, world.data.color_green * 9 / 10, world.data.color_blue * 9 / 10, 1);
                    batcher.draw(AssetLoader.color_pic, position.x, click_offset + position.y, 75, 75, 150f, 150f, 1, 1, 90f);
                    AssetLoader.font1.setColor(0, 0, 0, 1);
                    AssetLoader.font1.draw(batcher, AssetLoader.menu, position.x + 75 - AssetLoader.length_menu / 2, position.y + 67 - world.smallcorrection);
                }
            }
        }
    }

    /**
     * Steps the phase chosen by active and turning, draws the card or menu for it, and at the end
     * draws the language picker on top when it is open.
     */
    public void drawMenu(SpriteBatch batcher, float delta) {
        if (!active && turning) {
            // Only the flip and slide use these two timers here; the zoom keeps its own turnTimer.
            widthTimer += delta * 4;
            positionTimer += delta * 2;
            // First half of the opening flip: the cover narrows from scale 1 to 0.05 while the
            // card slides from x 575 toward the centre.
            if (back) {
                scale = Interpolation.pow2In.apply(1, 0.05f, widthTimer);
                position.x = Interpolation.fade.apply(575, world.width / 2 - 75, positionTimer);
                // widthTimer / 2 takes the angle only from 90 to about 45 here; the second half
                // continues it from 45 to 0.
                angle = Interpolation.fade.apply(90, 0, widthTimer / 2);
                batcher.setColor(1, 1, 1, 1);
                if (world.isTablet) {
                    batcher.draw(cover, 15 + position.x, 15 + position.y, 60, 60, 120f, scale * 120f, 1, 1, angle - 90);
                } else {
                    batcher.draw(cover, position.x, position.y, 75, 75, height, scale * width, 1, 1, angle - 90);
                }
                // Reset so the second half of the flip starts its width curve at 0; positionTimer
                // is not reset, so the slide keeps going.
                if (widthTimer > 1) {
                    widthTimer = 0;
                    back = false;
                }
            } else {
                // Second half: the littleText side widens from 0.05 back to full width, finishing
                // the flip.
                if (!zooming) {
                    // The + 0.5 offset picks up the angle where the first half stopped, e.g.
                    // widthTimer 0 gives fade at 0.5, which is 45 degrees.
                    angle = Interpolation.fade.apply(90, 0, widthTimer / 2 + 0.5f);
                    scale = Interpolation.pow2Out.apply(0.05f, 1, widthTimer);
                    position.x = Interpolation.fade.apply(575, world.width / 2 - 75, positionTimer);
                    batcher.setColor(1, 1, 1, 1);
                    batcher.draw(littleText, position.x, position.y, 75, 75, scale * width, height, 1, 1, angle);
                    if (widthTimer > 1) {
                        zooming = true;
                    }
                }
            }
            // Zoom: size, position, border and dimming all move together on turnTimer from the
            // card values to the full menu values.
            if (zooming) {
                turnTimer += delta * 2;
                height = Interpolation.fade.apply(150, world.height - 180, turnTimer);
                width = Interpolation.fade.apply(150, 1050, turnTimer);
                position.x = Interpolation.fade.apply(world.width / 2 - 75, Data.menu_x, turnTimer);
                position.y = Interpolation.fade.apply(stash_y, world.data.menu_y, turnTimer);
                border_width = Interpolation.fade.apply(10, 16, turnTimer);
                border_x_offset = Interpolation.fade.apply(30, 0, turnTimer);
                border_y_offset = Interpolation.fade.apply(6, 0, turnTimer);
                menu_width = Interpolation.fade.apply(70, Data.menu_width, turnTimer);
                menu_height = Interpolation.fade.apply(128, Data.menu_height, turnTimer);
                alpha = Interpolation.fade.apply(0, 0.3f, turnTimer);
                // Zoom done: the menu becomes active and all animation timers and zooming are
                // cleared for the next transition.
                if (turnTimer > 1) {
                    turning = false;
                    active = true;
                    widthTimer = 0;
                    turnTimer = 0;
                    positionTimer = 0;
                    zooming = false;
                }
                // true draws the text texture on the card face while it grows.
                drawBackGround(batcher, true);
            }
        } else if (active && !turning) {

            // Open menu: plain themed face, then the buttons.
            drawBackGround(batcher, false);

            drawActualMenu(batcher);
        } else if (active && turning) {
            widthTimer += delta * 4;
            positionTimer += delta * 2;
            // Small shift from the card's rotation angle and shrink, e.g. at angle 90 and scale
            // 0.05 the x shift is 0 and the y shift is 0.475.
            float xOffSet = (float) Math.cos(Math.toRadians(angle)) * (1 - scale) / 2;
            float yOffSet = (float) Math.sin(Math.toRadians(angle)) * (1 - scale) / 2;
            // Reverse zoom; when it ends only zooming and the timers are cleared, so the next
            // frames fall into the flip branches while active and turning stay set.
            if (zooming) {
                turnTimer += delta * 2;
                height = Interpolation.fade.apply(world.height - 180, 150, turnTimer);
                width = Interpolation.fade.apply(1050, 150, turnTimer);
                position.x = Interpolation.fade.apply(Data.menu_x, world.width / 2 - 75, turnTimer);
                position.y = Interpolation.fade.apply(world.data.menu_y, stash_y, turnTimer);
                border_width = Interpolation.fade.apply(16, 10, turnTimer);
                border_x_offset = Interpolation.fade.apply(0, 30, turnTimer);
                border_y_offset = Interpolation.fade.apply(0, 6, turnTimer);
                menu_width = Interpolation.fade.apply(Data.menu_width, 70, turnTimer);
                menu_height = Interpolation.fade.apply(Data.menu_height, 128, turnTimer);
                alpha = Interpolation.fade.apply(0.3f, 0, turnTimer);
                if (turnTimer > 1) {
                    zooming = false;
                    widthTimer = 0;
                    turnTimer = 0;
                    positionTimer = 0;
                }
                drawBackGround(batcher, true);
            } else {
                // back is false after opening, so closing first narrows the littleText side.
                if (!back) {
                    scale = Interpolation.pow2In.apply(1, 0.05f, widthTimer);
                    position.x = Interpolation.fade.apply(world.width / 2 - 75, 575, positionTimer);
                    angle = Interpolation.fade.apply(0, 90, positionTimer);
                    batcher.setColor(1, 1, 1, 1);
                    batcher.draw(littleText, position.x + xOffSet, position.y + yOffSet, 75, 75, scale * width, height, 1, 1, angle);
                    if (widthTimer > 1) {
                        widthTimer = 0;
                        back = true;
                    }
                } else {

                    // Second half of closing: the cover widens again while the angle, tied to
                    // positionTimer, ends at 90.
                    angle = Interpolation.fade.apply(0, 90, positionTimer);
                    scale = Interpolation.pow2Out.apply(0.05f, 1, widthTimer);
                    position.x = Interpolation.fade.apply(world.width / 2 - 75, 575, positionTimer);
                    batcher.setColor(1, 1, 1, 1);
                    if (world.isTablet) {
                        batcher.draw(cover, position.x + 15 + xOffSet, position.y + 15 + yOffSet, 60, 60, 120f, scale * 120f, 1, 1, angle - 90);
                    } else {
                        batcher.draw(cover, position.x + xOffSet, position.y + yOffSet, 75, 75, height, scale * width, 1, 1, angle - 90);
                    }
                    // Closing done: back to the closed card, which draw will render from the next
                    // frame on.
                    if (widthTimer > 1) {
                        active = false;
                        turning = false;
                        widthTimer = 0;
                        positionTimer = 0;
                    }
                }
            }
        }
        // The picker is drawn last so it covers the menu, and only while the menu is active.
        if (active) {
            if (language_menu) {
                drawLanguages(batcher, delta);
            }
        }
    }

    /**
     * Fades the language picker in, or out after fade_out; it draws the tiles, the back button and
     * one label per tile, each shifted with its tile when held.
     */
    private void drawLanguages(SpriteBatch batcher, float delta) {
        // Timer grows on every frame the picker is drawn, fading in or out.
        language_timer += delta * 3;
        if (fade_out) {
            language_alpha = Interpolation.fade.apply(1, 0, language_timer);
            // Fade-out finished: closing the picker here and zeroing the timer lets the next
            // opening fade in from 0.
            if (language_timer > 1) {
                language_timer = 0;
                fade_out = false;
                language_menu = false;
                return;
            }
        } else {
            language_alpha = Interpolation.fade.apply(0, 1, language_timer);
        }
        batcher.setColor(1, 1, 1, language_alpha);
        batcher.draw(AssetLoader.background, 0, 0, world.width, world.height);
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 2; j++) {
                // A held tile and its label are both drawn 4 units lower.
                if (languages_pressed[i * 2 + j]) {
                    language_click[i * 2 + j] = 4;
                } else {
                    language_click[i * 2 + j] = 0;
                }
                batcher.draw(AssetLoader.panel, languages[i * 2 + j].x, languages[i * 2 + j].y + language_click[i * 2 + j], 332, 75);
            }
        }
        // The back button is tinted with the theme colour; when held its square moves 4 down and
        // its arrow from 9 to 13.
        batcher.setColor(world.data.color_red, world.data.color_green, world.data.color_blue, language_alpha);
        if (back_pressed) {
            batcher.draw(AssetLoader.quadrat, back_bound.x, 4 + back_bound.y, back_bound.width, back_bound.height);
            batcher.draw(AssetLoader.arrow, 10 + back_bound.x, 13 + back_bound.y, 35, 35, 70, 70, 1, 1, 270);
        } else {
            batcher.draw(AssetLoader.quadrat, back_bound.x, back_bound.y, back_bound.width, back_bound.height);
            batcher.draw(AssetLoader.arrow, 10 + back_bound.x, 9 + back_bound.y, 35, 35, 70, 70, 1, 1, 270);
        }
        batcher.setColor(1, 1, 1, 1);
        // All five fonts take the current fade alpha so the labels fade with the tiles.
        for (int i = 0; i < 5; i++) {
            AssetLoader.languages[i].setColor(0, 0, 0, language_alpha);
        }
        // Each label's x and y are fixed and its press offset comes from the tile index in the
        // grid: even indices are the left column and odd ones the right, matching the choices in
        // change_language.
        AssetLoader.languages[4].draw(batcher, "DEUTSCH", 498, 280 + language_click[1]);
        AssetLoader.languages[4].draw(batcher, "ENGLISH", 146, 280 + language_click[0]);
        AssetLoader.languages[4].draw(batcher, "FRAN\u00c7AIS", 494, 370 + language_click[3]);
        AssetLoader.languages[4].draw(batcher, "PORTUGU\u00caS", 116, 370 + language_click[2]);
        AssetLoader.languages[4].draw(batcher, "ITALIANO", 502, 460 + language_click[5]);
        AssetLoader.languages[4].draw(batcher, "ESPA\u00d1OL", 141, 460 + language_click[4]);
        AssetLoader.languages[0].draw(batcher, "P\u0443\u0441\u0441\u043a\u0438\u0439", 499, 550 + language_click[7]);
        AssetLoader.languages[1].draw(batcher, "\u7e41\u9ad4\u4e2d\u6587", 140, 548 + language_click[6]);
        AssetLoader.languages[2].draw(batcher, "\ud55c\uad6d\uc5b4", 532, 640 - world.correction + language_click[9]);
        AssetLoader.languages[3].draw(batcher, "\u65e5\u672c\u8a9e", 158, 640 - world.correction + language_click[8]);
    }

    /**
     * Draws the dimming layer, then the card face and its eight frame pieces, all from position,
     * the border values and the menu size that drawMenu interpolates.
     */
    private void drawBackGround(SpriteBatch batcher, boolean text) {
        // Dims the area below Data.border_width_top by alpha, at most 0.3.
        batcher.setColor(0, 0, 0, alpha);
        batcher.draw(AssetLoader.white, 0, Data.border_width_top, world.width, world.height);
        // Theme colour is set before the branch so the plain face in the else branch is drawn
        // tinted.
        batcher.setColor(world.data.color_red, world.data.color_green, world.data.color_blue, 1);
// Background
        if (text) {
            // The text texture is drawn untinted, then the theme colour is set again so the frame
            // pieces that follow stay tinted.
            batcher.setColor(1, 1, 1, 1);
            batcher.draw(this.text, position.x + border_x_offset + border_width, position.y + border_y_offset + border_width, menu_width, menu_height);
            batcher.setColor(world.data.color_red, world.data.color_green, world.data.color_blue, 1);
        } else {
            batcher.draw(AssetLoader.white, position.x + border_x_offset + border_width, position.y + border_y_offset + border_width, menu_width, menu_height);
        }

        // Border corners and edges
        batcher.draw(AssetLoader.card_corner[0], position.x + border_x_offset, position.y + border_y_offset, border_width, border_width);
        // Right-hand pieces start at menu_width + border_width; e.g. at the start of the zoom,
        // with width 70 and border 10, they sit 80 past the left edge of the frame.
        batcher.draw(AssetLoader.card_corner[1], position.x + border_x_offset + menu_width + border_width, position.y + border_y_offset, border_width, border_width);
        batcher.draw(AssetLoader.card_corner[2], position.x + border_x_offset, position.y + border_y_offset + menu_height, border_width, border_width);
        batcher.draw(AssetLoader.card_corner[3], position.x + border_x_offset + menu_width + border_width, position.y + border_y_offset + menu_height, border_width, border_width);
        batcher.draw(AssetLoader.card_top, position.x + border_x_offset + border_width, position.y + border_y_offset, menu_width, border_width);
        batcher.draw(AssetLoader.card_bot, position.x + border_x_offset + border_width, position.y + border_y_offset + menu_height, menu_width, border_width);
        batcher.draw(AssetLoader.card_left, position.x + border_x_offset, position.y + border_y_offset + border_width, border_width, menu_height - border_width);
        batcher.draw(AssetLoader.card_right, position.x + border_x_offset + menu_width + border_width, position.y + border_y_offset + border_width, border_width, menu_height - border_width);

    }

    /**
     * Draws the close icon and the five buttons; a held button is drawn click_offset lower with a
     * white fill behind its panel.
     */
    private void drawActualMenu(SpriteBatch batcher) {
        AssetLoader.font.setColor(0, 0, 0, 1);
        batcher.setColor(1, 1, 1, 1);
        // Held, the icon is 44 wide at x + 173 instead of 50 at x + 170, so its centre stays at
        // width / 2 + 195.
        if (continue_pressed) {
            batcher.draw(AssetLoader.exit, 173 + world.width / 2, 28 + world.data.menu_y, 44, 44);
        } else {
            batcher.draw(AssetLoader.exit, 170 + world.width / 2, 25 + world.data.menu_y, 50, 50);
        }
        // Button panels share the darker 9/10 theme tint that draw also uses for the card.
        batcher.setColor(world.data.color_red * 9 / 10, world.data.color_green * 9 / 10, world.data.color_blue * 9 / 10, 1);
        // Labels are centred with the cached text lengths and raised by world.correction.
        if (leaderboard_pressed) {
            batcher.draw(AssetLoader.white, 246, world.data.menu_y + leader_y - 12 + click_offset, 307, 55);
            batcher.draw(AssetLoader.panel, 234, world.data.menu_y + leader_y - 22 + click_offset, 332, 75);
            AssetLoader.font.draw(batcher, AssetLoader.leaderboard, world.width / 2 - AssetLoader.length_leaderboard / 2, world.data.menu_y + leader_y + click_offset - world.correction);
        } else {
            batcher.draw(AssetLoader.panel, 234, world.data.menu_y + leader_y - 22, 332, 75);
            AssetLoader.font.draw(batcher, AssetLoader.leaderboard, world.width / 2 - AssetLoader.length_leaderboard / 2, world.data.menu_y + leader_y - world.correction);
        }
        if (end_pressed) {
            batcher.draw(AssetLoader.white, 246, world.data.menu_y + quit_y - 12 + click_offset, 307, 55);
            batcher.draw(AssetLoader.panel, 234, world.data.menu_y + quit_y - 22 + click_offset, 332, 75);
            AssetLoader.font.draw(batcher, AssetLoader.quit, world.width / 2 - AssetLoader.length_quit / 2, world.data.menu_y + quit_y + click_offset - world.correction);
        } else {
            batcher.draw(AssetLoader.panel, 234, world.data.menu_y + quit_y - 22, 332, 75);
            AssetLoader.font.draw(batcher, AssetLoader.quit, world.width / 2 - AssetLoader.length_quit / 2, world.data.menu_y + quit_y - world.correction);
        }
        if (new_pressed) {
            batcher.draw(AssetLoader.white, 246, world.data.menu_y + new_y - 12 + click_offset, 307, 55);
            batcher.draw(AssetLoader.panel, 234, world.data.menu_y + new_y - 22 + click_offset, 332, 75);
            AssetLoader.font.draw(batcher, AssetLoader.new_game, world.width / 2 - AssetLoader.length_new / 2, world.data.menu_y + new_y + click_offset - world.correction);
        } else {
            batcher.draw(AssetLoader.panel, 234, world.data.menu_y + new_y - 22, 332, 75);
            AssetLoader.font.draw(batcher, AssetLoader.new_game, world.width / 2 - AssetLoader.length_new / 2, world.data.menu_y + new_y - world.correction);
        }
        if (language_pressed) {
            batcher.draw(AssetLoader.white, 246, world.data.menu_y + language_y - 12 + click_offset, 307, 55);
            batcher.draw(AssetLoader.panel, 234, world.data.menu_y + language_y - 22 + click_offset, 332, 75);
            AssetLoader.font.draw(batcher, AssetLoader.language, world.width / 2 - AssetLoader.length_language / 2, world.data.menu_y + language_y + click_offset - world.correction);
        } else {
            batcher.draw(AssetLoader.panel, 234, world.data.menu_y + language_y - 22, 332, 75);
            AssetLoader.font.draw(batcher, AssetLoader.language, world.width / 2 - AssetLoader.length_language / 2, world.data.menu_y + language_y - world.correction);
        }
        if (tut_pressed) {
            batcher.draw(AssetLoader.white, 246, world.data.menu_y + tutorial_y - 12 + click_offset, 307, 55);
            batcher.draw(AssetLoader.panel, 234, world.data.menu_y + tutorial_y - 22 + click_offset, 332, 75);
            AssetLoader.font.draw(batcher, AssetLoader.tutorial, world.width / 2 - AssetLoader.length_tutorial / 2, world.data.menu_y + tutorial_y + click_offset - world.correction);
        } else {
            batcher.draw(AssetLoader.panel, 234, world.data.menu_y + tutorial_y - 22, 332, 75);
            AssetLoader.font.draw(batcher, AssetLoader.tutorial, world.width / 2 - AssetLoader.length_tutorial / 2, world.data.menu_y + tutorial_y - world.correction);
        }
    }

    /**
     * Starts the closing animation from the zoom step; it does nothing while a transition is
     * already running.
     */
    public void retreat() {
        if (!turning && !zooming) {
            turning = true;
            zooming = true;
            turnTimer = 0;
        }
    }

    /**
     * Marks which control a finger went down on and returns whether the menu took the touch;
     * actions run later in release or tap.
     */
    public boolean touchDown(float x, float y) {
        boolean taken = true;
        // Closed: only the card area takes the touch; any other touch returns false so other
        // handlers can use it.
        if (!active) {
            if (bounds_inField.contains(x, y)) {
                main_pressed = true;
            } else {
                taken = false;
            }
        } else if (!turning) {
            if (language_menu) {
                if (back_bound.contains(x, y)) {
                    back_pressed = true;
                } else {
                    // Only the first tile that contains the point is marked.
                    for (int i = 0; i < 5; i++) {
                        for (int j = 0; j < 2; j++) {
                            if (languages[i * 2 + j].contains(x, y)) {
                                languages_pressed[i * 2 + j] = true;
                                return taken;
                            }
                        }
                    }
                }
            } else if (continue_game.contains(x, y)) {
                continue_pressed = true;
            } else if (end_game.contains(x, y)) {
                end_pressed = true;
            } else if (leaderboard.contains(x, y)) {
                leaderboard_pressed = true;
            } else if (new_game.contains(x, y)) {
                new_pressed = true;
            } else if (tutorial.contains(x, y)) {
                tut_pressed = true;
            } else if (language.contains(x, y)) {
                language_pressed = true;
            }
        }
        return taken;
    }

    /**
     * Starts the picker fade-out from the beginning; drawLanguages closes the picker once it ends.
     */
    public void fade_out() {
        fade_out = true;
        language_timer = 0;
    }

    /**
     * Runs the action for whatever is under (x, y) right away, without needing a prior touchDown;
     * it returns whether the menu took the touch, by the same rules as touchDown.
     */
    public boolean tap(float x, float y) {
        boolean taken = true;
        if (!active) {
            // Tapping the closed card starts the opening animation.
            if (bounds_inField.contains(x, y)) {
                main_pressed = false;
                turning = true;
                if (!AssetLoader.getMute()) {
                    AssetLoader.sounds[1].play();
                }
            } else {
                taken = false;
            }
        } else if (!turning) {
            if (language_menu) {
                if (back_bound.contains(x, y)) {
                    fade_out();
                    back_pressed = false;
                    if (!AssetLoader.getMute()) {
                        AssetLoader.sounds[1].play();
                    }
                } else {
                    // Picking a tile switches the language and then fades the picker out.
                    for (int i = 0; i < 5; i++) {
                        for (int j = 0; j < 2; j++) {
                            if (languages[i * 2 + j].contains(x, y)) {
                                change_language(i * 2 + j);
                                fade_out();
                                if (!AssetLoader.getMute()) {
                                    AssetLoader.sounds[1].play();
                                }
                                return taken;
                            }
                        }
                    }
                }
            } else if (continue_game.contains(x, y)) {
                retreat();
                continue_pressed = false;
                if (!AssetLoader.getMute()) {
                    AssetLoader.sounds[1].play();
                }
            } else if (new_game.contains(x, y)) {
                world.fade = true;
                new_pressed = false;
                if (!AssetLoader.getMute()) {
                    AssetLoader.sounds[4].play();
                }
                // When getAds() is false the counter alternates: with the counter at 0, the first
                // new game sets it to 1 and loads an interstitial, and the next one tries to show
                // it, setting the counter back to 0 on success or loading again on failure.
                if (!AssetLoader.getAds() && AssetLoader.getAdCounter() > 0) {
                    if (world.action.showInterstital()) {
                        AssetLoader.setAdCounter(0);
                    } else {
                        world.action.loadInterstital();
                    }
                } else if (!AssetLoader.getAds() && AssetLoader.getAdCounter() == 0) {
                    AssetLoader.setAdCounter(1);
                    world.action.loadInterstital();
                }
            } else if (end_game.contains(x, y)) {
                end_pressed = false;
                // Asks libGDX to close the application.
                Gdx.app.exit();
            } else if (leaderboard.contains(x, y)) {
                // Asks for the leaderboard when signed in, otherwise starts a sign-in instead.
                if (world.action.getSignedInGPGS()) {
                    world.action.getLeaderboardGPGS("YOUR_LEADERBOARD_ID");
                } else {
                    world.action.loginGPGS();
                }
                leaderboard_pressed = false;
                if (!AssetLoader.getMute()) {
                    AssetLoader.sounds[1].play();
                }
            } else if (tutorial.contains(x, y)) {
                tut_pressed = false;
                world.fade = true;
                world.tutorial_queue_again = true;
                if (!AssetLoader.getMute()) {
                    AssetLoader.sounds[2].play();
                }

            } else if (language.contains(x, y)) {
                language_pressed = false;
                language_menu = true;
                if (!AssetLoader.getMute()) {
                    AssetLoader.sounds[1].play();
                }
            }
        }
        return taken;
    }

    /**
     * Clears the tile's held flag, loads the chosen language by tile index and stores its code;
     * indices outside 0 to 9 match no case.
     */
    private void change_language(int choice) {
        languages_pressed[choice] = false;
        switch (choice) {
            case 0:
                AssetLoader.loadEnglish();
                AssetLoader.setLanguage("en");
                break;
            case 1:
                AssetLoader.loadGerman();
                AssetLoader.setLanguage("de");
                break;
            case 2:
                AssetLoader.loadPortugese();
                AssetLoader.setLanguage("pt");
                break;
            case 3:
                AssetLoader.loadFrench();
                AssetLoader.setLanguage("fr");
                break;
            case 4:
                AssetLoader.loadSpanish();
                AssetLoader.setLanguage("es");
                break;
            case 5:
                AssetLoader.loadItalian();
                AssetLoader.setLanguage("it");
                break;
            case 6:
                AssetLoader.loadChinese();
                AssetLoader.setLanguage("zh");
                break;
            case 7:
                AssetLoader.loadRussian();
                AssetLoader.setLanguage("ru");
                break;
            case 8:
                AssetLoader.loadJapanese();
                AssetLoader.setLanguage("ja");
                break;
            case 9:
                AssetLoader.loadKorean();
                AssetLoader.setLanguage("ko");
                break;
        }
        // These three calls run after every choice, including unmatched ones, and in this order
        // after the load.
        AssetLoader.setLength();
        world.setCorrection();
        world.changeTextures();
    }

    /**
     * Puts the card back to its closed pose at stash_y and clears active and turning; timers,
     * zooming and the held flags keep their values.
     */
    public void reset() {
        position = new Vector2(575, stash_y);
        width = 150;
        height = 150;
        scale = 1;
        back = true;
        angle = 90;
        active = false;
        turning = false;
    }

    /**
     * Finishes a press: the action runs only if the same control was held at touchDown and the
     * finger is still inside it; otherwise the held flags are cleared, so sliding off a button
     * cancels it.
     */
    public boolean release(float x, float y) {
        boolean taken = true;
        if (!active) {
            // Released on the card after pressing it opens the menu; released elsewhere it only
            // clears the held state, and still counts as taken.
            if (bounds_inField.contains(x, y) && main_pressed) {
                main_pressed = false;
                turning = true;
                if (!AssetLoader.getMute()) {
                    AssetLoader.sounds[1].play();
                }
            } else {
                // Returns false only when nothing was being held, so a press that slid off is
                // still taken.
                if (main_pressed) {
                    main_pressed = false;
                } else {
                    taken = false;
                }
            }
        } else {
            if (language_menu) {
                if (back_pressed && back_bound.contains(x, y)) {
                    fade_out();
                    back_pressed = false;
                    if (!AssetLoader.getMute()) {
                        AssetLoader.sounds[1].play();
                    }
                } else {
                    // A language changes only if the release lands on the same tile that was held.
                    for (int i = 0; i < 5; i++) {
                        for (int j = 0; j < 2; j++) {
                            if (languages_pressed[i * 2 + j] && languages[i * 2 + j].contains(x, y)) {
                                change_language(i * 2 + j);
                                fade_out();
                                if (!AssetLoader.getMute()) {
                                    AssetLoader.sounds[1].play();
                                }
                                return taken;
                            }
                        }
                    }
                    // No tile matched, so every held flag in the picker is cleared.
                    back_pressed = false;
                    for (int i = 0; i < 10; i++) {
                        languages_pressed[i] = false;
                    }
                }
            } else if (continue_pressed && continue_game.contains(x, y)) {
                retreat();
                continue_pressed = false;
                if (!AssetLoader.getMute()) {
                    AssetLoader.sounds[1].play();
                }
            } else if (end_pressed && end_game.contains(x, y)) {
                end_pressed = false;
                Gdx.app.exit();
            } else if (new_pressed && new_game.contains(x, y)) {
                world.fade = true;
                new_pressed = false;
                if (!AssetLoader.getMute()) {
                    AssetLoader.sounds[4].play();
                }
                // Same ad counter handling as in tap.
                if (!AssetLoader.getAds() && AssetLoader.getAdCounter() > 0) {
                    if (world.action.showInterstital()) {
                        AssetLoader.setAdCounter(0);
                    } else {
                        world.action.loadInterstital();
                    }
                } else if (!AssetLoader.getAds() && AssetLoader.getAdCounter() == 0) {
                    AssetLoader.setAdCounter(1);
                    world.action.loadInterstital();
                }
            } else if (leaderboard_pressed && leaderboard.contains(x, y)) {
                if (world.action.getSignedInGPGS()) {
                    world.action.getLeaderboardGPGS("YOUR_LEADERBOARD_ID");
                } else {
                    world.action.loginGPGS();
                }
                leaderboard_pressed = false;
                if (!AssetLoader.getMute()) {
                    AssetLoader.sounds[1].play();
                }
            } else if (tut_pressed && tutorial.contains(x, y)) {
                tut_pressed = false;
                world.fade = true;
                world.tutorial_queue_again = true;
                if (!AssetLoader.getMute()) {
                    AssetLoader.sounds[2].play();
                }
            } else if (language_pressed && language.contains(x, y)) {
                language_pressed = false;
                language_menu = true;
                if (!AssetLoader.getMute()) {
                    AssetLoader.sounds[1].play();
                }
            } else {
                // Release missed the held control, or nothing was held, so all main-menu held
                // flags are cleared.
                continue_pressed = false;
                end_pressed = false;
                leaderboard_pressed = false;
                language_pressed = false;
                new_pressed = false;
                tut_pressed = false;
            }
        }
        return taken;
    }
}
