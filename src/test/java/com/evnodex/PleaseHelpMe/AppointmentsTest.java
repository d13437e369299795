/*
 * Checks the two list screens that read the signed-in user's data back from the local server: My
 * Appointments and Notifications. Each test logs a new user in and books through BookingTest's
 * helpers. It then opens the screen and waits until its list has the expected rows. Finally it
 * reads each row's text fields and background colour.
 */
package com.evnodex.PleaseHelpMe;

import static com.evnodex.PleaseHelpMe.AppTestSupport.waitUntil;
import static com.evnodex.PleaseHelpMe.BookingTest.*;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import localserver.LocalServerRunner;

/**
 * The h1000dp qualifier gives the screen a height of 1000dp.
 */
@RunWith(LocalServerRunner.class)
@Config(qualifiers = "h1000dp")
public class AppointmentsTest {

    /**
     * Reads the text of one field inside a list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myAppointmentsShowNewestFirstColouredByDoctorStatus() {
        String mobile = loggedIn("Kiran");
        // DatePicker months are zero-based, so 5, 9 books 9 June at 14:05 and 7, 20 books 20
        // August at 9:30.
        book(chosen("Blood test,", "650.0"), 5, 9, 14, 5);
        waitUntil(() -> appointments(mobile).size() == 1);
        book(chosen("Follow-up visit,", "0"), 7, 20, 9, 30);
        waitUntil(() -> appointments(mobile).size() == 2);
        // Marks the first stored appointment, the June one, as Confirmed on the server; its row
        // below shows that status and the other colour.
        appointments(mobile).get(0).put("AppointDrStatus", "Confirmed");

        AppoinmentActivity screen = Robolectric.buildActivity(AppoinmentActivity.class).setup().get();
        ViewGroup list = screen.findViewById(R.id.apooinmentList);
        // Rows come from an asynchronous request, so wait for both to be laid out.
        waitUntil(() -> list.getChildCount() == 2);
        // Two-digit year as the rows show it, for example a YEAR ending in 07 gives "07".
        String yy = String.format("%02d", YEAR % 100);
        // The August booking is listed first even though it was booked second.
        View newest = list.getChildAt(0), older = list.getChildAt(1);
        assertEquals("20-Aug-" + yy, text(newest, R.id.txtappoinmentDate));
        assertEquals("9:30", text(newest, R.id.txtappoinmentTime));
        assertEquals("Follow-up visit,", text(newest, R.id.txtappoinmentservice));
        assertEquals("pending", text(newest, R.id.txtappoinmentdrstatus));
        assertEquals("Pending", text(newest, R.id.txtappoinmentstatus));
        assertEquals(screen.getColor(R.color.green1), ((ColorDrawable) newest.findViewById(R.id.view).getBackground()).getColor());
        assertEquals("09-Jun-" + yy, text(older, R.id.txtappoinmentDate));
        // The minute is not padded, so 14:05 shows as "14:5".
        assertEquals("14:5", text(older, R.id.txtappoinmentTime));
        assertEquals("Confirmed", text(older, R.id.txtappoinmentdrstatus));
        assertEquals(screen.getColor(R.color.colorPrimary), ((ColorDrawable) older.findViewById(R.id.view).getBackground()).getColor());
    }

    @Test
    public void leavingMyAppointmentsWhileTheyLoadClosesTheirDialog() {
        loggedIn("Ila");
        // 0 means no button: the screen starts its request on create.
        leaveWhileLoading(AppoinmentActivity.class, 0);
    }

    @Test
    public void notificationsListClinicNotesAndTheBookedAppointment() {
        String mobile = loggedIn("Nila");
        book(chosen("Follow-up visit,", "0"), 7, 20, 9, 30);
        waitUntil(() -> appointments(mobile).size() == 1);

        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        ViewGroup list = screen.findViewById(R.id.notificationList);
        // Three rows: the booked appointment first, then two clinic notes, the oldest last.
        waitUntil(() -> list.getChildCount() == 3);
        View booked = list.getChildAt(0), first = list.getChildAt(2);
        assertEquals("Appointment booked", text(booked, R.id.notification_title));
        assertEquals("Follow-up visit, on " + YEAR + "-08-20 at 9:30am", text(booked, R.id.notification_desc));
        // The booked row carries today's date in US "dd MMM yyyy" form.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US)), text(booked, R.id.notification_date));
        assertEquals("Holidays", text(list.getChildAt(1), R.id.notification_title));
        assertEquals("Clinic timings", text(first, R.id.notification_title));
        assertEquals("The clinic is open Monday to Saturday, 9am to 6pm.", text(first, R.id.notification_desc));
        assertEquals("15 Jan 2024", text(first, R.id.notification_date));
    }
}
