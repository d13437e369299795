/*
 * Drives the account screens through Robolectric against the local ClinicSoapServer: sign-up with
 * OTP verification, login, password recovery, and the content cache filled after login. Each test
 * types into real views and clicks. It then uses waitUntil to idle the main looper until the
 * asynchronous request has produced a started activity, an alert or a toast. The result is checked
 * against the server's user store, the "Security" preferences and the app's SQLite tables. Every
 * test takes a fresh number from newMobile, so users stored by other tests never clash with its
 * own.
 */
package com.evnodex.PleaseHelpMe;

import static com.evnodex.PleaseHelpMe.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.EditText;

import com.evnodex.PleaseHelpMe.Sqlitedatabase.SQLiteDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import localserver.ClinicSoapServer;
import localserver.LocalServerRunner;

@RunWith(LocalServerRunner.class)
public class AccountTest {

    /**
     * Reads the preferences file named "Security" in private mode (0), where the app keeps the id,
     * OTP and login details that the tests compare with the server's store.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Security", 0);
    }

    /**
     * Returns the message of the latest alert only while it is still showing, else null, so an
     * alert raised and dismissed by an earlier step cannot satisfy a later wait.
     */
    private static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? String.valueOf(shadowOf(dialog).getMessage()) : null;
    }

    /**
     * Builds a new registration screen on each call, fills name, number and password, and presses
     * sign up; the request runs asynchronously, so callers must waitUntil before checking its
     * outcome.
     */
    private static RegistrationActivity signUp(String mobile) {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(registration, R.id.etname, "Asha");
        type(registration, R.id.etmobileno, mobile);
        type(registration, R.id.etpassword, "pw1");
        registration.findViewById(R.id.btnsignup).performClick();
        return registration;
    }

    @Test
    public void signUpStoresUserAndOpensOtp() {
        String mobile = newMobile();
        // Dropping the leading 9 leaves nine digits, which the screen rejects at once; the null
        // lookup at the end confirms nothing was stored for that short number.
        signUp(mobile.substring(1));
        assertEquals("Please enter valid 10 digit phone number", alert());
        RegistrationActivity registration = signUp(mobile);
        // The OTP screen opens only after the server answers, so the store is read only once its
        // intent has been recorded.
        waitUntil(() -> shadowOf(registration).peekNextStartedActivity() != null);
        assertEquals(OtpActivity.class.getName(), started(registration).getComponent().getClassName());
        Map<String, String> user = ClinicSoapServer.store().user(mobile);
        assertEquals("NotVerified", user.get("UserStatus"));
        assertEquals("Asha", user.get("UserName"));
        assertEquals("pw1", user.get("UserPass"));
        // The id and OTP saved locally must be exactly the ones the server assigned.
        assertEquals(user.get("userid"), prefs().getString("userid", null));
        assertEquals(user.get("UserOTP"), prefs().getString("otp", null));
        assertNull(ClinicSoapServer.store().user(mobile.substring(1)));

        // The duplicate alert arrives asynchronously, so it is waited for rather than read
        // straight away.
        signUp(mobile);
        waitUntil(() -> "This mobile number is already registered".equals(alert()));
    }

    @Test
    public void otpVerifiesResendsAndRejectsWrongCode() {
        String mobile = newMobile();
        RegistrationActivity registration = signUp(mobile);
        waitUntil(() -> shadowOf(registration).peekNextStartedActivity() != null);
        String code = ClinicSoapServer.store().user(mobile).get("UserOTP");
        // A fresh OTP screen starts with the number and the server's code already filled in, left
        // behind by the sign-up above.
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class).setup().get();
        assertEquals(mobile, ((EditText) otp.findViewById(R.id.etMobileNo)).getText().toString());
        assertEquals(code, ((EditText) otp.findViewById(R.id.etOtp)).getText().toString());

        otp.findViewById(R.id.btnResend).performClick();
        // Resending is confirmed only by a toast naming the number.
        waitUntil(() -> ("OTP sent again to " + mobile).equals(ShadowToast.getTextOfLatestToast()));

        // getNextStartedActivity removes each intent it returns, so this loop empties the queue
        // and the later assertNull sees only what the wrong-code submit started.
        while (started(otp) != null) { }
        type(otp, R.id.etOtp, "0000");
        otp.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> "Wrong OTP".equals(alert()));
        // A wrong code must leave the stored status unchanged and open no screen.
        assertEquals("NotVerified", ClinicSoapServer.store().user(mobile).get("UserStatus"));
        assertNull(started(otp));

        type(otp, R.id.etOtp, code);
        otp.findViewById(R.id.btnSubmit).performClick();
        // With the right code the screen opens login, marks the user Verified on the server and
        // finishes itself.
        waitUntil(() -> shadowOf(otp).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), started(otp).getComponent().getClassName());
        assertEquals("Verified", ClinicSoapServer.store().user(mobile).get("UserStatus"));
        assertTrue(otp.isFinishing());
    }

    @Test
    public void logInStoresUserCachesContentAndRejectsWrongPassword() {
        String mobile = newMobile();
        // logIn walks through sign-up, OTP and login on the app's own screens before any check
        // here.
        LoginActivity login = logIn("Ravi", mobile, "secret");
        Map<String, String> user = ClinicSoapServer.store().user(mobile);
        assertEquals(user.get("userid"), prefs().getString("userid", null));
        assertEquals("Ravi", prefs().getString("name", null));
        assertEquals(mobile, prefs().getString("mobileno", null));
        assertEquals("Verified", prefs().getString("status", null));

        // Opens the app's own database through its helper to read the tables that are filled after
        // login.
        SQLiteDatabase db = new SQLiteDB.DatabaseHelper(login).getReadableDatabase();
        // The three content fetches can finish after Home opens, so wait until the service, about
        // and contact tables hold 4, 1 and 1 rows.
        waitUntil(() -> count(db, "SERVICE_TABLE") == 4 && count(db, "ABOUT_US_TABLE") == 1 && count(db, "CONTACT_US_TABLE") == 1);
        assertEquals("300", value(db, "select ServiceFees from SERVICE_TABLE where ServiceName = 'General consultation'"));
        assertTrue(value(db, "select AboutHTMLContent from ABOUT_US_TABLE").startsWith("<h3>Example Clinic</h3>"));
        assertTrue(value(db, "select ContactHtmlContent from CONTACT_US_TABLE").contains("clinic@example.com"));

        // Drains the intents already recorded, including Home, so the final assertNull covers only
        // the wrong-password attempt.
        while (started(login) != null) { }
        // The mobile typed by logIn stays in its field, so only the password is replaced.
        type(login, R.id.etpassword, "wrong");
        login.findViewById(R.id.btnlogin).performClick();
        waitUntil(() -> "Wrong password".equals(alert()));
        assertNull(started(login));
    }

    @Test
    public void failedContentFetchKeepsCachedContent() {
        // The first login fills the cache that the failed fetches must leave in place.
        logIn("Mira", newMobile(), "secret");
        SQLiteDatabase db = new SQLiteDB.DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        waitUntil(() -> count(db, "SERVICE_TABLE") == 4 && count(db, "ABOUT_US_TABLE") == 1 && count(db, "CONTACT_US_TABLE") == 1);
        // The next login reaches the server, but its content requests find no network.
        withoutNetworkFor(List.of("Get_Service", "Get_About", "Get_ContactUs"), () -> {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(R.id.btnlogin).performClick();
            waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
            // A task queued on AsyncTask's serial executor runs only after the tasks queued ahead
            // of it, so once this latch opens, every task queued before it has run.
            CountDownLatch fetched = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(fetched::countDown);
            waitUntil(() -> fetched.getCount() == 0);
        });
        // Counts are read after the network is restored; any rows dropped by the failed fetches
        // would show up as lower counts here.
        assertEquals(List.of(4, 1, 1), List.of(count(db, "SERVICE_TABLE"), count(db, "ABOUT_US_TABLE"), count(db, "CONTACT_US_TABLE")));
    }

    @Test
    public void eachStoreKeepsItsOwnDatabase() {
        // Closing a second SQLiteDB must not close the first; if it did, the delete on the first
        // would throw and fail this test, which has no other assertion.
        SQLiteDB first = new SQLiteDB(RuntimeEnvironment.getApplication());
        new SQLiteDB(RuntimeEnvironment.getApplication()).close();
        first.deleteSERVICETABLE();
        first.close();
    }

    private static int count(SQLiteDatabase db, String table) {
        // count(*) always yields one row, so value never returns null here.
        return Integer.parseInt(value(db, "select count(*) from " + table));
    }

    /**
     * Returns the first column of the first row as text, or null when the query yields no row;
     * try-with-resources closes the cursor in either case.
     */
    private static String value(SQLiteDatabase db, String sql) {
        try (Cursor c = db.rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void forgotPasswordDialogSendsNumber() {
        String mobile = newMobile();
        // Sign-up alone registers the number; this test never verifies or logs in.
        RegistrationActivity registration = signUp(mobile);
        waitUntil(() -> shadowOf(registration).peekNextStartedActivity() != null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txtforgotpwd).performClick();
        // The forgot-password link opens a plain Dialog, found as the latest one ShadowDialog
        // recorded; its Send button has the id button1.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Button send = dialog.findViewById(R.id.button1);
        assertEquals("Send", send.getText().toString());

        ((EditText) dialog.findViewById(R.id.mobileno)).setText(newMobile());
        send.performClick();
        // An unknown number raises an alert while the dialog stays open for another try.
        waitUntil(() -> "This mobile number is not registered".equals(alert()));
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.mobileno)).setText(mobile);
        send.performClick();
        // A registered number gives a toast and dismisses the dialog.
        waitUntil(() -> "Password Sent your Registered Mobile No.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
    }
}
