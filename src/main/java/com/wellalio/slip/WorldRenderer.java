/*
 * Runs the main game world: the ball, bar generator, heart orb, HUD and background sprites,
 * advancing and drawing them each frame. While the game is not over, update runs in a fixed order:
 * bars advance using the score, a pending respawn is handled, collisions are resolved, the ball
 * moves, and the orb is updated and collected on overlap. Losing a life leaves a respawn pending;
 * after half a second reposition places the ball on top of a bar. Key and drag handlers turn input
 * into ball movement, and saveState and loadState keep lives, score and bar speed through
 * SavingUtils.
 */
package com.wellalio.slip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import static com.wellalio.slip.Constants.*;

public class WorldRenderer {
    //Basic graphics
    private Ball ball;
    private BarGenerator bars;
    public Hud hud; //HUD for number of lives and score
    public boolean gameOver=false;
    private HeartOrb heartOrb;

    //Repositioning the ball after it lost a life
    private final float REPOSITION_WAIT_TIME = .5f;
    /**
     * Time since the respawn became pending; reset to 0 after a successful respawn.
     */
    private float reposition_wait_time=0f;
    /**
     * False while the ball waits to be placed back after losing a life.
     */
    private boolean ballIsRepositioned =true;

    //handle touch input
    private int prevScreenX;
    private boolean firstTouch =true;

    //Background graphics
    private Sprite background;
    private Sprite top_spikes;


    public WorldRenderer(){
        ball=new Ball();
        bars=new BarGenerator();
        hud = new Hud(START_LIVES);
        heartOrb = new HeartOrb();
        background=new Sprite(Utils.getLinearTexture(new Texture(Gdx.files.internal("background.png"))));
        background.setSize(GAME_WIDTH, GAME_HEIGHT);
        background.setPosition(0,0);
        top_spikes=new Sprite(Utils.getLinearTexture(new Texture(Gdx.files.internal("top_spikes.png"))));
        top_spikes.setPosition(IMG_TOP_SPIKES_X, IMG_TOP_SPIKES_Y);
        top_spikes.setSize(GAME_WIDTH, IMG_TOP_SPIKES_HEIGHT);
    }

    public void update(float delta){
        System.out.println("spikes y  = "+top_spikes.getY());
        if(!gameOver) {
            bars.update(delta,ball.score);
            reposition(delta);
            ball.isFalling=true;
            resolveCollision();
            ball.update(delta);
            heartOrb.update(delta, bars.bars);
            // Pickup is tested after both the ball and the orb have moved this frame.
            if(ball.bounds.overlaps(heartOrb.bounds)){
                ball.addLives(heartOrb);
            }
        }
    }

    private void resolveCollision() {
        if((ball.position.getY() + BALL_RADIUS)<= 0){
            System.out.println("too low");
            reduceBallLives();
        }
        if(ball.position.getY() >= (top_spikes.getY()))
        {
            System.out.println("too high");
            reduceBallLives();
        }

        // A spiky bar costs a life; any other overlapping bar is passed to the ball's own
        // collision handling.
        for(int i = 0; i < bars.size(); i++){
            if(ball.bounds.overlaps(bars.get(i).bounds)){
                if(bars.get(i).isSpikey)
                    reduceBallLives();
                else
                    ball.resolveCollision(bars.get(i));
            }
        }
    }

    private void reduceBallLives(){
        // Lives drop only while ball.isInvisible is false; reposition clears it when the ball
        // respawns.
        if(!ball.isInvisible){
            System.out.println("reduce ball lives");
            ball.reduceBallLives();
            // Once lives reach zero or less, update stops advancing the world.
            if(ball.lives<=0){
                gameOver=true;
            }
            ballIsRepositioned =false;
        }
    }

