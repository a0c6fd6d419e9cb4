/*
 * Represents one numbered card: its value, its slot among eight play areas, how it reacts to touch
 * and drag, and how it animates and draws itself each frame. A drag ends in panStop, which does
 * one of three things: it puts the card on one of four piles if the pile rules allow, swaps it
 * with the card in another play area, or sends it home. Each of these updates the world's pile
 * tops and its active and dead index lists, then saves. Motion fades from interpolate to target
 * inside draw. Cards dealt from the stash run drawDealing instead, which flips them face up and
 * calls world.checkEnd on arrival.
 */
package com.fenvatia.GameWorld;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.fenvatia.GameHelper.AssetLoader;
import com.fenvatia.GameHelper.Data;

public class Card {
    /**
     * position is where the card is drawn, start is the home slot it returns to after a drag,
     * target is where the current animation ends, and interpolate is where that animation began.
     */
    private Vector2 position, start, target, interpolate;
    public boolean active, selected, targetMove, dealing, dead, in_deck, swap_top;
    private float width, turnTimer, angle;
    public int VALUE, AREA;
    private boolean turning;
    public GameWorld world;


    /**
     * size and shadow_offset are animated each frame; current_size and current_offset hold their
     * values from when a new animation starts, so the fade runs from there instead of jumping.
     */
    private float size, shadow_offset, color, current_size, current_offset,interpolateTimer,widthTimer;
    /**
     * How far a selected card grows and lifts; its size reaches 150 + 16 = 166.
     */
    private final float offset = 16f;

    private Rectangle bounds;

    public Card(GameWorld world, int v , float x, float y) {
        VALUE = v;
        // The colour comes from VALUE - 2, the same index used for the number texture and for this
        // card's entry in world.card.
        color = world.getColor(v - 2, 1f);
        this.world = world;
        position = new Vector2(x,y);
        size = 150f;

    }

    public Card(GameWorld world, int v) {
        VALUE = v;
        this.world = world;
        color = world.getColor(v - 2, 1f);
        size = 150f;
    }

    public void setActive(float x, float y, int area, boolean from_stash) {
        active = true;
        AREA=area;
        // The stash is centred vertically in the top band below the border, less 75, half a card's
        // height.
        float stash_y = world.data.top / 2f + Data.border_width_top - 75f;
        start = new Vector2(x,y);
        bounds = new Rectangle(x, y, 150, 150f);

        // A card from the stash starts at the stash standing on its edge (angle 90), and its deal
        // animation carries it to (x, y). Otherwise it appears at (x, y) at once, with zero
        // vectors for the move.
        if(from_stash) {
            position = new Vector2(Data.stash_x, stash_y);

            angle = 90;
            width = 150;
            dealing = true;
            target = new Vector2(x,y);
            interpolate = new Vector2(Data.stash_x, stash_y);
        } else {
            position = new Vector2(x,y);
            target = new Vector2(0,0);
            interpolate = new Vector2(0,0);
        }
    }

    public void setDead(int dead_stash) {
        active = true;
        dead = true;
        // Centres the 150-unit card on the pile: the zone's centre minus 75 on each axis, with no
        // animation.
        position = new Vector2(world.drop_zone[dead_stash].x+world.drop_zone[dead_stash].width/2-75f, world.drop_zone[dead_stash].y+world.drop_zone[dead_stash].height/2-75f);
    }

    public boolean touchDown(float x, float y) {
        boolean result = true;
        // Only an active card that is neither dealing nor dead, and whose 150x150 bounds hold the
        // point, takes the touch.
        if(!(active&&!dealing&&!dead&&bounds.contains(x,y)))
            result = false;
        else {
            selected = true;
            // Taking the current size and offset and clearing the timer restarts the lift from the
            // card's present look. A move in progress is cancelled, leaving the card where it was.
            current_size = size;
            current_offset = shadow_offset;
            interpolateTimer=0;
            if(targetMove)
                targetMove=false;
        }

        return result;
    }

    public boolean tap() {
        selected = false;
        // While dealing, interpolateTimer drives the deal flight, so resetting it would restart
        // that flight.
        if(!dealing)
            interpolateTimer = 0f;
        current_size = size;
        current_offset = shadow_offset;
        return true;
    }

    public boolean pan(float x, float y) {
        // The card follows the drag by the given deltas; bounds keep the home slot until panStop
        // moves them.
        position.x+=x;
        position.y+=y;

        return false;
    }

