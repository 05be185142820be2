/*
 * Lets the game code ask the platform layer to show an interstitial or a rewarded video.
 */
package com.wellalio.slip;

public interface AdDisplayerCallback {

    void displayInterstitial();

    void displayVideoAd();
}
