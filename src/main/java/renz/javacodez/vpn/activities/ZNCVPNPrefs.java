/*
 * Settings screen that loads its entries from the preferences XML resource; the framework saves
 * changed values.
 */
package renz.javacodez.vpn.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.znc.skdev.R;

public class ZNCVPNPrefs extends PreferenceActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
