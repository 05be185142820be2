/*
 * Stand-in for Google Mobile Ads, which is not served here. No network and no real ads: an ad is
 * loaded as soon as it is requested, and showing it runs it through at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }
}