    public boolean panStop() {
        selected = false;
        interpolateTimer = 0f;

        current_size = size;
        current_offset = shadow_offset;

        for(int i=0;i<4;i++) {
            // The card's centre, 75 units in from its corner, picks the pile. For example, on pile
            // 0 with top 37 both 45 and 27 are accepted, and on pile 2 with top 60 both 55 and 70
            // are accepted.
            if(world.drop_zone[i].contains(position.x+75f, position.y+75f)) {
                // Piles 0-1 go up and piles 2-3 go down; a step of exactly ten the other way is also allowed
                if ((i==0&&VALUE>world.top[i])||(i==0&&VALUE+10==world.top[i])
                        ||(i==1&&VALUE>world.top[i])||(i==1&&VALUE+10==world.top[i])
                            ||(i==2&&VALUE<world.top[i])||(i==2&&VALUE-10==world.top[i])
                            ||(i==3&&VALUE<world.top[i])||(i==3&&VALUE-10==world.top[i])) {
                    // The card becomes the pile's new top and flies to the pile's centre; setting
                    // dead blocks later touches.
                    world.top[i] = VALUE;
                    target.x = world.drop_zone[i].x+world.drop_zone[i].width/2-75f;
                    target.y = world.drop_zone[i].y+world.drop_zone[i].height/2-75f;
                    interpolate.x = position.x;
                    interpolate.y = position.y;
                    targetMove = true;
                    dead = true;

                    // Each active index whose card has this VALUE moves to the pile's dead list,
                    // which keeps only its two most recent entries.
                    for(int j=0;j<world.active_cards.size();j++)
                        if(world.card[world.active_cards.get(j)].VALUE==VALUE) {
                            world.dead_cards[i].add(world.active_cards.get(j));
                            if(world.dead_cards[i].size()>2) {
                                world.dead_cards[i].remove(0);
                            }
                            world.active_cards.remove(j);
                        }

                    // The world is told which area emptied and which value left it, and then the
                    // game state is saved.
                    world.nextCard(AREA,VALUE);
                    world.save();

                    return false;
                }
            }
        }

        // There are eight play areas in two rows of four, numbered row * 4 + column, from 0 to 7.
        for(int i=0;i<2;i++) {
            for(int j=0;j<4;j++) {
                if(world.areas[i*4+j].contains(position.x+75f,position.y+75f)) {

                    // If the target area is the first empty zone, the card's old area takes its
                    // place in the empty list, because the card is leaving it.
                    if(world.empty_zones.size()>0&&world.empty_zones.get(0) == i*4+j) {
                            world.empty_zones.remove(0);
                            world.empty_zones.add(AREA);
                    }

                    target.x = world.areas[i*4+j].x;
                    target.y = world.areas[i*4+j].y;
                    start.x = world.areas[i*4+j].x;
                    start.y = world.areas[i*4+j].y;
                    interpolate.x = position.x;
                    interpolate.y = position.y;
                    targetMove = true;

                    // The first active card already in the target area is sent to this card's old
                    // area, so the two trade places.
                    for(int k=0;k<world.active_cards.size();k++) {
                        if(world.card[world.active_cards.get(k)].AREA==i*4+j) {
                            world.card[world.active_cards.get(k)].swap(AREA);
                            break;
                        }
                    }

                    // AREA changes only after the swap, because swap needs the old value.
                    AREA = (i*4+j);

                    bounds.set(world.areas[i*4+j].x,world.areas[i*4+j].y,150,150);

                    // swap_top stays true until the move animation finishes in draw.
                    swap_top = true;
                    world.save();
                    return false;
                }
            }
        }

        // When the card is dropped on neither a pile nor an area, it glides back to its home slot.
        target.x = start.x;
        target.y = start.y;

        interpolate.x = position.x;
        interpolate.y = position.y;

        targetMove = true;

        return false;
    }

    public void setColor() {
        color = world.getColor(VALUE-2,1f);
    }

    /**
     * Returns a dead card to play area position, animating it from where it is drawn now.
     */
    public void undo(int position) {
        dead = false;
        targetMove = true;
        AREA = position;

        target.x = world.areas[position].x;
        target.y = world.areas[position].y;

        interpolate.x = this.position.x;
        interpolate.y = this.position.y;

        start.x = target.x;
        start.y = target.y;

        bounds.set(world.areas[position].x, world.areas[position].y, 150, 150);

        // Removes this card's index (VALUE - 2) from the first pile whose last dead entry it is.
        // The pile top becomes the new last entry plus 2, or the starting top if the pile is now
        // empty: 1 for the rising piles 0 and 1, 100 for the falling piles 2 and 3.
        for(int i=0;i<4;i++) {
            if(world.dead_cards[i].size()!=0&&world.dead_cards[i].get(world.dead_cards[i].size()-1)==VALUE-2) {
                world.dead_cards[i].remove(world.dead_cards[i].size()-1);

                if(world.dead_cards[i].size()!=0)
                    world.top[i] = world.dead_cards[i].get(world.dead_cards[i].size()-1)+2;
                else
                    if(i<2)
                        world.top[i] = 1;
                    else
                        world.top[i] = 100;

                break;
            }
        }

        world.active_cards.add(VALUE-2);
    }

