/*
 * Checks the game's rules on objects built straight in each test, driven by chosen positions and
 * time steps, with assertions on the exact numbers they settle to. Touched so far are landing and
 * side pushes, lives and hearts, bar scrolling and respawn, orb placement, the world's respawn and
 * save/restore, sound gating, and high-score loading. The high-score test writes ten saved slots
 * before reading them back.
 */
package com.wellalio.slip;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import static com.wellalio.slip.Constants.*;
import static org.junit.Assert.*;

/** The rules that play rests on, on the started app's libGDX. */
public class RulesTest extends GameCase {

    @Test
    public void ballLandsOnABarOrIsPushedOffItsSides() {
        Bar bar = new Bar(false, 100, 200, 200);
        Ball ball = new Ball();
        // At y 214 the ball overlaps the bar's y 200 band and is expected to snap to 215 and
        // attach.
        ball.position.set(120, 214);
        ball.resolveCollision(bar);
        assertSame(bar, ball.attached_bar);
        assertFalse(ball.isFalling);
        assertEquals(215, ball.position.getY(), 0);

        ball = new Ball();
        // A ball beside the bar at x 90 is expected at 84, 16 left of the bar's x 100; at 165 it
        // is expected at 170, and neither case attaches.
        ball.position.set(90, 190);
        ball.resolveCollision(bar);
        assertEquals(100 - 16, ball.position.getX(), 0);
        ball.position.set(165, 190);
        ball.resolveCollision(bar);
        assertEquals(170, ball.position.getX(), 0);
        assertNull(ball.attached_bar);

        // An invisible ball at the same landing spot that attached before stays unattached.
        ball.isInvisible = true;
        ball.position.set(120, 214);
        ball.resolveCollision(bar);
        assertNull(ball.attached_bar);
    }

    @Test
    public void livesDropOncePerHitAndHeartsAddUpToFive() {
        Ball ball = new Ball();
        // Two calls in a row leave one life and the ball invisible.
        ball.reduceBallLives();
        ball.reduceBallLives();
        assertEquals(1, ball.lives);
        assertTrue(ball.isInvisible);

        ball = new Ball();
        ball.lives = 5;
        HeartOrb orb = new HeartOrb();
        orb.isInvisible = false;
        // At five lives the orb is still hidden but lives stay five; the now hidden orb then adds
        // nothing at three.
        ball.addLives(orb);
        assertEquals(5, ball.lives);
        assertTrue(orb.isInvisible);
        ball.lives = 3;
        ball.addLives(orb);
        assertEquals(3, ball.lives);

        float x = ball.position.getX();
        // move(150) leaves x unchanged and move(-22) shifts it by -10, so the step is not the raw
        // argument.
        ball.move(150);
        assertEquals(x, ball.position.getX(), 0);
        ball.move(-22);
        assertEquals(x - 10, ball.position.getX(), 0.001f);
    }

    @Test
    public void barsRiseLeaveAtTheTopAndSpawnBelow() {
        BarGenerator bars = new BarGenerator();
        assertEquals(10, bars.size());
        // Ten bars 81 apart downward from -15: the tenth at -15 - 729 = -744.
        assertEquals(-15 - 9 * 81, bars.get(9).position.getY(), 0);

        Bar top = bars.get(0);
        Texture texture = ((Sprite) get(top, "sprite")).getTexture();
        // A bar at GAME_HEIGHT after a 0.1 s update at score 1000 is expected removed, its texture
        // handle 0, speed 300, moved up 20 with bounds following.
        top.position.setY(GAME_HEIGHT);
        bars.update(0.1f, 1000);
        assertEquals(0, texture.getTextureObjectHandle());
        assertEquals(300, bars.bar_speed, 0);
        assertEquals(GAME_HEIGHT + 20, top.position.getY(), 0.001f);
        assertEquals(top.position.getX(), top.bounds.x, 0);
        assertEquals(top.position.getY(), top.bounds.y, 0);
        assertNotSame(top, bars.get(0));
        assertEquals(9, bars.size());

        // Once the lowest bar has risen to BAR_SPACING, a new one is expected at -BAR_HEIGHT with
        // the current speed.
        bars.get(bars.size() - 1).position.setY(BAR_SPACING);
        bars.update(0, 1000);
        assertEquals(10, bars.size());
        assertEquals(-BAR_HEIGHT, bars.get(9).position.getY(), 0);
        assertEquals(300, bars.get(9).getSpeed(), 0);
    }

