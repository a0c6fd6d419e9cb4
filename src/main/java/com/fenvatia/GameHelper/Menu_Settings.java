/*
 * Shows a settings card that starts as a small button on the title screen and, when pressed, flips
 * and grows into a full menu for picking a color, toggling sound, showing or hiding the time and
 * score icons, buying, restoring and closing. The world calls touchDown, tap and release with
 * touch points, and these set pressed flags, start animations or call back into the world. Each
 * frame the world calls draw for the idle button and drawMenu for everything else. The active and
 * turning flags pick the phase, and the back and zooming flags pick the step within the opening
 * and closing animations. Settings are read from and written to AssetLoader, and retreat saves
 * through the world when the menu closes.
 */
package com.fenvatia.GameHelper;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.fenvatia.GameWorld.GameWorld;

public class Menu_Settings {

    //Sizes for the buttons depending on whether or not they are on
    public static final float big_card = 90;
    public static final float big_score = 80;
    public static final float big_mute = 90;
    public static final float small_card = 60;
    /**
     * Vertical positions above world.data.menu_y: sound_y, color_y, scoreboard, code_y and restore
     * place each row's label or panel, and the offsets lift that row's images above its label.
     */
    public static final float sound_y = 250;
    public static final float color_y = 70;
    public static final float color_y_offset = 30;
    public static final float sound_y_offset = 30;
    /**
     * Time icon sizes: big_time while the time is shown, small_time while it is hidden.
     */
    public static final float big_time = 100;
    public static final float small_time = 50;
    public static final float small_score = 50;
    public static final float small_mute = 50;
    public static final float scoreboard = 410;
    public static final float code_y = 580;
    public static final float restore = 680;

    //Image that is being used to transition to the menu
    public TextureRegion cover;

    //Background image that turns from a small icon to the entire text being displayed
    public TextureRegion text;

    //Small icon
    public TextureRegion littleText;

    //Holds current buttons and switches
    private Rectangle bounds_inField;
    /**
     * active and turning are read together: neither set means the idle button, turning alone means
     * opening, active alone means the open menu, and both set means closing.
     */
    public boolean active;
    public boolean turning;
    /**
     * During opening, true while the cover shrinks and false while littleText grows; closing runs
     * these steps in reverse. It starts true and closing leaves it true, so each opening begins
     * with the cover.
     */
    private boolean back;
    /**
     * True while the card expands to full size or shrinks from it. This step comes after the flip
     * when opening and before it when closing.
     */
    private boolean zooming;
    private boolean colorSwitch;
    /**
     * The switch flags mark a running size animation, and the pressed flags give a button its
     * pushed look until the touch is released.
     */
    private boolean score_switch;
    private boolean muteSwitch;
    private boolean code_pressed;
    private boolean restore_pressed;
    private boolean exit_pressed;
    private boolean main_pressed;

    /*Current sizes/positions for the menu buttons which can be changed depending on certain inputs*/
    private float width;
    private float height;
    private float menu_width;
    private float menu_height;
    /**
     * Fraction of the button's size drawn during the flip: 1 when flat-on, down to .05 when seen
     * edge-on.
     */
    private float scale;
    private float angle;
    /**
     * The border and menu sizes are interpolated during zoom between the button's values (border
     * 10, offsets 30 and 6, inner 70 by 128) and the full menu's values.
     */
    private float border_width;
    private float border_x_offset;
    private float border_y_offset;
    /**
     * Opacity of the black screen overlay, rising from 0 to .3 as the menu opens.
     */
    private float alpha;
    /**
     * widthTimer advances 4 per second, so each flip step lasts about 0.25 s. positionTimer
     * advances 2 per second and spans both flip steps, reaching 1 after about 0.5 s. turnTimer
     * also advances 2 per second, so the zoom lasts about 0.5 s.
     */
    private float turnTimer;
    private float widthTimer;
    private float positionTimer;
    /**
     * Lower-left corner of the button or card as drawn; it moves from x 75 to the screen center
     * during the flip and to the menu position during zoom.
     */
    private Vector2 position;

    //Rectangles that tell where the user presses on the menu
    private Rectangle[] color;
    private Rectangle[] score;
    private Rectangle mute_bounds;
    private Rectangle code_bounds;
    private Rectangle restore_bounds;
    private Rectangle continue_game;

    //Sizes that tell how big to draw the menu items
    private float[] score_size;
    private float[] colorSize;
    private float[] muteSize;

    //Animation timers
    private float colorTimer;
    private float score_timer;
    private float muteTimer;

    /**
     * Y position of the collapsed button; the closing zoom returns the card here.
     */
    private float stash_y;

    //Points back to the main game
    private GameWorld world;

    public static final float cover_x = 200;

