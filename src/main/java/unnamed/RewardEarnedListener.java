/*
 * Runs when the user earns an ad reward, and updates the ZNCVPNTimeManager's public fields
 * directly.
 */
package unnamed;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import renz.javacodez.vpn.activities.ZNCVPNTimeManager;

/**
 * Adds one hour of connection time, shows it and starts the 60-second add-time cooldown.
 */
public class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final ZNCVPNTimeManager manager;

    public RewardEarnedListener(ZNCVPNTimeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // 60 * 60 adds 3600 seconds: a stored 120 becomes 3720. Because setTime commits, the reads
        // below see that new value for the label and the progress bar.
        manager.timeStore.setTime(manager.timeStore.getTime() + 60 * 60);
        manager.timeLeftText.setText(manager.formatTime(manager.timeStore.getTime()));
        manager.timeProgress.setProgress(manager.timeStore.getTime());
        // Restarts the cooldown counter from 60 seconds.
        manager.addTimeCounter.start(60);
    }
}
