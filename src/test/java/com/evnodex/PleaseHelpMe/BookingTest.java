/*
 * Tests booking an appointment from start to finish. This covers choosing services, picking a date
 * and time in the dialogs, storing the booking on the local server and opening payment, plus the
 * free-service, no-service and no-network outcomes. The static helpers are shared with
 * AppointmentsTest: loggedIn gives a fresh user, chosen builds the service extras, book drives the
 * pickers and presses book, and appointments reads the server's store. leaveWhileLoading holds
 * AsyncTask's serial executor so a screen can be destroyed while its request is still queued.
 * Results are checked against screen text, started intents and the stored appointment.
 */
package com.evnodex.PleaseHelpMe;

import static com.evnodex.PleaseHelpMe.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.PleaseHelpMe.Adapter.ServiceAdapter;
import com.evnodex.PleaseHelpMe.Model.Service_Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import localserver.ClinicSoapServer;
import localserver.LocalServerRunner;

/**
 * The h1000dp qualifier gives the screen a height of 1000dp.
 */
@RunWith(LocalServerRunner.class)
@Config(qualifiers = "h1000dp")
public class BookingTest {

    /**
     * Next calendar year, so every date the tests pick lies after today.
     */
    static final int YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the new user's number after clearing the intents that logIn left recorded, so
     * started() later sees only what the test itself opened.
     */
    static String loggedIn(String name) {
        String mobile = newMobile();
        shadowOf(logIn(name, mobile, "pass123")).clearNextStartedActivities();
        return mobile;
    }

    static List<Map<String, String>> appointments(String mobile) {
        // Keeps only the stored appointments whose Mobile equals this user's number.
        return ClinicSoapServer.store().appointments().stream().filter(a -> a.get("Mobile").equals(mobile)).toList();
    }