    /**
     * Hit rectangles are placed from world.width and world.data.menu_y, so both must be set before
     * construction. The instance starts collapsed, with back true and angle 90, matching what the
     * opening animation expects.
     */
    public Menu_Settings(GameWorld world, float stash_y, TextureRegion cover, TextureRegion text, TextureRegion littleText){
        this.world = world;
        this.bounds_inField = new Rectangle(25,stash_y, 200, 150);
        this.score = new Rectangle[2];
        // Both score toggles sit at y = menu_y + 410 + 30 - 10 = menu_y + 430. They span 128 units
        // from center - 160 and from the center itself.
        this.score[0] = new Rectangle(world.width / 2.0f - 160, world.data.menu_y + 410 + 30 - 10, 128, 128);
        this.score[1] = new Rectangle(world.width / 2.0f    , world.data.menu_y + 410 + 30 - 10, 128, 128);
        this.color = new Rectangle[3];
        // Three 128-unit swatch slots whose left edges are 140 apart, starting 210 left of center.
        this.color[0] = new Rectangle(world.width / 2.0f - 210, world.data.menu_y +  70 + color_y_offset, 128, 128);
        this.color[1] = new Rectangle(world.width / 2.0f - 70, world.data.menu_y +  70 + color_y_offset, 128, 128);
        this.color[2] = new Rectangle(world.width / 2.0f + 70, world.data.menu_y +  70 + color_y_offset, 128, 128);
        // One 400-wide strip covers both sound icons; a tap anywhere in it flips the setting
        // rather than choosing an icon.
        this.mute_bounds = new Rectangle(world.width / 2.0f - 200, world.data.menu_y + 250 + sound_y_offset, 400, 128);
        this.code_bounds = new Rectangle(world.width / 2.0f - 200, world.data.menu_y + 580 - 20, 400, 85);
        this.restore_bounds = new Rectangle(world.width / 2.0f - 200, world.data.menu_y + 680 - 35, 400, 100);
        // Close button area, 90 square. The exit icon is drawn 50 square at center + 170, menu_y +
        // 25, inside it.
        this.continue_game = new Rectangle(world.width / 2.0f + 140, (world.data.menu_y + 15), 90, 90);

        this.position = new Vector2(75, stash_y);
        this.stash_y = stash_y;
        this.text = text;
        this.cover = cover;
        this.littleText = littleText;
        // 150 by 150 is the collapsed button's size, and the zoom grows from and shrinks back to
        // it.
        this.width = 150;
        this.height = 150;
        this.scale = 1;
        this.back = true;
        this.angle = 90;
        this.muteSize = new float[2];
        // When sound is on, mute_off (index 0) starts big; when muted, mute_on (index 1) starts
        // big.
        if (!AssetLoader.getMute()) {
            this.muteSize[0] = big_mute;
            this.muteSize[1] = small_mute;
        }
        else{
            this.muteSize[0] = small_mute;
            this.muteSize[1] = big_mute;
        }
        this.score_size = new float[2];
        if (AssetLoader.getHideTime())
            this.score_size[0] = small_score;
        else
            this.score_size[0] = big_time;
        if (AssetLoader.getHideScore())
            this.score_size[1] = small_score;
        else
            this.score_size[1] = big_score;
        this.colorSize = new float[3];
        // Only the swatch whose index equals world.data.second starts at big_card.
        for (int i = 0; i < 3; i++){
            if (i == world.data.second)
                this.colorSize[i] = big_card;
            else
                this.colorSize[i] = small_card;
        }
    }

