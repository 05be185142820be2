/*
 * The start here: runs AndroidLauncher under Robolectric on the Device stand-in and plays it from
 * standard input, one command a line: tap X Y; drag X1 Y1 X2 Y2; key NAME (LEFT, RIGHT, BACK,
 * ESCAPE); wait N (frames). After each command it prints the activities started (ads, sign-in,
 * leaderboard) and the screen shown. End of input ends it.
 */
package com.wellalio.slip;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.Input;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws IOException {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        Device device = new Device(launcher);
        device.frame();
        Slip slip = (Slip) launcher.getApplicationListener();
        System.out.println("screen: " + slip.getScreen().getClass().getSimpleName());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] word = line.trim().split("\\s+");
            switch (word[0]) {
                case "tap":
                    device.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
                    break;
                case "drag":
                    device.drag(Float.parseFloat(word[1]), Float.parseFloat(word[2]),
                            Float.parseFloat(word[3]), Float.parseFloat(word[4]));
                    break;
                case "key":
                    String name = word[1].toLowerCase();
                    device.key(Input.Keys.valueOf(Character.toUpperCase(name.charAt(0)) + name.substring(1)));
                    break;
                case "wait":
                    device.frames(Integer.parseInt(word[1]));
                    break;
                default:
                    if (!word[0].isEmpty()) System.out.println("unknown command: " + line);
                    continue;
            }
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started; (started = shadowOf(launcher).getNextStartedActivity()) != null; ) {
                System.out.println("activity started: " + started.getAction());
            }
            System.out.println("screen: " + slip.getScreen().getClass().getSimpleName());
        }
    }
}
