/*
 * Stand-in for Google Mobile Ads' interstitial (not served here). loadAd makes it loaded; show on
 * a loaded ad opens the ad activity, closes it at once and calls onAdClosed; it is then no longer
 * loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

public class InterstitialAd {

    public static final String AD_ACTIVITY = "com.google.android.gms.ads.AdActivity";

    private final Context context;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        context.startActivity(new Intent(AD_ACTIVITY));
        if (adListener != null) adListener.onAdClosed();
    }
}