    //Draws the settings button on the title screen
    public void draw(SpriteBatch batcher, float delta){
        // Draws only while idle; drawMenu handles every other phase.
        if (!active && !turning) {
            // When pressed, the button and its label are drawn 2 units higher to show the press,
            // for example label y 67 instead of 65 on phones.
            if (!main_pressed) {
                batcher.setColor(1, 1, 1, 1);
                // On tablets a 120 square is drawn 15 units in, so its center (position + 15 + 60)
                // matches the phone's 150 square centered at position + 75.
                if (world.isTablet) {
                    // The button is tinted to 90% of the current theme color and rotated 90
                    // degrees about its center.
                    batcher.setColor(world.data.color_red * 9 / 10.0f, world.data.color_green * 9 / 10.0f, world.data.color_blue * 9 / 10.0f, 1);
                    batcher.draw(AssetLoader.color_pic, position.x + 15, position.y + 15, 60, 60, 120, 120, 1, 1, 90);
                    AssetLoader.font1.setColor(0,0,0,1);
                    // The font is scaled down for the label and then set back to 1, so other users
                    // of font1 are unaffected.
                    AssetLoader.font1.getData().setScale(.8f);
                    AssetLoader.font1.draw(batcher, AssetLoader.settings, position.x + 15 + 60 - world.data.getLengthsmall(AssetLoader.settings) / 2.0f, position.y - 5 + 15 + 60 - (2) - world.smallcorrection);
                    AssetLoader.font1.getData().setScale(1);
                }
                else {
                    batcher.setColor(world.data.color_red * 9 / 10.0f, world.data.color_green * 9 / 10.0f, world.data.color_blue * 9 / 10.0f, 1);
                    batcher.draw(AssetLoader.color_pic, position.x, position.y, 75, 75, 150, 150, 1, 1, 90);
                    AssetLoader.font1.setColor(0,0,0,1);
                    AssetLoader.font1.draw(batcher, AssetLoader.settings, position.x + 75 - AssetLoader.length_settings / 2, position.y + 65 - world.smallcorrection);
                }
            } else {
                if (world.isTablet) {
                    batcher.setColor(world.data.color_red * 9 / 10.0f, world.data.color_green * 9 / 10.0f, world.data.color_blue * 9 / 10.0f, 1);
                    batcher.draw(AssetLoader.color_pic, position.x + 15, position.y + 15 + 2, 60, 60, 120, 120, 1, 1, 90);
                    AssetLoader.font1.setColor(0,0,0,1);
                    AssetLoader.font1.getData().setScale(.8f);
                    AssetLoader.font1.draw(batcher, AssetLoader.settings, position.x + 15 + 60 - world.data.getLengthsmall(AssetLoader.settings) / 2.0f, position.y - 5 + 15 + 60  - world.smallcorrection);
                    AssetLoader.font1.getData().setScale(1);
                }
                else {
                    batcher.setColor(world.data.color_red * 9 / 10.0f, world.data.color_green * 9 / 10.0f, world.data.color_blue * 9 / 10.0f, 1);
                    batcher.draw(AssetLoader.color_pic, position.x, position.y + 2, 75, 75, 150, 150, 1, 1, 90);
                    AssetLoader.font1.setColor(0,0,0,1);
                    AssetLoader.font1.draw(batcher, AssetLoader.settings, position.x + 75 - AssetLoader.length_settings / 2, position.y + 67 - world.smallcorrection);
                }
            }
        }
    }

