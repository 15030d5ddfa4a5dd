/*
 * Click handler for the server list's dialog: it dismisses the dialog and does nothing with the
 * held activity.
 */
package unnamed;

import com.thecode.aestheticdialogs.AestheticDialog;
import com.thecode.aestheticdialogs.OnDialogClickListener;

import renz.javacodez.vpn.activities.ServerListActivity;

/**
 * Closes its dialog.
 */
public class PremiumDialogListener implements OnDialogClickListener {
    public final ServerListActivity activity;

    public PremiumDialogListener(ServerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(AestheticDialog.Builder dialog) {
        dialog.dismiss();
    }
}
