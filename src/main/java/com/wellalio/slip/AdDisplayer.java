/*
 * Wraps one interstitial ad and one rewarded video ad behind a lazily created shared instance. The
 * constructor initializes the ads SDK, starts loading both ads and registers listeners that reload
 * each ad after it is closed, so a fresh one is ready for the next show call. The show methods do
 * nothing when no ad has finished loading. The activity forwards its pause, resume and destroy
 * events here, and a granted reward is reported only by setting a static flag on PlayScreen.
 */
package com.wellalio.slip;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdDisplayer implements RewardedVideoAdListener {


    private InterstitialAd interstitial;
    /**
     * Shared instance; null until the first getInstance call and null again after stopVideo.
     */
    private static AdDisplayer INSTANCE = null;
    private RewardedVideoAd rewardedVideo;

    private static final String WELLALIO_ID = "ca-app-pub-0000000000000000~0000000000";
    private static final String INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String REWARDED_VID_ID = "ca-app-pub-0000000000000000/1111111111";


    //Test ads
    private static final String INTERSTITIAL_TEST_ID = "ca-app-pub-3940256099942544/1033173712";
    private static final String REWARDED_VID_TEST_ID = "ca-app-pub-3940256099942544/5224354917";

    /**
     * Not synchronized. Only the first caller's context since the last stopVideo is used to build
     * the ads; contexts passed on later calls are ignored.
     */
    public static AdDisplayer getInstance(Context context){
        if (INSTANCE == null) INSTANCE = new AdDisplayer(context);
        return INSTANCE;
    }


    private AdDisplayer(Context context) {

        // The SDK is initialized with the app-level ID before any ad object is created or loaded.
        MobileAds.initialize(context, WELLALIO_ID);

        //Create interstitial ad
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(INTERSTITIAL_ID);

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitial.loadAd(adRequest);

        // Only onAdClosed is handled; the first load above is started before this listener is
        // attached.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                // Requests a new interstitial after each close so that showInterstitial finds a
                // loaded ad on its next call.
                interstitial.loadAd(adRequest);
            }
        });


        rewardedVideo = MobileAds.getRewardedVideoAdInstance(context);
        // This object receives the rewarded callbacks; only the close and reward callbacks have
        // any behavior.
        rewardedVideo.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();
    }

    /**
     * If no interstitial has loaded yet, for example right after start or after a failed request,
     * the call does nothing and nothing is retried here.
     */
    public void showInterstitial(){

        if (interstitial.isLoaded()){
            interstitial.show();
        }
    }

    /**
     * Called from the constructor and again from onRewardedVideoAdClosed, so each closed video is
     * followed by a new request.
     */
    private void loadRewardedVideoAd() {

        rewardedVideo.loadAd(REWARDED_VID_ID, new AdRequest.Builder().build());
    }

    public void showVideo() {

        if (rewardedVideo.isLoaded()){
            rewardedVideo.show();
        }
    }

    /**
     * Forwards the activity's pause to the rewarded instance so its playback follows the activity
     * lifecycle.
     */
    public void pauseVideo(Context context) {

        if (rewardedVideo != null) {
            rewardedVideo.pause(context);
        }
    }

    public void resumeVideo(Context context) {

        if (rewardedVideo != null) {
            rewardedVideo.resume(context);
        }
    }

    /**
     * Destroys the rewarded instance rather than pausing it and drops this singleton, so the next
     * getInstance builds fresh ads for the new activity.
     */
    public void stopVideo(Context context){
        if (rewardedVideo != null) {
            rewardedVideo.destroy(context);
        }
        INSTANCE = null;
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Reloads after every close so showVideo has an ad next time; a failed load leaves
        // isLoaded false, and showVideo then does nothing.
        loadRewardedVideoAd();
    }

    // reward the user
    @Override
    public void onRewarded(RewardItem reward) {
        // The reward is passed on only through this static field; nothing in this class resets it
        // to false.
        PlayScreen.adCompleted = true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
