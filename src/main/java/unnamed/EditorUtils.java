/*
 * Stages a string value under the key that StringDecoder gives for a numeric id.
 */
package unnamed;

import android.content.SharedPreferences;

public class EditorUtils {

    public static void putString(long key, SharedPreferences.Editor editor, String value) {
        editor.putString(StringDecoder.decode(key), value);
    }
}
