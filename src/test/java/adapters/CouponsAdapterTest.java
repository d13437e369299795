/*
 * Exercises the coupon list adapter against worth limits written through
 * MerchentPaymentInfoHandler. A coupon is selected only when it fits under the allowed worth, and
 * a selected coupon can still be deselected when the worth is full. The end drawable of the select
 * button marks selection. The view icon opens the detail screen for that coupon, and setFilter
 * swaps the items shown.
 */
package adapters;

import static adapters.AdapterTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import PWESharedPreferences.MerchentPaymentInfoHandler;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.easebuzz.payment.kit.PWECouponsDetailActivity;
import com.easebuzz.payment.kit.R;

import datamodels.CouponDataModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CouponsAdapterTest {

    private final List<String> events = new ArrayList<>();

    private static CouponDataModel coupon(String brand, int price) {
        CouponDataModel coupon = new CouponDataModel();
        coupon.coupon_brand = brand;
        coupon.coupon_offer_title = brand + " offer";
        coupon.coupon_price = price;
        return coupon;
    }

    /**
     * The adapter is built before any worth is set, so it must read these values when a row is
     * clicked; the test changes them between clicks.
     */
    private static void worth(Context context, long allowed, long selected) {
        MerchentPaymentInfoHandler handler = new MerchentPaymentInfoHandler(context);
        handler.setCouponAllowedWorth(allowed);
        handler.setCouponSelectedWorth(selected);
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Index 2 of getCompoundDrawables is the right-hand drawable; null means the row shows no
     * selected mark.
     */
    private static Object mark(RecyclerView list, int row) {
        return ((Button) list.getChildAt(row).findViewById(R.id.button_select_coupon)).getCompoundDrawables()[2];
    }

    @Test
    public void couponsAreSelectedWithinTheAllowedWorthAndOpenTheirDetail() {
        AppCompatActivity activity = activity();
        CouponsAdapter adapter = new CouponsAdapter(new ArrayList<>(List.of(coupon("Cafe", 250), coupon("Cinema", 300))), activity, activity);
        adapter.setSelectedCouponListener((coupon, selected, position) -> events.add(coupon.coupon_brand + "|" + selected + "|" + position));
        RecyclerView list = show(activity, adapter);
        // The price is rendered with a leading space before the number.
        assertEquals(" 300", text(list, 1, R.id.text_coupon_price));
        worth(activity, 500, 250);

        // Allowed 500 with 250 selected: clicking Cafe (250) selects it and marks row 0. Cinema's
        // 300 then does not fit, so a toast refuses it and no event is recorded.
        list.getChildAt(0).performClick();
        assertNotNull(mark(list, 0));
        list.getChildAt(1).performClick();
        assertEquals("Sorry ! you can not select more coupons", ShadowToast.getTextOfLatestToast());
        // With the worth full at 500 of 500, clicking the already selected Cafe still deselects
        // it.
        worth(activity, 500, 500);
        list.getChildAt(0).performClick();
        assertEquals(List.of("Cafe|true|0", "Cafe|false|0"), events);
        assertNull(mark(list, 0));

        // The view icon starts the detail activity. The test then builds that screen from the
        // captured Intent to check Cinema's brand, title and price.
        list.getChildAt(1).findViewById(R.id.image_view_view_coupon).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PWECouponsDetailActivity.class.getName(), detail.getComponent().getClassName());
        PWECouponsDetailActivity screen = Robolectric.buildActivity(PWECouponsDetailActivity.class, detail).setup().get();
        assertEquals("Cinema", ((TextView) screen.findViewById(R.id.text_coupon_detail_brand)).getText().toString());
        assertEquals("Cinema offer", ((TextView) screen.findViewById(R.id.text_coupon_detail_title)).getText().toString());
        assertEquals(" 300", ((TextView) screen.findViewById(R.id.text_coupon_detail_price)).getText().toString());

        // setFilter replaces the items, so the list is laid out again before its rows are read.
        adapter.setFilter(new ArrayList<>(List.of(coupon("Books", 100))));
        layout(list);
        assertEquals(1, list.getChildCount());
        assertEquals("Books", text(list, 0, R.id.text_coupons_brand_name));
    }

    @Test
    public void aSelectedCouponShowsTheSelectedMark() {
        AppCompatActivity activity = activity();
        CouponDataModel selected = coupon("Cafe", 250);
        // A flag of 1 set before binding shows the mark without any click.
        selected.coupon_selectedFlag = 1;
        RecyclerView list = show(activity, new CouponsAdapter(new ArrayList<>(List.of(selected, coupon("Cinema", 300))), activity, activity));
        assertNotNull(mark(list, 0));
        assertNull(mark(list, 1));
    }
}
