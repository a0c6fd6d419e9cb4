/*
 * Sets up a world and a renderer at a fixed logical width of 800 units, routes touch input to them
 * through a multiplexer, and on each frame updates the world and then draws it. The world gets the
 * renderer only after both exist.
 */
package com.fenvatia.GameScreens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.input.GestureDetector;
import com.fenvatia.GameHelper.InputHandler;
import com.fenvatia.GameWorld.GameRenderer;
import com.fenvatia.GameWorld.GameWorld;
import com.fenvatia.ninetyeight.ActionResolver;
import com.fenvatia.ninetyeight.NinetyEight;

public class GameScreen implements Screen {

    private GameWorld world;
    private GameRenderer renderer;

    public GameScreen(ActionResolver actionResolver, NinetyEight game) {

        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();

        float gameWidth = 800;

        // Height keeps the screen's aspect ratio, so a 1080x1920 screen gives 1920 / (1080 / 800)
        // ≈ 1422 units.
        float gameHeight = screenHeight / (screenWidth / gameWidth);

        world = new GameWorld(gameWidth, gameHeight, actionResolver, game,screenHeight/screenWidth);
        renderer = new GameRenderer(world);

        // Gesture events reach one InputHandler through the detector, which the multiplexer asks
        // first; a second InputHandler with the same scale factors gets the raw input.
        GestureDetector gd = new GestureDetector(new InputHandler(world, screenWidth / gameWidth,
                screenHeight / gameHeight, renderer));

        InputHandler ih = new InputHandler(world, screenWidth / gameWidth, screenHeight / gameHeight,renderer);

        InputMultiplexer im = new InputMultiplexer();
        im.addProcessor(gd);
        im.addProcessor(ih);

        Gdx.input.setInputProcessor(im);

        gd.setLongPressSeconds(0.4f);
        world.setRenderer(renderer);

    }

    @Override
    public void render(float delta) {
        // Frames with a delta of 0.5 s or more are skipped and neither update nor draw.
        if(delta<0.5f) {
            world.update(delta);
            renderer.render(delta);
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }
}
