/*
 * Full-screen callback for the rewarded ad that clears the manager's ad reference and its ready
 * flag.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import renz.javacodez.vpn.activities.ZNCVPNTimeManager;

/**
 * A shown ad is used up: once it is dismissed, or fails to show, the screen holds none.
 */
public class RewardedAdContentCallback extends FullScreenContentCallback {
    public final ZNCVPNTimeManager manager;

    public RewardedAdContentCallback(ZNCVPNTimeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.rewardedAd = null;
        manager.adReady = false;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show is handled like a dismissal, so an ad that could not be shown is dropped
        // the same way.
        onAdDismissedFullScreenContent();
    }
}
