/*
 * Android entry activity that creates the ad wrapper and the Play Services helper, then starts the
 * libGDX game with callbacks that route its ad and sign-in requests to them. Callbacks that show
 * UI post their work with runOnUiThread, because libGDX game code runs on its own rendering thread
 * rather than the Android UI thread. The sign-in result comes back through onActivityResult, which
 * either stores the account on the helper or shows an alert. The lifecycle overrides forward to
 * the ad wrapper, and silent sign-in is retried on each resume.
 */
package com.wellalio.slip;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.auth.api.Auth;

public class AndroidLauncher extends AndroidApplication {

	AdDisplayerCallback adDisplayerCallback;
	AdDisplayer adDisplayer;

	PlayServicesHelper playServices;
	PlayServicesCallback playServicesCallback;
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The lifecycle overrides below dereference adDisplayer and playServices, so both are
		// created before the game starts.
		adDisplayer = AdDisplayer.getInstance(this);

		playServices = new PlayServicesHelper(this);
		playServices.signInSilently(this);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

		// The callbacks must exist before they are handed to Slip; otherwise the game would
		// receive null fields.
		initializeCallback();

		Slip slip = new Slip();
		slip.setAdDisplayerCallback(adDisplayerCallback);
		slip.setPlayServicesCallback(playServicesCallback);

		initialize(slip, config);

	}

	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// sign-in request code
		if (requestCode == PlayServicesHelper.RC_SIGN_IN) {
			// Parses the sign-in result from the returned intent and keeps it on the helper; on
			// success the account is stored for later leaderboard calls.
			playServices.googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

			if (playServices.googleSignInResult.isSuccess()) {
				playServices.googleAccount = playServices.googleSignInResult.getSignInAccount();
			} else {
				// Google Sign In failed, show the error
				String message = playServices.googleSignInResult.getStatus().getStatusMessage();
				// Falls back to an app string resource when the status carries no message of its
				// own.
				if (message == null || message.isEmpty()) {
					message = getString(R.string.signin_other_error);
				}
				new AlertDialog.Builder(this).setMessage(message)
						.setNeutralButton(android.R.string.ok, null).show();
			}
		}
	}

	@Override
	public void onPause(){

		adDisplayer.pauseVideo(this);
		super.onPause();
	}

	@Override
	public void onResume(){
		// Because onResume always follows onCreate, silent sign-in runs twice on startup: once in
		// onCreate and once here.
		playServices.signInSilently(this);

		adDisplayer.resumeVideo(this);
		super.onResume();
	}

	@Override
	public void onDestroy(){

		// stopVideo destroys the rewarded ad and clears the shared instance, so a re-created
		// activity gets a new AdDisplayer bound to itself.
		adDisplayer.stopVideo(this);
		super.onDestroy();
	}

	private void initializeCallback(){

		adDisplayerCallback = new AdDisplayerCallback() {
			@Override
			public void displayInterstitial() {

				// Ad display has to happen on the UI thread, so the call is posted there from the
				// game thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						adDisplayer.showInterstitial();
					}
				});
			}

			@Override
			public void displayVideoAd() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						adDisplayer.showVideo();
					}
				});

			}
		};

		playServicesCallback = new PlayServicesCallback() {

			@Override
			public void signIn() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						playServices.startSignInIntent();
					}
				});
			}

			@Override
			public void addScoreToLeaderboard(long score) {
				// Unlike signIn, this runs directly on the caller's thread without posting.
				playServices.submitScore(score);
			}

			@Override
			public void showLeaderBoard() {
				// When the user is not signed in, this only starts the sign-in flow;
				// onActivityResult does not open the leaderboard afterward, so the user must ask
				// again.
				if (!playServices.isAlreadySignedIn()){
					playServices.startSignInIntent();
				}else{
					playServices.showLeaderBoard();
				}


			}
		};
	}
}