    /**
     * Moves this card into the given area as the displaced partner of a swap. Its shadow offset
     * snaps to 0 while its size fades from its current value back to 150.
     */
    public void swap(int AREA) {
        target.x = world.areas[AREA].x;
        target.y = world.areas[AREA].y;
        start.x = world.areas[AREA].x;
        start.y = world.areas[AREA].y;
        interpolate.x = position.x;
        interpolate.y = position.y;
        targetMove = true;
        this.AREA = AREA;
        bounds.set(world.areas[AREA].x, world.areas[AREA].y, 150, 150);
        current_size = size;
        current_offset = 0;
    }

    public void draw(SpriteBatch batcher, float delta) {
        // Only active cards draw. During a move the timer grows by 3 per second, so a fade lasts
        // about a third of a second; once the timer passes 1, every value snaps to its rest value.
        if(active)
        if(dealing) {
            drawDealing(batcher, delta);
        } else {
            if(targetMove) {
                interpolateTimer+=delta*3f;

                position.x = Interpolation.fade.apply(interpolate.x,target.x,interpolateTimer);
                position.y = Interpolation.fade.apply(interpolate.y,target.y,interpolateTimer);

                size = Interpolation.fade.apply(current_size,150,interpolateTimer);
                shadow_offset = Interpolation.fade.apply(current_offset,0,interpolateTimer);

                if(interpolateTimer>1) {
                    interpolateTimer=0f;
                    size = 150;
                    shadow_offset = 0;
                    targetMove = false;
                    if(swap_top)
                        swap_top = false;
                }
            } else if(selected&&shadow_offset!=offset) {
                interpolateTimer += delta*3f;

                size = Interpolation.fade.apply(current_size,150+offset,interpolateTimer);
                shadow_offset = Interpolation.fade.apply(current_offset,offset,interpolateTimer);

                if(interpolateTimer>1) {
                    interpolateTimer=0f;
                    size = 150+offset;
                    shadow_offset = offset;
                }

            } else if(!selected&&shadow_offset!=0) {
                interpolateTimer += delta*3f;
                size = Interpolation.fade.apply(current_size,150,interpolateTimer);
                shadow_offset = Interpolation.fade.apply(current_offset,0,interpolateTimer);

                if(interpolateTimer>1) {
                    interpolateTimer=0f;
                    size = 150;
                    shadow_offset = 0;
                }
            }

            // On tablets the card is drawn at four fifths of its size, centred in its cell. At
            // size 150 that is 120 units, shifted 15 on each axis.
            if(world.isTablet) {
                batcher.setPackedColor(color);

                // A dead card's shadow sinks from 8 units up to 0 during its flight, and it has no
                // shadow once it rests on the pile.
                if(dead&&targetMove) {
                    batcher.draw(AssetLoader.shadow, position.x+size/5/2-shadow_offset/2, position.y+size/5/2+8-8*interpolateTimer-shadow_offset/2, 4*size/5, 4*size/5);
                } else if(dead&&!targetMove) {

                } else {
                    batcher.draw(AssetLoader.shadow, position.x+size/5/2 - shadow_offset/2, position.y+size/5/2+8-shadow_offset/2, 4*size/5, 4*size/5);
                }

                batcher.draw(AssetLoader.color_pic, position.x+size/5/2-shadow_offset/2, position.y+size/5/2-shadow_offset/2, 4*size/5, 4*size/5);

                batcher.setColor(1f,1f,1f, 1f);
                // The number strip is drawn in white over the tint, a quarter of the card's height
                // tall and raised by an eighth of it.
                batcher.draw(AssetLoader.number[VALUE-2], position.x+size/5/2-shadow_offset/2, position.y+size/5/2+(4*size/5)/8-shadow_offset/2, 4*size/5, 4*size/5/4);
            } else {
                batcher.setPackedColor(color);

                if(dead&&targetMove) {
                    batcher.draw(AssetLoader.shadow, position.x-shadow_offset/2, position.y+8-8*interpolateTimer-shadow_offset/2, size, size);
                } else if(dead&&!targetMove) {

                } else {
                    batcher.draw(AssetLoader.shadow, position.x-shadow_offset/2, position.y+8-shadow_offset/2, size, size);
                }

                batcher.draw(AssetLoader.color_pic, position.x-shadow_offset/2, position.y-shadow_offset/2, size, size);

                batcher.setColor(1f,1f,1f, 1f);
                batcher.draw(AssetLoader.number[VALUE-2], position.x-shadow_offset/2, size/8+position.y-shadow_offset/2, size, size/4);
            }
        }
    }

