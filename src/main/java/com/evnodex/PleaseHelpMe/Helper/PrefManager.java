/*
 * Stores the logged-in user's session in a private SharedPreferences file named "Security". Each
 * instance opens one Editor in its constructor and reuses it, and every write method commits
 * synchronously before returning. Login details go in through createLogin in one batch; token,
 * admin chat id and chat code are written one at a time. getUserDetails returns a fresh map whose
 * keys are partly the stored key names and partly different lowercase names, so callers must use
 * the map's keys, not the stored ones.
 */
package com.evnodex.PleaseHelpMe.Helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class PrefManager
{
	// Shared Preferences
	SharedPreferences pref;

	// Editor for Shared preferences
	SharedPreferences.Editor editor;

	// Context
	Context _context;

	// Shared pref mode
	int PRIVATE_MODE = 0;

	// Shared preferences file name
	public static final String PREF_NAME = "Security";

	// All Shared Preferences Keys

	private static final String KEY_IS_LOGGED_IN = "isLoggedIn";

	/**
	 * The stored key strings; these, not the constant names, are what appear in the preferences
	 * file.
	 */
	private static final String KEY_image = "image";
	private static final String KEY_NAME = "name";
	private static final String KEY_MOBILENO = "mobileno";
	private static final String KEY_PASSWORD = "password";
	private static final String KEY_DeviceType = "devicetype";
	private static final String KEY_STATUS = "status";
	private static final String KEY_USERID = "userid";
	private static final String KEY_OTP = "otp";
	private static final String KEY_AppoinmentId = "AppointmentId";
	private static final String KEY_VERSIONNAME = "versionname";
	/**
	 * Stored as "DataVersion" but exposed by getUserDetails under "databaseversion".
	 */
	private static final String KEY_DataVersion = "DataVersion";
	private static final String KEY_Email = "Email";
	private static final String KEY_Address = "Address";
	private static final String KEY_Education = "Education";
	private static final String KEY_Designation = "Designation";
	private static final String KEY_CurrentJob = "CurrentJob";
	private static final String KEY_CurrentSalary = "CurrentSalary";
	private static final String KEY_ProblemDescription = "ProblemDescription";
	private static final String KEY_Dob = "dob";
	private static final String KEY_gender = "gender";
	private static final String KEY_TokenId = "tokenid";
	private static final String KEY_AdminChatId = "AdminChatId";
	private static final String KEY_IS_WAITING_FOR_SMS = "IsWaitingForSms";
	private static final String KEY_MOBILE_NUMBER = "mobile_number";
	/**
	 * Written by createChatCode; getUserDetails returns "0" when it was never stored.
	 */
	private static final String KEY_chatcode = "ChatCode";



	// Constructor
	public PrefManager(Context context)
	{
		this._context = context;
		// Mode 0 equals Context.MODE_PRIVATE, so only this app can read the file.
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		// One editor serves every write method for this object's lifetime; since each method
		// commits, no edit is left pending between calls.
		editor = pref.edit();
	}

	//Admin chat id
	public void crateAdminChatId(String AdminChatId)
	{
		// commit writes to disk before returning; its boolean result is ignored here.
		editor.putString( KEY_AdminChatId, AdminChatId );
		editor.commit();
	}

	public String getKEY_AdminChatId()
	{
		// Returns null if the id was never stored or clearSession has run since.
		return pref.getString( KEY_AdminChatId, null );
	}

	//Token id
	public void crateTokenId(String tokenid)
	{
		// Stored alone with its own commit, independent of the login batch.
		editor.putString( KEY_TokenId, tokenid);
		editor.commit();
	}

	public void createChatCode(String chatcode)
	{
		// Read back only through getUserDetails, under the map key "chatcode".
		editor.putString( KEY_chatcode, chatcode);
		editor.commit();
	}

	public String getTokenId()
	{
		// Returns null until crateTokenId has stored a value.
		return pref.getString( KEY_TokenId, null );
	}

	/**
	 * Create login session
	 * */
	public void createLogin(String profile,String AppoinmentId, String name, String mobileno, String password, String devicetype, String database, String status, String userid, String otp, String versionname,
							String Email,String Address,String Education,String Designation,String CurrentJob,String CurrentSalary,String ProblemDescription, String dob, String gender,boolean bool)
	{
		// All twenty-one values go into one batch that the single commit below writes together; a
		// null string argument removes that key instead of storing it.
		editor.putString( KEY_AppoinmentId, AppoinmentId );
		editor.putString( KEY_NAME, name );
		editor.putString( KEY_MOBILENO, mobileno);
		editor.putString( KEY_PASSWORD, password);
		editor.putString(KEY_DeviceType, devicetype );
		editor.putString(KEY_DataVersion, database );
		editor.putString(KEY_STATUS, status );
		editor.putString(KEY_USERID, userid );
		editor.putString(KEY_OTP, otp );
		editor.putString(KEY_VERSIONNAME, versionname );
		editor.putString( KEY_Email, Email);
		editor.putString( KEY_Address, Address);
		editor.putString( KEY_Education, Education);
		editor.putString( KEY_Designation, Designation);
		editor.putString( KEY_CurrentJob,CurrentJob);
		editor.putString( KEY_CurrentSalary, CurrentSalary);
		editor.putString( KEY_ProblemDescription, ProblemDescription);
		editor.putString( KEY_Dob, dob);
		editor.putString( KEY_gender, gender);
		editor.putString( KEY_image, profile);
		// The caller's flag is stored as given, so passing false records a logged-out state while
		// still keeping the details.
		editor.putBoolean(KEY_IS_LOGGED_IN, bool );
		// commit changes
		editor.commit();
	}

	/**
	 * Returns the stored login status
	 * */
	public boolean isLoggedIn()
	{
		// False when the flag was never stored, for example after clearSession.
		return pref.getBoolean(KEY_IS_LOGGED_IN, false);
	}

	/**
	 * Clear session details
	 * */
	public void clearSession()
	{
		// Clearing all data from Shared Preferences
		editor.clear();
		// Removes every key in the file, including the token, admin chat id and chat code, not
		// just the login fields.
		editor.commit();
	}

	public HashMap<String, String> getUserDetails()
	{

		// A new map on each call, so later writes do not change a map already returned.
		HashMap<String, String> user = new HashMap<String, String>();
		user.put( KEY_NAME, (pref.getString( KEY_NAME, null )));
		user.put( KEY_image, (pref.getString( KEY_image, null )));
		user.put( KEY_MOBILENO, (pref.getString( KEY_MOBILENO, null ) ));
		user.put( KEY_PASSWORD, (pref.getString( KEY_PASSWORD, null ) ));
		user.put(KEY_DeviceType, (pref.getString( KEY_DeviceType, null )) );
		user.put(KEY_STATUS,(pref.getString( KEY_STATUS, null )));
		user.put(KEY_USERID,(pref.getString( KEY_USERID, null )));
		user.put(KEY_OTP,(pref.getString( KEY_OTP, null )));
		user.put(KEY_AppoinmentId,(pref.getString( KEY_AppoinmentId, null )));
		user.put(KEY_VERSIONNAME,(pref.getString( KEY_VERSIONNAME, null )));
		// From here the map keys differ from the stored keys, for example DataVersion is read back
		// as "databaseversion" and ProblemDescription as "problem".
		user.put("databaseversion",(pref.getString( KEY_DataVersion, null )));
		user.put("email",(pref.getString( KEY_Email, null )));
		user.put("address",(pref.getString( KEY_Address, null )));
		user.put("education",(pref.getString( KEY_Education, null )));
		user.put("designation",(pref.getString( KEY_Designation, null )));
		user.put("currentjob",(pref.getString( KEY_CurrentJob, null )));
		user.put("currentsalary",(pref.getString( KEY_CurrentSalary, null )));
		user.put("problem",(pref.getString( KEY_ProblemDescription, null )));
		user.put(KEY_Dob,(pref.getString( KEY_Dob, null )));
		user.put(KEY_gender,(pref.getString( KEY_gender, null )));
		// The only entry with a non-null default, giving "0" when no chat code was stored.
		user.put("chatcode",(pref.getString( KEY_chatcode, "0" )));

		// return user
		return user;
	}
}