    private void reposition(float delta) {
        if(!ballIsRepositioned){
            reposition_wait_time+=delta;
            if(reposition_wait_time>=REPOSITION_WAIT_TIME) {
                // Every bar is scanned with no break, so the last bar that qualifies decides the
                // spot. It must be non-spiky with its top between 0 and 320, exclusive. Example: a
                // bar at x 50 puts the ball at x 50+35-8 = 77, on top of the bar. If no bar
                // qualifies, the flag stays false and the check runs again each frame.
                for (int i = 0; i < bars.size(); i++) {
                    if (bars.get(i) != null
                            && (bars.get(i).position.getY() + BAR_HEIGHT) > 0
                            && ((bars.get(i).position.getY() + BAR_HEIGHT) < 320f)
                            && !bars.get(i).isSpikey) {
                        ball.position.set(bars.get(i).position.getX()
                                        + 35f
                                        - 8f,
                                (bars.get(i).position.getY() + BAR_HEIGHT));
                        ball.updateBounds();
                        ball.isInvisible = false;
                        ballIsRepositioned = true;
                        reposition_wait_time=0f;
                    }
                }
            }
        }
    }

    /**
     * The background goes down first and the top spikes last, so the spikes cover the ball. The
     * HUD then sets the batch to its camera's matrix, and later drawing with this batch uses that
     * matrix.
     */
    public void render(SpriteBatch s){
        background.draw(s);
        ball.render(s);
        bars.render(s);
        heartOrb.render(s);
        top_spikes.draw(s);
        hud.update(ball.score, ball.lives);
        s.setProjectionMatrix(hud.stage.getCamera().combined);
        hud.stage.draw();
    }

    public long getScore() {
        return ball.score;
    }

    /**
     * Any released key stops the ball, whatever the key.
     */
    public void handleKeyUp(int keycode) {
        ball.stop();
    }

    public boolean handleTouchDown(int screenX, int screenY) {
        return true;
    }

    public void handleKeyDown(int keycode) {
        switch(keycode){

            case Input.Keys.LEFT:
                ball.moveLeft();
                break;
            case Input.Keys.RIGHT:
                ball.moveRight();
                break;
            default:

        }
    }

    public void dispose() {
        Audio.getInstance().dispose();
        background.getTexture().dispose();
        top_spikes.getTexture().dispose();
    }

    /**
     * Same relative drag scheme as the tutorial: the first event of a touch moves by 0, later ones
     * by the x difference.
     */
    public boolean handleTouchDragged(int screenX) {
        if(firstTouch){
            firstTouch=false;
            prevScreenX=screenX;
        }
        ball.move(screenX-prevScreenX);
        if(screenX-prevScreenX>0)
            System.out.println("Moving right");
        else
            System.out.println("Moving left");
        prevScreenX=screenX;
        return true;
    }

    public boolean handleTouchUp() {
        ball.stop();
        firstTouch = true;
        return true;
    }


    /**
     * Starts a fresh round: bar speed and score carry over, and the orb is hidden. Lives come from
     * a new Ball.
     */
    public void makeAnew() {
        long score=ball.score;
        bars=new BarGenerator(bars.bar_speed);
        ball=new Ball();
        ball.score=score;
        heartOrb.isInvisible=true;

    }

    /**
     * "saved" marks a game that can be resumed; loadState clears it so the same save is not loaded
     * twice.
     */
    public void saveState() {
        SavingUtils mySavings = SavingUtils.getInstance();
        mySavings.putBoolean("saved",true);
        mySavings.putLong("lives", ball.lives);
        mySavings.putLong("score", ball.score);
        mySavings.putFloat("bar_speed",bars.bar_speed);
        mySavings.flush();
    }

    public void loadState() {
        SavingUtils mySavings = SavingUtils.getInstance();
        mySavings.putBoolean("saved",false);
        ball = new Ball();
        ball.score=mySavings.getLong("score");
        // Lives are stored as a long and narrowed back to int here.
        ball.lives =(int) mySavings.getLong("lives");
        bars=new BarGenerator(mySavings.getFloat("bar_speed"));
        mySavings.flush();
    }


}
