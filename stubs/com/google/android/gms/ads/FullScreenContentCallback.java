package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, an ad service that is not served here. */
public abstract class FullScreenContentCallback {
    /**
     * The SDK's click and impression callbacks are absent here.
     */
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
