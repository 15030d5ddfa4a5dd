/*
 * Screen for the VPN time allowance. It shows the remaining seconds from TimeStore as h:m:s text
 * and as a progress bar. It lets the user earn more time through a rewarded ad, with a cooldown on
 * the add-time button. Two SecondsCounter instances drive this: timeCounter counts the allowance
 * down, and addTimeCounter counts the button cooldown. onResume reloads stored values, and it
 * starts the time service when a VPN network or RenzInjectorService is active. TimeManagerService
 * is bound in onCreate and unbound in onDestroy, and the ad is loaded again whenever none is
 * ready.
 */
package renz.javacodez.vpn.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.znc.skdev.R;

import renz.javacodez.vpn.service.RenzInjectorService;
import renz.javacodez.vpn.service.TimeManagerService;

import unnamed.RewardEarnedListener;
import unnamed.RewardedAdContentCallback;
import unnamed.SecondsCounter;
import unnamed.StringDecoder;
import unnamed.TimeStore;

public class ZNCVPNTimeManager extends BaseVpnActivity
{
	public static final int DEFAULT_VALUE = 0;

	public RewardedAd rewardedAd;

	/**
	 * Set only by the ad-load callbacks. addTimeCounter's onFinish and onResume read it to decide
	 * between enabling the button and loading a new ad.
	 */
	public boolean adReady = false;

	public TimeStore timeStore;

	public SecondsCounter timeCounter;

	public SecondsCounter addTimeCounter;

	public TextView timeLeftText;

	public ProgressBar timeProgress;

	public Button addTimeButton;

	public SpinKitView progressSpinner;

	/**
	 * The callbacks are empty. Binding with BIND_AUTO_CREATE still creates TimeManagerService and
	 * keeps it alive while this activity is bound.
	 */
	public ServiceConnection serviceConnection = new ServiceConnection()
	{
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder)
		{

		}

