/*
 * Subclasses RewardedAd here, which the SDK's class does not.
 */
package com.google.android.gms.ads.rewardedinterstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

/** Stand-in for the Google Mobile Ads SDK, an ad service that is not served here: shown as a RewardedAd is. */
public class RewardedInterstitialAd extends RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedInterstitialAdLoadCallback loadCallback) {
        loadCallback.answer(adUnitId, new RewardedInterstitialAd());
    }
}