    //Used to draw the icon that extends from the initial button
    public void drawMenu(SpriteBatch batcher, float delta){
        // Opening: the cover shrinks toward edge-on while rotating, then littleText grows back
        // out, and then the card zooms to full size.
        if (!active && turning){
            widthTimer += 4 * delta;
            positionTimer += 2 * delta;
            // The cover is drawn with its width and height swapped and rotated by angle - 90.
            // angle runs fade(90, 0) over widthTimer/2, so this step turns it from 90 to 45.
            if (back){
                scale = Interpolation.pow2In.apply(1, .05f, widthTimer);
                position.x = Interpolation.fade.apply(75, world.width / 2 - 75, positionTimer);
                angle = Interpolation.fade.apply(90, 0, widthTimer / 2);
                batcher.setColor(1,1,1,1);
                if (world.isTablet)
                    batcher.draw(cover, 15 + position.x, 15 + position.y, 60, 60, 120, scale * 120, 1, 1, angle - 90);
                else
                    batcher.draw(cover, position.x, position.y, 75, 75, height, scale * width, 1, 1, angle - 90);
                // widthTimer restarts for the second step, but positionTimer keeps running, so the
                // sideways slide continues without a jump.
                if (widthTimer > 1){
                    widthTimer = 0;
                    back = false;
                }
            }
            else{
                if (!zooming) {
                    // Adding .5 carries on the rotation from 45 down to 0, so the flip turns
                    // through 90 degrees in total.
                    angle = Interpolation.fade.apply(90, 0, widthTimer / 2 + .5f);
                    scale = Interpolation.pow2Out.apply(0.05f, 1, widthTimer);
                    position.x = Interpolation.fade.apply(75, world.width / 2 - 75, positionTimer);
                    batcher.setColor(1,1,1,1);
                    batcher.draw(littleText, position.x, position.y, 75, 75, width * scale, height, 1, 1, angle);
                    // widthTimer is not reset here; it is cleared when the zoom finishes.
                    if (widthTimer > 1){
                        zooming = true;
                    }
                }
            }
            // Checked after the flip branch, so the zoom begins in the same frame the flip ends.
            // During zoom only the background card is drawn, with the text image stretched inside
            // it.
            if (zooming){
                turnTimer += 2 * delta;
                height = Interpolation.fade.apply(150, world.height - 180, turnTimer);
                width = Interpolation.fade.apply(150, 1050, turnTimer);
                position.x = Interpolation.fade.apply(world.width / 2 - 75, Data.menu_x, turnTimer);
                position.y = Interpolation.fade.apply(stash_y, world.data.menu_y, turnTimer);
                border_width = Interpolation.fade.apply(10, 16, turnTimer);
                border_x_offset = Interpolation.fade.apply(30, 0, turnTimer);
                border_y_offset = Interpolation.fade.apply(6, 0, turnTimer);
                menu_width = Interpolation.fade.apply(70, Data.menu_width, turnTimer);
                menu_height = Interpolation.fade.apply(128, Data.menu_height, turnTimer);
                alpha = Interpolation.fade.apply(0, .3f, turnTimer);
                // On finishing, the menu becomes active and all timers reset. back stays false,
                // which is the state closing expects for its flip.
                if (turnTimer > 1){
                    turning = false;
                    active = true;
                    turnTimer = 0;
                    widthTimer = 0;
                    positionTimer = 0;
                    zooming = false;
                }
                // Drawn after the interpolated values are updated, so this frame shows the new
                // size.
                drawBackGround(batcher, true);
            }
        }

        else if (active && !turning){
            // Open menu: dimmed screen and plain card first, then the controls on top.
            drawBackGround(batcher, false);
            drawActualMenu(batcher, delta);
        }

        else if (active && turning){
            // Closing: retreat sets zooming, so the card first shrinks back to the button and then
            // flips back to the cover.
            widthTimer += 4 * delta;
            positionTimer += 2 * delta;
            // Small offsets computed from the previous frame's angle and scale; each is at most
            // 0.5 units in size. For example, angle 0 and scale .05 give xOffSet 0.475 and yOffSet
            // 0.
            float xOffSet = (float) Math.cos(Math.toRadians(angle)) * (1 - scale) / 2;
            float yOffSet = (float) Math.sin(Math.toRadians(angle)) * (1 - scale) / 2;
            if (zooming){
                turnTimer += 2 * delta;
                height = Interpolation.fade.apply(world.height - 180, 150, turnTimer);
                width = Interpolation.fade.apply(1050, 150, turnTimer);
                position.x = Interpolation.fade.apply(Data.menu_x, world.width / 2 - 75, turnTimer);
                position.y = Interpolation.fade.apply(world.data.menu_y, stash_y, turnTimer);
                border_width = Interpolation.fade.apply(16, 10, turnTimer);
                border_x_offset = Interpolation.fade.apply(0, 30, turnTimer);
                border_y_offset = Interpolation.fade.apply(0, 6, turnTimer);
                menu_width = Interpolation.fade.apply(Data.menu_width, 70, turnTimer);
                menu_height = Interpolation.fade.apply(Data.menu_height, 128, turnTimer);
                alpha = Interpolation.fade.apply(.3f, 0, turnTimer);
                // Ending the zoom leaves active and turning set, so the following frames run the
                // flip steps below with back still false.
                if (turnTimer > 1){
                    zooming = false;
                    turnTimer = 0;
                    widthTimer = 0;
                    positionTimer = 0;
                }
                // The zoom itself puts position.y back to stash_y; the flip steps below never
                // change y.
                drawBackGround(batcher, true);
            }
            else {
                // First closing step: littleText shrinks, and angle follows positionTimer from 0
                // toward 90 over both steps.
                if (!back) {
                    scale = Interpolation.pow2In.apply(1, .05f, widthTimer);
                    position.x = Interpolation.fade.apply(world.width / 2 - 75, 75, positionTimer);
                    angle = Interpolation.fade.apply(0, 90, positionTimer);
                    batcher.setColor(1, 1, 1, 1);
                    batcher.draw(littleText, position.x + xOffSet, position.y + yOffSet, 75, 75, width * scale, height, 1, 1, angle);

                    // Switches to drawing the cover for the second step.
                    if (widthTimer > 1) {
                        widthTimer = 0;
                        back = true;
                    }
                } else {
                    angle = Interpolation.fade.apply(0, 90, positionTimer);
                    scale = Interpolation.pow2Out.apply(0.05f, 1, widthTimer);
                    position.x = Interpolation.fade.apply(world.width / 2 - 75, 75, positionTimer);
                    batcher.setColor(1, 1, 1, 1);
                    if (world.isTablet)
                        batcher.draw(cover, 15 + position.x, 15 + position.y, 60, 60, 120, scale * 120, 1, 1, angle - 90);
                    else
                        batcher.draw(cover, position.x, position.y, 75, 75, height, scale * width, 1, 1, angle - 90);
                    // Back to idle. back is left true and angle close to 90, the state in which
                    // the constructor starts.
                    if (widthTimer > 1) {
                        active = false;
                        turning = false;
                        widthTimer = 0;
                        positionTimer = 0;
                    }
                }
            }
        }
    }

