/*
 * Covers navigation from the home and account menus, dialog cleanup when About us is left while
 * loading, and notification setup on two entry screens. assertOpens drains any intents already
 * started before it clicks, so each check sees only the intent that click starts. The booking item
 * on home first opens the customer information form. After a ProblemDescription is stored in the
 * Security preferences and the screen resumes, the same item opens booking instead. The last test
 * checks that registration clears shown notifications and joins the global topic only when a
 * registrationComplete broadcast arrives, while login joins it without one.
 */
package com.evnodex.PleaseHelpMe;

import static com.evnodex.PleaseHelpMe.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import localserver.LocalServerRunner;

@RunWith(LocalServerRunner.class)
public class HomeMenuTest {

    private static void assertOpens(Activity activity, int id, Class<?> screen) {
        // Empty loop that takes started intents until none are left, so the assertion below sees
        // the click's intent rather than one left by setup or an earlier click.
        while (started(activity) != null) { }
        activity.findViewById(id).performClick();
        assertEquals(screen.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void homeMenuOpensEachScreenAndBackCloses() {
        logIn("Meera", newMobile(), "pw");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        assertOpens(home, R.id.lvbookappoinment, CustomerInformationActivity.class);
        // commit() writes synchronously, so the stored description is in place before the screen
        // resumes.
        RuntimeEnvironment.getApplication().getSharedPreferences("Security", 0).edit()
                .putString("ProblemDescription", "Back pain").commit();
        controller.pause().resume();
        // With a problem description stored, the same menu item now opens booking instead of the
        // information form.
        assertOpens(home, R.id.lvbookappoinment, BookAppointmentActivity.class);
        assertOpens(home, R.id.lvaboutus, AboutUsActivity.class);
        assertOpens(home, R.id.lvcontact, ContactUsActivity.class);
        assertOpens(home, R.id.lvchat, ChatActivity.class);
        assertOpens(home, R.id.lvnotification, NotificationActivity.class);
        assertOpens(home, R.id.lvprofile, MyAccountActivity.class);
        home.findViewById(R.id.backbtn).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void leavingAboutUsWhileItsTabsLoadClosesTheirLoadingDialogs() {
        logIn("Ravi", newMobile(), "pw");
        // Every dialog shown during the test, not only the tabs' loading dialogs, must be closed
        // afterwards.
        BookingTest.leaveWhileLoading(AboutUsActivity.class, 0);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)); // nor those of About us and Reviews
    }

    @Test
    public void myAccountOpensProfileAppointmentsAndPassword() {
        // Opened without logging in first, unlike the other tests here.
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        assertOpens(account, R.id.revUpdateProfile, UserDetailsActivity.class);
        assertOpens(account, R.id.revMyAppoinment, AppoinmentActivity.class);
        assertOpens(account, R.id.revChangePwd, ChangePasswordActivity.class);
        account.findViewById(R.id.backbtn).performClick();
        assertTrue(account.isFinishing());
    }

    @Test
    public void screensSubscribeToGlobalAndClearNotificationsOnResume() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification.Builder(app, "push").setSmallIcon(android.R.drawable.ic_dialog_info).build();
        // Cleared so that only subscriptions made by the screens below are seen.
        FirebaseMessaging.getInstance().topics.clear();

        // A notification posted before the screen opens must be gone once the screen has resumed.
        manager.notify(1, notification);
        Robolectric.buildActivity(RegistrationActivity.class).setup();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        // Opening registration alone does not subscribe; the registrationComplete broadcast,
        // delivered synchronously, does.
        assertFalse(FirebaseMessaging.getInstance().topics.contains("global"));
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent("registrationComplete"));
        assertTrue(FirebaseMessaging.getInstance().topics.contains("global"));

        FirebaseMessaging.getInstance().topics.clear();
        manager.notify(2, notification);
        // Login subscribes to global without any broadcast being sent.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        assertTrue(FirebaseMessaging.getInstance().topics.contains("global"));
    }
}
