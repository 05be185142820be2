/*
 * Each test starts a new game from the menu, then reaches the world, ball and bars by reflection
 * to force states the game would take long to reach. A bar is made safe or spiky under the ball,
 * the ball is moved into the top spikes at y 600, or lives are set to 1 so that one hit ends the
 * game. The tests cover landing and the HUD, losing lives, the single revive for a paid-out video,
 * the game-over buttons, saving when paused, and moving the ball by keys and drags.
 */
package com.wellalio.slip;

import android.app.Activity;
import android.content.Intent;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Before;
import org.junit.Test;

import static com.wellalio.slip.Constants.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PlayTest extends GameCase {

    PlayScreen play;

    @Before
    public void newGame() {
        tap(BTN_NEWGAME_X, BTN_NEWGAME_Y, BTN_NEWGAME_WIDTH, BTN_NEWGAME_HEIGHT);
        play = (PlayScreen) screen();
    }

    WorldRenderer world() {
        return get(play, "world");
    }

    Ball ball() {
        return get(world(), "ball");
    }

    BarGenerator bars() {
        return get(world(), "bars");
    }

    /** Puts the ball over the lowest bar's middle, so that it falls onto it. */
    Bar ballOverLowestBar() {
        Bar bar = bars().get(bars().size() - 1);
        ball().position.setX(bar.position.getX() + 27);
        return bar;
    }

    void hitTopSpikes() {
        // A ball that has just lost a life is invisible for a while; it is moved up only once it
        // shows again, waiting up to 120 frames.
        waitFor(() -> !ball().isInvisible, 120);
        ball().position.setY(600);
        device.frame();
    }

    void gameOver() {
        ball().lives = 1;
        hitTopSpikes();
        assertTrue(world().gameOver);
    }

    @Test
    public void barsRiseTheBallLandsAndTheHudShowsScoreAndLives() {
        Bar bar = bars().get(0);
        float startY = bar.position.getY();
        // Made safe so that the ball lands and rides the bar instead of losing a life.
        bar.isSpikey = false;
        ball().position.setX(bar.position.getX() + 27);
        waitFor(() -> ball().attached_bar == bar, 150);
        assertTrue(bar.position.getY() > startY);
        device.frame();
        // After landing, the ball sits 15 units above the bar's position.
        assertEquals(bar.position.getY() + 15, ball().position.getY(), 0.01f);

        Hud hud = world().hud;
        // The HUD pads the score to eight digits and shows lives as the count followed by an x.
        assertEquals(String.format("%08d", ball().score), ((Label) get(hud, "scoreLabel")).getText().toString());
        assertEquals("2x", ((Label) get(hud, "lifeLabel")).getText().toString());
    }

    @Test
    public void livesAreLostOnSpikesAndTheGameEndsAtZero() {
        Bar bar = bars().get(0);
        bar.isSpikey = true;
        ball().position.setX(bar.position.getX() + 27);
        waitFor(() -> ball().lives == 1, 150);
        assertTrue(ball().isInvisible);
        assertFalse(world().gameOver);

        hitTopSpikes();
        assertEquals(0, ball().lives);
        assertTrue(world().gameOver);
    }

    @Test
    public void aPaidOutVideoRevivesOnceKeepingTheScore() {
        slip.getPlayServicesCallback().signIn();
        // Signed in first so that the final score reaches the leaderboard.
        shadowOf(launcher).receiveResult(shadowOf(launcher).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignInResult.EXTRA_ACCOUNT_NAME, "player"));
        device.frames(10);
        gameOver();
        // One frame lets PlayScreen.render see the game over and open the revive offer.
        device.frame();
        long score = world().getScore();
        // Here the video pays out at once. The next render revives the world, restores two lives,
        // keeps the score and clears adCompleted.
        tap(BTN_WATCH_AD_X, BTN_WATCH_AD_Y, BTN_WATCH_AD_WIDTH, BTN_WATCH_AD_HEIGHT);
        assertFalse(world().gameOver);
        assertEquals(2, ball().lives);
        assertTrue(world().getScore() >= score);
        assertFalse(PlayScreen.adCompleted);

        // The revive was already used, so this game over ends the game: an interstitial is shown
        // and the score is submitted.
        gameOver();
        device.frame();
        assertTrue(get(play, "showGameOver"));
        assertEquals(InterstitialAd.AD_ACTIVITY, shadowOf(launcher).getNextStartedActivity().getAction());
        slip.getPlayServicesCallback().showLeaderBoard();
        assertEquals(world().getScore(), shadowOf(launcher).getNextStartedActivityForResult().intent
                .getLongExtra(LeaderboardsClient.EXTRA_SCORE, -1));
    }

    @Test
    public void noThanksThenRetryOrExit() {
        gameOver();
        device.frame();
        tap(BTN_NO_THANKS_X, BTN_NO_THANKS_Y, BTN_NO_THANKS_WIDTH, BTN_NO_THANKS_HEIGHT);
        assertTrue(get(play, "showGameOver"));
        tap(BTN_RETRY_X, BTN_RETRY_Y, BTN_RETRY_WIDTH, BTN_RETRY_HEIGHT);
        assertNotSame(play, screen());
        assertTrue(screen() instanceof PlayScreen);

        play = (PlayScreen) screen();
        gameOver();
        device.frame();
        tap(BTN_NO_THANKS_X, BTN_NO_THANKS_Y, BTN_NO_THANKS_WIDTH, BTN_NO_THANKS_HEIGHT);
        tap(BTN_EXIT_X, BTN_EXIT_Y, BTN_EXIT_WIDTH, BTN_EXIT_HEIGHT);
        assertTrue(screen() instanceof MainMenu);
    }

    @Test
    public void goingToTheBackgroundSavesAndAFinishedGameIsForgotten() {
        device.frames(10);
        // Pausing a running game saves it together with the current score.
        pause();
        assertTrue(SavingUtils.getInstance().getBoolean("saved"));
        assertEquals(world().getScore(), SavingUtils.getInstance().getLong("score"));
        controller.resume();

        gameOver();
        device.frame();
        tap(BTN_NO_THANKS_X, BTN_NO_THANKS_Y, BTN_NO_THANKS_WIDTH, BTN_NO_THANKS_HEIGHT);
        // Ending the game clears the saved flag.
        assertFalse(SavingUtils.getInstance().getBoolean("saved"));
    }

    @Test
    public void keysAndDragsMoveTheBall() {
        float x = ball().position.getX();
        // The key moves the ball at once; after it, the next frame leaves the ball in place.
        device.key(Input.Keys.LEFT);
        assertTrue(ball().position.getX() < x);
        x = ball().position.getX();
        device.frame();
        assertEquals(x, ball().position.getX(), 0.01f);

        // A 100-pixel drag to the right moves the ball by more than 30 units.
        device.drag(100, 300, 200, 300);
        assertTrue(ball().position.getX() > x + 30);
        x = ball().position.getX();
        device.drag(290, 300, 280, 300);
        assertTrue(ball().position.getX() < x);
    }
}
