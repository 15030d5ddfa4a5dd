/*
 * Click handler for the proxy check. It puts the status text and the check button into a busy
 * state, then builds a thread around ProxyCheckRunnable and starts it one second later. The
 * runnable writes its result back through the two public fields.
 */
package renz.javacodez.vpn.activities;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import unnamed.StringDecoder;

public class ProxyCheckClickListener implements View.OnClickListener
{

	public final TextView statusText;

	public final Button checkButton;

	public ProxyCheckClickListener(ZNCVPNMain activity, TextView statusText, Button checkButton)
	{
		this.statusText = statusText;
		this.checkButton = checkButton;
	}

	@Override
	public void onClick(final View view)
	{
		statusText.setText(StringDecoder.decode(-4289689833754354666L));
		checkButton.setEnabled(false);
		checkButton.setText(StringDecoder.decode(-4289690027027882986L));
		// run the proxy check on its own thread after one second: the network is not used on the main thread
		final Thread check = new Thread(new ProxyCheckRunnable(this));
		// A Handler built with no Looper binds to the calling thread's looper; onClick runs on the
		// main thread, so the delayed start is posted there.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					check.start();
				}
			}, 1000);

	}
}
