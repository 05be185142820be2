/*
 * A heart collectible that rides on the newest bar that is not spikey, bobbing a little above it.
 * A background thread clears the volatile isPositioned flag after WAIT_TIME. update then sees the
 * flag and, if the newest bar is not spikey, moves the orb onto that bar, copies the bar's speed,
 * makes the orb visible and starts a new timer. The orb is drawn only once it has been made
 * visible.
 */
package com.wellalio.slip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;

import static com.wellalio.slip.Constants.*;

/*
    A collectible that represents an extra life.
 */
public class HeartOrb {
    private Sprite sprite;
    private Vector position;
    public Rectangle bounds;
    private Bar attached_bar;
    private float y_Speed;

    /**
     * The gap kept between the top of the bar and the orb; the orb bobs between one and two gaps
     * above the bar.
     */
    private final float LEVITATION = 5;
    private final long WAIT_TIME = 30000; // millis
    private Thread repositionThread;
    public class RepositionThread implements Runnable {

        @Override
        public void run() {
            try {
                // Sleeps for 30 seconds. An interrupt ends the wait early, but the flag is still
                // cleared.
                Thread.sleep(WAIT_TIME);
            } catch (InterruptedException e) {}
            isPositioned = false;
        }
    }

    /**
     * volatile so that the write from the timer thread is visible to update on the game thread.
     */
    private volatile boolean isPositioned = false;
    public boolean isInvisible = true;
    private boolean move_up = true;

    public HeartOrb() {
        this.sprite = new Sprite(Utils.getLinearTexture(new Texture(Gdx.files
                .internal("heart.png"))));
        sprite.setSize(HEARTORB_RADIUS, HEARTORB_RADIUS);
        bounds = new Rectangle(sprite.getX(), sprite.getY(), HEARTORB_RADIUS, HEARTORB_RADIUS);

        position = new Vector(sprite.getX(), sprite.getY());
        repositionThread = new Thread(new RepositionThread());
        repositionThread.start();
    }

    public void update(float delta, ArrayList<Bar> bars) {
        // The orb moves at its bar's speed so that it stays level with the bar. Until a bar is
        // attached, y_Speed is 0 and the orb does not move.
        this.position.incr(0, y_Speed*delta);
        oscillate(delta);
        // Only y is copied into bounds here; x changes only through setPosition.
        this.bounds.setY(position.getY());

        // once the wait time is over, attach the orb to the newest bar unless it is spikey
        if (!isPositioned && !bars.get(bars.size() - 1).isSpikey) {
            // Centres the orb on the bar: x is the bar's x + (70 - 18) / 2 = +26, and y is the
            // bar's y + 15 + 5 = +20.
            setPosition(
                    bars.get(bars.size() - 1).position.getX() + 0.5f * (BAR_WIDTH - HEARTORB_RADIUS),
                    bars.get(bars.size() - 1).position.getY() + BAR_HEIGHT + LEVITATION
            );
            attached_bar = bars.get(bars.size() - 1);
            y_Speed = attached_bar.getSpeed();
            isPositioned = true;
            isInvisible = false;
            // Each placement starts a fresh timer, so the next placement comes WAIT_TIME later.
            repositionThread = new Thread(new RepositionThread());
            repositionThread.start();
        }
    }

    /**
     * Bobs the orb, relative to its bar, at a tenth of the bar's speed, between bar top +
     * LEVITATION and bar top + 2 * LEVITATION. move_up remembers the direction. For example, a bar
     * at y 100 gives a band from 120 to 125.
     */
    private void oscillate(float delta) {
        if (attached_bar != null) {
            if (position.getY() < attached_bar.position.getY() + BAR_HEIGHT + LEVITATION + LEVITATION && move_up) {
                this.position.incr(0, y_Speed*delta/10);
            } else {
                move_up = false;
            }
            if (!move_up && position.getY() > attached_bar.position.getY() + BAR_HEIGHT + LEVITATION) {
                this.position.incr(0, -y_Speed * delta / 10);
            } else {
                move_up = true;
            }
        }
    }

    public void render(SpriteBatch batch) {
        if (!isInvisible) {
            // The sprite position is updated only when drawing, because update changes only
            // position and bounds.
            sprite.setPosition(position.getX(), position.getY());
            sprite.draw(batch);
        }
    }

    private void setPosition(float x, float y) {
        position.set(x, y);
        bounds.setPosition(x, y);
    }
}