    //Used to draw the card background as the icon opens up into the menu
    private void drawBackGround(SpriteBatch batcher, boolean text){
        // Dims the whole screen above Data.border_width_top by the current alpha.
        batcher.setColor(0,0,0, alpha);
        batcher.draw(AssetLoader.white, 0, Data.border_width_top, world.width, world.height);
        batcher.setColor(world.data.color_red, world.data.color_green, world.data.color_blue, 1);
        // With text, the text image is drawn untinted and the theme color is set again afterwards,
        // so the border pieces below are still tinted. Without text, the inside is filled with the
        // theme color.
        if (text) {
            batcher.setColor(1,1,1,1);
            batcher.draw(this.text, position.x + border_x_offset + border_width, position.y + border_y_offset + border_width, menu_width, menu_height);
            batcher.setColor(world.data.color_red, world.data.color_green, world.data.color_blue, 1);
        }
        else
            batcher.draw(AssetLoader.white, position.x + border_x_offset + border_width, position.y + border_y_offset + border_width, menu_width, menu_height);
        // The card is nine pieces: four border_width corner squares, two menu_width strips along
        // the lower and upper edges, and two side strips menu_height - border_width tall. At full
        // size the border is 16 thick.
        batcher.draw(AssetLoader.card_corner[0], position.x + border_x_offset, position.y + border_y_offset, border_width, border_width);
        batcher.draw(AssetLoader.card_corner[1], position.x + border_x_offset + menu_width + border_width, position.y + border_y_offset, border_width, border_width);
        batcher.draw(AssetLoader.card_corner[2], position.x + border_x_offset, position.y + border_y_offset + menu_height, border_width, border_width);
        batcher.draw(AssetLoader.card_corner[3], position.x + border_x_offset + menu_width + border_width, position.y + border_y_offset + menu_height, border_width, border_width);
        batcher.draw(AssetLoader.card_top, position.x + border_x_offset + border_width, position.y + border_y_offset, menu_width, border_width);
        batcher.draw(AssetLoader.card_bot, position.x + border_x_offset + border_width, position.y + border_y_offset + menu_height, menu_width, border_width);
        batcher.draw(AssetLoader.card_left, position.x + border_x_offset, position.y + border_y_offset + border_width, border_width, menu_height - border_width);
        batcher.draw(AssetLoader.card_right, position.x + border_x_offset + menu_width + border_width, position.y + border_y_offset + border_width, border_width, menu_height - border_width);
    }

