/*
 * Shows the signed-in user's notifications in a list fetched from a SOAP web service. onCreate
 * builds a reusable message dialog and calls init. init loads the stored user details from
 * PrefManager, builds today's date string, wires the back button, binds NotificationAdapter to
 * notifiItemArrayList and starts GetNotification. That task posts the mobile number, password and
 * a date range in the background. Back on the UI thread it reads the reply's tags and appends one
 * Notifi_Item per Table element to the shared list, then refreshes the adapter; otherwise it shows
 * the server message or a connectivity message in the dialog.
 */
package com.evnodex.PleaseHelpMe;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.evnodex.PleaseHelpMe.Adapter.NotificationAdapter;
import com.evnodex.PleaseHelpMe.Helper.PrefManager;
import com.evnodex.PleaseHelpMe.Model.Notifi_Item;
import com.evnodex.PleaseHelpMe.Sqlitedatabase.SQLiteDB;
import com.evnodex.PleaseHelpMe.XmlParser.XMLManualParser;
import com.evnodex.PleaseHelpMe.databinding.ActivityNotificationBinding;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class NotificationActivity extends AppCompatActivity implements View.OnClickListener{
    PrefManager pref;
    /**
     * Copied from the stored user details map by init and again by onResume; a missing key leaves
     * its field null. Only MobileNo and password are sent in the request.
     */
    String AppointmentId, Name, MobileNo, password, DeviceId, DeviceType, DataBaseVrsion, versionname, Status, userid, otp;
    ActivityNotificationBinding notificationBinding;

    private static final String NAMESPACE = "http://tempuri.org/";
    /**
     * Endpoint, SOAP method and action for the notification call; the request element is built in
     * NAMESPACE under METHOD_NAME.
     */
    private static String url = "https://service.example/Client.asmx?op=Get_Notification";//ASMX Web Services
    private static String METHOD_NAME = "Get_Notification";
    private static String SOAP_ACTION = "http://tempuri.org/Get_Notification";

    /**
     * CurTime and TodayDate are built by setCurrentDateOnView; msg holds the last server message
     * parsed in onPostExecute.
     */
    String msg, CurTime, TodayDate;
    SoapObject result;

    /**
     * Element names read from the reply text or sent as request properties; they must match the
     * service's spelling exactly, including Notificatoionstatus.
     */
    private static final String TAG_CODE = "code";
    private static final String TAG_SDate = "SDate";
    private static final String TAG_EDate = "EDate";
    private static final String TAG_MobileNo = "MobileNo";
    private static final String TAG_Pwd = "Pwd";
    private static final String TAG_List = "Table";
    private static final String TAG_NotificationTitle = "NotificationTitle";
    private static final String TAG_NotificationDesc = "NotificationDesc";
    private static final String TAG_NotificationDates = "NotificationDate";
    private static final String TAG_Notificatoionstatus = "Notificatoionstatus";

    private int mYear, mMonth, mDay, mHour, mMinute;

    NotificationAdapter notificationAdapter;

    /**
     * Backing list shared with the adapter; GetNotification appends to it and select_seqlite
     * replaces its contents, each followed by notifyDataSetChanged so the list view redraws.
     */
    ArrayList<Notifi_Item> notifiItemArrayList = new ArrayList<>();

    SQLiteDB sqlite_obj;

    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationBinding = DataBindingUtil.setContentView(this, R.layout.activity_notification);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // One dialog is reused for every server or connectivity message; its OK button only
        // dismisses it.
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Message");
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });

        init();
    }

    private void init() {

        sqlite_obj = new SQLiteDB(getApplicationContext());

        pref = new PrefManager(getApplicationContext());
        HashMap<String, String> user = pref.getUserDetails();
        AppointmentId = user.get("AppointmentId");
        Name = user.get("name");
        MobileNo = user.get("mobileno");
        password = user.get("password");
        DeviceId = user.get("deviceid");
        DeviceType = user.get("devicetype");
        DataBaseVrsion = user.get("databaseversion");
        Status = user.get("status");
        userid = user.get("userid");
        otp = user.get("otp");
        versionname = user.get("versionname");

        // Must run before GetNotification starts, because the request's end date is TodayDate.
        setCurrentDateOnView();

        event();

        // The adapter holds this same list instance, so later additions appear after
        // notifyDataSetChanged without rebinding.
        notificationAdapter = new NotificationAdapter(NotificationActivity.this, notifiItemArrayList);
        notificationBinding.notificationList.setAdapter(notificationAdapter);

        new GetNotification().execute();

    }

    /**
     * Reads the current local time once; Calendar.MONTH is zero-based, hence the +1. Values are
     * not zero-padded, so at 9:05 CurTime is "9:5", and January 5th gives "1-5-", then the year
     * and a trailing space.
     */
    public void setCurrentDateOnView() {

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);

        CurTime = mHour + ":" + mMinute;

        // M-d-yyyy followed by a space
        TodayDate=String.valueOf((mMonth+1)+"-"+mDay+"-"+mYear+" ");
    }

    private void event() {
        notificationBinding.toolbarNotification.backbtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backbtn:
                finish();
                break;
        }
    }

    /**
     * Runs the notification request off the UI thread and applies the result on it; the
     * non-cancelable progress dialog blocks input until onPostExecute dismisses it.
     */
    private class GetNotification extends AsyncTask<Void, Integer, String> {

        ProgressDialog pdLoading = new ProgressDialog(NotificationActivity.this);
        String response = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //this method will be running on UI thread
            pdLoading.setMessage("\tLoading...");
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME); // METHOD_NAME is SOAP FUNCTION NAME

            // The start of the range is a fixed literal and the end is TodayDate in M-d-yyyy form;
            // the credentials come from preferences.
            request.addProperty(TAG_MobileNo,MobileNo);
            request.addProperty(TAG_Pwd,password);
            request.addProperty(TAG_SDate,"3-20-2018");
            request.addProperty(TAG_EDate,TodayDate);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.setOutputSoapObject(request);
            // Serializes the request in the style ASMX .NET services expect.
            soapEnvelope.dotNet = true;

            // If the call throws, or bodyIn is not a SoapObject so the cast fails, the exception
            // is caught and response stays empty, which onPostExecute reports as a connectivity
            // problem.
            try {
                HttpTransportSE httpTransport = new HttpTransportSE(url);
                httpTransport.call(SOAP_ACTION, soapEnvelope); // SOAP_ACTION is SOAP ACTION name

                result = (SoapObject) soapEnvelope.bodyIn;
                // The parsed body is turned back into text so XMLManualParser can pull values out
                // by tag name.
                response = result.toString();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Skips all UI work if the activity was destroyed while the request ran.
            if (isDestroyed()) return;
            try {
                if (response.length() > 0) {
                    String serverCode = XMLManualParser.getTagValue(TAG_CODE, response);

                    // An empty code leaves the dialog hidden and the list untouched; a non-numeric
                    // code throws in parseInt and is caught below, so the progress dialog is still
                    // dismissed.
                    if (serverCode.length() > 0) {
                        int code = Integer.parseInt(serverCode);
                        msg = XMLManualParser.getTagValue("msg", response);

                        // Code 1 means success; any other code shows msg in the dialog.
                        if (code == 1) {

                            ArrayList<String> tableList = XMLManualParser.getMultipleTagList(TAG_List, response);
                            for (int i=0; i<tableList.size();i++){
                                String listTagData = tableList.get(i);
                                Notifi_Item item = new Notifi_Item();

                                // Dates arrive as yyyy-MM-dd and are shown as dd MMM yyyy; if
                                // parsing fails, the raw tag text is shown instead.
                                DateFormat formatterReturn = new SimpleDateFormat("yyyy-MM-dd");
                                Date dateSet = null;
                                try {
                                    dateSet = formatterReturn.parse(XMLManualParser.getTagValue(TAG_NotificationDates, listTagData));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                formatterReturn = new SimpleDateFormat("dd MMM yyyy");
                                String datefrom= dateSet != null ? formatterReturn.format(dateSet) : XMLManualParser.getTagValue(TAG_NotificationDates, listTagData);

                                item.setNotification_date(datefrom);
                                item.setNotification_title(XMLManualParser.getTagValue(TAG_NotificationTitle, listTagData));
                                item.setNotification_desc(XMLManualParser.getTagValue(TAG_NotificationDesc, listTagData));
                                item.setNotification_status(XMLManualParser.getTagValue(TAG_Notificatoionstatus, listTagData));
                                // Appended after any existing items; nothing clears the list on
                                // this path.
                                notifiItemArrayList.add(item);
                            }
                        } else {
                            alertDialog.setMessage(msg);
                            alertDialog.show();
                        }

                        // Runs for both the success and the server-error codes.
                        notificationAdapter.notifyDataSetChanged();

                    }
                } else {
                    alertDialog.setMessage("Internet not available, Cross check your internet connectivity and try again");
                    alertDialog.show();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            pdLoading.dismiss();
        }

    }

    /**
     * Loads every row of NOTIFICATION_TABLE into the shared list, reading columns by name. The
     * list is cleared only when at least one row exists, so an empty table leaves the current
     * items shown. startManagingCursor ties the cursor's lifecycle to the activity.
     */
    private void select_seqlite() {
        sqlite_obj.open();

        SQLiteDatabase db = new SQLiteDB.DatabaseHelper(getApplicationContext()).getReadableDatabase();
        String sql = "select * from NOTIFICATION_TABLE";
        Cursor cursor = db.rawQuery(sql, null);
        startManagingCursor(cursor);
        if (cursor.moveToFirst()) {
            notifiItemArrayList.clear();
            do {
                Notifi_Item item = new Notifi_Item();

                item.setNotification_title(cursor.getString(cursor.getColumnIndex("NotificationTitle")));
                item.setNotification_desc(cursor.getString(cursor.getColumnIndex("NotificationDesc")));
                item.setNotification_date(cursor.getString(cursor.getColumnIndex("NotificationDate")));
                item.setNotification_status(cursor.getString(cursor.getColumnIndex("Notificatoionstatus")));

                notifiItemArrayList.add(item);

            } while (cursor.moveToNext());

            notificationAdapter.notifyDataSetChanged();
        }
        sqlite_obj.close();
    }

    @Override
    public void onResume() {
        super.onResume();

        pref = new PrefManager(getApplicationContext());
        HashMap<String, String> user = pref.getUserDetails();
        AppointmentId = user.get("AppointmentId");
        Name = user.get("name");
        MobileNo = user.get("mobileno");
        password = user.get("password");
        DeviceId = user.get("deviceid");
        DeviceType = user.get("devicetype");
        DataBaseVrsion = user.get("databaseversion");
        Status = user.get("status");
        userid = user.get("userid");
        otp = user.get("otp");
        versionname = user.get("versionname");
    }
}
