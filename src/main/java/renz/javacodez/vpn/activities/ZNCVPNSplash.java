/*
 * Splash screen that shows its layout for three seconds, then opens ZNCVPNMain and finishes.
 * Finishing keeps it off the back stack. The one-second ticks do nothing.
 */
package renz.javacodez.vpn.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.znc.skdev.R;

import unnamed.BaseCompatActivity;

public class ZNCVPNSplash extends BaseCompatActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new CountDownTimer(3000, 1000)
		{

			@Override
			public void onTick(long millisUntilFinished)
			{

			}

			@Override
			public void onFinish()
			{
				startActivity(new Intent(ZNCVPNSplash.this, ZNCVPNMain.class));
				finish();
			}
		}.start();
	}
}