    //Used to draw the actual menu buttons and what not when the menu is fully expanded and active
    private void drawActualMenu(SpriteBatch batcher, float delta){
        // Labels are centered by subtracting half of their lengths, which AssetLoader stores ahead
        // of time.
        AssetLoader.font.setColor(0,0,0,1);
        AssetLoader.font.draw(batcher, AssetLoader.color, world.width / 2.0f - AssetLoader.length_color / 2.0f, world.data.menu_y + color_y - world.correction);
        AssetLoader.font.draw(batcher, AssetLoader.sound, world.width / 2.0f - AssetLoader.length_sound / 2.0f, world.data.menu_y + sound_y - world.correction);
        AssetLoader.font.draw(batcher, AssetLoader.scoreboard, world.width / 2.0f - AssetLoader.length_scoreboard / 2.0f, world.data.menu_y + scoreboard - world.correction);
        // Running animations advance before drawing, so this frame uses the updated sizes.
        if (colorSwitch)
            switchColor(delta);
        if (muteSwitch)
            switchMute(delta);
        if (score_switch)
            score_switch(delta);
        // Each swatch is two squares: its own palette color plus a second one 30 right and 20
        // higher in the next palette color (0 with 1, 1 with 2, 2 with 0). (128 - size) / 2
        // centers each square in its slot; a size of 90 gives an inset of 19.
        batcher.setColor(world.data.colors_red[0],world.data.colors_green[0],world.data.colors_blue[0],1);
        batcher.draw(AssetLoader.color_pic, world.width / 2.0f - 210 + (128 - colorSize[0]) / 2, world.data.menu_y + 70 + 30 + (128 - colorSize[0]) / 2, colorSize[0], colorSize[0]);
        batcher.setColor(world.data.colors_red[1],world.data.colors_green[1],world.data.colors_blue[1],1);
        batcher.draw(AssetLoader.color_pic, world.width / 2.0f - 180 + (128 - colorSize[0]) / 2, world.data.menu_y + 70 + 30 + 20 + (128 - colorSize[0]) / 2, colorSize[0], colorSize[0]);
        batcher.draw(AssetLoader.color_pic, world.width / 2.0f - 70 + (128 - colorSize[1]) / 2, world.data.menu_y + 70 + 30 + (128 - colorSize[1]) / 2, colorSize[1], colorSize[1]);
        batcher.setColor(world.data.colors_red[2],world.data.colors_green[2],world.data.colors_blue[2],1);
        batcher.draw(AssetLoader.color_pic, world.width / 2.0f - 40 + (128 - colorSize[1]) / 2, world.data.menu_y + 70 + 30 + 20 + (128 - colorSize[1]) / 2, colorSize[1], colorSize[1]);
        batcher.draw(AssetLoader.color_pic, world.width / 2.0f + 70 + (128 - colorSize[2]) / 2, world.data.menu_y + 70 + 30 + (128 - colorSize[2]) / 2, colorSize[2], colorSize[2]);
        batcher.setColor(world.data.colors_red[0],world.data.colors_green[0],world.data.colors_blue[0],1);
        batcher.draw(AssetLoader.color_pic, world.width / 2.0f + 100 + (128 - colorSize[2]) / 2, world.data.menu_y + 70 + 30 + 20 + (128 - colorSize[2]) / 2, colorSize[2], colorSize[2]);
        batcher.setColor(1,1,1,1);
        // Sound icons sit at 3/7 and 4/7 of the screen width, each centered on its x and within
        // the 128-tall row.
        batcher.draw(AssetLoader.mute_on, world.width / 7.0f * 4 - muteSize[1] / 2, world.data.menu_y + sound_y + sound_y_offset + (128 - muteSize[1]) / 2, muteSize[1], muteSize[1]);
        batcher.draw(AssetLoader.mute_off, world.width / 7.0f * 3 - muteSize[0] / 2, world.data.menu_y + sound_y + sound_y_offset + (128 - muteSize[0]) / 2, muteSize[0], muteSize[0]);
        // The pressed exit icon is 6 smaller and shifted 3, so it shrinks around the same center.
        if (exit_pressed)  batcher.draw(AssetLoader.exit, world.width / 2 + 173, world.data.menu_y + 28, 44 , 44);
        else  batcher.draw(AssetLoader.exit, world.width / 2 + 170, world.data.menu_y + 25, 50, 50);
        // Once getAds is true, the buy button is replaced by the ads_disabled label, and touchDown
        // and tap no longer treat that area as a button.
        if (!AssetLoader.getAds()) {
            // Pressed panels get a tinted fill behind them, and their label is drawn 2 higher.
            if (code_pressed) {
                batcher.setColor(world.data.color_red * 9 / 10.0f, world.data.color_green * 9 / 10.0f, world.data.color_blue * 9 / 10.0f, 1);
                batcher.draw(AssetLoader.white, 192, world.data.menu_y + code_y - 10, 425, 55);
                batcher.draw(AssetLoader.long_panel,180, world.data.menu_y + code_y - 20, 450, 75);
                batcher.setColor(1, 1, 1, 1);
                AssetLoader.font.draw(batcher, AssetLoader.code, world.width / 2.0f - AssetLoader.length_code / 2.0f, world.data.menu_y + code_y + 2 - world.correction);
            }
            else {
                AssetLoader.font.draw(batcher, AssetLoader.code, world.width / 2.0f - AssetLoader.length_code / 2.0f, world.data.menu_y + code_y - world.correction);
                batcher.draw(AssetLoader.long_panel,180, world.data.menu_y + code_y - 22, 450, 75);
            }
        }
        else
        {
            AssetLoader.font.draw(batcher, AssetLoader.ads_disabled, world.width / 2.0f - AssetLoader.length_ads_disabled / 2.0f, world.data.menu_y + code_y - world.correction);
            batcher.draw(AssetLoader.long_panel,180, world.data.menu_y + code_y - 22, 450, 75);
        }
        if (restore_pressed){
            batcher.setColor(world.data.color_red * 9 / 10.0f, world.data.color_green * 9 / 10.0f, world.data.color_blue * 9 / 10.0f, 1);
            batcher.draw(AssetLoader.white, 192, world.data.menu_y + restore - 10, 425, 55);
            batcher.draw(AssetLoader.long_panel,180, world.data.menu_y + restore - 20, 450, 75);
            batcher.setColor(1, 1, 1, 1);
            AssetLoader.font.draw(batcher, AssetLoader.restore, world.width / 2.0f - AssetLoader.length_restore/ 2.0f, world.data.menu_y + restore + 2 - world.correction);
        }
        else {
            AssetLoader.font.draw(batcher, AssetLoader.restore, world.width / 2.0f - AssetLoader.length_restore / 2.0f, world.data.menu_y + restore - world.correction);
            batcher.draw(AssetLoader.long_panel,180, world.data.menu_y + restore - 22, 450, 75);
        }
        // The time and score icons are centered in 128-tall slots at the scoreboard row. Their
        // size follows score_size, which score_switch animates.
        batcher.draw(AssetLoader.time_pic, world.width / 7.0f * 3 - score_size[0] / 2.0f, world.data.menu_y + scoreboard + 30 + (128 - score_size[0]) / 2.0f, score_size[0], score_size[0]);
        batcher.draw(AssetLoader.score_pic, world.width / 7.0f * 4 - 10 - score_size[1] / 2.0f, world.data.menu_y + scoreboard + 30 + (128 - score_size[1]) / 2, score_size[1], score_size[1]);
    }

