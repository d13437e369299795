/*
 * Account menu screen: it loads the stored user details from PrefManager and routes taps to the
 * profile, change-password and appointment screens. It also defines a background task that posts
 * the mobile number and password to a SOAP service, turns each returned Table record into an
 * appoinment_Item, replaces the local appointment table with those items and then opens the
 * appointment screen. User fields are read in init and again in onResume, and the task reads
 * MobileNo and password from them.
 */
package com.evnodex.PleaseHelpMe;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.evnodex.PleaseHelpMe.Helper.Constant;
import com.evnodex.PleaseHelpMe.Helper.PrefManager;
import com.evnodex.PleaseHelpMe.Model.appoinment_Item;
import com.evnodex.PleaseHelpMe.Sqlitedatabase.SQLiteDB;
import com.evnodex.PleaseHelpMe.XmlParser.XMLManualParser;
import com.evnodex.PleaseHelpMe.databinding.ActivityMyAccountBinding;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class MyAccountActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityMyAccountBinding accountBinding;

    SQLiteDB sqlite_obj;
    PrefManager pref;
    /**
     * Filled from PrefManager keys by init and onResume; the appointment fetch uses only MobileNo
     * and password.
     */
    String AppointmentId, Name,MobileNo,password,DeviceId,DeviceType,DataBaseVrsion,Status,userid,otp,versionname,EmailId,Address,Education,Designation,CurrentJob,
            CurrentSalary,Problem,Dob,Gender;
    AlertDialog alertDialog;

    /**
     * Holds the server's msg tag from the last fetch whose code parsed as a number.
     */
    String msg;
    SoapObject result;

    /**
     * Shared across task runs: cleared and refilled only on a code 1 reply, then copied into
     * SQLite at the end of doInBackground.
     */
    ArrayList<appoinment_Item> appoinment_itemArrayList= new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_account);
        init();
    }

    private void init() {
        sqlite_obj = new SQLiteDB(getApplicationContext());

        pref = new PrefManager(getApplicationContext());

        // HashMap.get returns null for any key not stored, so missing details leave the matching
        // field null.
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
        EmailId = user.get("email");
        Address = user.get("address");
        Education = user.get("education");
        Designation = user.get("designation");
        CurrentJob = user.get("currentjob");
        CurrentSalary = user.get("currentsalary");
        Problem = user.get("problem");
        Dob = user.get("dob");
        Gender = user.get("gender");

        event();
    }

    private void event() {
        accountBinding.toolbarAccount.backbtn.setOnClickListener(this);
        accountBinding.revUpdateProfile.setOnClickListener(this);
        accountBinding.revChangePwd.setOnClickListener(this);
        accountBinding.revMyAppoinment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Only the four views registered in event reach this switch; any other id falls through
        // and does nothing.
        switch (v.getId()){
            case R.id.backbtn:
                finish();
                break;

            case R.id.revUpdateProfile:
                startActivity(new Intent(this, UserDetailsActivity.class));
                break;

            case R.id.revMyAppoinment:
                startActivity(new Intent(this, AppoinmentActivity.class));
                break;

            case R.id.revChangePwd:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;


        }
    }



    /**
     * Network and database work run in doInBackground off the main thread; onPostExecute runs on
     * the main thread afterwards.
     */
    private class GetAppoinment extends AsyncTask<Void,Integer,String> {
        ProgressDialog pdLoading = new ProgressDialog(MyAccountActivity.this);
        /**
         * Stays empty when the SOAP call throws before the body is read, and that empty string is
         * what doInBackground returns.
         */
        String response="";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected String doInBackground(Void... params) {

            try {
                SoapObject soapObject = new SoapObject("http://tempuri.org/", Constant.GetAppoinmentMETHOD_NAME);
                soapObject.addProperty("MobileNo",MobileNo);
                soapObject.addProperty("Pwd", password);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.setOutputSoapObject(soapObject);
                // dotNet makes ksoap2 encode the request the way .NET ASMX services expect.
                envelope.dotNet = true;
                HttpTransportSE httpTransportSE = new HttpTransportSE(Constant.GetAppoinmenturl);
                httpTransportSE.call(Constant.GetAppoinmentSOAP_ACTION, envelope);
                result = (SoapObject) envelope.bodyIn;
                try {
                    response = result.toString();
                    if (response.length() > 0) {
                        // Tags are pulled from the SoapObject's toString text rather than from its
                        // property tree.
                        String code = XMLManualParser.getTagValue("code", response);
                        if (code.length() > 0) {

                            // A non-numeric code throws NumberFormatException here, which the
                            // inner catch absorbs, leaving the list untouched.
                            int code1 = Integer.parseInt(code);
                            msg = XMLManualParser.getTagValue("msg", response);
                            if (code1 == 1) {
                                // Cleared before refilling so a repeated success does not
                                // duplicate rows; on any other code the previous contents remain
                                // and get reinserted below.
                                appoinment_itemArrayList.clear();
                                ArrayList<String> list = XMLManualParser.getMultipleTagList("Table", response);
                                for (int i = 0; i < list.size(); i++) {

                                    String listTagData = list.get(i);

                                    appoinment_Item item = new appoinment_Item();

                                    DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    Date date = null;
                                    // A parse failure leaves date null, so format on the next
                                    // lines throws and the inner catch ends the loop, keeping
                                    // items added so far.
                                    try {
                                        date = originalFormat.parse(XMLManualParser.getTagValue("AppointDate",listTagData));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    DateFormat targetFormat = new SimpleDateFormat("dd-MMM-yy");
                                    String formattedDate = targetFormat.format(date);

                                    // Converts a duration string to clock form, e.g. "PT10H30M"
                                    // becomes "10H30M", then "10:30M", then "10:30"; "PT9H" ends
                                    // as "9:".
                                    String appointtime =  XMLManualParser.getTagValue("AppointTime",listTagData).replaceAll("PT","").
                                            replaceAll("H",":").replace("M","");

                                    item.setAppionment_date(formattedDate);
                                    item.setAppoinment_time(appointtime);
                                    item.setAppoinment_Dr_status(XMLManualParser.getTagValue("AppointDrStatus",listTagData));
                                    item.setAppoinment_status(XMLManualParser.getTagValue("AppointStatus",listTagData));
                                    item.setAppoinmentService(XMLManualParser.getTagValue("AppointSelectService",listTagData));


                                    appoinment_itemArrayList.add(item);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs even when the request failed: the table is wiped and refilled from the list,
            // which may be empty or hold an earlier run's items.
            sqlite_obj.open();
            sqlite_obj.deleteAPPOINMENTTABLE();

            for (int i=0;i<appoinment_itemArrayList.size();i++){
                // Argument order is an empty first value, then service, doctor status, status,
                // time and date.
                sqlite_obj.APPOINMENT_INSERT("", appoinment_itemArrayList.get(i).getAppoinmentService(),
                        appoinment_itemArrayList.get(i).getAppoinment_Dr_status(), appoinment_itemArrayList.get(i).getAppoinment_status(),
                        appoinment_itemArrayList.get(i).getAppoinment_time(), appoinment_itemArrayList.get(i).getAppionment_date());
            }
            sqlite_obj.close();
            return response;
        }

        @Override
        protected void onPostExecute(String sss) {
            super.onPostExecute(sss);

            // Opens the appointment screen whatever the fetch outcome; the returned string is not
            // used.
            startActivity(new Intent(MyAccountActivity.this, AppoinmentActivity.class));


        }
    }

    /**
     * Re-reads the stored details each time the screen returns to front, so values saved by the
     * profile or password screens while they were open are picked up; on first launch this repeats
     * init's reads right after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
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
        EmailId = user.get("email");
        Address = user.get("address");
        Education = user.get("education");
        Designation = user.get("designation");
        CurrentJob = user.get("currentjob");
        CurrentSalary = user.get("currentsalary");
        Problem = user.get("problem");
        Dob = user.get("dob");
        Gender = user.get("gender");
    }
}
