/*
 * Checks that the contact screen fills its details text from the server with the same address,
 * phone and email that its own fields show. It also checks that its three icons start the dialer,
 * a mail chooser and a map. The call icon first asks for CALL_PHONE, and nothing started by that
 * click is a dial. After the test answers with a denial, an intent with the tel: number still
 * starts. Once the permission is granted, a click starts ACTION_DIAL directly.
 */
package com.evnodex.PleaseHelpMe;

import static com.evnodex.PleaseHelpMe.AppTestSupport.logIn;
import static com.evnodex.PleaseHelpMe.AppTestSupport.newMobile;
import static com.evnodex.PleaseHelpMe.AppTestSupport.started;
import static com.evnodex.PleaseHelpMe.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import localserver.LocalServerRunner;

@RunWith(LocalServerRunner.class)
public class ContactUsTest {

    @Test
    public void contactUsShowsDetailsAndStartsDialerMailAndMap() {
        logIn("Leela Nair", newMobile(), "secret3");
        ContactUsActivity screen = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        TextView details = screen.findViewById(R.id.contactdetails);
        // The details are filled after a server reply, so the checks below wait for the clinic
        // name to appear first.
        waitUntil(() -> details.getText().toString().contains("Example Clinic, "));
        View root = screen.getWindow().getDecorView();
        // The separate fields are read through AboutUsTest.text, and the details text must contain
        // each of them after its label.
        String number = AboutUsTest.text(root, R.id.mobileno);
        String address = AboutUsTest.text(root, R.id.address);
        String email = AboutUsTest.text(root, R.id.EmailId);
        for (String detail : new String[]{address, "Phone: " + number, "Email: " + email}) {
            assertTrue(detail, details.getText().toString().contains(detail));
        }

        screen.findViewById(R.id.imgcall).performClick();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        // The first click only asks for the permission; what it starts is not a dial.
        assertNotEquals(Intent.ACTION_DIAL, started(screen).getAction());
        // Request code 1 with a denial: the screen still starts an intent for the number, checked
        // here only by its data.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("tel:" + number, started(screen).getDataString());
        // With CALL_PHONE granted, the second click dials at once without asking again.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.findViewById(R.id.imgcall).performClick();
        Intent call = started(screen);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());

        screen.findViewById(R.id.imgmail).performClick();
        Intent chooser = started(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent itself is carried in the chooser's EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{email}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        screen.findViewById(R.id.imgmap).performClick();
        Intent map = started(screen);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map query is the address text exactly as the screen shows it, after geo:0,0?q=.
        assertEquals("geo:0,0?q=" + address, map.getDataString());
    }
}