		@Override
		public void onServiceDisconnected(ComponentName name)
		{

		}
	};

	/**
	 * Static so the ad callbacks can call it with the activity. The button is enabled exactly when
	 * the spinner is hidden.
	 */
	public static void setLoading(ZNCVPNTimeManager context, boolean loading)
	{
		context.addTimeButton.setEnabled(!loading);
		context.progressSpinner.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Puts the button into a loading state first. A request goes out only when no ad is held, and
	 * the callbacks clear the loading state once the load ends.
	 */
	public final void loadRewardedAd()
	{
		addTimeButton.setEnabled(false);
		progressSpinner.setVisibility(View.VISIBLE);
		addTimeButton.setText(StringDecoder.decode(-4289724910752261098L));
		if(rewardedAd == null)
		{
			AdRequest adRequest = new AdRequest.Builder().build();
			RewardedAd.load(this, getString(R.string.rewarded_ad_id), adRequest, new RewardedAdLoadCallback()
				{
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError)
					{
						// After a failure the button is enabled again, so a tap, which sees
						// rewardedAd still null, retries the load.
						adReady = false;
						Log.d("ZNCVPNTimeManager", loadAdError.getMessage());
						ZNCVPNTimeManager.setLoading(ZNCVPNTimeManager.this, false);
						ZNCVPNTimeManager.this.addTimeButton.setText(StringDecoder.decode(-4289723639441941482L));
					}

					@Override
					public void onAdLoaded(RewardedAd ad)
					{
						ZNCVPNTimeManager.this.addTimeButton.setText(StringDecoder.decode(-4289723721046320106L));
						ZNCVPNTimeManager.this.adReady = true;
						ZNCVPNTimeManager.setLoading(ZNCVPNTimeManager.this, false);
						// Keeping the ad lets the add-time click handler show it instead of
						// loading again.
						ZNCVPNTimeManager.this.rewardedAd = ad;
						Log.d("ZNCVPNTimeManager", StringDecoder.decode(-4289723763995993066L));
					}
				});
		}
	}

	/**
	 * Counts a VPN that is still connecting as connected. Absence of VPN network info gives false.
	 */
	public final boolean isVpnConnected()
	{
		ConnectivityManager connectivityManager=(ConnectivityManager) getSystemService(StringDecoder.decode(-4289725159860364266L));
		NetworkInfo vpnNetwork=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
		return vpnNetwork != null && vpnNetwork.isConnectedOrConnecting();
	}

	/**
	 * Splits total seconds into hours, minutes and seconds. For example, 3725 gives hour 3725/3600
	 * = 1, minute (3725/60)%60 = 2 and second 5. Hours are not wrapped, so values past a day still
	 * show.
	 */
	public final String formatTime(int seconds)
	{
		int second = seconds % 60;
		int minute = seconds / 60 % 60;
		int hour = seconds / 60 / 60;
		return String.format(StringDecoder.decode(-4289725069666051050L), hour, minute, second);
	}

	/**
	 * Starts the on-screen countdown from the stored time left, then asks TimeManagerService to
	 * act on an encoded action string.
	 */
	public final void startTimeService()
	{
		timeCounter.start(timeStore.getTimeLeft());
		startService(new Intent(this, TimeManagerService.class)
				.setAction(StringDecoder.decode(-4289724975176770538L)));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.time_manager);
		timeStore = TimeStore.getInstance(this);
		timeLeftText = findViewById(R.id.time_left);
		timeProgress = findViewById(R.id.time_progress);
		addTimeButton = findViewById(R.id.btn_add_time);
		progressSpinner = findViewById(R.id.add_time_btn_progress);
		// The bar's range is one day in seconds, 86400, matching the second-based time values set
		// as progress.
		timeProgress.setMax(24 * 60 * 60);
		progressSpinner.setColor(Color.WHITE);
		progressSpinner.setIndeterminate(true);
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {}
			});
		timeLeftText.setText(formatTime(timeStore.getTimeLeft()));
		timeProgress.setProgress(timeStore.getTimeLeft());
		// Each tick updates both the bar and the text with the remaining seconds. On finish,
		// onTimeExpired is called.
		timeCounter = new SecondsCounter(new SecondsCounter.Listener() {
				@Override
				public void onStart()
				{

				}

				@Override
				public void onFinish()
				{
					ZNCVPNTimeManager.this.onTimeExpired();
				}

				@Override
				public void onTick(int time)
				{
					ZNCVPNTimeManager.this.timeProgress.setProgress(time);
					ZNCVPNTimeManager.this.timeLeftText.setText(ZNCVPNTimeManager.this.formatTime(time));
				}
			});
		// Cooldown counter for the add-time button. When it finishes, the button is re-enabled if
		// an ad is ready; otherwise a new load starts.
		addTimeCounter = new SecondsCounter(new SecondsCounter.Listener() {
				@Override
				public void onStart()
				{

				}

				@Override
				public void onFinish()
				{
					if(ZNCVPNTimeManager.this.adReady)
					{
						ZNCVPNTimeManager.this.addTimeButton.setEnabled(true);
						ZNCVPNTimeManager.this.addTimeButton.setText(StringDecoder.decode(-4289723596492268522L));
					}
					else
					{
						ZNCVPNTimeManager.this.loadRewardedAd();
					}
				}

				@Override
				public void onTick(int time)
				{
					ZNCVPNTimeManager.this.addTimeButton.setEnabled(false);
					// Only time % 60 is shown. A tick value of 75 therefore shows 15.
					ZNCVPNTimeManager.this.addTimeButton.setText(StringDecoder.decode(-4289723523477824490L) + String.format(StringDecoder.decode(-4289725134090560490L), time % 60));
					// commit writes the tick value into TimeStore synchronously on every tick.
					ZNCVPNTimeManager.this.timeStore.editor.putInt(StringDecoder.decode(-4289798311743349738L), time).commit();
				}
			});
		findViewById(R.id.earn_more_time_btn).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view)
				{
					startActivity(new Intent(getApplicationContext(), AdsManagerActivity.class));
				}
			});
		addTimeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view)
				{
					// With no ad yet, a tap starts loading instead. Otherwise the ad is shown,
					// with RewardEarnedListener handling the reward.
					if(rewardedAd == null)
						loadRewardedAd();
					else
					{
						rewardedAd.setFullScreenContentCallback(new RewardedAdContentCallback(ZNCVPNTimeManager.this));
						rewardedAd.show(ZNCVPNTimeManager.this, new RewardEarnedListener(ZNCVPNTimeManager.this));
					}
				}
			});
		bindService(new Intent(this, TimeManagerService.class), serviceConnection, BIND_AUTO_CREATE);
	}

	@Override
	public void onDestroy()
	{
		// Unbinds the service bound in onCreate. Both counters are stopped before super.onDestroy
		// so their listeners stop updating this activity's views.
		unbindService(serviceConnection);
		timeCounter.stop();
		addTimeCounter.stop();
		super.onDestroy();
	}

	@Override
	public void onResume()
	{
		// Requests an ad on every return to the screen until one has loaded.
		if(!adReady)
			loadRewardedAd();
		timeLeftText.setText(formatTime(timeStore.getTimeLeft()));
		timeProgress.setProgress(timeStore.getTimeLeft());
		// Restarts the button cooldown from the stored value when it is still positive; zero or
		// less leaves the button as it is.
		if(timeStore.getCooldown() > 0)
		{
			addTimeCounter.start(timeStore.getCooldown());
		}
		// The countdown and service run only while a VPN network is up or RenzInjectorService
		// reports itself running.
		if(isVpnConnected() || RenzInjectorService.isRunning)
			startTimeService();
		super.onResume();
	}
}
