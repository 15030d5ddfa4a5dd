/*
 * Lets the user earn VPN connection time by watching one of two rewarded ad kinds, and shows the
 * remaining balance. onCreate builds a two-row list whose rows map to the rewarded ad and the
 * rewarded interstitial ad, then starts loading both. Each load callback updates the adapter's
 * loading flag and status text. An earned reward adds seconds to the stored balance through
 * addTime, drops the used ad and requests a new one. onResume refreshes the display and resumes
 * the session timer, and it starts the countdown and the time service when a VPN is active.
 */
package renz.javacodez.vpn.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.znc.skdev.R;

import java.util.ArrayList;

import renz.javacodez.vpn.service.RenzInjectorService;
import renz.javacodez.vpn.service.TimeManagerService;

import unnamed.AdsAdapter;
import unnamed.StringDecoder;
import unnamed.TimeStore;
import unnamed.TimerHelper;

public class AdsManagerActivity extends BaseVpnActivity {
    
    /**
     * Saves each tick value into the TimeStore preferences. onResume starts it from the stored
     * session time.
     */
    public TimerHelper sessionTimer;
    /**
     * Shows the remaining balance on each tick and stops the VPN when it finishes. It is started
     * by startTimeService.
     */
    public TimerHelper countdownTimer;
    public TextView timeLeftHour;
    public TextView timeLeftFull;
    public RecyclerView adsList;
    public static final int defaultIndex = 0;
    public ArrayList<AdsAdapter.AdItem> adItems;
    /**
     * Holds the time balance and the session time. It is assigned in onCreate, and every other
     * method reads it, so it must be set before any timer or reward callback runs.
     */
    public TimeStore timeStore;
    
    /**
     * Each ad field holds a loaded ad until it is shown. Null means none is ready, and the click
     * handler checks for that before showing.
     */
    public RewardedInterstitialAd rewardedInterstitialAd;
    public RewardedAd rewardedAd;
    
