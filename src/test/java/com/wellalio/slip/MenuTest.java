/*
 * Taps the menu's buttons at their world rectangles and checks each effect. High score without
 * sign-in starts sign-in, and new game opens play. Continue works only after a game was saved, and
 * the sound setting flips and persists. The tutorial steps through its instructions and returns on
 * back or escape.
 */
package com.wellalio.slip;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import org.junit.Test;

import static com.wellalio.slip.Constants.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends GameCase {

    @Test
    public void newGameAndHighScoreButtons() {
        tap(BTN_HIGHSCORE_X, BTN_HIGHSCORE_Y, BTN_HIGHSCORE_WIDTH, BTN_HIGHSCORE_HEIGHT);
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, shadowOf(launcher).getNextStartedActivityForResult().intent.getAction());
        assertTrue(screen() instanceof MainMenu);

        tap(BTN_NEWGAME_X, BTN_NEWGAME_Y, BTN_NEWGAME_WIDTH, BTN_NEWGAME_HEIGHT);
        assertTrue(screen() instanceof PlayScreen);
    }

    @Test
    public void continueOnlyWithASavedGameAndItRestoresIt() {
        // Fresh preferences hold no saved game, so continue is neither drawn nor hit.
        tap(BTN_CONTINUE_X, BTN_CONTINUE_Y, BTN_CONTINUE_WIDTH, BTN_CONTINUE_HEIGHT);
        assertTrue(screen() instanceof MainMenu);

        tap(BTN_NEWGAME_X, BTN_NEWGAME_Y, BTN_NEWGAME_WIDTH, BTN_NEWGAME_HEIGHT);
        device.frames(20);
        // Twenty frames give a nonzero score. Back on a running game saves it before the menu is
        // built, so the new menu shows continue.
        device.key(Input.Keys.BACK);
        assertTrue(screen() instanceof MainMenu);
        long saved = SavingUtils.getInstance().getLong("score");
        assertTrue(saved > 0);

        tap(BTN_CONTINUE_X, BTN_CONTINUE_Y, BTN_CONTINUE_WIDTH, BTN_CONTINUE_HEIGHT);
        assertTrue(screen() instanceof PlayScreen);
        WorldRenderer world = get(screen(), "world");
        assertTrue(world.getScore() >= saved);
        // Continuing is expected to clear the saved flag.
        assertFalse(SavingUtils.getInstance().getBoolean("saved"));
    }

    @Test
    public void soundSettingFlipsAndSurvivesARestart() {
        assertFalse(Audio.isSoundOn());
        tap(BTN_SOUND_X, BTN_SOUND_Y, BTN_SOUND_WIDTH, BTN_SOUND_HEIGHT);
        assertTrue(Audio.isSoundOn());

        // The setting is read again after the restart and is still on.
        restart();
        assertTrue(Audio.isSoundOn());
        tap(BTN_SOUND_X, BTN_SOUND_Y, BTN_SOUND_WIDTH, BTN_SOUND_HEIGHT);
        assertFalse(Audio.isSoundOn());
    }

    @Test
    public void tutorialLeftThenRightThenBack() {
        tap(BTN_TUTORIAL_X, BTN_TUTORIAL_Y, BTN_TUTORIAL_WIDTH, BTN_TUTORIAL_HEIGHT);
        assertTrue(screen() instanceof TutorialScene);
        Label label = get(screen(), "instructionLabel");
        String first = label.getText().toString();

        device.drag(340, 300, 20, 300);
        String second = label.getText().toString();
        assertNotEquals(first, second);
        Ball ball = get(screen(), "ball");
        float x = ball.position.getX();
        device.drag(100, 300, 110, 300);
        // A 10-pixel drag is expected to move the ball by 9 / 2.2, about 4.09 world units.
        assertEquals(x + 9 / 2.2f, ball.position.getX(), 0.01f);
        device.drag(20, 300, 340, 300);
        assertEquals(second, label.getText().toString());
        device.drag(20, 300, 340, 300);
        // After the second instruction, one drag to the right leaves it in place and a second
        // reaches the last message.
        assertEquals("Press back to return", label.getText().toString());

        device.key(Input.Keys.BACK);
        assertTrue(screen() instanceof MainMenu);
        tap(BTN_TUTORIAL_X, BTN_TUTORIAL_Y, BTN_TUTORIAL_WIDTH, BTN_TUTORIAL_HEIGHT);
        device.key(Input.Keys.ESCAPE);
        assertTrue(screen() instanceof MainMenu);
    }
}