    //Shrinks the menu back down to a button so the main menu can return, and saves
    public void retreat(){
        // Ignored while any animation runs, so repeated calls cannot restart the closing.
        if (turning || zooming) {
        }
        else{
            // Text images are fetched from the world again, so the closing animation shows the
            // current settings (such as a new color). The change is then saved.
            text = world.getText();
            littleText = world.getLittleText(text);
            turning = true;
            zooming = true;
            world.save();
        }
    }

    //Called when a color is changed
    private void switchColor(float delta){
        // Fades the chosen swatch (world.data.second) from small to big and any other swatch not
        // already small from big to small.
        colorTimer += 5 * delta;
        for (int i = 0; i < 3 ; i++){
            if (i == world.data.second)
                colorSize[i] = Interpolation.fade.apply(small_card, big_card, colorTimer);
            else{
                if (colorSize[i] != small_card)
                    colorSize[i] = Interpolation.fade.apply(big_card, small_card, colorTimer);
            }
        }
        // The last frame's timer is above 1, where fade can go past its end values, so the sizes
        // are set to their exact end values.
        if (colorTimer > 1){
            colorSwitch = false;
            colorTimer = 0;
            for (int i = 0; i < 3; i++){
                if (i == world.data.second)
                    this.colorSize[i] = big_card;
                else{
                    if (colorSize[i] != big_card)
                        colorSize[i] = small_card;
                }
            }
        }
    }

    /**
     * Runs after tap has already flipped the hide flags, so each icon moves toward its new size.
     * The guards leave an icon alone if it already has the right size.
     */
    private void score_switch(float delta){
        score_timer += 5 * delta;
        if (AssetLoader.getHideTime()) {
            if (score_size[0] > small_score)
                score_size[0] = Interpolation.fade.apply(big_time, small_time, score_timer);
        }
        else {
            if (score_size[0] < big_time)
                score_size[0] = Interpolation.fade.apply(small_time, big_time, score_timer);
        }
        if (AssetLoader.getHideScore()) {
            if (score_size[1] > small_score)
                score_size[1] = Interpolation.fade.apply(big_score, small_score, score_timer);
        }
        else {
            if (score_size[1] < big_score)
                score_size[1] = Interpolation.fade.apply(small_score, big_score, score_timer);
        }
        if (score_timer > 1) {
            score_switch = false;
            score_timer = 0;
            if (AssetLoader.getHideTime())
                score_size[0] = small_time;
            else
                score_size[0] = big_time;
            if (AssetLoader.getHideScore())
                score_size[1] = small_score;
            else
                score_size[1] = big_score;
        }
    }

    //Called when the mute option is switched
    private void switchMute(float delta){
        // tap flips the mute setting first, so the icon for the new state grows and the other
        // shrinks.
        muteTimer += 5 * delta;
        if (AssetLoader.getMute()){
            muteSize[0] = Interpolation.fade.apply(big_mute, small_mute, muteTimer);
            muteSize[1] = Interpolation.fade.apply(small_mute, big_mute, muteTimer);
        }
        else{
            muteSize[1] = Interpolation.fade.apply(big_mute, small_mute, muteTimer);
            muteSize[0] = Interpolation.fade.apply(small_mute, big_mute, muteTimer);
        }
        // Sets the exact end sizes once the timer passes 1.
        if (muteTimer > 1){
            muteSwitch = false;
            muteTimer = 0;
            if (AssetLoader.getMute()){
                muteSize[0] = small_mute;
                muteSize[1] = big_mute;
            }
            else{
                muteSize[1] = small_mute;
                muteSize[0] = big_mute;
            }
        }
    }

    //Input from the world when the user first touches the helper menu button
    public boolean touchDown(float x, float y) {
        // The return value tells the world whether this menu used the touch. While active, every
        // touch is taken.
        boolean whatever = true;
        if (!active) {
            if (bounds_inField.contains(x, y)) {
                main_pressed = true;
            }
            else
                whatever = false;
        }
        else if (!turning){
            // The close button is checked first, then buy (only while ads are on), then restore;
            // only the first match is marked pressed.
            if (continue_game.contains(x, y)) {
                exit_pressed = true;
            }
            else if (code_bounds.contains(x,y) && !AssetLoader.getAds())
                code_pressed = true;
            else if (restore_bounds.contains(x,y)) {
                restore_pressed = true;
            }
        }
        return whatever;
    }

