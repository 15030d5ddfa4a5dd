/*
 * Click handler that only dismisses the dialog; the login screen it holds is never touched.
 */
package unnamed;

import com.thecode.aestheticdialogs.AestheticDialog;
import com.thecode.aestheticdialogs.OnDialogClickListener;

import renz.javacodez.vpn.activities.ZNCVPNLogin;

/**
 * Closes its dialog.
 */
public class LoginErrorDialogListener implements OnDialogClickListener {
    public final ZNCVPNLogin login;

    public LoginErrorDialogListener(ZNCVPNLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(AestheticDialog.Builder dialog) {
        dialog.dismiss();
    }
}
