/*
 * Draws and handles the end-of-game screen: a won or lost title, the score or a new high score,
 * and four buttons for leaderboard or submit, quit, new game and rate. setActive runs when a game
 * ends. It saves the score and any new high score through AssetLoader and starts a fade-in.
 * setStart restores the screen from the stored results with no fade. Input is a two-step press:
 * touchDown marks a button, and release fires it only if the finger lifts over that same button.
 * tap fires a button right away. draw runs every frame, moves the fade forward and shows pressed
 * buttons shifted down with a white backing.
 */
package com.fenvatia.GameHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.fenvatia.GameWorld.GameWorld;

public class GameOver {
	private GameWorld world;
	public boolean active;
	/**
	 * Vertical positions are fractions of half the world height. The buttons are spaced in fifths
	 * and the title and score in thirds.
	 */
	private float title, score,quit_y,leader_y,new_y,click_offset,rate_y,left;

	private boolean fadeIn,rate_pressed,end_pressed,leaderboard_pressed,new_pressed,won,submittable;
	private float fadeTimer, alpha;
	
	
	private Rectangle end_game, new_game,leaderboard,rate_game;
	
	/**
	 * With height 1200: quit_y is 120, leader_y 240, new_y 360, rate_y 480, title 200, score 400
	 * and left 570.
	 */
	public GameOver(GameWorld world)
	{
		left = world.height/2-30;
		quit_y = world.height/2/5;
		leader_y = world.height/2/5*2;
		new_y = world.height/2/5*3;
		title = world.height/2/3;
		rate_y =  world.height/2/5*4;
		score =  world.height/2/3*2;
		// Every hit area is 300 wide from x 250 and 115 high. Each one starts 42 below the point
		// where its button is drawn at world.height minus its position.
		end_game = new Rectangle(250,world.height-quit_y-42+click_offset,300,115);
		rate_game = new Rectangle(250,world.height-rate_y-42+click_offset,300,115);
		leaderboard = new Rectangle(250,world.height-leader_y-42+click_offset,300,115);
		new_game  = new Rectangle(250,world.height-new_y-42+click_offset,300,115);
		this.world = world;
		click_offset = 2;
	}
	
	/**
	 * Sets alpha and fadeTimer to 1, so draw skips the fade and shows the screen at full opacity.
	 * The result comes from storage, and no score can be submitted.
	 */
	public void setStart()
	{
		active = true;
		alpha = 1f;
		fadeTimer = 1f;	
		won = AssetLoader.getWon();
		submittable = false;
	}
	
	/**
	 * A score becomes submittable only when it is strictly greater than the stored high score, and
	 * the new best is saved at that point. The last score is always saved, so draw can compare the
	 * two afterwards.
	 */
	public void setActive(boolean won)
	{
		active = true;
		
		if (world.score>AssetLoader.getHighScore())
		{
			AssetLoader.setHighScore(world.score);
			submittable = true;
		}
		else
		{
			submittable = false;
		}
		AssetLoader.setScore(world.score);
		// Resetting fadeTimer and alpha to 0 makes draw fade the screen in from transparent.
		fadeTimer = 0f;	
		this.won = won;
		if (won)
		{
			AssetLoader.setWon(true);
		}
		else
		{
			AssetLoader.setWon(false);
		}
		AssetLoader.setWon(won);
		alpha = 0f;
	}
	
	/**
	 * Marks the button under the touch as pressed so that release can act on it. No action runs
	 * here.
	 */
	public boolean touchDown(float x, float y) {
		if (active)
		{
			if (new_game.contains(x, y))
			{
				new_pressed=true;
				return true;
			}
			else if (end_game.contains(x, y))
			{
				end_pressed=true;
				return true;
			}
			else if (leaderboard.contains(x, y))
			{
				leaderboard_pressed=true;
				return true;
			}		
			else if (rate_game.contains(x, y))
			{
				rate_pressed = true;
			}			
		}
		return false;
	}
	
