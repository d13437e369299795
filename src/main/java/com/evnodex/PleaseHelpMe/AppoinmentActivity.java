/*
 * Fetches the signed-in user's appointments from a SOAP service and lists them in a RecyclerView.
 * onCreate builds the layout and a reusable message dialog. init then reads the stored user
 * details from PrefManager, binds the adapter to the shared appointment list and starts the
 * GetAppoinment task. That task shows a blocking progress dialog and sends the mobile number and
 * password in the background. Back on the UI thread it reads the code, message and Table records
 * from the reply text, refills the list in place and notifies the adapter. onDestroy cancels the
 * task and closes its dialog.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnodex.PleaseHelpMe.Adapter.AppoinmentAdapter;
import com.evnodex.PleaseHelpMe.Helper.PrefManager;
import com.evnodex.PleaseHelpMe.Model.appoinment_Item;
import com.evnodex.PleaseHelpMe.Sqlitedatabase.SQLiteDB;
import com.evnodex.PleaseHelpMe.XmlParser.XMLManualParser;
import com.evnodex.PleaseHelpMe.databinding.ActivityAppoinmentBinding;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class AppoinmentActivity extends AppCompatActivity implements View.OnClickListener{

    ActivityAppoinmentBinding appoinmentBinding;
    AppoinmentAdapter appoinmentAdapter;

    /**
     * Filled by setCurrentDateOnView from the device clock. TodayDate is month-day-year with a
     * trailing space, and CurTime is hour:minute without zero padding.
     */
    String TodayDate,CurTime;
    private int myear, mmonth, mday,mHour,mMinute;

    PrefManager pref;
    /**
     * Copied from PrefManager in init and again in onResume. MobileNo and password are read on
     * GetAppoinment's background thread, so they must be set before execute is called.
     */
    String UserName,Name,MobileNo,password,DeviceId,Status,userid,otp;
    SQLiteDB sqlite_obj;

    // Soap Part
    private static final String NAMESPACE = "http://tempuri.org/";
    /**
     * METHOD_NAME and NAMESPACE form the request element, and SOAP_ACTION must name the same
     * operation for the service to dispatch the call.
     */
    private static String METHOD_NAME = "Get_Appointment";
    private static String SOAP_ACTION = "http://tempuri.org/Get_Appointment";
    /**
     * Endpoint that HttpTransportSE posts the envelope to.
     */
    private static String url = "https://appointments.example/Client.asmx?op=Get_Appointment";
    /**
     * Written on the background thread with the reply body. Only its string form, kept in the
     * task's response, is used afterwards.
     */
    SoapObject result;
    GetAppoinment getAppoinment;

    String msg;
    /**
     * Element names searched for in the reply text. code and msg carry the outcome, each Table
     * element holds one appointment, and the Appoint tags are its fields. MobileNo and Pwd name
     * the request parameters.
     */
    private static final String TAG_List = "Table";
    private static final String TAG_CODE = "code";
    private static final String TAG_MobileNo = "MobileNo";
    private static final String TAG_Pwd = "Pwd";
    private static final String TAG_AppointTime = "AppointTime";
    private static final String TAG_AppointDrStatus = "AppointDrStatus";
    private static final String TAG_AppointStatus = "AppointStatus";
    private static final String TAG_AppiontFees = "AppiontFees";
    private static final String TAG_AppointDate = "AppointDate";
    private static final String TAG_AppointSelectService = "AppointSelectService";

    /**
     * The same list object is handed to the adapter in init. It is therefore cleared and refilled
     * in place, followed by notifyDataSetChanged, rather than replaced.
     */
    ArrayList<appoinment_Item> appoinment_itemArrayList = new ArrayList<>();

    String versionname;
    AlertDialog alertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appoinmentBinding = DataBindingUtil.setContentView(
                this,R.layout.activity_appoinment);

        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // One dialog serves both the server message and the no-connection message; only its text
        // changes before each show.
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Message");
        alertDialog.setButton("OK",new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });

        Collections.sort(appoinment_itemArrayList, Collections.reverseOrder(new Comparator<appoinment_Item>() {
            @Override
            public int compare(appoinment_Item o1, appoinment_Item o2) {
                return o1.getAppionment_date().compareTo(o2.getAppionment_date());
            }
        }));
        init();
        event();
    }

    private void init() {
        sqlite_obj = new SQLiteDB(getApplicationContext());
        pref = new PrefManager(getApplicationContext());
        HashMap<String,String> user = pref.getUserDetails();
        UserName = user.get("UserName");
        Name = user.get("name");
        MobileNo = user.get("mobileno");
        password = user.get("password");
        DeviceId = user.get("deviceid");
        Status = user.get("status");
        userid = user.get("userid");
        otp = user.get("otp");
        versionname = user.get("versionname");

        appoinmentAdapter = new AppoinmentAdapter(this,appoinment_itemArrayList);
        appoinmentBinding.apooinmentList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        appoinmentBinding.apooinmentList.setAdapter(appoinmentAdapter);

        // get my appoinment
        getAppoinment = new GetAppoinment();
        getAppoinment.execute();
        setCurrentDateOnView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nothing of the task may outlive the window; a new screen loads the appointments again.
        getAppoinment.cancel(false);
        getAppoinment.pdLoading.dismiss();
    }

    public void setCurrentDateOnView() {

        final Calendar c = Calendar.getInstance();
        myear = c.get(Calendar.YEAR);
        mmonth = c.get(Calendar.MONTH);
        mday = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);

        // Neither part is zero-padded: hour 9 and minute 5 give "9:5".
        CurTime = mHour+":"+mMinute;
        // Calendar.MONTH is zero-based, so one is added: month index 0 is written as 1.
        TodayDate = String.valueOf((mmonth + 1)+"-"+mday+"-"+myear+" ");
    }

    private void event() {
        appoinmentBinding.toolbarAppoinment.backbtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.backbtn) {
            finish();
        }
    }

    private void select_seqlite() {
        sqlite_obj.open();
        String select_value = "select * from APPOINMENT_TABLE";

        SQLiteDB.DatabaseHelper dh = new SQLiteDB.DatabaseHelper(getApplicationContext());
        SQLiteDatabase db = dh.getReadableDatabase();
        Cursor cursor = db.rawQuery(select_value,null);
        startManagingCursor(cursor);

        if(cursor.moveToFirst()){
            appoinment_itemArrayList.clear();
            do{
                appoinment_Item item = new appoinment_Item();
                item.setAppoinmentService(cursor.getString(cursor.getColumnIndex("AppointSelectService")));
                item.setAppoinment_Dr_status(cursor.getString(cursor.getColumnIndex("AppointDrStatus")));
                item.setAppoinment_status(cursor.getString(cursor.getColumnIndex("AppointStatus")));
                item.setAppoinment_time(cursor.getString(cursor.getColumnIndex("AppointTime")));
                item.setAppionment_date(cursor.getString(cursor.getColumnIndex("AppointDate")));

                appoinment_itemArrayList.add(item);
            }while(cursor.moveToNext());
            appoinmentAdapter.notifyDataSetChanged();
        }
        sqlite_obj.close();
    }

    @Override
    public void onResume() {
        // Reloads the user details each time the screen comes to the foreground. A task already
        // running keeps whatever values its background thread has read.
        super.onResume();
        pref = new PrefManager(getApplicationContext());
        HashMap<String,String> user = pref.getUserDetails();
        UserName = user.get("UserName");
        Name = user.get("name");
        MobileNo = user.get("mobileno");
        password = user.get("password");
        DeviceId = user.get("deviceid");
        Status = user.get("status");
        userid = user.get("userid");
        otp = user.get("otp");
        versionname = user.get("versionname");
    }

    private class GetAppoinment extends AsyncTask<Void,Integer,String> {

        /**
         * Created when the task is constructed in init on the UI thread, and tied to this
         * activity's window.
         */
        ProgressDialog pdLoading = new ProgressDialog(AppoinmentActivity.this);
        String response = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //this method will be running on UI thread
            pdLoading.setMessage("\tLoading...");
            // Not cancelable by the user, so it closes only in onPostExecute or onDestroy.
            pdLoading.setCancelable(false);
            pdLoading.show();

        }

        @Override
        protected String doInBackground(Void... params) {

            // Builds the request with the two parameters. envelope.dotNet makes ksoap2 encode it
            // the way ASP.NET services expect.
            SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
            soapObject.addProperty(TAG_MobileNo, MobileNo);
            soapObject.addProperty(TAG_Pwd, password);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(soapObject);
            envelope.dotNet = true;

            // Any failure, including a network error or a reply body that is not a SoapObject, is
            // only logged and leaves response empty. onPostExecute reports that as no
            // connectivity.
            try {
                HttpTransportSE httpTransportSE = new HttpTransportSE(url);
                httpTransportSE.call(SOAP_ACTION, envelope);
                result = (SoapObject) envelope.bodyIn;
                response = result.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                // Reads the field response rather than the parameter; both hold the string
                // returned from doInBackground.
                if(response.length() > 0) {
                    String str_code = XMLManualParser.getTagValue(TAG_CODE, response);
                    // With no code element, nothing is shown or changed apart from closing the
                    // progress dialog.
                    if(str_code.length() > 0) {
                        // A code that is not an integer throws here and falls to the outer catch,
                        // which skips both the list update and the dialog.
                        int code = Integer.parseInt(str_code);
                        msg = XMLManualParser.getTagValue("msg",response);
                        // Code 1 means the Table records replace the list; any other code shows
                        // the server's msg text.
                        if (code == 1) {
                            appoinment_itemArrayList.clear();
                            ArrayList<String> list = XMLManualParser.getMultipleTagList(TAG_List, response);

                            for (int i = 0; i < list.size(); i++) {
                                String nested = list.get(i);

                                appoinment_Item item = new appoinment_Item();

                                // Dates arrive as yyyy-MM-dd and are shown as dd-MMM-yy: the day,
                                // the abbreviated month name and the two-digit year.
                                DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                                Date date = null;
                                try {
                                    date = inputFormat.parse(XMLManualParser.getTagValue(TAG_AppointDate,nested));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                DateFormat outputFormat = new SimpleDateFormat("dd-MMM-yy");
                                item.setAppionment_date(outputFormat.format(date));

                                // Turns a duration-style time such as PT10H30M into 10:30 by
                                // dropping PT, turning H into a colon and dropping M.
                                item.setAppoinment_time(XMLManualParser.getTagValue(TAG_AppointTime,nested).replaceAll("PT", "").replaceAll("H", ":").replace("M", ""));
                                item.setAppoinment_Dr_status(XMLManualParser.getTagValue(TAG_AppointDrStatus,nested));
                                item.setAppoinment_status(XMLManualParser.getTagValue(TAG_AppointStatus,nested));
                                item.setAppoinmentService(XMLManualParser.getTagValue(TAG_AppointSelectService,nested));

                                appoinment_itemArrayList.add(item);
                            }
                            // Reverses the parsed records, so the list shows them in the opposite
                            // order to the reply.
                            Collections.reverse(appoinment_itemArrayList);
                        } else {
                            alertDialog.setMessage(msg);
                            alertDialog.show();
                        }
                        // Runs for success and for a server error alike, so the list is redrawn as
                        // it stands after either.
                        appoinmentAdapter.notifyDataSetChanged();
                    }
                } else {
                    alertDialog.setMessage("Internet not available, Cross check your internet connectivity and try again");
                    alertDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Outside the try, so the progress dialog closes whatever the outcome of parsing.
            pdLoading.dismiss();
        }
    }
}
