/*
 * Draws the menu each frame. When a touch is lifted, it maps the touch into world units and runs
 * the first button whose rectangle contains it: a new or continued PlayScreen, the leaderboard,
 * the sound toggle or the tutorial. Whether a saved game exists is read once, when the menu is
 * built, and that value gates both drawing and hitting the continue button. The constructor takes
 * the input processor itself, so touches reach the menu from construction on.
 */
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
 * Main menu: new game, continue a saved game, leaderboard, sound on/off and the tutorial.
 */
public class MainMenu extends InputAdapter implements Screen {

    private Slip game;
    /**
     * The game's shared batch; Slip.render sets its projection to the world viewport before each
     * call to render here.
     */
    private SpriteBatch batch;
    private Audio audio;
    // Continue is shown only while WorldRenderer.saveState has left a game behind.
    private boolean hasSavedGame;

    private Sprite background;
    private Sprite newGameButton, continueButton, highScoreButton, soundOnButton, soundOffButton, tutorialButton;

    public MainMenu(Slip game) {
        this.game = game;
        batch = game.getSpriteBatch();
        audio = Audio.getInstance();
        // Read only once, so a game saved after this menu was built shows up only in a new
        // MainMenu. A missing key reads as false.
        hasSavedGame = SavingUtils.getInstance().getBoolean("saved");

        background = Utils.getSprite("background.png", 0, 0, GAME_WIDTH, GAME_HEIGHT);
        newGameButton = Utils.getSprite("btn_new_game.png", BTN_NEWGAME_X, BTN_NEWGAME_Y, BTN_NEWGAME_WIDTH, BTN_NEWGAME_HEIGHT);
        continueButton = Utils.getSprite("btn_continue.png", BTN_CONTINUE_X, BTN_CONTINUE_Y, BTN_CONTINUE_WIDTH, BTN_CONTINUE_HEIGHT);
        highScoreButton = Utils.getSprite("btn_high_score.png", BTN_HIGHSCORE_X, BTN_HIGHSCORE_Y, BTN_HIGHSCORE_WIDTH, BTN_HIGHSCORE_HEIGHT);
        soundOnButton = Utils.getSprite("btn_sound_on.png", BTN_SOUND_X, BTN_SOUND_Y, BTN_SOUND_WIDTH, BTN_SOUND_HEIGHT);
        soundOffButton = Utils.getSprite("btn_sound_off.png", BTN_SOUND_X, BTN_SOUND_Y, BTN_SOUND_WIDTH, BTN_SOUND_HEIGHT);
        tutorialButton = Utils.getSprite("btn_tutorial.png", BTN_TUTORIAL_X, BTN_TUTORIAL_Y, BTN_TUTORIAL_WIDTH, BTN_TUTORIAL_HEIGHT);
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public void show() {
        // The other screens catch the back key; here it leaves the app again.
        Gdx.input.setCatchKey(Input.Keys.BACK, false);
    }

    @Override
    public void render(float delta) {
        batch.begin();
        background.draw(batch);
        newGameButton.draw(batch);
        if (hasSavedGame) continueButton.draw(batch);
        highScoreButton.draw(batch);
        if (Audio.isSoundOn()) soundOnButton.draw(batch);
        else soundOffButton.draw(batch);
        tutorialButton.draw(batch);
        batch.end();
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Screen pixels have y down; unproject turns them into world units with y up and takes the
        // viewport's letterboxing into account.
        Vector2 touch = game.getViewport().unproject(new Vector2(screenX, screenY));
        if (newGameButton.getBoundingRectangle().contains(touch)) {
            game.setScreen(new PlayScreen(game, false));
        } else if (hasSavedGame && continueButton.getBoundingRectangle().contains(touch)) {
            game.setScreen(new PlayScreen(game, true));
        } else if (highScoreButton.getBoundingRectangle().contains(touch)) {
            game.getPlayServicesCallback().showLeaderBoard();
        } else if (soundOnButton.getBoundingRectangle().contains(touch)) {
            audio.setSoundOn(!Audio.isSoundOn());
        } else if (tutorialButton.getBoundingRectangle().contains(touch)) {
            game.setScreen(new TutorialScene(game));
        } else {
            // Reports the touch as not handled when it hit no button.
            return false;
        }
        return true;
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }
}
