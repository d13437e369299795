/*
 * Checks that the spinner adapter treats position 0 as a placeholder. There the closed spinner
 * shows the hint with empty text, while other positions show their item, both as the selected view
 * and in the drop-down.
 */
package adapters;

import static adapters.AdapterTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomSpinnerAdapterTest {

    @Test
    public void theFirstRowShowsTheHintAndTheOthersTheirItem() {
        AppCompatActivity activity = activity();
        Spinner spinner = new Spinner(activity);
        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(activity, new ArrayList<>(List.of("Select", "Cash", "Card")), "Choose payment");
        spinner.setAdapter(adapter);
        activity.setContentView(spinner);
        layout(spinner);
        TextView shown = (TextView) spinner.getSelectedView();
        assertEquals("Choose payment", shown.getHint().toString());
        assertEquals("", shown.getText().toString());

        spinner.setSelection(2);
        // Lays out again so the spinner rebuilds its selected view for position 2.
        layout(spinner);
        assertEquals("Card", ((TextView) spinner.getSelectedView()).getText().toString());
        FrameLayout parent = new FrameLayout(activity);
        // A drop-down row is a container whose first child is the TextView, unlike the closed
        // view, which is the TextView itself.
        assertEquals("Cash", ((TextView) ((ViewGroup) adapter.getDropDownView(1, null, parent)).getChildAt(0)).getText().toString());
    }
}
