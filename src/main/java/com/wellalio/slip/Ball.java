/*
 * The player's ball holds its position, score and lives, falls under a gravity step, and rides
 * along a bar once it lands on one. Each update advances the position, adds to the score, raises
 * the horizontal speed with the score, clamps x to the screen and syncs the collision rectangle;
 * render then copies the position to the sprite. isInvisible, set when a life is lost, freezes
 * movement, scoring and collisions, and this class never clears it.
 */
package com.wellalio.slip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import static com.wellalio.slip.Constants.*;

public class Ball {

    private static final float MAX_TOUCH_SPEED = 2.2f;
    private static final float MAX_DX = 100f;
    public Vector position;

    public long score;
    public int lives;
    /**
     * Horizontal step that moveLeft and moveRight copy into x_speed; update raises it as the score
     * grows.
     */
    private float X_SPEED = 10;

    public float x_speed, y_speed;
    private Sprite sprite;
    public Rectangle bounds;

    private final float BLINK_TIME = 0.5f;
    private final float BLINK_INTERVAL = 0.1f;

    public boolean isFalling = true, isInvisible = false;
    public Bar attached_bar = null;
    private static float touch_speed = 3f;

    public Ball(){

        sprite = new Sprite(Utils.getLinearTexture(new Texture(Gdx.files.internal("vector_ball.png"))));
        sprite.setSize(BALL_RADIUS, BALL_RADIUS); //ball size
        position = new Vector(BALL_START_X, BALL_START_Y); //ball position

        bounds = new Rectangle(position.getX(), position.getY(), BALL_RADIUS, BALL_RADIUS);
        lives = START_LIVES;
    }

    public void update(float delta){

        System.out.println("position x ="+position.getX()+" position Y = " + position.getY());

        if (!isInvisible) {
            if (isFalling){
                // y changes by GRAVITY times delta, while x changes by x_speed once per frame
                // without delta scaling.
                position.incr(x_speed, GRAVITY*delta);

                // In free fall with no remembered bar, the score rises by 1 each frame.
                if (attached_bar == null){
                    score++;

                }else {
                    //adding score depending on the bar speed
                    score = (long) (score + attached_bar.getSpeed() * delta/3);
                }

                // The score is raised by the bar speed times delta divided by 3, and the cast
                // truncates the whole sum; for example, score 10, speed 300 and delta 0.016 give
                // 11.6, which becomes 11.
                if(touch_speed >= MAX_TOUCH_SPEED) touch_speed -= (int)(score / 10) * 0.05f;

                // For example, a score of 2500 sets X_SPEED to MIN_BALL_XSPEED plus 2.5. It is
                // recomputed only while it is at or below MAX_BALL_XSPEED, so it can pass the
                // maximum by one step and then stays fixed; x_speed picks up the new value only on
                // the next moveLeft or moveRight call.
                if (X_SPEED <= MAX_BALL_XSPEED) X_SPEED = MIN_BALL_XSPEED+(score/1000f);


            }else if (attached_bar != null){

                // While resting on a bar, x follows input and y is pinned to the bar's top each
                // frame, so the ball rides with the bar.
                position.incr(x_speed, 0);
                position.setY(attached_bar.position.getY() + BAR_HEIGHT);
            }

            // Clamps the ball to the screen; BALL_RADIUS is used as the sprite's full width.
            if (position.getX() < 0) position.setX(0);
            if (position.getX() + BALL_RADIUS > GAME_WIDTH) position.setX(GAME_WIDTH - BALL_RADIUS);
        }

        // Runs even while invisible, so the collision rectangle always matches the last position.
        updateBounds();
    }

    public void updateBounds(){
        bounds.x = position.getX();
        bounds.y = position.getY();
    }

    public void render(SpriteBatch spriteBatch){

        // The sprite is positioned only at draw time, so it shows the position from the latest
        // update.
        updatePosition();

        if (!isInvisible) {
            sprite.draw(spriteBatch);
        }
    }

    public void addLives(HeartOrb orb){

        // Hiding the orb stops it from being collected again in later frames; at MAX_LIVES the orb
        // is still used up and the sound still plays.
        if(!isInvisible && !orb.isInvisible){
            Audio.getInstance().play_heart_sound();
            if (lives < MAX_LIVES) lives++;

            orb.isInvisible = true;
        }

    }

    public void resolveCollision(Bar bar){

        if (!isInvisible) {
            //Checks if ball hit sides of bar (bar is 70 wide, 15 high)
            boolean ballTouchRightCorner_bar, ballTouchLeftCorner_bar;

            // Each flag is true when the ball's x lies within BALL_RADIUS of the bar's left or
            // right edge.
            ballTouchLeftCorner_bar = Math.abs(position.getX() - bar.position.getX()) < BALL_RADIUS;
            ballTouchRightCorner_bar = Math.abs(position.getX() - bar.position.getX() - BAR_WIDTH) < BALL_RADIUS;


            // A side hit counts only when the ball's top is below the bar's top; in that case the
            // ball is pushed off that side, and otherwise it lands on top of the bar.
            if(( ballTouchLeftCorner_bar || ballTouchRightCorner_bar) &&
                    position.getY() + BALL_RADIUS < bar.position.getY() + BAR_HEIGHT){

                if (ballTouchRightCorner_bar)
                    position.setX(bar.position.getX() + BAR_WIDTH);
                else
                    position.setX(bar.position.getX()- BALL_RADIUS);
            }else {
                position.setY(bar.position.getY() + BAR_HEIGHT);
                attached_bar = bar;
                isFalling = false;
                // Stores the bar's speed; update itself never reads y_speed.
                y_speed = bar.getSpeed();

            }
        }
    }

    /**
     * Going invisible makes further hits do nothing, so one collision costs at most one life.
     */
    public void reduceBallLives(){
        if (!isInvisible) {
            Audio.getInstance().play_death_sound();
            lives--;
            isInvisible = true;
        }
    }

    public void moveLeft(){

            x_speed = -X_SPEED;
        }

    public void move(int dx){
        // Drags larger than 100 in either direction are ignored; otherwise the ball moves dx
        // divided by 2.2, so a dx of 22 moves it 10 units. This is not clamped here; update clamps
        // it on its next pass unless the ball is invisible.
        if (Math.abs(dx) <= MAX_DX)
             position.incr(dx / MAX_TOUCH_SPEED, 0);
    }

    public void moveRight(){

                x_speed = X_SPEED;
    }

    public void stop(){
        x_speed = 0;
    }

    /**
     * actually updates the ball position
     */
    private void updatePosition(){
            sprite.setPosition(position.getX(), position.getY());
    }
}
