/*
 * Stores a few small values for the payment flow in a local SQLite database with three tables: an
 * app minimize status, a transaction session status with its cancel status, and one bank OTP
 * record of host name, input id, submit id, bank transaction type and regex. Each writer clears
 * its table with makeEmpty before inserting, so a table written only through this class holds at
 * most one row. Readers fetch that row by column index. Any version change, up or down, drops and
 * recreates all three tables, so stored values are lost.
 */
package SqlliteHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import datamodels.OtpDetailDataModel;

public class PWEDbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "PWEDatabase.db";
    public static final String MIN_TABLE_NAME = "minimize_status";
    public static final String TXN_SESSION_TABLE = "txn_session_manager";
    public static final String OTP_HELPER_TABLE = "otp_helper";
    public static final int DATABASE_VERSION = 4;


    public PWEDbHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS minimize_status(min_status VARCHAR);"
        );

        db.execSQL(
                "CREATE TABLE IF NOT EXISTS txn_session_manager(session_status VARCHAR,session_cancell_status VARCHAR);"
        );

        // Column order here is the order getOtpDetails reads by index 0 to 4 from its SELECT *, so
        // adding or moving a column shifts those reads.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS otp_helper(bank_host_name TEXT, otp_input_id TEXT, otp_submit_id TEXT, which_bank_txn TEXT, otp_reg_ex TEXT);"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both version numbers are ignored: there is no migration step, only drop and rebuild.
        db.execSQL("DROP TABLE IF EXISTS " + MIN_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + TXN_SESSION_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + OTP_HELPER_TABLE);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Overriding replaces the framework's default downgrade handling, which throws, so opening
        // with an older schema number also just resets the tables.
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Fetches every row just to count them, and returns true only for zero rows. The name is
     * joined into the SQL text, so it must be a table name such as the constants above.
     */
    public boolean isEmpty(String TableName) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "select * from " + TableName;
        Cursor mcursor = db.rawQuery(query, null);
        int rows = mcursor.getCount();
        mcursor.close();
        if (rows > 0)
            return false;
        else
            return true;
    }

    public OtpDetailDataModel getOtpDetails(String hosturl) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The host is bound as a parameter and must equal bank_host_name exactly. A null host
        // becomes the text "null" through String.valueOf.
        String queryString = "SELECT * FROM  " + OTP_HELPER_TABLE + " where bank_host_name=?";

        Cursor cursor = db.rawQuery(queryString, new String[]{String.valueOf(hosturl)});


        if (cursor.getCount() > 0) {
            System.out.println("test otp inside getcount" + hosturl + "");
            OtpDetailDataModel newbankdata = null;

            // Each matching row overwrites newbankdata, so the last match wins. With rows written
            // only by saveOtpDetails there is at most one.
            if (cursor.moveToFirst()) {
                do {
                    String otpbankhosturl = cursor.getString(0);
                    String otpinputid = cursor.getString(1);
                    String otpsubmitid = cursor.getString(2);
                    String otpbank_txn = cursor.getString(3);
                    String otpregexp = cursor.getString(4);


                    newbankdata = new OtpDetailDataModel(otpbankhosturl, otpinputid, otpsubmitid,otpbank_txn,otpregexp);


                } while (cursor.moveToNext());
            }


            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            return newbankdata;


        } else {
            // No row for this host: the cursor is closed and null means nothing is stored.
            cursor.close();
            return null;
        }
    }

    public void saveOtpDetails(OtpDetailDataModel otpdata) {
        SQLiteDatabase db = this.getWritableDatabase();


        // Replaces rather than appends. With a row present, the table is cleared and the method
        // calls itself once; that second call sees an empty table and inserts. Saving record A and
        // then B leaves only B.
        if (isEmpty(OTP_HELPER_TABLE)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("bank_host_name", otpdata.bank_host_name);
            contentValues.put("otp_input_id", otpdata.input_id);
            contentValues.put("otp_submit_id", otpdata.submit_id);
            contentValues.put("which_bank_txn", otpdata.txn_bank_type);
            contentValues.put("otp_reg_ex", otpdata.otp_reg_exp);

            db.insert(OTP_HELPER_TABLE, null, contentValues);
            return;
        } else {
            makeEmpty(OTP_HELPER_TABLE);
            saveOtpDetails(otpdata);
        }
        return;

    }


    /**
     * Needs a stored row with a non-null value. The moveToFirst result is not checked, so on an
     * empty table getString throws. The finally block still closes the cursor.
     */
    public String getAppMinimizeStatus() {
        SQLiteDatabase db = this.getWritableDatabase();
        String queryString = "select * from " + MIN_TABLE_NAME;

        Cursor cursor = db.rawQuery(queryString, null);

        try {
            cursor.moveToFirst();

            return cursor.getString(0).toString();
        } finally {
            cursor.close();
        }
    }

    public String getTxnTimeoutStatus() {
        SQLiteDatabase db = this.getWritableDatabase();
        String queryString = "select * from " + TXN_SESSION_TABLE;

        Cursor cursor = db.rawQuery(queryString, null);

        try {
            cursor.moveToFirst();
            // Column 0 is session_status. The same one-row precondition as getAppMinimizeStatus
            // applies.
            return cursor.getString(0).toString();
        } finally {
            cursor.close();
        }
    }


    public String getTxnTimeoutCancellStatus() {
        SQLiteDatabase db = this.getWritableDatabase();
        String queryString = "select * from " + TXN_SESSION_TABLE;

        Cursor cursor = db.rawQuery(queryString, null);

        try {
            cursor.moveToFirst();
            // Column 1 is session_cancell_status, from the same single row.
            return cursor.getString(1).toString();
        } finally {
            cursor.close();
        }
    }

    /**
     * Deletes every row, since there is no WHERE clause, and the result is always true.
     */
    public boolean makeEmpty(String TableName) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "delete from " + TableName;
        db.execSQL(query);
        return true;
    }


    /**
     * Both branches end with one row holding status; the non-empty branch clears first. True is
     * returned even if insert fails, since its -1 result is not checked.
     */
    public boolean updateAppMinimizeStatus(String status) {

        if (isEmpty(MIN_TABLE_NAME)) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("min_status", status);

            db.insert(MIN_TABLE_NAME, null, contentValues);
            return true;
        } else {
            makeEmpty(MIN_TABLE_NAME);
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("min_status", status);

            db.insert(MIN_TABLE_NAME, null, contentValues);
            return true;
        }

    }

    /**
     * Stores the session and cancel values in one row, so the two getters read a matching pair.
     */
    public boolean updateTxnSessionTimerStatus(String session, String cancell) {
        if (isEmpty(PWEDbHelper.TXN_SESSION_TABLE)) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("session_status", session);
            contentValues.put("session_cancell_status", cancell);

            db.insert(TXN_SESSION_TABLE, null, contentValues);
        } else {
            makeEmpty(TXN_SESSION_TABLE);
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("session_status", session);
            contentValues.put("session_cancell_status", cancell);

            db.insert(TXN_SESSION_TABLE, null, contentValues);

        }
        return true;
    }
}
