/*
 * Builds and opens a local SQLite store of seven tables, each keyed by a text id with only text
 * columns, and writes rows into it. The constructor creates the nested helper, makes an empty file
 * in the external cache directory, then calls open, which stores the helper's database in the db
 * field. Each insert method fetches the writable database again, packs its arguments into
 * ContentValues under the column-name constants and returns the result of insert. The delete
 * methods reuse db as it was last set and clear a whole table.
 */
package com.evnodex.PleaseHelpMe.Sqlitedatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Wraps the SQLite database opened through DatabaseHelper. Each SQLiteDB instance keeps its own
 * db handle.
 */
public class SQLiteDB {

	/**
	 * Table and column names; each must match the spelling in the CREATE statements below, because
	 * the inserts address columns by these strings.
	 */
	public static final String NOTIFICATION_TABLE = "NOTIFICATION_TABLE";
	/**
	 * CHAT_TABLE column names used by CHAT_INSERT; unlike most constants here these are not final.
	 */
	public static String Get_chat_ChatMessage = "ChatMessage";
	public static String Get_chat_ChatTime = "ChatTime";
	public static String Get_chat_ChatAdminID = "ChatAdminID";
	public static String Get_chat_Chatdate= "chatdate";
	public static final String CHAT_TABLE = "CHAT_TABLE";
	public static final String SERVICE_TABLE = "SERVICE_TABLE";
	public static final String APPOINMENT_TABLE = "APPOINMENT_TABLE";
	public static final String REVIEW_TABLE = "REVIEW_TABLE";
	public static final String ABOUT_US_TABLE = "ABOUT_US_TABLE";
	public static final String AboutHTMLContent = "AboutHTMLContent";
	public static final String ContactHtmlContent = "ContactHtmlContent";
	public static final String CONTACT_US_TABLE = "CONTACT_US_TABLE";
	/**
	 * Name of the text primary key column that every table declares.
	 */
	public static final String KEY_ID = "id";
	public static final String TAG_NotificationTitle = "NotificationTitle";
	public static final String TAG_NotificationDesc = "NotificationDesc";
	public static final String TAG_Notificatoionstatus = "Notificatoionstatus";
	public static final String TAG_NotificationDates = "NotificationDate";
	public static final String TAG_ReviewRemarks = "ReviewRemarks";
	public static final String TAG_ReviewDate = "ReviewDate";
	public static final String TAG_Reviewvalue = "Reviewvalue";
	
	public static final String TAG_ReviewStatus = "ReviewStatus";
	
	
	public static final String TAG_AppiontFees = "AppiontFees";
	public static final String TAG_AppointSelectService = "AppointSelectService";
	public static final String TAG_AppointDrStatus = "AppointDrStatus";
	public static final String TAG_AppointStatus = "AppointStatus";
	public static final String TAG_AppointTime = "AppointTime";
	public static final String TAG_AppointDate = "AppointDate";
	
	
	public static final String ServiceName = "ServiceName";
	public static final String ServiceFees = "ServiceFees";
	
	/**
	 * Log tag used by onUpgrade.
	 */
	public static final String TAG = "DBAdapter";

	/**
	 * Every data column is text and not null, so an insert that leaves one out or puts null into
	 * it is rejected and insert returns -1.
	 */
	private static final String CREATE_NOTIFICATION_TABLE = "create table NOTIFICATION_TABLE (id text primary key,"
			+ "NotificationTitle text not null," + "NotificationDesc text not null,"
			+ "Notificatoionstatus text not null," + "NotificationDate text not null " + ");";

	private static final String CREATE_CHAT_TABLE = "create table CHAT_TABLE (id text primary key,"
			+ "ChatMessage text not null," + "ChatTime text not null," + "ChatAdminID text not null ,"
			+ "chatdate text not null " + ");";

	private static final String CREATE_SERVICE_TABLE = "create table SERVICE_TABLE (id text primary key,"
			+ "ServiceName text not null," + "ServiceFees text not null " + ");";
	
	/**
	 * Column order here is fees, service, doctor status, status, time, date, matching the argument
	 * order of APPOINMENT_INSERT.
	 */
	private static final String CREATE_APPOINMENT_TABLE = "create table APPOINMENT_TABLE (id text primary key,"
			+ "AppiontFees text not null," + "AppointSelectService text not null,"+ "AppointDrStatus text not null,"
			+ "AppointStatus text not null,"+ "AppointTime text not null," + "AppointDate text not null " + ");";
	private static final String CREATE_REVIEW_TABLE = "create table REVIEW_TABLE (id text primary key,"
			+ "ReviewDate text not null," + "ReviewRemarks text not null,"
			+ "ReviewStatus text not null," + "Reviewvalue text not null"  + ");";
	private static final String CREATE_ABOUT_US_TABLE = "create table ABOUT_US_TABLE (id text primary key,"
			+ "AboutHTMLContent text not null " + ");";
	