	/**
	 * Runs a button's action at once, with no earlier touchDown needed. Rate is the exception and
	 * only fires if touchDown already marked it.
	 */
	public boolean tap(float x, float y)
	{
		if (active)
		{
			if (new_game.contains(x, y))
			{				
				world.fade = true;
				new_pressed=false;
				if (! AssetLoader.getMute()) AssetLoader.sounds[4].play();
				// When AssetLoader.getAds() is false, the counter alternates. From 0 it goes to 1
				// and an interstitial is loaded. On the next new game the interstitial is shown,
				// and if that succeeds the counter goes back to 0; if not, another load is
				// requested. So an interstitial can show at most on every second new game.
				if (!AssetLoader.getAds() && AssetLoader.getAdCounter()>0)
				{
					if (world.action.showInterstital()) 
					{
						AssetLoader.setAdCounter(0);
					}
					else
					{
						world.action.loadInterstital();
					}
				}
				else if (!AssetLoader.getAds() && AssetLoader.getAdCounter()==0)
				{
					AssetLoader.setAdCounter(1);
					world.action.loadInterstital();
				}	
			}
			
			else if (end_game.contains(x, y))
			{
				end_pressed=false;
				Gdx.app.exit();
			}
			else if (leaderboard.contains(x, y))
			{
				leaderboard_pressed=false;
				// A signed-in player submits the score only if this game set a new high score,
				// then sees the leaderboard. A player who is not signed in is sent to log in
				// first.
				if (world.action.getSignedInGPGS()) {
					if (submittable) world.action.submitScoreGPGS(world.score);
					world.action.getLeaderboardGPGS("YOUR_LEADERBOARD_ID");
				} else {
					world.action.loginGPGS();
				}				
			}
			else if (rate_game.contains(x, y))
			{
				if (rate_pressed)
				{
					rate_pressed=false;
					Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.cardgame.android");
				}
			}
		}
		return false;
	}
	
	/**
	 * A button fires only if it was pressed in touchDown and the release is still inside it.
	 */
	public boolean release(float x, float y)
	{
		if (active)
		{
			if (new_game.contains(x, y) && new_pressed)
			{				
				world.fade = true;
				new_pressed=false;
				if (! AssetLoader.getMute()) AssetLoader.sounds[4].play();
				if (!AssetLoader.getAds() && AssetLoader.getAdCounter()>0)
				{
					if (world.action.showInterstital()) 
					{
						AssetLoader.setAdCounter(0);
					}
					else
					{
						world.action.loadInterstital();
					}
				}
				else if (!AssetLoader.getAds() && AssetLoader.getAdCounter()==0)
				{
					AssetLoader.setAdCounter(1);
					world.action.loadInterstital();
				}				
			}
			
			else if (end_game.contains(x, y) && end_pressed)
			{
				end_pressed=false;
				Gdx.app.exit();
			}
			else if (leaderboard.contains(x, y) && leaderboard_pressed)
			{
				leaderboard_pressed=false;
				if (world.action.getSignedInGPGS()) {
					if (submittable) world.action.submitScoreGPGS(world.score);
					world.action.getLeaderboardGPGS("YOUR_LEADERBOARD_ID");
				} else {
					world.action.loginGPGS();
				}
			}
			else if (rate_game.contains(x, y) && rate_pressed)
			{
				rate_pressed=false;
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.cardgame.android");
			}
			
			else
			{
				// A release outside the pressed button cancels the press, and every pressed state
				// is cleared.
				new_pressed=false;
				end_pressed=false;
				leaderboard_pressed=false;
				rate_pressed = false;
			}
		}
		return false;
	}
	
