/*
 * Keeps the ten best scores, plus counters for score and death milestones, in persistent storage
 * through SavingUtils. One instance is created on first request. Its constructor reads the ten
 * score slots into an array sorted in ascending order, then loads the milestone flags and the
 * death count. Private helpers change the array, write it back slot by slot and record milestones,
 * and each write goes straight to SavingUtils.
 */
package com.wellalio.slip;

import java.util.Arrays;

/*
    Singleton class for dealing with saving and loading high scores
    and handling score related achievements.
 */
public class HighScoreUtils {
    private final static String KEY_HIGHSCORE = "com.wellalio.slip.highscore";
    private final static String KEY_SCORE_GE_1000 = "score_ge_1000";
    private final static String KEY_SCORE_GE_10000 = "score_ge_10000";
    private final static String KEY_SCORE_GE_100000 = "score_ge_100000";
    private final static String KEY_N_DEATHS = "n_deaths";
    private final static String KEY_DIED_10 = "died_10_times";
    private final static String KEY_DIED_100 = "died_100_times";
    private final static String KEY_DIED_1000 = "died_1000_times";
    private final static int MAX_SCORES = 10;


    // singleton object instance
    private static HighScoreUtils INSTANCE;

    /**
     * Set when the instance is built, before the constructor body loads values through it.
     */
    private SavingUtils savingUtils = SavingUtils.getInstance();
    /**
     * After loadScores the array is in ascending order, so index 0 holds the lowest kept score.
     */
    private long[] scores;
    private boolean score_GE_1000;
    private boolean score_GE_10000;
    private boolean score_GE_100000;
    private long n_deaths;
    private boolean died_10_times;
    private boolean died_100_times;
    private boolean died_1000_times;


    // private constructor to avoid creating multiple instances with 'new' keyword
    private HighScoreUtils() {
        // load values
        loadScores();
        loadAchievements();
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static HighScoreUtils getINSTANCE() {
        if (INSTANCE == null)
            INSTANCE = new HighScoreUtils();
        return INSTANCE;
    }

    /**
     * Loads saved scores and sorts them in ascending order.
     */
    public void loadScores() {
        // The keys are KEY_HIGHSCORE followed by an index from 0 to 9; saveScores uses the same
        // keys.
        scores = new long[MAX_SCORES];
        for (int i=0; i <scores.length; i++)
            scores[i] = savingUtils.getLong(KEY_HIGHSCORE + i);
        // Because of the sort, the order of the stored slots does not matter when loading.
        Arrays.sort(scores);
    }


    private void addScore(long score) {
        long temp = 0;
        for (int i=scores.length-1; i>0; i--) {

            boolean isHigher = score > scores[i];
            if (isHigher)
                temp = scores[i];
            if (isHigher)
                scores[i] = score;
            if (isHigher && i>1) {
                long next = scores[i-1];
                scores[i-1] = temp;
                temp = next;
            }
        }
    }

    private void addScore2(long score) {
        long temp = 0;
        for (int i=0; i < scores.length; i++) {

            boolean isLower = score < scores[i];
            if (isLower)
                temp = scores[i];
            if (isLower)
                scores[i] = score;
            if (isLower && i+1 < scores.length) {
                long next = scores[i+1];
                scores[i+1] = temp;
                temp = next;
            }
        }
    }


    /**
     * Writes every slot back under the keys that loadScores reads, in the array's current order.
     */
    private void saveScores() {
        for (int i=0; i<scores.length; i++) {
            savingUtils.putLong(KEY_HIGHSCORE + i, scores[i]);
        }
    }

    /**
     * The flags record milestones already reached and are read only here.
     */
    private void loadAchievements() {
        score_GE_1000 = savingUtils.getBoolean(KEY_SCORE_GE_1000);
        score_GE_10000 = savingUtils.getBoolean(KEY_SCORE_GE_10000);
        score_GE_100000 = savingUtils.getBoolean(KEY_SCORE_GE_100000);
        n_deaths = savingUtils.getLong(KEY_N_DEATHS);
        died_10_times = savingUtils.getBoolean(KEY_DIED_10);
        died_100_times = savingUtils.getBoolean(KEY_DIED_100);
        died_1000_times = savingUtils.getBoolean(KEY_DIED_1000);
    }

    /**
     * A milestone key is written when its loaded flag is false and the score reaches it; for
     * example, 12000 writes the 1000 and 10000 keys. The in-memory fields keep their loaded
     * values.
     */
    private void checkScoreAchievement(long score) {
        if (!score_GE_1000 && score >= 1000)
            savingUtils.putBoolean(KEY_SCORE_GE_1000, true);
        if (!score_GE_10000 && score >= 10000)
            savingUtils.putBoolean(KEY_SCORE_GE_10000, true);
        if (!score_GE_100000 && score >= 100000)
            savingUtils.putBoolean(KEY_SCORE_GE_100000, true);
    }

    /**
     * Each call adds one to the death count and saves it. A death milestone key is then written
     * once the count reaches 10, 100 or 1000, unless that flag was already true when loaded.
     */
    private void addDeaths() {
        n_deaths += 1;
        savingUtils.putLong(KEY_N_DEATHS, n_deaths);

        if (!died_10_times && n_deaths >= 10)
            savingUtils.putBoolean(KEY_DIED_10, true);
        if (!died_100_times && n_deaths >= 100)
            savingUtils.putBoolean(KEY_DIED_100, true);
        if (!died_1000_times && n_deaths >= 1000)
            savingUtils.putBoolean(KEY_DIED_1000, true);
    }

    private long getScore(int index) {
        return scores[index];
    }


}
