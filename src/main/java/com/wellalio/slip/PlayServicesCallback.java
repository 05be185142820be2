package com.wellalio.slip;

/**
 * Lets the shared game code reach sign-in and the leaderboard without depending on Android
 * classes.
 */
public interface PlayServicesCallback {

    void signIn();

    void addScoreToLeaderboard(long score);

    void showLeaderBoard();
}
