/*
 * Draws every game frame through one SpriteBatch and, at construction, bakes the menu images that
 * Menu_Main and Menu_Settings receive. cameraSettings must run first because it creates the batch
 * and the y-down cameras. Each capture method then clears the back buffer, draws a layout into its
 * top-left corner or menu area, reads those pixels back with ScreenUtils and wraps them in a
 * mipmapped, vertically flipped texture. render clears the screen, opens the batch, draws either
 * the tutorial or the full layered scene, and closes the batch. drawFade keeps fadeTimer, alpha
 * and fadeIn across frames and writes the world flags reset, startDeal and fade, which drive the
 * reset-and-deal cycle.
 */
package com.fenvatia.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.fenvatia.GameHelper.AssetLoader;
import com.fenvatia.GameHelper.Data;
import com.fenvatia.GameHelper.GameOver;
import com.fenvatia.GameHelper.Menu_Main;
import com.fenvatia.GameHelper.Menu_Settings;

public class GameRenderer {
	/**
	 * Seconds summed by drawFade in the current half of a fade; it is set back to 0 when a half
	 * passes 1 second.
	 */
	public float fadeTimer;
	/**
	 * Opacity of the theme-colored overlay, recomputed by drawFade on every frame while a fade
	 * runs.
	 */
	private float alpha;
	/**
	 * False while the overlay fades in to full cover, true while it fades back out after the world
	 * has been reset; starts false by default.
	 */
	private boolean fadeIn;
	
	/**
	 * Source of sizes, theme colors, drop zones, cards and timer digits; the renderer also writes
	 * its tutorial, reset, startDeal and fade flags.
	 */
	private GameWorld world;
	/**
	 * World camera; cam and hud are both built with y pointing down over world.width by
	 * world.height.
	 */
	public OrthographicCamera cam;
	public OrthographicCamera hud;
	/**
	 * Built with a negative viewport width, which mirrors the x axis.
	 */
	public OrthographicCamera menu;
	private SpriteBatch batcher;
	
	/**
	 * Separator drawn between the minute and second digits of the timer.
	 */
	private String trenn = ":";
	/**
	 * Also passed to both menus when they are constructed.
	 */
	public float stash_y;
	
    public Menu_Main main_Menu;
    public Menu_Settings settings_Menu;
    public GameOver game_over;
    
    /**
     * Set in the constructor from world.isTablet; tabletCorrectur is only assigned for tablets, so
     * it keeps the field default 0 on phones and leaves the field positions there unshifted.
     */
    public float fieldSize;
    public float tabletCorrectur;
    public float arrowSize;
	
	/**
	 * Builds the cameras before anything else because every capture method below draws with
	 * batcher and cam; the captures overwrite the back buffer, which render clears at the start of
	 * each frame.
	 */
	public GameRenderer(GameWorld world){
		this.world = world;
		// border_width_top (90) is the height of the top panel (see drawTopPanel) and 75 is half
		// the 150-unit stash circle. With top = 200 this gives 90 + 100 - 75 = 115.
		this.stash_y = Data.border_width_top + world.data.top/2 - 75;
		
		cameraSettings();

		// The full main-menu capture is kept so littleTexture can also shrink it into a thumbnail;
		// Java evaluates the arguments left to right, so main_cover runs before littleTexture and
		// each capture is copied out before the next one clears the buffer.
		TextureRegion main_full = screenshot_main();
		this.main_Menu = new Menu_Main(world, stash_y, main_cover(), main_full, littleTexture(main_full));
			
		TextureRegion setting_full = screenshot_settings();
		this.settings_Menu = new Menu_Settings(world, stash_y, setting_cover(), setting_full, littleTexture(setting_full));
		
		this.game_over = new GameOver(world);
		
		// Tablets get smaller fields (240 against 300) and arrows (56 against 64), plus a 30-unit
		// shift of the field images.
		if(world.isTablet){
			fieldSize = 240;
			tabletCorrectur = 30;
			arrowSize = 56;
		}
		else{
			fieldSize = 300;
			arrowSize = 64;
		}
	}
	
	// Draw all things in the game
	public void render(float delta) {
		// A queued tutorial is started at the top of the next frame, but only when none is
		// running; clearing tutorial_queue keeps it from restarting on every frame.
		if(!world.tutorial.active && world.tutorial_queue){
			world.tutorial.setActive();
			world.tutorial_queue = false;
		}

		// Opaque black clear each frame, so nothing from the previous frame or from the
		// constructor captures remains on screen.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// in the tutorial are different rules (only tutorial is active)
		batcher.begin();
		batcher.enableBlending();
		batcher.setProjectionMatrix(cam.combined);
		// While the tutorial is active it replaces the whole scene: field, stash, menus, cards and
		// top panel are not drawn, though a fade can still cover it.
		if(world.tutorial.active){
			world.tutorial.draw(batcher, delta);
			if(world.fade) this.drawFade(delta);
		}
		else{
			this.drawBackGround();
			this.drawField(delta);
			
			// The stash circle is left out once world.end is set.
			if(!world.end){
				this.drawStash();
			}
			
			// Each menu is drawn in two passes around the cards: draw runs before drawCards, so
			// that layer lies beneath the cards, and drawMenu runs after, so that layer covers
			// them; settings comes before main in both passes, so main lies on top.
			settings_Menu.draw(batcher, delta);
			main_Menu.draw(batcher, delta);
			this.drawCards(delta);

			settings_Menu.drawMenu(batcher, delta);
			main_Menu.drawMenu(batcher, delta);
			
			// From here on coordinates are in the hud camera; the top panel, the game-over view
			// and the fade come last and sit above everything from the world pass.
			batcher.setProjectionMatrix(hud.combined);
			this.drawTopPanel();
			
			game_over.draw(batcher, delta);

			// The fade is the last draw, so its overlay also covers the top panel and the
			// game-over view.
			if(world.fade) this.drawFade(delta);
		}	
		// drawFade may end and begin the batch in the middle of a frame, but it always begins it
		// again, so this end stays balanced.
		batcher.end();
	}
	
