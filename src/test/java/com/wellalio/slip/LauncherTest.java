/*
 * Checks the Android launcher's wiring under Robolectric. Both callbacks are set at start, sign-in
 * results arrive through the activity result and either fill the account or show an alert, and the
 * leaderboard keeps the best score. Ads keep working across repeated calls and a new activity.
 * Started intents are read and answered through the activity's shadow.
 */
package com.wellalio.slip;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LauncherTest extends GameCase {

    @Test
    public void startShowsTheMainMenuWithBothCallbacks() {
        device.frames(3);
        assertTrue(screen() instanceof MainMenu);
        assertNotNull(slip.getAdDisplayerCallback());
        assertNotNull(slip.getPlayServicesCallback());
    }

    /**
     * Must follow a call that started sign-in: it takes the next started-for-result intent, checks
     * that it is the sign-in request under code 1000, and answers it with RESULT_OK and the given
     * extras.
     */
    private void answerSignIn(Intent result) {
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, request.intent.getAction());
        assertEquals(1000, request.requestCode);
        shadowOf(launcher).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void signInResultKeepsTheAccountAndLaterStartsFindIt() {
        slip.getPlayServicesCallback().signIn();
        answerSignIn(new Intent().putExtra(GoogleSignInResult.EXTRA_ACCOUNT_NAME, "player"));
        assertNotNull(launcher.playServices.googleAccount);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // restart rebuilds the activity but keeps the last signed-in account, so the new launcher
        // finds the player signed in.
        restart();
        assertTrue(launcher.playServices.isAlreadySignedIn());
    }

    @Test
    public void failedSignInShowsTheStatusMessageOrTheAppsOwn() {
        slip.getPlayServicesCallback().signIn();
        answerSignIn(new Intent().putExtra(GoogleSignInResult.EXTRA_STATUS_MESSAGE, "Network error"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Network error", shadowOf(dialog).getMessage().toString());
        dialog.dismiss();

        slip.getPlayServicesCallback().signIn();
        // An answer without a status message falls back to the app's own error string.
        answerSignIn(new Intent());
        assertEquals(launcher.getString(R.string.signin_other_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(launcher.playServices.googleAccount);
    }

    @Test
    public void leaderboardNeedsSignInThenShowsTheSubmittedScore() {
        PlayServicesCallback playServices = slip.getPlayServicesCallback();
        // Before sign-in, asking for the leaderboard starts sign-in instead, which is answered on
        // the next line.
        playServices.showLeaderBoard();
        answerSignIn(new Intent().putExtra(GoogleSignInResult.EXTRA_ACCOUNT_NAME, "player"));

        playServices.addScoreToLeaderboard(420);
        // A lower later score does not replace 420.
        playServices.addScoreToLeaderboard(90);
        playServices.showLeaderBoard();
        Intent leaderboard = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, leaderboard.getAction());
        assertEquals(420, leaderboard.getLongExtra(LeaderboardsClient.EXTRA_SCORE, 0));
    }

    @Test
    public void adsShowReloadAndPayOut() {
        AdDisplayerCallback ads = slip.getAdDisplayerCallback();
        ads.displayInterstitial();
        // Two calls in a row each start an ad activity, so the interstitial is ready again after
        // being shown.
        ads.displayInterstitial();
        assertEquals(InterstitialAd.AD_ACTIVITY, shadowOf(launcher).getNextStartedActivity().getAction());
        assertEquals(InterstitialAd.AD_ACTIVITY, shadowOf(launcher).getNextStartedActivity().getAction());

        ads.displayVideoAd();
        assertTrue(PlayScreen.adCompleted);

        PlayScreen.adCompleted = false;
        pause();
        controller.stop().destroy();
        // With the activity destroyed, a video no longer pays out.
        ads.displayVideoAd();
        assertFalse(PlayScreen.adCompleted);

        start();
        slip.getAdDisplayerCallback().displayVideoAd();
        assertTrue(PlayScreen.adCompleted);
        assertEquals(InterstitialAd.AD_ACTIVITY, shadowOf(launcher).getNextStartedActivity().getAction());
    }
}
