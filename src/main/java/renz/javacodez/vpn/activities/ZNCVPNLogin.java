/*
 * Login screen that saves the typed username and password into AccountStore and, when a network is
 * up, sends them in a POST. Volley handles the request, and LoginResponseListener or
 * LoginErrorListener takes the outcome. The static helpers show the two error dialogs and finish a
 * login; they take the activity as a parameter, so callers outside it can invoke them. A boolean
 * kept in SecurePreference lets onCreate skip the screen and open ZNCVPNMain directly.
 * completeLogin sets such a flag, and onCreate reads one.
 */
package renz.javacodez.vpn.activities;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.thecode.aestheticdialogs.AestheticDialog;
import com.thecode.aestheticdialogs.DialogAnimation;
import com.thecode.aestheticdialogs.DialogStyle;
import com.thecode.aestheticdialogs.DialogType;
import com.znc.skdev.R;

import renz.javacodez.vpn.utils.SecurePreference;

import unnamed.AccountErrorDialogListener;
import unnamed.AccountStore;
import unnamed.EditorUtils;
import unnamed.LoginErrorDialogListener;
import unnamed.LoginErrorListener;
import unnamed.LoginResponseListener;
import unnamed.NoNetworkDialogListener;
import unnamed.SessionState;
import unnamed.StringDecoder;

public class ZNCVPNLogin extends BaseVpnActivity implements View.OnClickListener
{
	public EditText accountUsername;
	
	public EditText accountPassword;
	
	public AccountStore accountStore;
	
	public View loginButton;
	
	public SecurePreference prefs;

	public SecurePreference.SecureEditor prefsEditor;

	/**
	 * Shows a non-cancelable error dialog. Closing it is left to AccountErrorDialogListener, since
	 * a tap outside does not dismiss it.
	 */
	public static void showAccountError(ZNCVPNLogin login)
	{
		new AestheticDialog.Builder(login, DialogStyle.FLAT, DialogType.ERROR)
			.setTitle(StringDecoder.decode(-4289681269589566442L))
			.setMessage(StringDecoder.decode(-4289681308244272106L))
			.setCancelable(false)
			.setDarkMode(false)
			.setGravity(Gravity.CENTER)
			.setAnimation(DialogAnimation.SHRINK)
			.setOnClickListener(new AccountErrorDialogListener(login))
			.show();
	}

	/**
	 * Same dialog shape as showAccountError, but with different text and LoginErrorDialogListener
	 * as the click handler.
	 */
	public static void showLoginError(ZNCVPNLogin login)
	{
		new AestheticDialog.Builder(login, DialogStyle.FLAT, DialogType.ERROR)
			.setTitle(StringDecoder.decode(-4289680925992182762L))
			.setMessage(StringDecoder.decode(-4289681020481463274L))
			.setCancelable(false)
			.setDarkMode(false)
			.setGravity(Gravity.CENTER)
			.setAnimation(DialogAnimation.SHRINK)
			.setOnClickListener(new LoginErrorDialogListener(login))
			.show();
	}

	/**
	 * Marks the session as logged in, then stores a boolean in SecurePreference and applies it
	 * asynchronously. It then opens ZNCVPNMain and finishes, so Back does not return to the login
	 * screen. prefsEditor must already exist, so this may only run after onCreate.
	 */
	public static void completeLogin(ZNCVPNLogin login)
	{
		SessionState.getInstance(login).setLoggedIn(true);
		login.prefsEditor.putBoolean(StringDecoder.decode(-4289681578827211754L), true);
		login.prefsEditor.editor.apply();
		login.startActivity(new Intent(login.getApplicationContext(), ZNCVPNMain.class));
		login.finish();
	}
	
	@Override
	public void onClick(View view)
	{
		String username = accountUsername.getText().toString();
		String password = accountPassword.getText().toString();
		// Only one field error shows at a time; the password is checked only once the username is
		// non-empty.
		if(username.isEmpty())
		{
			accountUsername.setError(StringDecoder.decode(-4289680281747088362L));
		}
		else if(password.isEmpty())
		{
			accountPassword.setError(StringDecoder.decode(-4289680359056499690L));
		}
		else
		{
			// Both credentials are saved before the network check, so they are kept even when no
			// network is available.
			EditorUtils.putString(-4289779461131887594L, accountStore.editor, username);
			accountStore.editor.putString(StringDecoder.decode(-4289779499786593258L), password).apply();
			ConnectivityManager cm = (ConnectivityManager) getSystemService(StringDecoder.decode(-4289680436365911018L));
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			// A null active network means no connection at all. Otherwise isConnected must also be
			// true before the request is sent.
			if(activeNetwork != null && activeNetwork.isConnected())
			{
				String url = StringDecoder.decode(-4289680492200485866L);
				String storedUsername = accountStore.getUsername();
				String storedPassword = accountStore.getPassword();
				// The URL is built from the values read back from AccountStore, not from the text
				// fields. If the stored username is empty, no request is sent and nothing is
				// shown.
				if(!storedUsername.isEmpty())
				{
					String model = Build.MODEL;
					String android_id = Settings.Secure.getString(getContentResolver(), StringDecoder.decode(-4289680878747542506L));
					// The decoded URL is a format string filled in order with the encoded
					// username, the encoded password, the ANDROID_ID setting and the device model.
					// Uri.encode keeps characters such as & or spaces from breaking the query.
					url = String.format(url, Uri.encode(storedUsername), Uri.encode(storedPassword), android_id, model);
					StringRequest request = new StringRequest(Request.Method.POST, url, new LoginResponseListener(this), new LoginErrorListener(this));
					Volley.newRequestQueue(this).add(request);
				}
			}
			else
			{
				// Shown at the bottom for two seconds when there is no connection.
				// NoNetworkDialogListener handles taps.
				new AestheticDialog.Builder(ZNCVPNLogin.this, DialogStyle.CONNECTIFY, DialogType.ERROR)
					.setTitle(StringDecoder.decode(-4289715272845648874L))
					.setMessage(StringDecoder.decode(-4289715358744994794L))
					.setDuration(2000)
					.setGravity(Gravity.BOTTOM)
					.setOnClickListener(new NoNetworkDialogListener(this))
					.show();
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		accountStore = AccountStore.getInstance(this);
		prefs = new SecurePreference(this);
		prefsEditor = prefs.edit();
		accountUsername = findViewById(R.id.login_username);
		accountPassword = findViewById(R.id.login_password);
		loginButton = findViewById(R.id.login_btn);
		// Prefills the fields from AccountStore so a returning user need not retype.
		accountUsername.setText(accountStore.getUsername());
		accountPassword.setText(accountStore.getPassword());
		loginButton.setOnClickListener(this);
		findViewById(R.id.get_vpn_account).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					startActivity(new Intent(StringDecoder.decode(-4289679792120816618L), Uri.parse(StringDecoder.decode(-4289679908084933610L))));
				}
			});
		findViewById(R.id.clear_account).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					accountUsername.setText(StringDecoder.decode(-4289680054113821674L));
					accountPassword.setText(StringDecoder.decode(-4289680058408788970L));
				}
			});
		// Runs after all views are wired. When the stored flag is true, the user goes straight to
		// ZNCVPNMain and this activity finishes.
		if(prefs.getBoolean(StringDecoder.decode(-4289680247387349994L), false))
		{
			startActivity(new Intent(getApplicationContext(), ZNCVPNMain.class));
			finish();
		}
	}
}
