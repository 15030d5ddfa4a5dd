/*
 * Parses the response body and passes the outcome to ZNCVPNLogin's static methods.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import renz.javacodez.vpn.activities.ZNCVPNLogin;

/**
 * The sign-in server answers {"success": true} for an account it accepts and {"success": false}
 * for one it refuses; any other answer is a login error.
 */
public class LoginResponseListener implements Response.Listener<String> {
    public final ZNCVPNLogin login;

    public LoginResponseListener(ZNCVPNLogin login) {
        this.login = login;
    }

    @Override
    public void onResponse(String response) {
        try {
            // getBoolean also accepts the strings "true" and "false". A missing key, a non-boolean
            // value or non-JSON text such as "<html>" throws JSONException and ends in the catch.
            if (new JSONObject(response).getBoolean("success")) {
                ZNCVPNLogin.completeLogin(login);
            } else {
                ZNCVPNLogin.showAccountError(login);
            }
        } catch (JSONException e) {
            ZNCVPNLogin.showLoginError(login);
        }
    }
}
