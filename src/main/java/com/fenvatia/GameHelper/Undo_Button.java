/*
 * Draws the undo icon centred in the middle band of the top area. It fades between alpha 0.08 and
 * 0.5 as world.undoable changes, shrinks from 64 to 56 while pressed and grows back afterwards.
 * touchDown marks a press; tap or release inside the bounds calls world.undo(), and a release
 * elsewhere only cancels the press. Both animations advance only in draw, which must run each
 * frame with that frame's delta.
 */
package com.fenvatia.GameHelper;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.fenvatia.GameWorld.GameWorld;

public class Undo_Button {

	//variables\\
	
	private float size = 64;
	private GameWorld world;
	/**
	 * Progress from 0 to 1 of the current alpha fade.
	 */
	private float interpolate_timer;
	private float alpha;
	/**
	 * Last settled visible state; while it differs from world.undoable, a fade is running.
	 */
	private boolean undoable;
	private float size_timer;
	/**
	 * Size when growing back began, so the return starts from wherever the shrink stopped.
	 */
	private float temp_size;
	/**
	 * True while the icon is shrunk or still growing back to 64.
	 */
	private boolean in_size;
	private boolean pressed;
	/**
	 * Fixed 128 by 128 hit box, twice the resting icon, centred on the same point.
	 */
	private Rectangle bounds;
	
	
	public Undo_Button(GameWorld world) {
		
		this.world = world;
		
		bounds = new Rectangle(world.width/2f - 64, Data.border_width_top + world.data.top + world.data.middle / 2f - 64, 128, 128);
	}
	
	public void draw(SpriteBatch batcher, float delta) {
		
		if (world.undoable && undoable) {
			batcher.setColor(0, 0, 0, 0.5f);
		}
		else if (!world.undoable && !undoable) {
			batcher.setColor(0, 0, 0, 0.08f);
		}
		else {
			// The states disagree, so step the fade, which sets undoable to match once it
			// completes.
			interpolate(delta);
			batcher.setColor(0, 0, 0, alpha);
		}
		
		if (pressed && !in_size) {
			
			interpolate_size(delta);
			
		}
		else if (!pressed && in_size) {
			interpolate_size(delta); 
		}
		
		batcher.draw(AssetLoader.undo, world.width/2f - size/2, Data.border_width_top + world.data.top + world.data.middle / 2f - size/2, size, size);
		
		// Leaves the batch at black with alpha 0.08 for whatever is drawn next.
		batcher.setColor(0, 0, 0, 0.08f);
		
	}
	
	private void interpolate_size(float delta) {
		// Rising 8 per second, each size phase lasts 1/8 s, about 7 or 8 frames at 60 fps.
		size_timer = size_timer + 8 * delta;
		
		if (pressed) {
			
			size = Interpolation.fade.apply(64, 56, size_timer);
			temp_size = size;
			
			if (size_timer > 1) {
				size = 56;
				in_size = true;
				size_timer = 0;
				temp_size = size;
			}
		}
		else {
			
			size = Interpolation.fade.apply(temp_size, 64, size_timer);
			
			if (size_timer > 1) {
				size = 64;
				in_size = false;
				size_timer = 0;
			}
		}
	}
	
	private void interpolate(float delta) {
		
		// Rising 2 per second, a full fade takes half a second.
		interpolate_timer = interpolate_timer + 2 * delta;
		
		if (world.undoable) {
			
			alpha = Interpolation.fade.apply(0.08f, 0.5f, interpolate_timer);
			
			if (interpolate_timer > 1) {
				alpha = 0.5f;
				undoable = true;
				interpolate_timer = 0;
			}
		}
		else {
			
			alpha = Interpolation.fade.apply(0.5f, 0.08f, interpolate_timer);
			
			if (interpolate_timer > 1) {
				alpha = 0.08f;
				undoable = false;
				interpolate_timer = 0;
			}
		}
	}
	
	public boolean touchDown(float x, float y) {
		
		if (world.undoable) {
			if (bounds.contains(x, y)) {
				pressed = true;
				return true;
			}
		}
		
		return false;
	}
	
	public boolean tap(float x, float y) {
		
		if (world.undoable) {
			if (bounds.contains(x, y)) {
				pressed = false;
				world.undo();
				in_size = true;
				temp_size = size;
				size_timer = 0;
				return true;
			}
		}
		return false;
	}
	
	public boolean pan() {
		return false;
	}
	
	public boolean release(float x, float y) {
		
		if (world.undoable) {
			if (bounds.contains(x, y)) {
				if (pressed) {
					pressed = false;
					in_size = true;
					temp_size = size;
					size_timer = 0;
					world.undo();
					return true;
				}
			}
			
			// A release outside the bounds still ends the press and starts the grow-back but skips
			// undo.
			if (pressed) {
				pressed = false;
				in_size = true;
				temp_size = size;
				size_timer = 0;
				return true;
			}
		}
		
		return false;
	}
}
