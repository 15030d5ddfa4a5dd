package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Google Mobile Ads SDK, an ad service that is not served here. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** Answers on the main looper: a blank ad unit id fails, any other loads the ad. */
    public void answer(final String adUnitId, final AdT ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Nothing is fetched over the network, so any non-blank id loads, unlike the SDK.
                if (adUnitId == null || adUnitId.trim().isEmpty()) {
                    onAdFailedToLoad(new LoadAdError("Blank ad unit id"));
                } else {
                    onAdLoaded(ad);
                }
            }
        });
    }
}
