package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, an ad service that is not served here. */
public class AdRequest {
    /**
     * Offers no targeting or keyword options, unlike the SDK's Builder.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
