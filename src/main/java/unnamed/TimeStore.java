/*
 * Wraps the private "time_store" file. time is written with commit, so the value is on disk before
 * setTime returns; the countdown service and the reward code rely on this when they read it
 * straight back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Seconds of connection time left, the saved session time and the add-time cooldown.
 */
public class TimeStore {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public TimeStore(Context context) {
        prefs = context.getSharedPreferences("time_store", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static TimeStore getInstance(Context context) {
        return new TimeStore(context);
    }

    public int getTime() {
        return prefs.getInt("time", 0);
    }

    public void setTime(int time) {
        editor.putInt("time", time).commit();
    }

    /**
     * Gives the same value as getTime.
     */
    public int getTimeLeft() {
        return getTime();
    }

    public int getSessionTime() {
        // The session-time and cooldown keys come from StringDecoder ids. Both default to 0, and
        // nothing here writes them.
        return prefs.getInt(StringDecoder.decode(-4289798483542041578L), 0);
    }

    public int getCooldown() {
        return prefs.getInt(StringDecoder.decode(-4289798311743349738L), 0);
    }
}
