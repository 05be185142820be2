/*
 * Loads two sound effects once through a lazily created instance and plays them at a fixed low
 * volume, but only while the saved sound preference is on. The preference is read from SavingUtils
 * on every play, so a change made through setSoundOn takes effect on the next sound.
 */
package com.wellalio.slip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class Audio {

    private static Sound death_sound, heart_sound;
    private static boolean soundOn;

    private static Audio INSTANCE = null;

    private static String KEY_SOUND_ON = "com.touhapps.soundOn";
    private static String DEATH_SOUND_PATH = "audio/slip_sound_hit.wav";
    private static String HEART_SOUND_PATH = "audio/slip_sound_heart.wav";

    public static Audio getInstance(){
        if (INSTANCE == null) INSTANCE = new Audio();
        return INSTANCE;
    }

    private Audio(){
        death_sound = Gdx.audio.newSound(Gdx.files.internal(DEATH_SOUND_PATH));
        heart_sound = Gdx.audio.newSound(Gdx.files.internal(HEART_SOUND_PATH));

        soundOn = SavingUtils.getInstance().getBoolean(KEY_SOUND_ON);
    }

    /**
     * The sounds are created only in the constructor, so getInstance must have run before this
     * static method is called.
     */
    public static void play_death_sound(){
        playSound(death_sound);
    }

    public static void play_heart_sound(){
        playSound(heart_sound);
    }

    private static void playSound(Sound sound){
        if (isSoundOn()) {
            // 0.1 is the volume on libGDX's 0 to 1 scale.
            sound.play(0.1f);
        }
    }

    public void dispose(){
        death_sound.dispose();
        heart_sound.dispose();
    }

    public void setSoundOn(boolean soundOn) {

        // Only the stored preference changes; playback reads it back from storage on each call.
        SavingUtils.getInstance().putBoolean(KEY_SOUND_ON, soundOn);
        //save the preference setting on disk
        SavingUtils.getInstance().flush();
    }

    public static boolean isSoundOn() {

        return SavingUtils.getInstance().getBoolean(KEY_SOUND_ON);
    }
}
