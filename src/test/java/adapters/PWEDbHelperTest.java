/*
 * Shows that each of the helper's three tables keeps only its most recent write: minimize status,
 * transaction session timer status and OTP details.
 */
package adapters;

import static org.junit.Assert.*;

import android.database.DatabaseUtils;

import SqlliteHelper.PWEDbHelper;

import datamodels.OtpDetailDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PWEDbHelperTest {

    @Test
    public void eachStoreKeepsOnlyTheLatestRow() {
        PWEDbHelper db = new PWEDbHelper(RuntimeEnvironment.getApplication());
        // A new helper starts with an empty minimize table.
        assertTrue(db.isEmpty(PWEDbHelper.MIN_TABLE_NAME));
        db.updateAppMinimizeStatus("true");
        db.updateAppMinimizeStatus("false");
        assertEquals("false", db.getAppMinimizeStatus());

        db.updateTxnSessionTimerStatus("running", "no");
        db.updateTxnSessionTimerStatus("expired", "yes");
        assertEquals("expired", db.getTxnTimeoutStatus());
        assertEquals("yes", db.getTxnTimeoutCancellStatus());

        db.saveOtpDetails(new OtpDetailDataModel("bank-a.example", "otpA", "submitA", "A", "\\d{6}"));
        db.saveOtpDetails(new OtpDetailDataModel("bank-b.example", "otpB", "submitB", "B", "\\d{4}"));
        // Saving bank B's details replaced bank A's row, so a lookup by A's host returns null.
        assertNull(db.getOtpDetails("bank-a.example"));
        OtpDetailDataModel otp = db.getOtpDetails("bank-b.example");
        assertEquals("bank-b.example|otpB|submitB|B|\\d{4}",
                String.join("|", otp.bank_host_name, otp.input_id, otp.submit_id, otp.txn_bank_type, otp.otp_reg_exp));

        for (String table : new String[]{PWEDbHelper.MIN_TABLE_NAME, PWEDbHelper.TXN_SESSION_TABLE, PWEDbHelper.OTP_HELPER_TABLE}) {
            // queryNumEntries counts rows: exactly one per table after two writes each.
            assertEquals(table, 1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), table));
        }
        // makeEmpty clears a single table chosen by name.
        db.makeEmpty(PWEDbHelper.OTP_HELPER_TABLE);
        assertTrue(db.isEmpty(PWEDbHelper.OTP_HELPER_TABLE));
    }
}