    /** Opens Book appointment with the services chosen, picks the date and time in the dialogs and books. */
    static BookAppointmentActivity book(Intent services, int month, int day, int hour, int minute) {
        // Month is zero-based as DatePicker takes it; the method returns as soon as book is
        // pressed, so callers wait for the request's result themselves.
        BookAppointmentActivity book = Robolectric.buildActivity(BookAppointmentActivity.class, services).setup().get();
        pickDate(book, YEAR, month, day);
        book.findViewById(R.id.lvtime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the dialog has closed, so the picked time has reached the screen before
        // booking.
        waitUntil(() -> !time.isShowing());
        book.findViewById(R.id.btnBookAppoinment).performClick();
        return book;
    }

    /**
     * Opens the date dialog from its row, sets the date and confirms it, then waits for the dialog
     * to close.
     */
    static void pickDate(BookAppointmentActivity book, int year, int month, int day) {
        book.findViewById(R.id.lvdate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !date.isShowing());
    }

    static Intent chosen(String services, String fees) {
        // Uses the same extra keys as the intent the service screen returns on continue.
        return new Intent().putExtra("Servicename", services).putExtra("Servicefees", fees);
    }

    /** Leaves the screen while its request (started on create, or by the button) still runs. */
    static void leaveWhileLoading(Class<? extends Activity> screen, int button) {
        // Blocks AsyncTask's serial executor, so a request the screen queues behind this task
        // cannot run while the screen is left.
        CountDownLatch slow = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                slow.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        Dialog loading;
        try {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            // A button of 0 means no click, for screens that start their request on create.
            if (button != 0) {
                controller.get().findViewById(button).performClick();
            }
            loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // Destroying the screen while its request is still held must dismiss the loading
            // dialog.
            controller.pause().stop().destroy();
        } finally {
            // Runs in finally so the executor is released even if an assertion fails; otherwise
            // every later task queued on it would wait forever.
            slow.countDown();
        }
        assertFalse(loading.isShowing());
        CountDownLatch done = new CountDownLatch(1);
        // This task runs only after the held request, so its latch shows the queue has drained.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        waitUntil(() -> done.getCount() == 0);
        // Idling once more lets anything the finished request posted to the main thread run before
        // the last check.
        shadowOf(Looper.getMainLooper()).idle();
        // If the finished request had shown any dialog on the destroyed screen, it would be the
        // latest one instead of the loading dialog.
        assertSame(loading, ShadowDialog.getLatestDialog());
    }

    private static String alert() {
        // ProgressDialog is an AlertDialog too, so a loading spinner is skipped until a real alert
        // appears.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void tick(RecyclerView list, int row) {
        // The service rows load asynchronously; all four must be laid out before a row can be
        // ticked by index.
        waitUntil(() -> list.getChildCount() == 4);
        list.getChildAt(row).findViewById(R.id.servicecheckbox).performClick();
    }

    @Test
    public void bookingWithChosenServicesAndPickedDateTimeOpensPayment() {
        String mobile = loggedIn("Asha");
        BookAppointmentActivity start = Robolectric.buildActivity(BookAppointmentActivity.class).setup().get();
        start.findViewById(R.id.lvservices).performClick();
        // Choosing services replaces this screen: it finishes and opens the selection screen,
        // whose intent is passed on.
        assertTrue(start.isFinishing());
        Select_ServiceActivity select = Robolectric.buildActivity(Select_ServiceActivity.class, started(start)).setup().get();
        tick(select.findViewById(R.id.serviceList), 1);
        select.findViewById(R.id.btncontinue).performClick();
        // Continue returns the chosen names and total in an intent addressed to the booking
        // screen.
        Intent back = started(select);
        assertEquals(BookAppointmentActivity.class.getName(), back.getComponent().getClassName());

        BookAppointmentActivity book = book(back, 5, 9, 14, 5);
        assertEquals("Blood test,", text(book, R.id.textservices));
        assertEquals("650.0", text(book, R.id.texttotalfees));
        // Month index 5 shows as 6, followed by a trailing space.
        assertEquals("6-9-" + YEAR + " ", text(book, R.id.textdate));
        // 14:05 shows on screen in 12-hour form as "2:05pm".
        assertEquals("2:05pm", text(book, R.id.texttime));
        waitUntil(() -> shadowOf(book).peekNextStartedActivity() != null);
        Intent pay = started(book);
        assertEquals(MakePaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("650.0", pay.getStringExtra("fees"));
        Map<String, String> stored = appointments(mobile).get(0);
        assertEquals(YEAR + "-06-09", stored.get("AppointDate"));
        // The stored time is an ISO-8601 duration, here 14 hours 5 minutes.
        assertEquals("PT14H5M", stored.get("AppointTime"));
        assertEquals("Blood test,", stored.get("AppointSelectService"));
        assertEquals("650.0", stored.get("AppiontFees"));
        assertEquals("Pending", stored.get("AppointStatus"));
    }

    @Test
    public void freeServiceShowsAlertAndNoServiceShowsServerMessage() {
        String mobile = loggedIn("Ravi");
        // A fee of "0" books without payment: an alert appears and no screen is opened.
        BookAppointmentActivity free = book(chosen("Follow-up visit,", "0"), 2, 1, 9, 30);
        assertEquals("Appointment booked", alert());
        assertNull(started(free));
        assertEquals("0", appointments(mobile).get(0).get("AppiontFees"));
        assertEquals("PT9H30M", appointments(mobile).get(0).get("AppointTime"));

        // Clears the earlier "Appointment booked" alert so alert() waits for the next one.
        ShadowAlertDialog.reset();
        BookAppointmentActivity none = Robolectric.buildActivity(BookAppointmentActivity.class).setup().get();
        none.findViewById(R.id.btnBookAppoinment).performClick();
        assertEquals("Please select a service", alert());
        assertNull(started(none));
        // The refused attempt stored nothing, so the count stays at one.
        assertEquals(1, appointments(mobile).size());
    }

    @Test
    public void bookingWithoutNetworkShowsConnectivityAlert() {
        String mobile = loggedIn("Dev");
        // Only the Book_Appointment request finds no network, so login and the other requests
        // still reach the server.
        withoutNetworkFor(List.of("Book_Appointment"), () -> {
            BookAppointmentActivity book = book(chosen("Blood test,", "650.0"), 5, 9, 14, 5);
            assertEquals("Internet not available, Cross check your internet connectivity and try again", alert());
            assertNull(started(book));
        });
        assertTrue(appointments(mobile).isEmpty());
    }

    @Test
    public void dateCanBeMovedBackToTodayAfterALaterOne() {
        BookAppointmentActivity book = Robolectric.buildActivity(BookAppointmentActivity.class).setup().get();
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH), day = today.get(Calendar.DAY_OF_MONTH);
        // Picks a date in next year first, then moves back to today; the screen must take the
        // earlier date.
        pickDate(book, YEAR, month, day);
        pickDate(book, year, month, day);
        // Shown with a one-based month, for example month index 0 as "1-".
        assertEquals((month + 1) + "-" + day + "-" + year + " ", text(book, R.id.textdate));
    }

    @Test
    public void tickingAndUntickingServicesUpdatesTotal() {
        loggedIn("Meera");
        Select_ServiceActivity select = Robolectric.buildActivity(Select_ServiceActivity.class).setup().get();
        RecyclerView list = select.findViewById(R.id.serviceList);
        waitUntil(() -> list.getChildCount() == 4);
        assertEquals("General consultation", ((TextView) list.getChildAt(0).findViewById(R.id.Service_name)).getText().toString());
        assertEquals("500", ((TextView) list.getChildAt(2).findViewById(R.id.Service_charges)).getText().toString());
        // The total reads "500" before any tick.
        assertEquals("500", text(select, R.id.texttotalfees));
        tick(list, 0);
        tick(list, 2);
        // Ticking rows 0 and 2 raises the total to 1300.0, and unticking row 0 then removes 300,
        // leaving 1000.0.
        assertEquals("1300.0", text(select, R.id.texttotalfees));
        tick(list, 0);
        assertEquals("1000.0", text(select, R.id.texttotalfees));
        select.findViewById(R.id.btncontinue).performClick();
        Intent back = started(select);
        // Only the ticked row's name is returned, ending in a comma like every chosen-service
        // name.
        assertEquals("Physiotherapy session,", back.getStringExtra("Servicename"));
        assertEquals("1000.0", back.getStringExtra("Servicefees"));
    }

    @Test
    public void scrollingPastTickedServicesKeepsEachRowsOwnTick() {
        // Uses the adapter alone in a bare activity, with no server involved.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Service_Data> services = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            Service_Data service = new Service_Data();
            service.setServiceName("Service " + i);
            service.setServiceFees("100");
            // Every third service starts ticked, so ticked and unticked rows alternate while
            // scrolling.
            service.setBox(i % 3 == 0);
            services.add(service);
        }
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new ServiceAdapter(host, services));
        host.setContentView(list);
        waitUntil(() -> list.getChildCount() > 0);
        for (int i = 0; i < 10; i++) {
            // Ten scrolls of 200 pixels move far enough for row views to be reused for new
            // positions.
            list.scrollBy(0, 200);
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            int position = list.getChildAdapterPosition(row);
            // Each visible row's box must match its own position's state, not the state of the row
            // its view showed before.
            assertEquals(position % 3 == 0, ((CheckBox) row.findViewById(R.id.servicecheckbox)).isChecked());
        }
        for (int i = 0; i < services.size(); i++) {
            // Scrolling must not change the ticks held in the data list.
            assertEquals(i % 3 == 0, services.get(i).isBox());
        }
    }

    @Test
    public void leavingServicesOrBookingWhileTheyLoadClosesTheirDialogs() {
        loggedIn("Tara");
        leaveWhileLoading(Select_ServiceActivity.class, 0);
        // Service selection loads on create, while booking loads only when its button is pressed.
        leaveWhileLoading(BookAppointmentActivity.class, R.id.btnBookAppoinment);
    }

    @Test
    public void makePaymentShowsFeeAndPayOpensLinkInBrowser() {
        MakePaymentActivity pay = Robolectric.buildActivity(MakePaymentActivity.class,
                new Intent().putExtra("fees", "650.0")).setup().get();
        assertEquals("650.0", text(pay, R.id.totalfees));
        pay.findViewById(R.id.btnpayment).performClick();
        // Pay opens a VIEW intent with the fixed payment address, for a browser to handle.
        Intent browser = started(pay);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://easebuzz.in/quickpay/PAYMENT_LINK_ID"), browser.getData());
    }
}
