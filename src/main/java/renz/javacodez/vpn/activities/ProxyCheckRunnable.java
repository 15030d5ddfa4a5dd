/*
 * Background check that fetches one URL through an HTTP proxy on port 80 and counts the body
 * bytes. It then posts to the main thread to update the status text and button held by
 * ProxyCheckClickListener. It must run off the main thread, as ProxyCheckClickListener arranges.
 */
package renz.javacodez.vpn.activities;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

import unnamed.NetworkUtils;
import unnamed.StringDecoder;

public class ProxyCheckRunnable implements Runnable
{
	public final ProxyCheckClickListener listener;

	public ProxyCheckRunnable(ProxyCheckClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		boolean valid = false;
		HttpURLConnection urlConn = null;
		try
		{
			URL url = new URL(StringDecoder.decode(-4289689030595470314L));
			// The proxy host comes from an encoded string and the port is fixed at 80.
			Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(StringDecoder.decode(-4289689176624358378L), 80));
			urlConn = (HttpURLConnection) url.openConnection(proxy);
			urlConn.setRequestMethod(StringDecoder.decode(-4289689236753900522L));
			// Only connecting is bounded at three seconds; reading the body has no timeout set
			// here.
			urlConn.setConnectTimeout(3000);
			urlConn.connect();
			urlConn.getContentLength();
			long size = 0;
			InputStream iStream = urlConn.getInputStream();
			byte[] bytes = new byte[4096];
			// Drains the body in 4096-byte chunks and sums the byte counts until read returns -1;
			// a 1000-byte body gives 4096-sized reads adding up to 1000.
			while(true)
			{
				int read = iStream.read(bytes);
				if(read != -1)
				{
					size += read;
					continue;
				}
				break;
			}
			iStream.markSupported();
			// the check passes on a body of exactly 333 bytes or an HTTP 200 response
			if(size == 333 || urlConn.getResponseCode() == 200)
			{
				valid = true;
			}
			else
			{
				iStream.close();
			}
		}
		catch(IOException e)
		{
			valid = false;
		}
		finally
		{
			// Runs on both success and failure, so the connection is released even when reading
			// throws.
			if(urlConn != null)
				urlConn.disconnect();
		}

		// The anonymous Runnable below can only capture an effectively final variable, so the
		// result is copied here.
		final boolean checked = valid;
		// the result is shown on the main thread
		new Handler(Looper.getMainLooper()).post(new Runnable()
			{
				@Override
				public void run()
				{
					if(checked)
					{
						listener.statusText.setText(String.format(StringDecoder.decode(-4289689253933769706L), NetworkUtils.getIpAddress(true)));
						listener.checkButton.setText(StringDecoder.decode(-4289689472977101802L));
						listener.checkButton.setEnabled(true);
					}
					else
					{
						listener.checkButton.setText(StringDecoder.decode(-4289689524516709354L));
						listener.checkButton.setEnabled(true);
						listener.statusText.setText(StringDecoder.decode(-4289689576056316906L));
					}
				}
			});
	}
}
