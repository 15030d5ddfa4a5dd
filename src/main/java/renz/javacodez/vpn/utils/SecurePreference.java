/*
 * Wraps the private "secure_prefs" file with a boolean getter and a chainable editor. putBoolean
 * only stages the value, so callers must commit or apply the exposed editor themselves, as
 * LoginTest does.
 */
package renz.javacodez.vpn.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SecurePreference {
    public final SharedPreferences prefs;

    public SecurePreference(Context context) {
        prefs = context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public SecureEditor edit() {
        return new SecureEditor(prefs.edit());
    }

    public static class SecureEditor {
        public final SharedPreferences.Editor editor;

        public SecureEditor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public SecureEditor putBoolean(String key, boolean value) {
            editor.putBoolean(key, value);
            // Returns this so that calls can be chained.
            return this;
        }
    }
}