    @Test
    public void heartOrbWaitsForAPlainNewestBar() {
        BarGenerator bars = new BarGenerator();
        Bar newest = bars.get(bars.size() - 1);
        HeartOrb orb = new HeartOrb();
        // A spiky newest bar keeps the orb hidden; a plain one shows it at offset 26, 20 from the
        // bar.
        newest.isSpikey = true;
        orb.update(0, bars.bars);
        assertTrue(orb.isInvisible);

        newest.isSpikey = false;
        orb.update(0, bars.bars);
        assertFalse(orb.isInvisible);
        assertEquals(newest.position.getX() + 26, orb.bounds.x, 0.001f);
        assertEquals(newest.position.getY() + 20, orb.bounds.y, 0.001f);
    }

    @Test
    public void worldPutsALostBallBackOnABarAndSavesAndRestores() {
        WorldRenderer world = new WorldRenderer();
        Ball ball = get(world, "ball");
        BarGenerator bars = get(world, "bars");
        for (Bar bar : bars.bars) bar.isSpikey = false;
        // Below y 0 the ball loses a life and hides; it is still hidden at 0.55 s total and back
        // by 0.61 s, on some bar at x + 27.
        ball.position.setY(-20);
        world.update(0.1f);
        assertEquals(1, ball.lives);
        assertTrue(ball.isInvisible);
        world.update(0.45f);
        assertTrue(ball.isInvisible);
        world.update(0.06f);
        assertFalse(ball.isInvisible);
        assertTrue(ball.position.getY() > 0 && ball.position.getY() < 320);
        assertTrue(bars.bars.stream().anyMatch(bar -> bar.position.getX() + 27 == ball.position.getX()));

        ball.score = 1234;
        // The save/load round trip is expected to swap in a new Ball that keeps score, lives and
        // bar speed.
        world.saveState();
        world.loadState();
        Ball restored = get(world, "ball");
        assertNotSame(ball, restored);
        assertEquals(1234, restored.score);
        assertEquals(1, restored.lives);
        assertEquals(bars.bar_speed, ((BarGenerator) get(world, "bars")).bar_speed, 0);

        // makeAnew keeps 1234 reported as score but resets lives to START_LIVES.
        world.makeAnew();
        assertEquals(1234, world.getScore());
        assertEquals(START_LIVES, ((Ball) get(world, "ball")).lives);
    }

    @Test
    public void soundsPlayOnlyWhileSoundIsOn() {
        // Counts play calls on the proxy Sound set as death_sound; its other methods return null.
        AtomicInteger plays = new AtomicInteger();
        Audio audio = Audio.getInstance();
        set(Audio.class, "death_sound", Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
                (proxy, method, args) -> method.getName().equals("play") ? (long) plays.incrementAndGet() : null));
        new Ball().reduceBallLives();
        assertEquals(0, plays.get());
        audio.setSoundOn(true);
        new Ball().reduceBallLives();
        assertEquals(1, plays.get());
    }

    @Test
    public void highScoresLoadSortedFromTheSavedSlots() {
        SavingUtils saving = SavingUtils.getInstance();
        // (i * 7) % 10 gives 0, 7, 4, 1, 8, 5, 2, 9, 6, 3, so each of 0 to 900 is saved once, out
        // of order.
        for (int i = 0; i < 10; i++) saving.putLong("com.wellalio.slip.highscore" + i, (i * 7) % 10 * 100);
        saving.flush();
        long[] scores = get(HighScoreUtils.getINSTANCE(), "scores");
        assertArrayEquals(new long[] {0, 100, 200, 300, 400, 500, 600, 700, 800, 900}, scores);
    }
}
