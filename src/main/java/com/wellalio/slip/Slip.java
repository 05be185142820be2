package com.wellalio.slip;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import static com.wellalio.slip.Constants.*;

/**
 * The game: one SpriteBatch shared by the screens, drawing the 360x640 world, and the callbacks
 * into the platform layer. Starts on the main menu.
 */
public class Slip extends Game {

    private SpriteBatch batch;
    private Viewport viewport;

    private AdDisplayerCallback adDisplayerCallback;
    private PlayServicesCallback playServicesCallback;

    @Override
    public void create() {
        batch = new SpriteBatch();
        viewport = new FitViewport(GAME_WIDTH, GAME_HEIGHT);
        setScreen(new MainMenu(this));
    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width, height, true);
        super.resize(width, height);
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Screens draw in world units; the HUD's stage changes the projection, so it is set anew.
        viewport.apply();
        batch.setProjectionMatrix(viewport.getCamera().combined);
        super.render();
    }

    public SpriteBatch getSpriteBatch() {
        return batch;
    }

    public Viewport getViewport() {
        return viewport;
    }

    public AdDisplayerCallback getAdDisplayerCallback() {
        return adDisplayerCallback;
    }

    public void setAdDisplayerCallback(AdDisplayerCallback adDisplayerCallback) {
        this.adDisplayerCallback = adDisplayerCallback;
    }

    public PlayServicesCallback getPlayServicesCallback() {
        return playServicesCallback;
    }

    public void setPlayServicesCallback(PlayServicesCallback playServicesCallback) {
        this.playServicesCallback = playServicesCallback;
    }
}
