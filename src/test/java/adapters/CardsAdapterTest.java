/*
 * Drives the saved-card RecyclerView adapter through real row views. Every CvvListener callback is
 * recorded in events as 'number|cvv|position|hasCvv' or 'delete number|position', and the
 * assertions compare that sequence in order. The tests cover typing a CVV, the no-CVV checkbox,
 * the remove button and the card-type icon. They also cover removeCard, which in these cases
 * replaces the shown list with the one passed, and a row rebound to a different card.
 */
package adapters;

import static adapters.AdapterTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.easebuzz.payment.kit.R;

import datamodels.CardDataModel;

import java.util.ArrayList;
import java.util.List;

import listeners.CvvListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardsAdapterTest {

    /**
     * JUnit creates a new instance for each test method, so this list starts empty in every test.
     */
    private final List<String> events = new ArrayList<>();

    private static CardDataModel card(String number, String type) {
        CardDataModel card = new CardDataModel();
        card.card_str = number;
        card.card_type = type;
        return card;
    }

    private RecyclerView cards(CardDataModel... cards) {
        AppCompatActivity activity = activity();
        CardsAdapter adapter = new CardsAdapter(new ArrayList<>(List.of(cards)), activity, activity);
        adapter.setSelectedCvvListener(new CvvListener() {
            public void selectedCardDetails(CardDataModel card, String cvv, int position, boolean hasCvv) {
                events.add(card.card_str + "|" + cvv + "|" + position + "|" + hasCvv);
            }

            public void deleteCard(CardDataModel card, int position) {
                events.add("delete " + card.card_str + "|" + position);
            }
        });
        return show(activity, adapter);
    }

    @Test
    public void cardsReportCvvNoCvvAndRemovalAndShowTheirTypeIcon() {
        CardDataModel visa = card("4111 XXXX XXXX 1111", "visa");
        RecyclerView list = cards(visa, card("5500 XXXX XXXX 0004", "mastercard"));
        View row = list.getChildAt(1);
        assertEquals("5500 XXXX XXXX 0004", ((TextView) row.findViewById(R.id.text_saved_card_no)).getText().toString());

        ((EditText) row.findViewById(R.id.edit_cvv_number)).setText("123");
        // Typing '123' has already reported hasCvv true at position 1. Checking no-CVV then
        // reports an empty cvv with hasCvv false, and the remove button reports a delete for the
        // same card.
        row.findViewById(R.id.check_dont_have_cvv).performClick();
        row.findViewById(R.id.ib_remove_card).performClick();
        assertEquals(List.of("5500 XXXX XXXX 0004|123|1|true", "5500 XXXX XXXX 0004||1|false",
                "delete 5500 XXXX XXXX 0004|1"), events);
        // With no-CVV checked, the CVV field is hidden entirely, not just disabled.
        assertEquals(View.GONE, row.findViewById(R.id.edit_cvv_number).getVisibility());

        ImageView icon = list.getChildAt(0).findViewById(R.id.img_card_type);
        // The type icon loads asynchronously, so the test polls until its bitmap equals the visa
        // drawable decoded directly.
        waitUntil(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(list.getResources(), R.drawable.icon_visa_large)));

        ((CardsAdapter) list.getAdapter()).removeCard(new ArrayList<>(List.of(visa)));
        // A fresh layout pass is needed before the child views reflect the replaced list.
        layout(list);
        assertEquals(1, list.getChildCount());
        assertEquals("4111 XXXX XXXX 1111", ((TextView) list.getChildAt(0).findViewById(R.id.text_saved_card_no)).getText().toString());
    }

    @Test
    public void uncheckingNoCvvClearsAndShowsTheCvvField() {
        View row = cards(card("4111 XXXX XXXX 1111", "visa")).getChildAt(0);
        EditText cvv = row.findViewById(R.id.edit_cvv_number);
        cvv.setText("99");
        CheckBox noCvv = row.findViewById(R.id.check_dont_have_cvv);
        noCvv.performClick();
        // Only the uncheck is asserted. It reports hasCvv true with an empty cvv, because
        // unchecking cleared the typed '99'.
        events.clear();
        noCvv.performClick();
        assertEquals(List.of("4111 XXXX XXXX 1111||0|true"), events);
        assertEquals("", cvv.getText().toString());
        assertEquals(View.VISIBLE, cvv.getVisibility());
    }

    @Test
    public void aRowBoundAgainReportsItsCvvOnceForItsNewCard() {
        RecyclerView list = cards(card("4111 XXXX XXXX 1111", "visa"), card("5500 XXXX XXXX 0004", "mastercard"));
        ((CardsAdapter) list.getAdapter()).removeCard(new ArrayList<>(List.of(card("6011 XXXX XXXX 0009", "discover"))));
        layout(list);
        ((EditText) list.getChildAt(0).findViewById(R.id.edit_cvv_number)).setText("7");
        // Exactly one event, naming the new card, shows that the earlier binding's CVV callback no
        // longer fires for the visa card.
        assertEquals(List.of("6011 XXXX XXXX 0009|7|0|true"), events);
    }
}
