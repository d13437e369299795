/*
 * End-to-end tests of the About Us screen against the local server started by LocalServerRunner.
 * After logging in, the screen shows three tabs and loads the clinic's about text and service
 * list. On the reviews tab it sends a rating and comment, which the server stores and the reloaded
 * list shows at the top. withoutNetworkFor cuts the named server calls to check the offline paths.
 * Those paths are the about text kept from log-in and an internet-not-available alert.
 */
package com.evnodex.PleaseHelpMe;

import static com.evnodex.PleaseHelpMe.AppTestSupport.logIn;
import static com.evnodex.PleaseHelpMe.AppTestSupport.newMobile;
import static com.evnodex.PleaseHelpMe.AppTestSupport.waitUntil;
import static com.evnodex.PleaseHelpMe.AppTestSupport.withoutNetworkFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import localserver.ClinicSoapServer;
import localserver.LocalServerRunner;

@RunWith(LocalServerRunner.class)
public class AboutUsTest {

    @Test
    public void aboutUsShowsAboutServicesAndReviewsTabs() {
        // A fresh mobile number from newMobile keeps each run's user separate from earlier ones.
        logIn("Asha Rao", newMobile(), "secret1");
        AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("About Us Services Reviews", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        // The tab pages' views appear asynchronously, so the test waits for both before reading
        // them.
        waitUntil(() -> screen.findViewById(R.id.txtaboutus) != null && screen.findViewById(R.id.serviceList) != null);
        TextView about = screen.findViewById(R.id.txtaboutus);
        waitUntil(() -> about.getText().toString().contains("Example Clinic"));
        // Splits on runs of newlines; index 1 is the description line after the heading.
        assertEquals("A small family clinic offering consultations, tests and therapy.", about.getText().toString().split("\n+")[1].trim());
        RecyclerView services = screen.findViewById(R.id.serviceList);
        // Waits for all four services; bound() then builds row 2 directly, whatever is on screen.
        waitUntil(() -> services.getAdapter().getItemCount() == 4);
        View row = bound(services, 2);
        assertEquals("Physiotherapy session", text(row, R.id.Service_name));
        assertEquals("500", text(row, R.id.Service_charges));
        tabs.getTabAt(2).select();
        waitUntil(() -> screen.findViewById(R.id.reviwsList) != null);

        withoutNetworkFor(List.of("Get_About"), () -> { // the About text the log-in kept shows
            AboutUsActivity offline = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
            waitUntil(() -> offline.findViewById(R.id.txtaboutus) != null && text(offline.getWindow().getDecorView(), R.id.txtaboutus).contains("Example Clinic"));
        });
    }

    @Test
    public void addReviewSendsItAndReloadsTheList() {
        String mobile = newMobile();
        // Embedding the unique mobile number lets the comment identify this run's review among all
        // the stored ones.
        String comment = "Kind staff " + mobile;
        logIn("Kiran Das", mobile, "secret2");
        AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        ((TabLayout) screen.findViewById(R.id.tablayout)).getTabAt(2).select();
        waitUntil(() -> screen.findViewById(R.id.addreview) != null);
        screen.findViewById(R.id.addreview).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.MyRating)).setRating(4);
        ((EditText) dialog.findViewById(R.id.etrating)).setText(comment);
        dialog.findViewById(R.id.txtaddreview).performClick();
        // The dialog is already closed right after add is tapped.
        assertFalse(dialog.isShowing());
        RecyclerView list = screen.findViewById(R.id.reviwsList);
        // Polls until position 0 holds this comment, which shows the list was reloaded with the
        // new review first.
        waitUntil(() -> list.getAdapter().getItemCount() > 0 && comment.equals(text(bound(list, 0), R.id.txtcomment)));
        List<Map<String, String>> reviews = ClinicSoapServer.store().reviews();
        // The last stored entry is the server's copy: the mobile number, the rating 4 as text, and
        // the comment.
        Map<String, String> stored = reviews.get(reviews.size() - 1);
        assertEquals(List.of(mobile, "4", comment), List.of(stored.get("Mobile"), stored.get("Reviewvalue"), stored.get("ReviewRemarks")));
        View row = bound(list, 0);
        assertEquals("Kiran Das", text(row, R.id.txtname));
        // The row date uses the 'MMM dd yyyy' pattern in the default locale and must equal today.
        assertEquals(new SimpleDateFormat("MMM dd yyyy").format(new Date()), text(row, R.id.txtdate));
        RatingBar stars = row.findViewById(R.id.MyRating);
        // The row shows five stars with four filled.
        assertEquals(List.of(5, 4f), List.of(stars.getNumStars(), stars.getRating()));

        withoutNetworkFor(List.of("Submit_Review"), () -> {
            screen.findViewById(R.id.addreview).performClick();
            // Submitting while Submit_Review is cut off ends in an alert whose message reports no
            // internet.
            ShadowDialog.getLatestDialog().findViewById(R.id.txtaddreview).performClick();
            waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && "Internet not available, Cross check your internet connectivity and try again"
                    .equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message)));
        });
    }


    @SuppressWarnings("unchecked")
    static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Casts without checking, so the id must name a TextView inside view.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
