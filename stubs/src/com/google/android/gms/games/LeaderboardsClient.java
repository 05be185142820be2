/*
 * Stand-in for Play Games' leaderboards (not served here). It keeps the best score submitted for
 * each leaderboard id in this process; the leaderboard intent names the id and carries that score.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {

    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
    public static final String EXTRA_SCORE = "score";

    private static final Map<String, Long> bestScores = new HashMap<>();

    public void submitScore(String leaderboardId, long score) {
        bestScores.merge(leaderboardId, score, Math::max);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        Intent intent = new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        if (bestScores.containsKey(leaderboardId)) intent.putExtra(EXTRA_SCORE, bestScores.get(leaderboardId).longValue());
        return new Task<>(intent);
    }
}
