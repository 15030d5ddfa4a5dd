/*
 * Reads and writes the app's default SharedPreferences. "protocol" is stored as a string and
 * parsed to an int; "selected_name" is stored as plain text.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The protocol chosen in the settings and the name of the chosen network.
 */
public class ProfileManager {
    public final SharedPreferences prefs;

    public ProfileManager(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static ProfileManager getInstance(Context context) {
        return new ProfileManager(context);
    }

    public int getProtocol() {
        // Returns 0 when unset; a stored value that is not a number throws NumberFormatException.
        return Integer.parseInt(prefs.getString("protocol", "0"));
    }

    public String getSelectedName() {
        return prefs.getString("selected_name", "");
    }

    public void setSelectedName(String name) {
        // apply writes to disk in the background.
        prefs.edit().putString("selected_name", name).apply();
    }
}
