/*
 * Holds the signed-in Google account and uses it for the leaderboard. signInSilently and a sign-in
 * result fill googleAccount, and submitScore sends a score only while an account is held.
 * showLeaderBoard fetches the leaderboard intent asynchronously and starts it once that task
 * succeeds.
 */
package com.wellalio.slip;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Google sign-in and the high score leaderboard. The sign-in result comes back to the activity's
 * onActivityResult under RC_SIGN_IN.
 */
public class PlayServicesHelper {

    /**
     * Package-private so the activity can match its result against it; the tests expect 1000.
     */
    static final int RC_SIGN_IN = 1000;
    private static final int RC_LEADERBOARD = 1001;
    private static final String LEADERBOARD_ID = "CgkI0000000000EAIQAA";

    private Activity activity;
    private GoogleSignInClient signInClient;

    public GoogleSignInResult googleSignInResult;
    public GoogleSignInAccount googleAccount;

    public PlayServicesHelper(Activity activity) {
        this.activity = activity;
        signInClient = GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
    }

    /**
     * Takes the account that is already signed in, if any, without showing anything.
     */
    public void signInSilently(Activity activity) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        // A null account leaves any account held before in place.
        if (account != null) googleAccount = account;
    }

    public void startSignInIntent() {
        activity.startActivityForResult(signInClient.getSignInIntent(), RC_SIGN_IN);
    }

    public boolean isAlreadySignedIn() {
        return googleAccount != null;
    }

    public void submitScore(long score) {
        if (isAlreadySignedIn()) {
            // Without an account the score is dropped, not kept for later.
            Games.getLeaderboardsClient(activity, googleAccount).submitScore(LEADERBOARD_ID, score);
        }
    }

    public void showLeaderBoard() {
        // Only the success case starts the leaderboard screen; a failed task starts nothing.
        Games.getLeaderboardsClient(activity, googleAccount).getLeaderboardIntent(LEADERBOARD_ID)
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        activity.startActivityForResult(intent, RC_LEADERBOARD);
                    }
                });
    }
}