	private void drawBackGround(){
		// A white tint leaves the background texture in its own colors, stretched to the world
		// size.
		batcher.setColor(1, 1, 1, 1);
		batcher.draw(AssetLoader.background, 0, 0, world.width, world.height);
	}

	// draw four drop zones but stashes
	private void drawField(float delta){
		// Fields are tinted at 90 percent of the theme color, e.g. a theme red of 1.0 gives 0.9.
		batcher.setColor(9f*world.data.color_red/10f, 9f*world.data.color_green/10f, 9f*world.data.color_blue/10f, 1);
		// Zones 0 and 2 shift the field image 70 units left and zones 1 and 3 only 31, all 50
		// units up; on tablets tabletCorrectur adds 30 on both axes. With drop_zone[0].x = 100 the
		// phone field starts at x 30 with size 300, the tablet field at x 60 with size 240.
		batcher.draw(AssetLoader.field, world.drop_zone[0].x-70+tabletCorrectur, world.drop_zone[0].y-50+tabletCorrectur, fieldSize, fieldSize);
		batcher.draw(AssetLoader.field, world.drop_zone[2].x-70+tabletCorrectur, world.drop_zone[2].y-50+tabletCorrectur, fieldSize, fieldSize);
		batcher.draw(AssetLoader.field, world.drop_zone[1].x-31+tabletCorrectur, world.drop_zone[1].y-50+tabletCorrectur, fieldSize, fieldSize);
		batcher.draw(AssetLoader.field, world.drop_zone[3].x-31+tabletCorrectur, world.drop_zone[3].y-50+tabletCorrectur, fieldSize, fieldSize);
		
		// Arrows use 70 percent black.
		batcher.setColor(0,0,0,.7f);
		if(world.isTablet){
			// Arrows for zones 0 and 1 are drawn plainly, those for zones 2 and 3 are rotated 180
			// degrees about their own center (origin arrowSize/2), so they point the opposite way;
			// the tablet branch nudges each position by a few units for its smaller sizes.
			batcher.draw(AssetLoader.arrow, world.drop_zone[0].x-25+22, 	world.drop_zone[0].y+72+4, arrowSize, arrowSize);
			batcher.draw(AssetLoader.arrow, world.drop_zone[1].x+160-14, 	world.drop_zone[1].y+72+4, arrowSize, arrowSize);
			batcher.draw(AssetLoader.arrow, world.drop_zone[2].x-25+22, 	world.drop_zone[2].y+62+6, arrowSize/2, arrowSize/2, arrowSize, arrowSize, 1, 1, 180);
			batcher.draw(AssetLoader.arrow, world.drop_zone[3].x+160-14,	world.drop_zone[3].y+62+6, arrowSize/2, arrowSize/2, arrowSize, arrowSize, 1, 1, 180);
		}
		else{
			batcher.draw(AssetLoader.arrow, world.drop_zone[0].x-25, 	world.drop_zone[0].y+72, arrowSize, arrowSize);
			batcher.draw(AssetLoader.arrow, world.drop_zone[1].x+160,	world.drop_zone[1].y+72, arrowSize, arrowSize);
			batcher.draw(AssetLoader.arrow, world.drop_zone[2].x-25, 	world.drop_zone[2].y+62, arrowSize/2, arrowSize/2, arrowSize, arrowSize, 1, 1, 180);
			batcher.draw(AssetLoader.arrow, world.drop_zone[3].x+160,	world.drop_zone[3].y+62, arrowSize/2, arrowSize/2, arrowSize, arrowSize, 1, 1, 180);
		}
		
		// Undo is drawn after the arrows and before the background pictures and numbers, so those
		// lie over it where they overlap.
		world.undo.draw(batcher, delta);
		
		// background pictures
		batcher.setColor(0,0,0,0.08f);
		for(int i=0;i<4;i++){
			// Both branches center the picture on the zone: on phones width/2 - 75 centers a 150
			// square; on tablets the extra 15 with a 120 square gives 15 - 75 + 60 = 0 offset of
			// the center, e.g. a zone 200 wide puts the tablet corner at x + 40 and its center at
			// x + 100.
			if(world.isTablet)
				batcher.draw(AssetLoader.color_pic, world.drop_zone[i].x + 15 + world.drop_zone[i].width/2 - 75, world.drop_zone[i].y + 15 + world.drop_zone[i].height/2 - 75, 120, 120);
			else
				batcher.draw(AssetLoader.color_pic, world.drop_zone[i].x + world.drop_zone[i].width/2 - 75, world.drop_zone[i].y + world.drop_zone[i].height/2 - 75, 150, 150);
		}
		
		// number in the background
		if(world.isTablet){
			// Each label is drawn twice: first a 30 percent black copy 2 units higher, then the
			// theme-colored copy over it, giving a shadow. Zones 0 and 1 show 1 and zones 2 and 3
			// show 100, which starts 16 units further left.
			AssetLoader.number_black.setColor(0, 0 ,0 , 0.3f);
			AssetLoader.number_black.draw(batcher, String.valueOf(1), world.drop_zone[0].x+80+8, world.drop_zone[0].y+55);
			AssetLoader.number_black.draw(batcher, String.valueOf(1), world.drop_zone[1].x+80+8, world.drop_zone[1].y+55);
			AssetLoader.number_black.draw(batcher, String.valueOf(100), world.drop_zone[2].x+64+8, world.drop_zone[2].y+55);
			AssetLoader.number_black.draw(batcher, String.valueOf(100), world.drop_zone[3].x+64+8, world.drop_zone[3].y+55);
			
			AssetLoader.number_font.setColor(world.data.color_red, world.data.color_green , world.data.color_blue , 1f);
			AssetLoader.number_font.draw(batcher, String.valueOf(1), world.drop_zone[0].x+80+8, world.drop_zone[0].y+57);
			AssetLoader.number_font.draw(batcher, String.valueOf(1), world.drop_zone[1].x+80+8, world.drop_zone[1].y+57);
			AssetLoader.number_font.draw(batcher, String.valueOf(100), world.drop_zone[2].x+64+8, world.drop_zone[2].y+57);
			AssetLoader.number_font.draw(batcher, String.valueOf(100), world.drop_zone[3].x+64+8, world.drop_zone[3].y+57);
		}
		else{
			AssetLoader.number_black.setColor(0, 0 ,0 , 0.3f);
			AssetLoader.number_black.draw(batcher, String.valueOf(1), world.drop_zone[0].x+80, world.drop_zone[0].y+45);
			AssetLoader.number_black.draw(batcher, String.valueOf(1), world.drop_zone[1].x+80, world.drop_zone[1].y+45);
			AssetLoader.number_black.draw(batcher, String.valueOf(100), world.drop_zone[2].x+64, world.drop_zone[2].y+45);
			AssetLoader.number_black.draw(batcher, String.valueOf(100), world.drop_zone[3].x+64, world.drop_zone[3].y+45);
			
			AssetLoader.number_font.setColor(world.data.color_red, world.data.color_green , world.data.color_blue , 1f);
			AssetLoader.number_font.draw(batcher, String.valueOf(1), world.drop_zone[0].x+80, world.drop_zone[0].y+47);
			AssetLoader.number_font.draw(batcher, String.valueOf(1), world.drop_zone[1].x+80, world.drop_zone[1].y+47);
			AssetLoader.number_font.draw(batcher, String.valueOf(100), world.drop_zone[2].x+64, world.drop_zone[2].y+47);
			AssetLoader.number_font.draw(batcher, String.valueOf(100), world.drop_zone[3].x+64, world.drop_zone[3].y+47);
		}	
		// Resets the tint so later draws are not darkened by the last color set here.
		batcher.setColor(1, 1, 1, 1);
	}
	
