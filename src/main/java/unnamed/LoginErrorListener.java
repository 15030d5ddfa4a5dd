/*
 * Every Volley failure, whatever its cause, is reported through ZNCVPNLogin's login-error dialog,
 * the same as an unreadable answer.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import renz.javacodez.vpn.activities.ZNCVPNLogin;

public class LoginErrorListener implements Response.ErrorListener {
    public final ZNCVPNLogin login;

    public LoginErrorListener(ZNCVPNLogin login) {
        this.login = login;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ZNCVPNLogin.showLoginError(login);
    }
}
