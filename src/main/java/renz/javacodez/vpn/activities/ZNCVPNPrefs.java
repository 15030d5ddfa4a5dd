package renz.javacodez.vpn.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.znc.skdev.R;

import renz.javacodez.vpn.service.RenzInjectorService;

public class ZNCVPNPrefs extends PreferenceActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		RenzInjectorService injectorService = BaseVpnActivity.injectorService;
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