	/**
	 * Lays out the top panel in one of three ways from the hide-time and hide-score settings: both
	 * hidden shows only cards left, centered; neither hidden uses three columns; one hidden puts
	 * cards left at one third of world.width and the remaining value at two thirds. Labels sit at
	 * y 10 minus world.correction and their values at 52, each centered by subtracting half its
	 * measured width.
	 */
	private void drawTopPanel(){
		batcher.setColor(0,0,0,0.8f);
		// A 90-unit-high dark bar; stash_y is measured from its lower edge.
		batcher.draw(AssetLoader.white, 0, 0, world.width, Data.border_width_top);
		
		// Both fonts are tinted with the theme color before any text in the panel is drawn.
		AssetLoader.font.setColor(world.data.color_red,world.data.color_green,world.data.color_blue,1);
		AssetLoader.number_font.setColor(world.data.color_red,world.data.color_green,world.data.color_blue,1);
		
		if(AssetLoader.getHideTime() && AssetLoader.getHideScore()){
			AssetLoader.font.draw(batcher, AssetLoader.cards_left, world.width/2 - AssetLoader.length_cards_left/2, 10 - world.correction);
			AssetLoader.number_font.draw(batcher, world.cards_left, world.width/2 - world.data.text_width_CARDS_LEFT_number/2, 52);
		}
		else if(!AssetLoader.getHideTime() && !AssetLoader.getHideScore()){
		
			// In the three-column layout cards left and score sit at one fifth and four fifths of
			// world.width, e.g. 160 and 640 for a width of 800, while the time column is fixed at
			// x 400 instead of being derived from the width.
			AssetLoader.font.draw(batcher, AssetLoader.time, 400 - AssetLoader.length_time/2 , 10 - world.correction);
			AssetLoader.font.draw(batcher, AssetLoader.cards_left, world.width/5 - AssetLoader.length_cards_left/2, 10 - world.correction);
			AssetLoader.font.draw(batcher, AssetLoader.score, world.width/5*4 - AssetLoader.length_score/2, 10 - world.correction);
		
			AssetLoader.number_font.draw(batcher, world.cards_left, world.width/5 - world.data.text_width_CARDS_LEFT_number/2, 52);
			AssetLoader.number_font.draw(batcher, world.score_string, world.width/5*4 - world.data.text_width_SCORE_number/2, 52);
		
			// Each timer digit is looked up as a string in data.numbers and centered on its slot
			// with its own width from numbers_width; the slots lie 35 and 15 units either side of
			// 400, and the colon is centered at 401 and drawn 3 units higher than the digits.
			AssetLoader.number_font.draw(batcher, world.data.numbers[world.minutes_first], 365- world.data.numbers_width[world.minutes_first]/2, 50);
			AssetLoader.number_font.draw(batcher, world.data.numbers[world.minutes_second],385-world.data.numbers_width[world.minutes_second]/2, 50);
			AssetLoader.number_font.draw(batcher, world.data.numbers[world.seconds_first],415 -world.data.numbers_width[world.seconds_first]/2, 50);
			AssetLoader.number_font.draw(batcher, world.data.numbers[world.seconds_second],435-world.data.numbers_width[world.seconds_second]/2, 50);
			AssetLoader.number_font.draw(batcher, trenn,401-world.data.colon_width/2, 47);
		}
		else{
			AssetLoader.font.draw(batcher, AssetLoader.cards_left, world.width/3 - AssetLoader.length_cards_left/2, 10 - world.correction);
			AssetLoader.number_font.draw(batcher, world.cards_left, world.width/3 - world.data.text_width_CARDS_LEFT_number/2, 52);
		
			if(AssetLoader.getHideTime()){
				AssetLoader.font.draw(batcher, AssetLoader.score, world.width/3*2 - AssetLoader.length_score/2, 10 - world.correction);
				AssetLoader.number_font.draw(batcher, world.score_string, world.width/3*2 - world.data.text_width_SCORE_number/2, 52);
			}
			else{
				AssetLoader.font.draw(batcher, AssetLoader.time, world.width/3*2 - AssetLoader.length_time/2, 10 - world.correction);
				// Same four digit slots and colon as the three-column layout, but centered on two
				// thirds of world.width instead of 400.
				AssetLoader.number_font.draw(batcher, world.data.numbers[world.minutes_first],world.width/3*2-35-world.data.numbers_width[world.minutes_first]/2, 50);
				AssetLoader.number_font.draw(batcher, world.data.numbers[world.minutes_second],world.width/3*2-15-world.data.numbers_width[world.minutes_second]/2, 50);
				AssetLoader.number_font.draw(batcher, world.data.numbers[world.seconds_first],world.width/3*2+15-world.data.numbers_width[world.seconds_first]/2, 50);
				AssetLoader.number_font.draw(batcher, world.data.numbers[world.seconds_second],world.width/3*2+35-world.data.numbers_width[world.seconds_second]/2, 50);
				AssetLoader.number_font.draw(batcher, trenn,world.width/3*2-world.data.colon_width/2, 47);
			}
		}
	}
	
