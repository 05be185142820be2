/*
 * Keeps the live bars in a list ordered from oldest, which is highest, to newest. The constructor
 * places ten bars stacked below the screen. Each update recomputes the speed for new bars from the
 * elapsed value, moves every bar, removes and disposes of bars above GAME_HEIGHT, and adds a new
 * bar once the newest one has climbed to BAR_SPACING.
 */
package com.wellalio.slip;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.Random;

import static com.wellalio.slip.Constants.*;

/*
    Calculates and manages all new bar spawns and bounds
 */
public class BarGenerator {
    private Random rand;
    public ArrayList<Bar> bars;
    public float bar_speed;

    public BarGenerator(float start_bar_speed) {
        this.bar_speed = start_bar_speed;
        bars = new ArrayList<>();
        rand = new Random();
        for ( int i=0; i<10; i++) {
            // A bar is spikey with chance 3 in 10, because nextInt(10) must return 7, 8 or 9. Its
            // x is between 0 and 289, and each bar starts 81 units below the one before it.
            bars.add(new Bar(rand.nextInt(10) > 6, rand.nextInt((int)(GAME_WIDTH-BAR_WIDTH)), -BAR_HEIGHT-i*81, start_bar_speed));
        }
    }

    public BarGenerator() {
        this(MIN_BARSPEED);
    }

    public void render(SpriteBatch batch) {
        for (Bar b : bars) {
            b.render(batch);
        }
    }

    public void update(float delta, long elapsed) {
        // update bar_speed
        if (bar_speed < MAX_BARSPEED) {
            // The speed is computed from elapsed rather than added up: an elapsed of 1000 gives
            // 200 + 100 = 300. Updates stop once the speed is at or above MAX_BARSPEED, so it can
            // finish slightly above 450, and only bars created afterwards receive it.
            bar_speed = MIN_BARSPEED + elapsed / 10.0f;
        }


        // update bar positions
        for ( int i=0; i<bars.size(); i++) {
            bars.get(i).update(delta);

            if (bars.get(i).position.getY() > GAME_HEIGHT) {
                // i is decremented after a removal so that the bar which shifts down into this
                // index is not skipped.
                bars.remove(i).dispose();
                i--;
            }
        }

        // add bars
        if (bars.get(bars.size()-1).position.getY() >= BAR_SPACING) {
            // The new bar starts just below the bottom edge and moves at the current bar_speed.
            bars.add(new Bar(rand.nextInt(10) > 6, rand.nextInt((int)(GAME_WIDTH-BAR_WIDTH)), -BAR_HEIGHT, bar_speed));
        }

    }

    public int size() {
        return bars.size();
    }

    public Bar get(int index) {
        return bars.get(index);
    }
}