    //Input from world when the user releases the helper menu button
    public boolean tap(float x, float y) {
        boolean whatever = true;
        // While collapsed, a release inside the button starts the opening and plays the click
        // unless muted.
        if (!active) {
            if (bounds_inField.contains(x, y)) {
                main_pressed = false;
                turning = true;
                if (!AssetLoader.getMute())
                    AssetLoader.sounds[1].play();
            } else {
                whatever = false;
            }
        }
        else if (!turning){
            if (continue_game.contains(x, y)) {
                // retreat checks nothing besides the animation flags, so this branch runs it only
                // while the menu is open and still.
                retreat();
                exit_pressed = false;
                if (!AssetLoader.getMute())
                    AssetLoader.sounds[1].play();
            }
            else if (code_bounds.contains(x, y) && !AssetLoader.getAds()){
                world.purchase();
                code_pressed = false;
                if (!AssetLoader.getMute())
                    AssetLoader.sounds[1].play();
            }
            else if (restore_bounds.contains(x,y)){
                world.restore();
                restore_pressed = false;
                if (!AssetLoader.getMute())
                    AssetLoader.sounds[1].play();
            }
            else if (!mute_bounds.contains(x,y)) {
                for (int i = 0; i < 3; i++){
                    // Ignored while a color change is still animating, so the sizes are never
                    // driven by two changes at once.
                    if (color[i].contains(x,y) && !colorSwitch){
                        // A swatch is refused when world.data.first pairs with it: 1 blocks swatch
                        // 0, 2 blocks swatch 1 and 0 blocks swatch 2.
                        if ((i == 0 && world.data.first != 1) || (i == 1 && world.data.first != 2) || (i == 2 && world.data.first != 0)) {
                            colorSwitch = true;
                            // Updates the data and recolors the world, then switchColor animates
                            // the sizes; break stops after the first accepted swatch.
                            world.data.setColor(i);
                            world.recolor();
                            if (!AssetLoader.getMute())
                                AssetLoader.sounds[1].play();
                            break;
                        }
                    }
                }
                for (int i = 0; i < 2; i++){
                    if (score[i].contains(x,y) && !score_switch){
                        score_switch = true;
                        if (!AssetLoader.getMute())
                            AssetLoader.sounds[1].play();
                        // Flips the time (0) or score (1) hide setting in AssetLoader;
                        // score_switch then animates toward the new value.
                        switch(i) {
                            case 0:
                                if (AssetLoader.getHideTime())
                                    AssetLoader.setHideTime(false);
                                else
                                    AssetLoader.setHideTime(true);
                                break;
                            case 1:
                             if (AssetLoader.getHideScore())
                                 AssetLoader.setHideScore(false);
                             else
                                 AssetLoader.setHideScore(true);
                        }
                    }
                }
            }
            else{
                // Sound is flipped before the click is played, so the click plays only when sound
                // is being turned back on.
                if (!AssetLoader.getMute())
                    AssetLoader.setMute(true);
                else
                    AssetLoader.setMute(false);
                muteSwitch = true;
                if (!AssetLoader.getMute())
                    AssetLoader.sounds[1].play();
            }
        }
        return whatever;
    }

    //Input from world when the user drags off the helper menu button after touching it first
    public boolean release(float x, float y){
        // Returns false only when the menu is collapsed and no press started on its button.
        boolean whatever = true;
        if (!active){
            // Opens only if the press began on the button and ends inside it. If it ends outside,
            // only the pressed look is cleared.
            if (bounds_inField.contains(x, y) && main_pressed){
                main_pressed = false;
                turning = true;
                if (!AssetLoader.getMute())
                    AssetLoader.sounds[1].play();
            }
            else if (main_pressed){
                main_pressed = false;
            }
            else{
                whatever = false;
            }
        }
        else{
            // In the open menu an action runs only when the same button was pressed and the
            // release is still inside it. Any other release clears all three pressed flags.
            if (exit_pressed && continue_game.contains(x, y)) {
                retreat();
                exit_pressed = false;
                if (!AssetLoader.getMute())
                    AssetLoader.sounds[1].play();
            }
            else if (code_pressed && code_bounds.contains(x, y) && !AssetLoader.getAds()){
                world.purchase();
                if (!AssetLoader.getMute())
                    AssetLoader.sounds[1].play();
            }
            else if (restore_pressed && restore_bounds.contains(x, y)) {
                world.restore();
                if (!AssetLoader.getMute())
                    AssetLoader.sounds[1].play();
            }
            else{
                code_pressed = false;
                restore_pressed = false;
                exit_pressed = false;
            }
        }
        return whatever;
    }
}