	/**
	 * Draws the stash as the circle picture rotated 90 degrees about its center, since the origin
	 * is half the drawn size; tablets use a fixed x of 340, a 120 square and a 15-unit downward
	 * shift, phones Data.stash_x and a 150 square, both at stash_y.
	 */
	private void drawStash(){
		if(world.isTablet){
			batcher.setColor(9f*world.data.color_red/10f, 9f*world.data.color_green/10f, 9f*world.data.color_blue/10f, 1.0f);
			batcher.draw(AssetLoader.color_pic, 340, stash_y+15, 60, 60, 120, 120 , 1, 1, 90);
		}		
		else{
			batcher.setColor(9f*world.data.color_red/10f, 9f*world.data.color_green/10f, 9f*world.data.color_blue/10f, 1.0f);
			batcher.draw(AssetLoader.color_pic, Data.stash_x, stash_y, 75, 75, 150, 150 , 1, 1, 90);
		}
		batcher.setColor(1, 1, 1, 1);
	}
	
	/**
	 * Draws cards in layers so later groups cover earlier ones: every index in the four dead_cards
	 * lists first, then active cards that are neither moving nor selected, then moving or selected
	 * ones without swap_top, and swap_top cards last, on top. All lists hold indices into
	 * world.card.
	 */
	private void drawCards(float delta){
		for(int j=0;j<4;j++){
			for(int i = 0; i< world.dead_cards[j].size(); i++){
				world.card[world.dead_cards[j].get(i)].draw(batcher, delta);
			}
		}
		
		// blocked cards = normal
		for(int i = 0; i< world.active_cards.size(); i++){
			if(!world.card[world.active_cards.get(i)].targetMove && !world.card[world.active_cards.get(i)].selected)
				world.card[world.active_cards.get(i)].draw(batcher, delta);
		}

		// moved/picked up cards
		for(int i = 0; i< world.active_cards.size(); i++){
			if((world.card[world.active_cards.get(i)].targetMove  || world.card[world.active_cards.get(i)].selected) && !world.card[world.active_cards.get(i)].swap_top)
				world.card[world.active_cards.get(i)].draw(batcher, delta);
		}
		for(int i = 0; i< world.active_cards.size(); i++){
			if(world.card[world.active_cards.get(i)].swap_top){
				world.card[world.active_cards.get(i)].draw(batcher, delta);
			}
		}
		
		// Resets the tint that the card draws may have left on the batch.
		batcher.setColor(1, 1, 1, 1);
	}
	
