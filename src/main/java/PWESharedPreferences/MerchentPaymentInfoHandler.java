/*
 * Opens the preference file PWEPaymentInfo on each construction; Android hands back the same file
 * for the same name, so separate instances see each other's writes. Each getter and setter touches
 * exactly one key.
 */
package PWESharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the coupon worths in the kit's private preferences, stored as longs; 0 when none is set.
 */
public class MerchentPaymentInfoHandler {

    public static final String PREF_NAME = "PWEPaymentInfo";
    private static final String KEY_COUPON_ALLOWED_WORTH = "coupon_allowed_worth";
    private static final String KEY_COUPON_SELECTED_WORTH = "coupon_selected_worth";

    private SharedPreferences pref;

    public MerchentPaymentInfoHandler(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public long getCouponAllowedWorthLong() {
        return pref.getLong(KEY_COUPON_ALLOWED_WORTH, 0);
    }

    public long getCouponSelectedWorthLong() {
        return pref.getLong(KEY_COUPON_SELECTED_WORTH, 0);
    }

    public void setCouponAllowedWorth(long worth) {
        // apply updates memory at once and writes to disk in the background, and it reports no
        // failure.
        pref.edit().putLong(KEY_COUPON_ALLOWED_WORTH, worth).apply();
    }

    public void setCouponSelectedWorth(long worth) {
        pref.edit().putLong(KEY_COUPON_SELECTED_WORTH, worth).apply();
    }
}