	/**
	 * Only draws while active. The background, texts and buttons all use the current alpha, so
	 * they fade together.
	 */
	public void draw(SpriteBatch batcher, float delta)
	{
		if (active)
		{
			if (fadeTimer < 1f)
			{
				// The timer moves 0.3 per second, so the fade from 0 to 1 takes about 3.3 seconds.
				fadeTimer+=0.3f*delta;
				if (fadeIn) 
				{
					alpha=Interpolation.fade.apply(1f, 0f, fadeTimer);
				}
				else
				{
					alpha=Interpolation.fade.apply(0f, 1f, fadeTimer);	
				}
			}
			batcher.setColor(1, 1, 1, alpha);
				
			batcher.draw(AssetLoader.background, 0, 0, world.width, world.height);
			AssetLoader.font.setColor(0, 0, 0, alpha);
			
			// The cards-left number and its label form one line centred as a whole. The line
			// starts at half of their combined width left of centre, and the label begins where
			// the number ends.
			if (!won)
			{				
				AssetLoader.font3.setColor(0,0, 0, alpha);
				AssetLoader.font3.draw(batcher,AssetLoader.game_over, world.width/2-AssetLoader.length_game_over/2, title-32);
				
				AssetLoader.number_font.setColor(0.6f, 0.22745098f, 0.22745098f, alpha);
				AssetLoader.number_font.draw(batcher,String.valueOf(world.cards_left), world.width/2-world.data.getNumberLength(String.valueOf(world.cards_left))/2-world.data.getLength(AssetLoader.over_left)/2, world.height-left);
				AssetLoader.font.setColor(0, 0, 0, alpha);
				AssetLoader.font.draw(batcher, AssetLoader.over_left, world.width/2-world.data.getNumberLength(String.valueOf(world.cards_left))/2-world.data.getLength(AssetLoader.over_left)/2+world.data.getNumberLength(String.valueOf(world.cards_left)), world.height-left-world.correction);
			}
			else
			{
				AssetLoader.font3.setColor(0.30980393f, 0.61960787f, 0.34509805f, alpha);
				AssetLoader.font3.draw(batcher,AssetLoader.game_won, world.width/2-AssetLoader.length_game_won/2, title-32);			
			}			
			
			// Equal values mean the last score is the stored best. A score that ties the old best
			// also takes this branch.
			if (AssetLoader.getHighScore()==AssetLoader.getScore())
			{
				AssetLoader.font.setColor(0.30980393f, 0.61960787f, 0.34509805f, alpha);
				AssetLoader.font.draw(batcher, AssetLoader.new_highscore, world.width/2-AssetLoader.length_new_highscore/2, score-50-world.correction);		
				AssetLoader.font.setColor(0, 0, 0, alpha);
				
				AssetLoader.number_big.setColor(0.30980393f, 0.61960787f, 0.34509805f, alpha);
				AssetLoader.number_big.draw(batcher,String.valueOf(world.score), world.width/2-world.data.getLengthNumberOver(String.valueOf(world.score))/2, score);
				AssetLoader.number_big.setColor(0,0, 0, alpha);
			}
			else
			{				
				AssetLoader.font.setColor(0,0, 0, alpha);
				AssetLoader.number_font.setColor(0,0, 0, alpha);
				AssetLoader.font.draw(batcher, AssetLoader.your_score, world.width/2-AssetLoader.length_your_score/2, score-100-world.correction);	
				AssetLoader.number_font.draw(batcher,String.valueOf(AssetLoader.getScore()), world.width/2-world.data.getNumberLength(String.valueOf(AssetLoader.getScore()))/2, score-50);			
				
				AssetLoader.font.setColor(0.6f, 0.22745098f, 0.22745098f, alpha);
				AssetLoader.number_font.setColor(0.6f, 0.22745098f, 0.22745098f, alpha);		
				AssetLoader.font.draw(batcher, AssetLoader.your_best, world.width/2-AssetLoader.length_your_best/2, score+20-world.correction);	
				AssetLoader.number_font.draw(batcher,String.valueOf(AssetLoader.getHighScore()), world.width/2-world.data.getNumberLength(String.valueOf(AssetLoader.getHighScore()))/2, score+70);
				AssetLoader.number_font.setColor(0, 0, 0, alpha);
				AssetLoader.font.setColor(0, 0, 0, alpha);
			}
			
			//Leaderboard
			batcher.setColor(world.data.color_red*9/10, world.data.color_green*9/10, world.data.color_blue*9/10, alpha);
			// A pressed button is drawn click_offset lower, on a white backing, to show it is
			// held.
			if (leaderboard_pressed)
			{
				TextureRegion white = AssetLoader.white;
				batcher.draw(white, 246, world.height-leader_y-12+click_offset, 307, 55);
				batcher.draw(AssetLoader.panel, 234, world.height-leader_y-22+click_offset,332, 75);
				// The label reads as submit while a new high score is waiting to be sent, and as
				// leaderboard otherwise.
				if (submittable)
				{
					AssetLoader.font.draw(batcher,AssetLoader.submit, world.width/2-AssetLoader.length_submit/2, world.height-leader_y+click_offset-world.correction);			
				}
				else
				{
					AssetLoader.font.draw(batcher,AssetLoader.leaderboard, world.width/2-AssetLoader.length_leaderboard/2, world.height-leader_y+click_offset-world.correction);			
				}
				
			}
			else
			{
				batcher.draw(AssetLoader.panel, 234, world.height-leader_y-22,332, 75);
				if (submittable)
				{
					AssetLoader.font.draw(batcher,AssetLoader.submit, world.width/2-AssetLoader.length_submit/2, world.height-leader_y-world.correction);			
				}
				else
				{
					AssetLoader.font.draw(batcher,AssetLoader.leaderboard, world.width/2-AssetLoader.length_leaderboard/2, world.height-leader_y-world.correction);			
				}					
			}		
			
			//Quit Game
			if (end_pressed)
			{
				batcher.draw(AssetLoader.white, 246, world.height-quit_y-12+click_offset, 307, 55);
				batcher.draw(AssetLoader.panel, 234, world.height-quit_y-22+click_offset,332, 75);	
				AssetLoader.font.draw(batcher,AssetLoader.quit, world.width/2-AssetLoader.length_quit/2, world.height-quit_y+click_offset-world.correction);			
			}
			else
			{
				batcher.draw(AssetLoader.panel, 234, world.height-quit_y-22,332, 75);	
				AssetLoader.font.draw(batcher,AssetLoader.quit, world.width/2-AssetLoader.length_quit/2, world.height-quit_y-world.correction);			
			}	
			
			//New Game
			if (new_pressed)
			{
				batcher.draw(AssetLoader.white, 246, world.height-new_y-12+click_offset, 307, 55);
				batcher.draw(AssetLoader.panel, 234, world.height-new_y-22+click_offset,332, 75);	
				AssetLoader.font.draw(batcher,AssetLoader.new_game, world.width/2-AssetLoader.length_new/2, world.height-new_y+click_offset-world.correction);			
			}
			else
			{
				batcher.draw(AssetLoader.panel, 234, world.height-new_y-22,332, 75);	
				AssetLoader.font.draw(batcher,AssetLoader.new_game, world.width/2-AssetLoader.length_new/2, world.height-new_y-world.correction);			
			}				
			if (rate_pressed)
			{
				batcher.draw(AssetLoader.white, 246, world.height-rate_y-12+click_offset, 307, 55);
				batcher.draw(AssetLoader.panel, 234, world.height-rate_y-22+click_offset,332, 75);	
				batcher.setColor(0,0,0, alpha);
				// Five 40-wide stars centred on the screen: i=0 starts at width/2-100 and i=4 ends
				// at width/2+100.
				for (int i=0;i<5;i++)
				{
					batcher.draw(AssetLoader.star, world.width/2-20+(i-2)*40, world.height-rate_y-4,40, 40);
				}
			}
			else
			{
				batcher.draw(AssetLoader.panel, 234, world.height-rate_y-22,332, 75);	
				batcher.setColor(0,0,0, alpha);
				for (int i=0;i<5;i++)
				{
					batcher.draw(AssetLoader.star, world.width/2-20+(i-2)*40, world.height-6-rate_y,40, 40);
				}				
			}				
					
			if (fadeTimer > 1f)
			{
			}
		}
	}
	
	
	
}