	private static final String CREATE_CONTACT_US_TABLE = "create table CONTACT_US_TABLE (id text primary key,"
			+ "ContactHtmlContent text not null"  + ");";
	


	/**
	 * Set by open and by every insert method; the delete methods use it as it stands, so it must
	 * be non-null before any delete runs.
	 */
	public SQLiteDatabase db;

	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "DB_PleaseHelpMe";

	private final Context context;

	private DatabaseHelper DBHelper;

	/**
	 * Static, so every instance shares it and each createDataBase call overwrites it with the
	 * latest cache directory.
	 */
	private static File DB_PATH;

	/**
	 * Ends by calling open(), so db is set before the delete methods use it without
	 * reopening.
	 */
	public SQLiteDB(Context ctx) {
		// The helper is built first because open needs it; createDataBase does not touch the
		// helper.
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);

		try {
			createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		open();
	}

	public void createDataBase() throws IOException {

		Log.d("database", "Create Database");
		try {

			// getExternalCacheDir can return null when external storage is unavailable; the
			// resulting NullPointerException is caught below and only printed.
			DB_PATH = this.context.getExternalCacheDir();
			DB_PATH.mkdirs();
			// This file sits in the cache directory, while the helper resolves DATABASE_NAME
			// through the Context's own database location.
			File file = new File(DB_PATH, DATABASE_NAME);
			// Creates the file only when it is absent, so repeated construction keeps an existing
			// file.
			if (!file.exists()) {
				file.createNewFile();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * On failure the exception is printed and this instance's current db is returned. That is null
	 * if no open has succeeded yet.
	 */
	public SQLiteDatabase open() throws SQLException {

		try {
			File sdcard = Environment.getExternalStorageDirectory();
			File myFile = new File(sdcard, DATABASE_NAME);

			// When the database does not exist yet, this call runs DatabaseHelper.onCreate, which
			// builds all seven tables.
			db = DBHelper.getWritableDatabase();// open database in reading/writing mode
			// This method will give writable database in normal.

			db = DBHelper.getReadableDatabase();// normally returns the same writable database
			Log.d("databasepath:", db.getPath());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return db;

	}

	/**
	 * Closes the helper's database; afterwards the insert methods reopen it through
	 * getWritableDatabase, but the delete methods still use the closed db.
	 */
	public void close() {
		DBHelper.close();
	}

	/**
	 * Creates the tables at DATABASE_VERSION; raising that number makes the helper call onUpgrade
	 * on the next open.
	 */
	public static class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// If one statement throws, the later CREATE statements are skipped and the error is
			// only printed.
			try {

				db.execSQL(CREATE_ABOUT_US_TABLE);
				db.execSQL(CREATE_CONTACT_US_TABLE);
				db.execSQL(CREATE_SERVICE_TABLE);
				db.execSQL(CREATE_APPOINMENT_TABLE);
				db.execSQL(CREATE_CHAT_TABLE);
				db.execSQL(CREATE_NOTIFICATION_TABLE);
				db.execSQL(CREATE_REVIEW_TABLE);
				
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion
					+ ", which will destroy all old data");
			try {

				// Drops all seven tables, then onCreate rebuilds them empty, so an upgrade keeps
				// no stored rows; failures while dropping are ignored silently.
				db.execSQL("DROP TABLE IF EXISTS ABOUT_US_TABLE ");
				db.execSQL("DROP TABLE IF EXISTS CONTACT_US_TABLE ");
				db.execSQL("DROP TABLE IF EXISTS SERVICE_TABLE ");
				db.execSQL("DROP TABLE IF EXISTS APPOINMENT_TABLE ");
				db.execSQL("DROP TABLE IF EXISTS CHAT_TABLE ");
				db.execSQL("DROP TABLE IF EXISTS NOTIFICATION_TABLE ");
				db.execSQL("DROP TABLE IF EXISTS REVIEW_TABLE ");
				

			} catch (SQLException e) {
			}

			onCreate(db);

		}
	}

	// -- insert data into tables ----

	public long ABOUT_US_INSERT(String AboutHTMLContent) {
		// Returns the new row id, or -1 if SQLite rejects the row.
		db = DBHelper.getWritableDatabase();
		ContentValues initialValues = new ContentValues();

		initialValues.put(SQLiteDB.AboutHTMLContent, AboutHTMLContent);

		return db.insert(ABOUT_US_TABLE, null, initialValues);
	}
	public long CONTACT_US_INSERT(String ContactHtmlContent) {
		db = DBHelper.getWritableDatabase();
		ContentValues initialValues = new ContentValues();

		initialValues.put(SQLiteDB.ContactHtmlContent, ContactHtmlContent);

		return db.insert(CONTACT_US_TABLE, null, initialValues);
	}



/**
 * For example SERVICE_INSERT("Cleaning", "500") adds one row with those two columns and returns
 * its row id.
 */
public long SERVICE_INSERT(String ServiceName, String ServiceFees) {
	db = DBHelper.getWritableDatabase();
	ContentValues initialValues = new ContentValues();

	initialValues.put(SQLiteDB.ServiceName, ServiceName);
	initialValues.put(SQLiteDB.ServiceFees, ServiceFees);

	return db.insert(SERVICE_TABLE, null, initialValues);
}

	/**
	 * Values go under the Get_chat_ keys, so changing those static fields changes which columns
	 * are written.
	 */
	public long CHAT_INSERT(String ChatMessage, String ChatTime,String ChatAdminID, String chatdate) {
		db = DBHelper.getWritableDatabase();
		ContentValues initialValues = new ContentValues();

		initialValues.put(Get_chat_ChatMessage, ChatMessage);
		initialValues.put(Get_chat_ChatTime, ChatTime);
		initialValues.put(Get_chat_ChatAdminID, ChatAdminID);
		initialValues.put(Get_chat_Chatdate, chatdate);

		return db.insert(CHAT_TABLE, null, initialValues);
	}

/**
 * Arguments come as title, description, date, status, an order different from the table's columns;
 * the keys, not the order, decide where each value lands.
 */
public long NOTIFICATION_INSERT(String NotificationTitle, String NotificationDesc,
			String NotificationDate, String Notificatoionstatus) {
	db = DBHelper.getWritableDatabase();
	ContentValues initialValues = new ContentValues();

	initialValues.put(TAG_NotificationTitle, NotificationTitle);
	initialValues.put(TAG_NotificationDesc, NotificationDesc);
	initialValues.put(TAG_NotificationDates, NotificationDate);
	initialValues.put(TAG_Notificatoionstatus, Notificatoionstatus);

	return db.insert(NOTIFICATION_TABLE, null, initialValues);
}

	/**
	 * Remarks come before date here, while the table lists date first; again the keys place each
	 * value.
	 */
	public long review_INSERT(String Reviewremarks, String Reviewdate,
			String Reviewvalue, String ReviewStatus) {
	db = DBHelper.getWritableDatabase();
	ContentValues initialValues = new ContentValues();

	initialValues.put(TAG_ReviewRemarks, Reviewremarks);
	initialValues.put(TAG_ReviewDate, Reviewdate);
	initialValues.put(TAG_Reviewvalue, Reviewvalue);
	initialValues.put(TAG_ReviewStatus, ReviewStatus);

	return db.insert(REVIEW_TABLE, null, initialValues);
}
	public long APPOINMENT_INSERT(String AppiontFees, String AppointSelectService,
			String AppointDrStatus,String AppointStatus,String AppointTime,String AppointDate) {
	db = DBHelper.getWritableDatabase();
	ContentValues initialValues = new ContentValues();

	initialValues.put(TAG_AppiontFees, AppiontFees);
	initialValues.put(TAG_AppointSelectService, AppointSelectService);
	initialValues.put(TAG_AppointDrStatus, AppointDrStatus);
	initialValues.put(TAG_AppointStatus, AppointStatus);
	initialValues.put(TAG_AppointTime, AppointTime);
	initialValues.put(TAG_AppointDate, AppointDate);

	return db.insert(APPOINMENT_TABLE, null, initialValues);
}


// --- delete all record from table ---

	public void deleteNotificationTABLE() {
		// Passing null as the where clause deletes every row; the count of removed rows is
		// discarded.
		db.delete(NOTIFICATION_TABLE, null, null);
	}
	public void deleteAPPOINMENTTABLE() {
		db.delete(APPOINMENT_TABLE, null, null);
	}
	
	public void deleteCHATTABLE() {
		db.delete(CHAT_TABLE, null, null);
	}
	
	public void deleteABOUT_USTABLE() {
		db.delete(ABOUT_US_TABLE, null, null);
	}
	
	public void deleteCONTACT_USTABLE() {
		db.delete(CONTACT_US_TABLE, null, null);
	}
	
	public void deleteSERVICETABLE() {
		db.delete(SERVICE_TABLE, null, null);
	}

}
