/*
 * Runs a tutorial screen where the player drags a ball left and then right, while a label steps
 * through instructions. The constructor loads the background, font and label and makes this object
 * the input handler; render draws the background, label and ball in one batch pass each frame.
 * touchDragged first checks the ball's x against fixed thresholds to move the instructions on,
 * then handleTouchDragged moves the ball by the finger's horizontal travel since the previous drag
 * event. touchUp re-arms the first-touch flag so a new touch starts from zero movement. Releasing
 * back or escape opens the main menu.
 */
package com.wellalio.slip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import static com.wellalio.slip.Constants.*;

public class TutorialScene implements Screen, InputProcessor{
    private String instructions="Touch the screen\n" +
            "and drag to the left, to \n" +
            "move to the left \n";
    /**
     * Finger x from the previous drag event of the current touch.
     */
    private int prevScreenX;
    /**
     * Progress flags: movedRight is only set once movedLeft is already true, so the steps must
     * happen left first.
     */
    private boolean movedLeft=false;
    private boolean movedRight=false;
    /**
     * The first drag of each touch has no earlier x, so it counts as zero movement. touchUp sets
     * this flag back.
     */
    private boolean firstTouch=true;

    //game graphics
    private Slip game;
    private SpriteBatch batch;
    private Sprite background;
    private Ball ball;

    //Font graphics
    private BitmapFont font;
    private Label.LabelStyle labelStyle;
    //Labels
    private Label instructionLabel;

    public TutorialScene(Slip game) {
        this.game=game;
        batch=game.getSpriteBatch();
        background=new Sprite(Utils.getLinearTexture(new Texture(Gdx.files.internal("background.png"))));
        background.setSize(GAME_WIDTH, GAME_HEIGHT);
        ball=new Ball();
        ball.position.setY(320f);
        ball.isFalling=false;
        font=new BitmapFont(Gdx.files.internal("myFont.fnt"));
        labelStyle = new Label.LabelStyle();
        font.getData().setScale(.35f);
        labelStyle.font=font;
        labelStyle.fontColor= Color.BLACK;
        instructionLabel=new Label(instructions, labelStyle);
        // Centres the label on x 180 using its own width; for example, a label 200 wide is placed
        // at x 80.
        instructionLabel.setX(180f-instructionLabel.getWidth()/2f);
        instructionLabel.setY(LABEL_TUTORIAL_Y);
        instructionLabel.setAlignment(Align.center);
        // Input reaches this screen from construction on, not only from show().
        Gdx.input.setInputProcessor(this);
    }
    @Override
    public void show() {
        // Catching BACK keeps the platform from acting on it, so keyUp can handle it instead.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
    }

    @Override
    public void render(float delta) {
        batch.begin();
        background.draw(batch);
        instructionLabel.draw(batch, 1);
        ball.update(delta);
        ball.render(batch);
        batch.end();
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
        // Hiding frees the background texture and the font, so an instance cannot be shown again
        // once hidden; a new scene must be built.
        dispose();
    }

    @Override
    public void dispose() {
        background.getTexture().dispose();
        font.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // back button or escape returns to the main menu
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE){
            game.setScreen(new MainMenu(game));
            return true;
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    public boolean handleTouchDragged(int screenX) {
        // Example: a first drag at x 200 sets prev to 200 and moves by 0; a next drag at 180 moves
        // by -20.
        if(firstTouch){
            firstTouch=false;
            prevScreenX=screenX;
        }
        ball.move(screenX-prevScreenX);
        prevScreenX=screenX;
        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // The checks use the ball position left by the previous drag, before this event moves it.
        // Going below x 75 sets the left step; reaching 210 or more afterwards sets the right
        // step, and once both are set the final text replaces the other texts.
        if(ball.position.getX()<75f){
            movedLeft=true;
            instructionLabel.setText("Drag to the right to \n" +
                    "move to the right");
        }
        if(movedLeft && ball.position.getX()>= 210f){
            movedRight=true;
        }
        if(movedLeft && movedRight){
            instructionLabel.setText("Press back to return");
        }
        return handleTouchDragged(screenX);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Returns false, so the release still counts as unhandled.
        firstTouch=true;
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
