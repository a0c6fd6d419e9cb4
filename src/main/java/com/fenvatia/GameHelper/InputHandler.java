/*
 * Routes libGDX key, touch and gesture events to the game's menus, game-over screen, tutorial,
 * undo button and cards. The gesture callbacks first divide screen coordinates by the scale
 * factors given at construction, so every receiver works in game units. Touch-down and tap use one
 * priority order: a queued or active tutorial takes everything, then the game-over screen, then an
 * open or turning menu, then the undo button, then the cards. Pan moves selected cards and
 * pan-stop releases them. The handler keeps no input state of its own; that lives in the world and
 * renderer objects.
 */
package com.fenvatia.GameHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.fenvatia.GameWorld.GameRenderer;
import com.fenvatia.GameWorld.GameWorld;

public class InputHandler implements GestureDetector.GestureListener, InputProcessor {

	// variables\\
	private GameWorld world;
	private GameRenderer renderer;
	private float scaleFactorX; 
	private float scaleFactorY;

		public InputHandler(GameWorld myWorld, float scaleFactorX, float scaleFactorY, GameRenderer renderer) {
		
		world = myWorld;
		this.renderer = renderer;
		this.scaleFactorX = scaleFactorX;
		this.scaleFactorY = scaleFactorY;
	}

	@Override
	public boolean keyDown(int keycode) {
		
		// Back key: a showing language menu fades out; with no main menu up, an open settings menu
		// retreats, otherwise the app exits; in every other case the main menu retreats.
		if (keycode == Input.Keys.BACK) {
			if (renderer.main_Menu.active && renderer.main_Menu.language_menu) {
				renderer.main_Menu.fade_out();
			}
			else if (!renderer.main_Menu.active && !renderer.main_Menu.turning) {
				if (renderer.settings_Menu.active || renderer.settings_Menu.turning) {
					renderer.settings_Menu.retreat();
				}
				else {
					Gdx.app.exit();
				}
			}
			else {
				renderer.main_Menu.retreat();
			}
		}
		
		// Returning false leaves the key unconsumed for any other processor.
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		
		x = (int) scaleX(x);
		y = (int) scaleY(y);
		
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		
		x = (int) scaleX(x);
		y = (int) scaleY(y);
		
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		
		x = (int) scaleX(x);
		y = (int) scaleY(y);
		
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		
		x = scaleX(x);
		y = scaleY(y);
				
		// A queued tutorial blocks normal input just as an active one does, and the tutorial gets
		// the point instead.
		if (!world.tutorial_queue && !world.tutorial.active) {
			if (renderer.game_over.active) {
				renderer.game_over.touchDown(x, y);
			}
			else if (!world.fade) {
				if (renderer.main_Menu.active || renderer.main_Menu.turning) {
					renderer.main_Menu.touchDown(x, y);
				}
				else if (renderer.settings_Menu.active || renderer.settings_Menu.turning) {
					renderer.settings_Menu.touchDown(x, y);
				}
				else {
					// With no menu open, both menus still see the point first; a true from either
					// ends handling before the undo button or any card is touched.
					if (renderer.main_Menu.touchDown(x, y) || renderer.settings_Menu.touchDown(x, y)) return false;
					if (world.undo.touchDown(x, y)) return true;
					for (int i = 0; i < 98; i++) {
						if (world.card[i].active) {
							// Cards are tried in index order and the first to claim the touch
							// stops the loop, so one touch selects at most one card.
							if (world.card[i].touchDown(x, y)) break;
						}
					}
				}
			}
		}
		else {
			world.tutorial.touchDown(x, y);
		}
		
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		
		// The int cast drops the fraction before scaling, e.g. 100.7 becomes 100.
		x = scaleX((int)x);
		y = scaleY((int)y);
		
		if (!world.tutorial_queue && !world.tutorial.active) {
			if (renderer.game_over.active) {
				renderer.game_over.tap(x, y);
			}
			else if (!world.fade) {
				if (renderer.main_Menu.active || renderer.main_Menu.turning) {
					renderer.main_Menu.tap(x, y);
				}
				else if (renderer.settings_Menu.active || renderer.settings_Menu.turning) {
					renderer.settings_Menu.tap(x, y);
				}
				else {
					if (renderer.main_Menu.tap(x, y) || renderer.settings_Menu.tap(x, y)) return false;
					if (world.undo.tap(x, y)) return true;
					// Unlike touchDown, every active card gets tap() without coordinates and
					// nothing stops the loop.
					for (int i = 0; i < 98; i++) {
						if (world.card[i].active) {
							world.card[i].tap();
						}
					}
				}
			}
		}
		else {
			world.tutorial.tap(x, y);
		}
		
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		
		x = scaleX((int)x);
		y = scaleY((int)y);
		
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		
		// Deltas use the same factors as positions, e.g. a 30 pixel drag with scaleFactorX 1.5
		// moves a card 20 units.
		deltaX = scaleX(deltaX);
		deltaY = scaleY(deltaY);
		y = scaleY(y);
		x = scaleX(x);
		
		for (int i = 0; i < 98; i++) {
			if (world.card[i].selected) {
				world.card[i].pan(deltaX, deltaY);
			}
		}
		
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		
		y = scaleY(y);
		x = scaleX(x);
		
		// No fade or open-menu check here, so menu release always runs before undo and cards.
		if (!world.tutorial_queue && !world.tutorial.active) {
			if (renderer.game_over.active) {
				renderer.game_over.release(x, y);
			}
			else {
				if (renderer.main_Menu.release(x, y) || renderer.settings_Menu.release(x, y)) return false;
				if (world.undo.release(x, y)) return true;
				for (int i = 0; i < 98; i++) {
					if (world.card[i].selected) {
						world.card[i].panStop();
					}
				}
			}
		}
		else {
			world.tutorial.release(x, y);
		}
		
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	
	private float scaleX(float screenX) {
		// Maps screen to game units, e.g. factor 2 turns screen x 400 into 200.
		return screenX / scaleFactorX;
	}
	
	private float scaleY(float screenY) {
		return screenY / scaleFactorY;
	}
	
	@Override
	public void pinchStop() {	
	}
}
