/*
 * Tests the change-password screen for a logged-in user. A successful change is checked in the
 * server's store and in PrefManager. The three rejected cases are an incomplete form, a mismatched
 * confirmation and a wrong old password. submit fills the three fields and presses the button,
 * reusing a screen if one is given.
 */
package com.evnodex.PleaseHelpMe;

import static com.evnodex.PleaseHelpMe.AppTestSupport.logIn;
import static com.evnodex.PleaseHelpMe.AppTestSupport.newMobile;
import static com.evnodex.PleaseHelpMe.AppTestSupport.type;
import static com.evnodex.PleaseHelpMe.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.evnodex.PleaseHelpMe.Helper.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import localserver.ClinicSoapServer;
import localserver.LocalServerRunner;

@RunWith(LocalServerRunner.class)
public class ChangePasswordTest {

    @Test
    public void changePasswordSavesTheNewPassword() {
        String mobile = newMobile();
        logIn("Mina Shah", mobile, "old123");
        submit(null, "old123", "new456", "new456");
        // The success toast appears only after the server answers, so it is waited for by its
        // prefix before the full text is compared.
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("password change"));
        assertEquals("password change Succesfully\nNew Password :new456", ShadowToast.getTextOfLatestToast());
        assertEquals("new456", ClinicSoapServer.store().user(mobile).get("UserPass"));
        // The new password must also be saved in the local user details that PrefManager reads.
        assertEquals("new456", new PrefManager(RuntimeEnvironment.getApplication()).getUserDetails().get("password"));
    }

    @Test
    public void changePasswordRejectsEmptyMismatchedAndWrongOld() {
        String mobile = newMobile();
        logIn("Omar Ali", mobile, "old123");
        ChangePasswordActivity screen = submit(null, "old123", "new456", "");
        // The empty confirmation is reported straight away without a wait, so the check happens on
        // the screen before any request.
        assertEquals("Please Complete the Information", ShadowToast.getTextOfLatestToast());
        submit(screen, "old123", "new456", "new789");
        // A mismatch is likewise reported at once, on the same screen.
        assertEquals("Passwords Don't Match !", ShadowToast.getTextOfLatestToast());
        submit(screen, "wrong1", "new456", "new456");
        // Only the wrong old password needs the server; ProgressDialog is skipped because it is
        // also an AlertDialog.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Old password is wrong", shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // A rejected change leaves the stored password as it was.
        assertEquals("old123", ClinicSoapServer.store().user(mobile).get("UserPass"));
    }

    /**
     * Builds a new screen when given null, otherwise types over the fields of the given one, and
     * presses change.
     */
    private static ChangePasswordActivity submit(ChangePasswordActivity screen, String old, String fresh, String again) {
        if (screen == null) {
            screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        }
        type(screen, R.id.etoldpwd, old);
        type(screen, R.id.etnewpwd, fresh);
        type(screen, R.id.etnewcofirmpwd, again);
        screen.findViewById(R.id.btnchangepwd).performClick();
        return screen;
    }
}
