/*
 * Reads the saved username and password from the private "account_store" file, each defaulting to
 * "" when unset. The keys come from StringDecoder ids. Each getInstance call builds a new object
 * with its own editor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The VPN account that the login saves.
 */
public class AccountStore {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public AccountStore(Context context) {
        prefs = context.getSharedPreferences("account_store", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static AccountStore getInstance(Context context) {
        return new AccountStore(context);
    }

    public String getUsername() {
        // LoginTest reads this default back to check that a rejected submit saved nothing.
        return prefs.getString(StringDecoder.decode(-4289779461131887594L), "");
    }

    public String getPassword() {
        return prefs.getString(StringDecoder.decode(-4289779499786593258L), "");
    }
}