	/**
	 * Runs a two-phase color fade, each phase lasting until fadeTimer passes 1 second of summed
	 * delta (about 60 frames at 60 fps). The first phase raises alpha from 0 to 1 and, once the
	 * screen is covered, resets the world; the second lowers alpha back to 0 and then asks the
	 * world to deal.
	 */
	private void drawFade(float delta){
		fadeTimer += delta;
		// Interpolation.fade eases between the two values, so alpha changes slowly near the start
		// and end of each phase.
		if(fadeIn)
			alpha = Interpolation.fade.apply(1, 0, fadeTimer);
		else
			alpha = Interpolation.fade.apply(0, 1, fadeTimer);
		
		if(fadeTimer>1f){
			if(!fadeIn){
				fadeTimer = 0;
				fadeIn = true;
				// The batch is ended before world.reset() and begun again after it; the begin is
				// required because render still draws and calls end after this method returns, and
				// enableBlending is reapplied for the translucent overlay.
				batcher.end();
				world.reset();
				if(game_over.active)
					game_over.active = false;
				if(world.tutorial.active)
					world.tutorial.active = false;
				// A tutorial requested during the fade starts only now, after the world reset, and
				// its flag is cleared so it starts once.
				if(world.tutorial_queue_again){
					world.tutorial.setActive();
					world.tutorial_queue_again = false;
				}
				batcher.begin();
				batcher.enableBlending();
				main_Menu.reset();
				world.reset = true;
			}
			else{
				// End of the second phase: fade is switched off so render stops calling this
				// method, fadeIn is cleared for the next fade, and startDeal tells the world to
				// deal.
				fadeIn = false;
				fadeTimer = 0;
				world.startDeal = true;
				world.fade = false;
			}
		}
		// The overlay is the theme color at the current alpha over the whole world size, so at
		// alpha 1 the scene is hidden while the world resets.
		batcher.setColor(world.data.color_red, world.data.color_green, world.data.color_blue, alpha);
		batcher.draw(AssetLoader.white, 0, 0, world.width, world.height);
	}
	
	/**
	 * Creates the three cameras and the SpriteBatch; setToOrtho with true puts y = 0 at the top,
	 * which every coordinate in this class assumes.
	 */
	private void cameraSettings(){
		this.cam = new OrthographicCamera();
		cam.setToOrtho(true, world.width, world.height);
		this.hud = new OrthographicCamera();
		hud.setToOrtho(true, world.width, world.height);
		hud.update();
		
		this.menu = new OrthographicCamera();
		menu.setToOrtho(true, - world.width, world.height);
		menu.update();
		
		// The only place batcher is created, so every method here, the constructor captures
		// included, depends on this having run first.
		this.batcher = new SpriteBatch();
		batcher.setProjectionMatrix(cam.combined);
	}
	
	
	//*************************************************************************************************
	//*************************************************************************************************
	//*************************************************************************************************
	//																					COMBINED TEXTURES
	public TextureRegion setting_cover(){
		// Clears to fully transparent black, so pixels outside the drawn circle keep alpha 0 in
		// the captured RGBA image.
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batcher.begin();
		batcher.enableBlending();
		batcher.setProjectionMatrix(cam.combined);

		batcher.setColor(9f*world.data.color_red/10f, 9f*world.data.color_green/10f, 9f*world.data.color_blue/10f, 1.0f);
		
		// circle
		batcher.draw(AssetLoader.color_pic, 0, 0, 75, 75, 150, 150 , 1, 1, 90);
		
		// text
		AssetLoader.font1.setColor(0, 0, 0, 1);
		// The label is centered on the circle's center at x 75 by subtracting half its measured
		// length.
		AssetLoader.font1.draw(batcher, AssetLoader.settings, 75 - AssetLoader.length_settings/2, 65 - world.smallcorrection);


		batcher.end();

		
		
		// Reads the 150 by 150 world-unit square at the top-left corner in back-buffer pixels.
		// OpenGL counts rows from the bottom, so the y start is the buffer height minus 150 scaled
		// units; with a factor of 2 a 300 by 300 block is read. Both sides use the width factor.
		byte[] pixels = ScreenUtils.getFrameBufferPixels(0, Gdx.graphics.getBackBufferHeight() - (int)((Gdx.graphics.getBackBufferHeight()/world.height)*150),(int)((Gdx.graphics.getBackBufferWidth()/world.width)*150) , (int)((Gdx.graphics.getBackBufferWidth()/world.width)*150), true);	

		// The Pixmap has exactly the size that was read, so the RGBA8888 bytes, four per pixel,
		// copy across one to one.
		Pixmap pixmap = new Pixmap((int)((Gdx.graphics.getBackBufferWidth()/world.width)*150), (int)((Gdx.graphics.getBackBufferWidth()/world.width)*150), Pixmap.Format.RGBA8888);
		BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);

