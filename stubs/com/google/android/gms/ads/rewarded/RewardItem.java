package com.google.android.gms.ads.rewarded;

/** Stand-in for the Google Mobile Ads SDK, an ad service that is not served here. */
public class RewardItem {
}
