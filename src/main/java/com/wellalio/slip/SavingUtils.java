/*
 * Lazily created singleton over a libGDX Preferences file. Puts change only the in-memory values
 * until flush writes them, and gets of missing keys return false or zero.
 */
package com.wellalio.slip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Singleton over the game's one Preferences file. Values put here are written to disk by flush.
 */
public class SavingUtils {

    private static final String PREFERENCES_NAME = "com.wellalio.slip";

    private static SavingUtils INSTANCE = null;

    private Preferences preferences;

    public static SavingUtils getInstance(){
        // The first call needs Gdx.app to be set, since the constructor asks it for the
        // preferences.
        if (INSTANCE == null) INSTANCE = new SavingUtils();
        return INSTANCE;
    }

    private SavingUtils(){
        preferences = Gdx.app.getPreferences(PREFERENCES_NAME);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key);
    }

    public void putBoolean(String key, boolean value) {
        preferences.putBoolean(key, value);
    }

    public long getLong(String key) {
        return preferences.getLong(key);
    }

    public void putLong(String key, long value) {
        preferences.putLong(key, value);
    }

    public float getFloat(String key) {
        return preferences.getFloat(key);
    }

    public void putFloat(String key, float value) {
        preferences.putFloat(key, value);
    }

    /**
     * Call after a group of puts; if the process is killed before this, those values are lost.
     */
    public void flush() {
        preferences.flush();
    }
}
