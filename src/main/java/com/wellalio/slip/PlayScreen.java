package com.wellalio.slip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import static com.wellalio.slip.Constants.*;

/**
 * Runs one WorldRenderer. The first game over of a run offers a revive for a rewarded video; a
 * refusal or a second game over ends the game.
 */
public class PlayScreen extends InputAdapter implements Screen {

    /**
     * Set by AdDisplayer when a rewarded video pays out; the revive offer takes it and clears it.
     */
    public static boolean adCompleted = false;

    private Slip game;
    private SpriteBatch batch;
    private WorldRenderer world;

    private boolean reviveOffered = false;
    private boolean showRevive = false;
    private boolean showGameOver = false;

    private Sprite reviveImage, gameOverImage;
    private Sprite watchAdButton, noThanksButton, retryButton, exitButton;

    public PlayScreen(Slip game, boolean continueGame) {
        this.game = game;
        batch = game.getSpriteBatch();
        world = new WorldRenderer();
        if (continueGame) world.loadState();

        reviveImage = Utils.getSprite("revive.png", IMG_REVIVE_X, IMG_REVIVE_Y, IMG_REVIVE_WIDTH, IMG_REVIVE_HEIGHT);
        gameOverImage = Utils.getSprite("game_over.png", IMG_GAMEOVER_X, IMG_GAMEOVER_Y, IMG_GAMEOVER_WIDTH, IMG_GAMEOVER_HEIGHT);
        watchAdButton = Utils.getSprite("btn_watch_ad.png", BTN_WATCH_AD_X, BTN_WATCH_AD_Y, BTN_WATCH_AD_WIDTH, BTN_WATCH_AD_HEIGHT);
        noThanksButton = Utils.getSprite("btn_no_thanks.png", BTN_NO_THANKS_X, BTN_NO_THANKS_Y, BTN_NO_THANKS_WIDTH, BTN_NO_THANKS_HEIGHT);
        retryButton = Utils.getSprite("btn_retry.png", BTN_RETRY_X, BTN_RETRY_Y, BTN_RETRY_WIDTH, BTN_RETRY_HEIGHT);
        exitButton = Utils.getSprite("btn_exit.png", BTN_EXIT_X, BTN_EXIT_Y, BTN_EXIT_WIDTH, BTN_EXIT_HEIGHT);
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public void show() {
        // The back key is caught so that keyUp can save the game and return to the menu.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
    }

    @Override
    public void render(float delta) {
        if (showRevive && adCompleted) {
            adCompleted = false;
            showRevive = false;
            world.makeAnew();
            world.gameOver = false;
        }
        world.update(delta);
        if (world.gameOver && !showRevive && !showGameOver) {
            if (reviveOffered) {
                endGame();
            } else {
                reviveOffered = true;
                showRevive = true;
            }
        }

        batch.begin();
        world.render(batch);
        // world.render leaves the batch on the HUD camera.
        batch.setProjectionMatrix(game.getViewport().getCamera().combined);
        if (showRevive) {
            reviveImage.draw(batch);
            watchAdButton.draw(batch);
            noThanksButton.draw(batch);
        } else if (showGameOver) {
            gameOverImage.draw(batch);
            retryButton.draw(batch);
            exitButton.draw(batch);
        }
        batch.end();
    }

    /**
     * Sends the score to the leaderboard, shows an interstitial and forgets any saved game.
     */
    private void endGame() {
        showRevive = false;
        showGameOver = true;
        game.getPlayServicesCallback().addScoreToLeaderboard(world.getScore());
        game.getAdDisplayerCallback().displayInterstitial();
        SavingUtils.getInstance().putBoolean("saved", false);
        SavingUtils.getInstance().flush();
    }

    @Override
    public boolean keyDown(int keycode) {
        world.handleKeyDown(keycode);
        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            if (!world.gameOver) world.saveState();
            game.setScreen(new MainMenu(game));
        } else if (keycode == Input.Keys.LEFT || keycode == Input.Keys.RIGHT) {
            world.handleKeyUp(keycode);
        }
        return true;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return world.handleTouchDown(screenX, screenY);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return world.handleTouchDragged(screenX);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        Vector2 touch = game.getViewport().unproject(new Vector2(screenX, screenY));
        if (showRevive) {
            if (watchAdButton.getBoundingRectangle().contains(touch)) {
                game.getAdDisplayerCallback().displayVideoAd();
            } else if (noThanksButton.getBoundingRectangle().contains(touch)) {
                endGame();
            }
        } else if (showGameOver) {
            if (retryButton.getBoundingRectangle().contains(touch)) {
                game.setScreen(new PlayScreen(game, false));
            } else if (exitButton.getBoundingRectangle().contains(touch)) {
                game.setScreen(new MainMenu(game));
            }
        }
        // Every lift ends the drag, over the overlays too.
        return world.handleTouchUp();
    }

    @Override
    public void resize(int width, int height) {
        world.hud.viewport.update(width, height, true);
    }

    @Override
    public void pause() {
        // The app going to the background leaves a running game saved.
        if (!world.gameOver) world.saveState();
    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // Not world.dispose(): that disposes Audio's shared sounds, which the next game still plays.
    }
}
