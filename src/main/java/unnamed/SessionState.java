/*
 * Saves the logged-in flag to the private "session_state" file in the background. Each getInstance
 * call makes a new wrapper over the same file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionState {
    public final SharedPreferences prefs;

    public SessionState(Context context) {
        prefs = context.getSharedPreferences("session_state", Context.MODE_PRIVATE);
    }

    public static SessionState getInstance(Context context) {
        return new SessionState(context);
    }

    public void setLoggedIn(boolean loggedIn) {
        prefs.edit().putBoolean("logged_in", loggedIn).apply();
    }
}