    /**
     * Marks the interstitial row as loading. A request is sent only when no ad is held, and its
     * callback clears the flag and sets the row's status text.
     */
    public final void loadRewardedInterstitialAd(){
        adapter.loadingInterstitial = true;
        adapter.notifyDataSetChanged();
        if(rewardedInterstitialAd == null) {
            // The ad unit id comes from string resources, and the result arrives later in one of
            // the two callbacks below.
            AdRequest adRequest = new AdRequest.Builder().build();RewardedInterstitialAd.load(AdsManagerActivity.this, getString(R.string.rewarded_intersitial_ad_id),
                adRequest, new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error.
                        Log.d("AdsManagerActivty", "onAdFailedToLoad: " + loadAdError.getMessage());
                        adapter.loadingInterstitial = false;
                        adapter.notifyDataSetChanged();
                        adapter.statusText = "Ads failed to load";
                        adapter.notifyDataSetChanged();

                        // Leaving the field null lets the next call request again, and a tap on
                        // row 1 is ignored meanwhile.
                        rewardedInterstitialAd = null;

                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                        // The row-1 click handler shows this stored ad.
                        rewardedInterstitialAd = ad;
                        // Ad successfully loaded.
                        Log.d("AdsManagerActivty", "onAdLoaded");
                        adapter.loadingInterstitial = false;
                        adapter.notifyDataSetChanged();
                        adapter.statusText = "Watch Ad";
                        adapter.notifyDataSetChanged();
                    }
                });
        }
        
        
    }

    /**
     * Works like loadRewardedInterstitialAd but uses the adapter's plain loading flag and the
     * rewarded ad unit id, feeding row 0.
     */
    public final void loadRewardedAd(){
        adapter.loading = true;
        adapter.notifyDataSetChanged();
        if(rewardedAd == null){
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(this, getString(R.string.rewarded_ad_id),
            adRequest, new RewardedAdLoadCallback(){
                @Override
                public void onAdLoaded(RewardedAd ad){
                    // Row 0's click handler shows this stored ad and then sets the field back to
                    // null.
                    rewardedAd = ad;
                    adapter.loading = false;
                    adapter.notifyDataSetChanged();
                    adapter.statusText = "Watch Ad";
                    adapter.notifyDataSetChanged();
                    Log.d("AdsManagerActivty", "onAdLoaded");
                }
                @Override
                public void onAdFailedToLoad(LoadAdError adError){
                    // On failure rewardedAd stays null, so a later loadRewardedAd call sends a new
                    // request.
                    adapter.loading = false;
                    adapter.notifyDataSetChanged();
                    adapter.statusText = "Ads failed to load";
                    adapter.notifyDataSetChanged();
                    Log.d("AdsManagerActivty", adError.getMessage());
                }

            });
        }
        
    }
        
    public AdsAdapter adapter;
    
        
    /**
     * The order matters here: the adapter must exist before the load methods run, because they
     * write its fields straight away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        

        
        setContentView(R.layout.ad_manager);
        getSupportActionBar().setElevation(0f);
        // Fetched first because addTime, both timers and onResume read it.
        this.timeStore = TimeStore.getInstance(this);

        timeLeftHour = findViewById(R.id.time_left_hour);
        timeLeftFull = findViewById(R.id.time_left_full);
        adsList = findViewById(R.id.ads_list);
      
        
        adItems = new ArrayList<AdsAdapter.AdItem>();
        adsList.setLayoutManager(new LinearLayoutManager(this));
        adsList.setHasFixedSize(true);
        adapter = new AdsAdapter(adItems);
        adsList.setAdapter(adapter);
        
        // Row 0 shows the rewarded ad for 3 hours, row 1 the interstitial one for 2 hours. A used
        // ad is cleared and the next one loaded.
        adapter.listener = new AdsAdapter.AdListener() {
            @Override
            public void onAdClick(int position) {
                // Both the position and a non-null ad are required, so tapping a row whose ad has
                // not loaded does nothing.
                if (position == 0 && rewardedAd != null) {
                    rewardedAd.show(AdsManagerActivity.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // 3 * 60 * 60 = 10800 seconds are added, subject to the cap in
                            // addTime.
                            addTime(3 * 60 * 60);
                            rewardedAd = null;
                            loadRewardedAd();
                        }
                    });
                } else if (position == 1 && rewardedInterstitialAd != null) {
                    rewardedInterstitialAd.show(AdsManagerActivity.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // 2 * 60 * 60 = 7200 seconds.
                            addTime(2 * 60 * 60);
                            rewardedInterstitialAd = null;
                            loadRewardedInterstitialAd();
                        }
                    });
                }
            }
        };
        
        // The order in which rows are added fixes the positions 0 and 1 that the click listener
        // tests.
        adItems.add(new AdsAdapter.AdItem("Ad", "Watch this ad to get a guaranteed 3 hours of VPN connection time."));
        adItems.add(new AdsAdapter.AdItem("Ad", "Watch this ad to get a guaranteed 2 hours of VPN connection time."));
        
        adapter.notifyDataSetChanged();
        
        // Both loads start at once, so each row can become ready on its own.
        loadRewardedAd();
        loadRewardedInterstitialAd();
        
        countdownTimer = new TimerHelper(new TimerHelper.TimerListener() {
            @Override
            public void onStart() {
        }

            @Override
            public void onTick(int tick) {
                // The tick is formatted as hours, minutes and seconds, for example 3725 becomes
                // 01h:02m:05s.
                timeLeftFull.setText(formatTime(tick));
            }

            @Override
            public void onFinish() {
                // Running out of time ends the VPN session.
                stopVpn();
            }
        });

        sessionTimer = new TimerHelper(new TimerHelper.TimerListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onTick(int tick) {
                    // commit writes synchronously, so the stored session time stays current after
                    // every tick.
                    timeStore.editor.putInt(StringDecoder.decode(-4289798483542041578L), tick).commit();

                }

                @Override
                public void onFinish() {
                }
            });
        }
    
    /**
     * Refuses only when the balance is already above 604800 seconds. The check comes before the
     * addition, so the balance can pass the cap once: 600000 + 10800 = 610800 is accepted. Returns
     * false when refused.
     */
    public boolean addTime(int time) {
        // 604800 = 7 days in seconds
        if(timeStore.getTime() > 604800){
          return false;
        }
        this.timeStore.setTime(this.timeStore.getTime() + (time));
        // The full-time label is refreshed at once so the reward is visible without waiting for a
        // timer tick.
        timeLeftFull.setText(formatTime(this.timeStore.getTime()));
        return true;
    }

    @Override
    public void onResume() {
        timeLeftFull.setText(formatTime(this.timeStore.getTime()));
        int time = this.timeStore.getTime();
        int second = time % 60;
        time /= 60;
        int min = time % 60;
        // Only whole hours go to the short label. For example, 9000 seconds gives 150 minutes and
        // 2 hours, shown as 02h.
        int hour = time / 60;
        timeLeftHour.setText(String.format("%02dh", hour));
        
        // The session timer resumes only when a positive session time was saved.
        if (this.timeStore.getSessionTime() > 0) {
            sessionTimer.start(this.timeStore.getSessionTime());
        }
        
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        // Uses the VPN network type's connection state, which also counts a connection that is
        // still being set up.
        boolean isVpnNetwork = netInfo != null && netInfo.isConnectedOrConnecting();
        
        // Either a system VPN network or the injector service's running flag is enough to start
        // counting down.
        if (isVpnNetwork || RenzInjectorService.isRunning){
            startTimeService();
        }
        super.onResume();
    }
    
    /**
     * Splits seconds into hours, minutes and seconds without wrapping hours at 24, so 604800
     * becomes 168h:00m:00s.
     */
    public final String formatTime(int time) {
        int second = time % 60;
        time /= 60;
        int min = time % 60;
        int hour = time / 60;
        return String.format("%02dh:%02dm:%02ds", hour, min, second);
    }
    
    
    
    /**
     * The countdown starts from the full stored balance, and the service gets the START_TIME
     * action.
     */
    public final void startTimeService() {
        this.countdownTimer.start(this.timeStore.getTime());
        startService(new Intent(AdsManagerActivity.this, TimeManagerService.class).setAction("START_TIME"));
    }
        
   
}