    private void drawDealing(SpriteBatch batcher, float delta) {
        // Dealing runs on three clocks. interpolateTimer moves the card over one second, turnTimer
        // turns it from 90 to 0 degrees over half a second, and widthTimer, at four per second,
        // squeezes the width from full to 8 in a quarter second while a face-down card shows in 90
        // percent of the theme colour.
        interpolateTimer+=delta;

        if(turnTimer<1)
            turnTimer+=delta*2f;

        if(widthTimer<1)
            widthTimer+=delta*4f;

        position.x = Interpolation.fade.apply(interpolate.x,target.x, interpolateTimer);
        position.y = Interpolation.fade.apply(interpolate.y,target.y, interpolateTimer);

        // The rotation offsets use the previous frame's angle, because angle is updated only after
        // them.
        float xOffSet = (float)Math.cos(Math.toRadians(angle));
        float yOffSet = (float)Math.sin(Math.toRadians(angle));

        angle = Interpolation.fade.apply(90,0,turnTimer);

        if(!turning) {
            if(world.isTablet)
                width = Interpolation.pow2In.apply(120,8,widthTimer);
            else
                width = Interpolation.pow2In.apply(150,8,widthTimer);
            batcher.setColor(world.data.color_red*9f/10f, world.data.color_green*9f/10f, world.data.color_blue*9f/10f, 1f);

            if(world.isTablet)
                batcher.draw(AssetLoader.color_pic, position.x+15+(120-width)*xOffSet/2, position.y+15+(120-width)*yOffSet/2, 60, 60, width, 120, 1f, 1f, angle);
            else
                batcher.draw(AssetLoader.color_pic, position.x+(150-width)*xOffSet/2, position.y+(150-width)*yOffSet/2, 75, 75, width, 150, 1f, 1f, angle);
        } else {
            if(world.isTablet)
                width = Interpolation.pow2Out.apply(8,120,widthTimer);
            else
                width = Interpolation.pow2Out.apply(8,150,widthTimer);

            batcher.setPackedColor(color);

            if(world.isTablet) {
                batcher.draw(AssetLoader.shadow, position.x+15+(120-width)*xOffSet/2, position.y+8+15+(120-width)*yOffSet/2, 60, 60, width, 120, 1f, 1f, angle);
                batcher.draw(AssetLoader.color_pic, position.x+15+(120-width)*xOffSet/2, position.y+15+(120-width)*yOffSet/2, 60, 60, width, 120, 1f, 1f, angle);
                batcher.setColor(1f, 1f, 1f, 1f);
                batcher.draw(AssetLoader.number[VALUE-2], position.x+15+(120-width)*xOffSet/2, position.y+15+15+(120-width)*yOffSet/2, 75, 75*3/4f, width, 120/4, 1f, 1f, angle);
            } else {
                batcher.draw(AssetLoader.shadow, position.x+(150-width)*xOffSet/2, position.y+8+(150-width)*yOffSet/2, 75, 75*67/75, width, 150, 1f, 1f, angle);
                batcher.draw(AssetLoader.color_pic, position.x+(150-width)*xOffSet/2, position.y+(150-width)*yOffSet/2, 75, 75, width, 150, 1f, 1f, angle);
                batcher.setColor(1f, 1f, 1f, 1f);
                batcher.draw(AssetLoader.number[VALUE-2], position.x+(150-width)*xOffSet/2, position.y+75*1/4f+(150-width)*yOffSet/2, 75, 75*3/4f, width, 150/4f, 1f, 1f, angle);
            }
        }


        // On arrival, after one second, dealing ends, the timer is cleared for later moves, and
        // world.checkEnd runs.
        if(interpolateTimer>1) {
            dealing = false;
            interpolateTimer = 0;
            world.checkEnd();
        }

        // When the squeeze ends, turning starts and widthTimer restarts, so the face widens from 8
        // back to full over another quarter second. After that widthTimer is held at 1.
        if(widthTimer>1) {
            if(!turning) {
                turning = true;
                widthTimer = 0;
            } else {
                widthTimer = 1;
            }
        }
    }
}
