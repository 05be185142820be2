package com.wellalio.slip;

import com.badlogic.gdx.Screen;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * Starts AndroidLauncher under Robolectric on the Device stand-in, as the program starts. The
 * sandbox keeps static state between tests, so the singletons start anew each time.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameCase {

    ActivityController<AndroidLauncher> controller;
    AndroidLauncher launcher;
    Device device;
    Slip slip;

    @Before
    public void startApp() {
        for (Class<?> singleton : new Class<?>[] {SavingUtils.class, Audio.class, AdDisplayer.class, HighScoreUtils.class}) {
            set(singleton, "INSTANCE", null);
        }
        set(GoogleSignIn.class, "lastSignedInAccount", null);
        ((Map<?, ?>) get(LeaderboardsClient.class, "bestScores")).clear();
        PlayScreen.adCompleted = false;
        start();
    }

    void start() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        device = new Device(launcher);
        device.frame();
        slip = (Slip) launcher.getApplicationListener();
    }

    /**
     * libGDX hands the game's pause to the GL thread and lets the activity go on at once, so this
     * waits for the game's pause to have run.
     */
    void pause() {
        ShadowLog.clear();
        controller.pause();
        for (int i = 0; i < 400 && ShadowLog.getLogsForTag("AndroidGraphics").stream().noneMatch(l -> l.msg.equals("paused")); i++) {
            LockSupport.parkNanos(10_000_000);
        }
    }

    /** Ends the activity and starts the app anew, as after the process was killed. */
    void restart() {
        pause();
        controller.stop().destroy();
        set(SavingUtils.class, "INSTANCE", null);
        start();
    }

    Screen screen() {
        return slip.getScreen();
    }

    /** Taps the middle of a rectangle given in world units, y up. */
    void tap(float x, float y, float width, float height) {
        device.tap(x + width / 2, Device.HEIGHT - (y + height / 2));
    }

    void waitFor(BooleanSupplier condition, int maxFrames) {
        for (int i = 0; i < maxFrames && !condition.getAsBoolean(); i++) device.frame();
        assertTrue(condition.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object owner, String name) {
        try {
            Field field = field(owner, name);
            return (T) field.get(owner instanceof Class ? null : owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void set(Object owner, String name, Object value) {
        try {
            field(owner, name).set(owner instanceof Class ? null : owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        Field field = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
