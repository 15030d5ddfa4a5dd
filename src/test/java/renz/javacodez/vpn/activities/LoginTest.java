/*
 * Robolectric tests of the login screen, each starting from a fresh ZNCVPNLogin. They check field
 * validation, the logged-in flag and the skip-login preference, the dialog for each server answer
 * and error, and the clear button. Expected texts and preference keys come from StringDecoder ids,
 * so they must match the ids the screen itself uses.
 */
package renz.javacodez.vpn.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.android.volley.VolleyError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import renz.javacodez.vpn.utils.SecurePreference;

import unnamed.AccountStore;
import unnamed.LoginErrorListener;
import unnamed.LoginResponseListener;
import unnamed.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    ZNCVPNLogin login;

    @Before
    public void open() {
        login = Robolectric.setupActivity(ZNCVPNLogin.class);
    }

    /**
     * Checks that the most recent AlertDialog is showing with the given title, then clicks its
     * positive button and expects it to close. It works only for platform AlertDialogs, which
     * Robolectric tracks.
     */
    public static void assertDialogClosesOnOk(String title) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyFieldsGetTheirErrorAndSendNothing() {
        // Username empty and password set: submitting must flag the username only.
        login.accountPassword.setText("secret");
        login.loginButton.performClick();
        assertEquals(StringDecoder.decode(-4289680281747088362L), login.accountUsername.getError().toString());
        login.accountUsername.setText("user");
        // Then the reverse case must flag the password. Neither submit may store the account, so
        // the saved username stays at its default.
        login.accountPassword.setText("");
        login.loginButton.performClick();
        assertEquals(StringDecoder.decode(-4289680359056499690L), login.accountPassword.getError().toString());
        assertEquals("", AccountStore.getInstance(login).getUsername());
    }

    @Test
    public void completeLoginOpensMainAndFlagSkipsLogin() {
        // Calling completeLogin directly skips the network. It must set logged_in, open the main
        // screen and finish the login screen.
        ZNCVPNLogin.completeLogin(login);
        assertTrue(login.getSharedPreferences("session_state", 0).getBoolean("logged_in", false));
        MainTest.assertOpened(login, ZNCVPNMain.class);
        assertTrue(login.isFinishing());
        // commit is used because the next screen reads the flag in onCreate; with the flag set, a
        // fresh login screen must forward straight to the main screen.
        new SecurePreference(login).edit().putBoolean(StringDecoder.decode(-4289680247387349994L), true).editor.commit();
        ZNCVPNLogin again = Robolectric.setupActivity(ZNCVPNLogin.class);
        MainTest.assertOpened(again, ZNCVPNMain.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void serverAnswersAndErrorsShowTheirDialogs() {
        // Walks each outcome in turn: refused account, unreadable body, Volley failure, then
        // success. The non-JSON and Volley cases share one dialog title.
        new LoginResponseListener(login).onResponse("{\"success\": false}");
        assertDialogClosesOnOk(StringDecoder.decode(-4289681269589566442L));
        new LoginResponseListener(login).onResponse("<html>");
        assertDialogClosesOnOk(StringDecoder.decode(-4289680925992182762L));
        new LoginErrorListener(login).onErrorResponse(new VolleyError());
        assertDialogClosesOnOk(StringDecoder.decode(-4289680925992182762L));
        new LoginResponseListener(login).onResponse("{\"success\": true}");
        MainTest.assertOpened(login, ZNCVPNMain.class);
    }

    @Test
    public void clearReplacesStoredAccount() {
        // Writes the username through the screen's own store before reopening, so the new screen
        // must prefill it from storage.
        login.accountStore.editor.putString(StringDecoder.decode(-4289779461131887594L), "user").commit();
        login = Robolectric.setupActivity(ZNCVPNLogin.class);
        assertEquals("user", login.accountUsername.getText().toString());
        login.findViewById(com.znc.skdev.R.id.clear_account).performClick();
        // After clear, both fields must hold the texts for these ids.
        assertEquals(StringDecoder.decode(-4289680054113821674L), login.accountUsername.getText().toString());
        assertEquals(StringDecoder.decode(-4289680058408788970L), login.accountPassword.getText().toString());
    }
}