		// Mipmaps are generated and filtered linearly so the image stays smooth when drawn smaller
		// than its pixel size.
		Texture texture = new Texture(pixmap, true);
		texture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.MipMapLinearLinear);
		TextureRegion region = new TextureRegion(texture); 
		// Flipped vertically to match the y-down cameras that draw it.
		region.flip(false, true);
		
		return region;
	}
	/**
	 * Draws the whole settings menu on a theme-colored full-screen background and captures the
	 * menu rectangle: color swatches, sound toggle, time and score toggles, a code or ads panel, a
	 * restore panel and an exit icon. Sizes reflect the settings at the moment this method runs.
	 */
	public TextureRegion screenshot_settings(){
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batcher.begin();
		batcher.enableBlending();
		batcher.setProjectionMatrix(cam.combined);

		batcher.setColor(world.data.color_red, world.data.color_green, world.data.color_blue, 1);
		batcher.draw(AssetLoader.white, 0, 0, world.width, world.height);

		AssetLoader.font.setColor(0, 0, 0, 1);
		AssetLoader.font.draw(batcher, AssetLoader.color, world.width/2 - AssetLoader.length_color/2, world.data.menu_y + 70- world.correction);
		AssetLoader.font.draw(batcher, AssetLoader.sound, world.width/2 - AssetLoader.length_sound/2, world.data.menu_y + 250 - world.correction);
		AssetLoader.font.draw(batcher, AssetLoader.scoreboard, world.width/2 - AssetLoader.length_scoreboard/2, world.data.menu_y + 410 - world.correction);

		// The selected color set, index data.second, gets 90-unit swatches and the other two get
		// 60, so with second = 1 the middle pair is the larger one.
		float[] colorSize  = new float[3];
		for(int i=0;i<3;i++){
			if(i==world.data.second)
				colorSize[i] = 90;
			else
				colorSize[i] = 60;
		}
		
		// Each choice is a pair of overlapping circles, the second 30 units right and 20 down,
		// centered in a 128 box by (128 - size)/2, i.e. 19 for 90 and 34 for 60; the pairs use
		// colors 0 and 1, 1 and 2, and 2 and 0.
		batcher.setColor(world.data.colors_red[0], world.data.colors_green[0], world.data.colors_blue[0], 1);
		batcher.draw(AssetLoader.color_pic, world.width/2 - 210 + (128 - colorSize[0])/2, world.data.menu_y + 70 + 30 + (128 - colorSize[0])/2, colorSize[0], colorSize[0]);
		batcher.setColor(world.data.colors_red[1], world.data.colors_green[1], world.data.colors_blue[1], 1);
		batcher.draw(AssetLoader.color_pic, world.width/2 - 180 + (128 - colorSize[0])/2, world.data.menu_y + 70 + 30 + 20 + (128 - colorSize[0])/2, colorSize[0], colorSize[0]);
		batcher.draw(AssetLoader.color_pic, world.width/2 - 70 + (128 - colorSize[1])/2, world.data.menu_y + 70 + 30 + (128 - colorSize[1])/2, colorSize[1], colorSize[1]);
		batcher.setColor(world.data.colors_red[2], world.data.colors_green[2], world.data.colors_blue[2], 1);
		batcher.draw(AssetLoader.color_pic, world.width/2 - 40 + (128 - colorSize[1])/2, world.data.menu_y + 70 + 30 + 20 + (128 - colorSize[1])/2, colorSize[1], colorSize[1]);
		batcher.draw(AssetLoader.color_pic, world.width/2 + 70 + (128 - colorSize[2])/2, world.data.menu_y + 70  + 30 + (128 - colorSize[2])/2, colorSize[2], colorSize[2]);
		batcher.setColor(world.data.colors_red[0], world.data.colors_green[0], world.data.colors_blue[0], 1);
		batcher.draw(AssetLoader.color_pic, world.width/2 + 100 + (128 - colorSize[2])/2, world.data.menu_y + 70  + 30 + 20 + (128 - colorSize[2])/2, colorSize[2], colorSize[2]);
		
		batcher.setColor(1, 1, 1, 1);
		// The icon for the current sound state is drawn at 90 and the other at 50: mute_off when
		// getMute() is false, mute_on when it is true.
		float[] muteSize  = new float[2];
		if(!AssetLoader.getMute()){
			muteSize[0] = 90;
			muteSize[1] = 50;
		}
		else{
			muteSize[0] = 50;
			muteSize[1] = 90;
		}
		batcher.draw(AssetLoader.mute_on, (world.width/7)*4 - (muteSize[1])/2, world.data.menu_y + 250 + 30 + (128 - muteSize[1])/2, muteSize[1], muteSize[1]);		
		batcher.draw(AssetLoader.mute_off, (world.width/7)*3 - (muteSize[0])/2, world.data.menu_y + 250 + 30 + (128 - muteSize[0])/2, muteSize[0], muteSize[0]);
		
		batcher.draw(AssetLoader.exit, world.width/2 + 170,  world.data.menu_y + 25, 50, 50);
		
		// The label depends on getAds(); the panel behind it is the same in both branches.
		if(!AssetLoader.getAds()){
			AssetLoader.font.draw(batcher, AssetLoader.code, world.width/2 - AssetLoader.length_code/2, world.data.menu_y + 580 - world.correction);
			batcher.draw(AssetLoader.long_panel, 180,  world.data.menu_y + 580 - 22, 450, 75);
		}
		else{
			AssetLoader.font.draw(batcher, AssetLoader.ads_disabled, world.width/2 - AssetLoader.length_ads_disabled/2, world.data.menu_y + 580 - world.correction);
			batcher.draw(AssetLoader.long_panel, 180,  world.data.menu_y + 580 - 22, 450, 75);
		}
		AssetLoader.font.draw(batcher, AssetLoader.restore, world.width/2 - AssetLoader.length_restore/2, world.data.menu_y + 680 - world.correction);
		batcher.draw(AssetLoader.long_panel, 180,  world.data.menu_y + 680 - 22, 450, 75);
		
		// A hidden value shows its icon at 50; a shown one at 100 for time and 80 for score.
		float[] score_size  = new float[2];
		if(AssetLoader.getHideTime())
			score_size[0] = 50;					
		else
			score_size[0] = 100;
		
		if(AssetLoader.getHideScore())
			score_size[1] = 50;					
		else
			score_size[1] = 80;

		batcher.draw(AssetLoader.time_pic, (world.width/7)*3 - (score_size[0])/2, world.data.menu_y + 410 + 30 + (128 - score_size[0])/2, score_size[0], score_size[0]);
		batcher.draw(AssetLoader.score_pic, (world.width/7)*4 - 10 - (score_size[1])/2, world.data.menu_y + 410 + 30 + (128 - score_size[1])/2, score_size[1], score_size[1]);
		
		batcher.end();

		
		// Reads the menu rectangle, which starts at x 181.5 and y menu_y + 17 in world units,
		// converted to back-buffer pixels with the y start counted from the bottom: buffer height
		// minus the scaled top edge minus the scaled menu height. The read height uses the width
		// factor, as the Pixmap below does, so the byte counts agree.
		byte[] pixels = ScreenUtils.getFrameBufferPixels( (int)(181.5f*(Gdx.graphics.getBackBufferWidth()/world.width)) , Gdx.graphics.getBackBufferHeight() - (int)((world.data.menu_y+17)*(Gdx.graphics.getBackBufferHeight()/world.height)) - (int)(Data.menu_height*(Gdx.graphics.getBackBufferHeight()/world.height)),(int)(Data.menu_width*(Gdx.graphics.getBackBufferWidth()/world.width)) , (int)(Data.menu_height*(Gdx.graphics.getBackBufferWidth()/world.width)), true);	

		Pixmap pixmap = new Pixmap((int)(Data.menu_width*(Gdx.graphics.getBackBufferWidth()/world.width)), (int)(Data.menu_height*(Gdx.graphics.getBackBufferWidth()/world.width)), Pixmap.Format.RGBA8888);
		BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);

		Texture texture = new Texture(pixmap, true);
		texture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.MipMapLinearLinear);
		TextureRegion region = new TextureRegion(texture); 
		region.flip(false, true);
		
		return region;
	}
	/**
	 * Draws the main menu, an exit icon and five 332 by 75 panels at x 234 each starting 22 units
	 * above its label, on a theme-colored background, and captures it with the same rectangle as
	 * screenshot_settings so both menu images share one size.
	 */
	public TextureRegion screenshot_main(){
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batcher.begin();
		batcher.enableBlending();
		batcher.setProjectionMatrix(cam.combined);

		batcher.setColor(world.data.color_red, world.data.color_green, world.data.color_blue, 1);
		batcher.draw(AssetLoader.white, 0, 0, world.width, world.height);
		
		// Black is set once here and used for all five labels.
		AssetLoader.font.setColor(0, 0, 0, 1);

		batcher.draw(AssetLoader.exit, world.width/2 + 170,  world.data.menu_y + 25, 50, 50);
		
		batcher.draw(AssetLoader.panel, 234,  world.data.menu_y + 350 - 22, 332, 75);
		AssetLoader.font.draw(batcher, AssetLoader.leaderboard, world.width/2 - AssetLoader.length_leaderboard/2, world.data.menu_y + 350 - world.correction);	//score screen
		
		batcher.draw(AssetLoader.panel, 234,  world.data.menu_y + 600 - 22, 332, 75);
		AssetLoader.font.draw(batcher, AssetLoader.quit, world.width/2 - AssetLoader.length_quit/2, world.data.menu_y + 600 - world.correction);					//quit
		
		batcher.draw(AssetLoader.panel, 234,  world.data.menu_y + 150 - 22, 332, 75);
		AssetLoader.font.draw(batcher, AssetLoader.new_game, world.width/2 - AssetLoader.length_new/2, world.data.menu_y + 150 - world.correction);			//restart
		
		batcher.draw(AssetLoader.panel, 234,  world.data.menu_y + 250 - 22, 332, 75);
		AssetLoader.font.draw(batcher, AssetLoader.tutorial, world.width/2 - AssetLoader.length_tutorial/2, world.data.menu_y + 250 - world.correction);		//tutorial
		
		batcher.draw(AssetLoader.panel, 234,  world.data.menu_y + 450 - 22, 332, 75);
		AssetLoader.font.draw(batcher, AssetLoader.language, world.width/2 - AssetLoader.length_language/2, world.data.menu_y + 450 - world.correction);		//language
		

		batcher.end();

		
		byte[] pixels = ScreenUtils.getFrameBufferPixels( (int)(181.5f*(Gdx.graphics.getBackBufferWidth()/world.width)) , Gdx.graphics.getBackBufferHeight() - (int)((world.data.menu_y+17)*(Gdx.graphics.getBackBufferHeight()/world.height)) - (int)(Data.menu_height*(Gdx.graphics.getBackBufferHeight()/world.height)),(int)(Data.menu_width*(Gdx.graphics.getBackBufferWidth()/world.width)) , (int)(Data.menu_height*(Gdx.graphics.getBackBufferWidth()/world.width)), true);	

		Pixmap pixmap = new Pixmap((int)(Data.menu_width*(Gdx.graphics.getBackBufferWidth()/world.width)), (int)(Data.menu_height*(Gdx.graphics.getBackBufferWidth()/world.width)), Pixmap.Format.RGBA8888);
		BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);

		Texture texture = new Texture(pixmap, true);
		texture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.MipMapLinearLinear);
		TextureRegion region = new TextureRegion(texture); 
		region.flip(false, true);
		
		return region;
	}
	/**
	 * Same capture as setting_cover with the menu label instead of the settings label, so the two
	 * covers differ only in their text.
	 */
	public TextureRegion main_cover(){
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batcher.begin();
		batcher.enableBlending();
		batcher.setProjectionMatrix(cam.combined);

		batcher.setColor(9f*world.data.color_red/10f, 9f*world.data.color_green/10f, 9f*world.data.color_blue/10f, 1.0f);
		
		// circle
		batcher.draw(AssetLoader.color_pic, 0, 0, 75, 75, 150, 150 , 1, 1, 90);
		
		// text
		AssetLoader.font1.setColor(0, 0, 0, 1);
		AssetLoader.font1.draw(batcher, AssetLoader.menu, 75 - AssetLoader.length_menu/2, 65 - world.smallcorrection);


		batcher.end();
		
		
		byte[] pixels = ScreenUtils.getFrameBufferPixels(0, Gdx.graphics.getBackBufferHeight() - (int)((Gdx.graphics.getBackBufferHeight()/world.height)*150),(int)((Gdx.graphics.getBackBufferWidth()/world.width)*150) , (int)((Gdx.graphics.getBackBufferWidth()/world.width)*150), true);	

		Pixmap pixmap = new Pixmap((int)((Gdx.graphics.getBackBufferWidth()/world.width)*150), (int)((Gdx.graphics.getBackBufferWidth()/world.width)*150), Pixmap.Format.RGBA8888);
		BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);

		Texture texture = new Texture(pixmap, true);
		texture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.MipMapLinearLinear);
		TextureRegion region = new TextureRegion(texture); 
		region.flip(false, true);
		
		return region;
	}
	/**
	 * Builds a 150 by 150 thumbnail: a theme-colored 90 by 128 backing at (30, 10), the given
	 * region squeezed to 70 by 128 at (40, 16) in front of it, and the frame image over the whole
	 * square; the result is captured from the top-left corner like the covers.
	 */
	public TextureRegion littleTexture(TextureRegion little){
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batcher.begin();
		batcher.enableBlending();
		batcher.setProjectionMatrix(cam.combined);
		batcher.setColor(world.data.color_red, world.data.color_green, world.data.color_blue, 1);
		batcher.draw(AssetLoader.white, 30, 10, 90, 128);
		

		// White tint so the passed region keeps its own colors.
		batcher.setColor(1, 1, 1, 1);
		batcher.draw(little, 40, 16, 70, 128);
		
		// The frame is drawn last so it lies over both the backing and the shrunk image.
		batcher.draw(AssetLoader.frame, 0,0, 150, 150);
		
		batcher.end();

		byte[] pixels = ScreenUtils.getFrameBufferPixels(0, Gdx.graphics.getBackBufferHeight() - (int)(150* (Gdx.graphics.getBackBufferHeight()/world.height)),(int)(150*(Gdx.graphics.getBackBufferWidth()/world.width)) , (int)(150*(Gdx.graphics.getBackBufferWidth()/world.width)), true);	

		Pixmap pixmap = new Pixmap((int)(150*(Gdx.graphics.getBackBufferWidth()/world.width)), (int)(150*(Gdx.graphics.getBackBufferWidth()/world.width)), Pixmap.Format.RGBA8888);
		BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);

		Texture texture = new Texture(pixmap, true);
		texture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.MipMapLinearLinear);
		TextureRegion region = new TextureRegion(texture); 
		region.flip(false, true);
		
		return region;
	}
}
