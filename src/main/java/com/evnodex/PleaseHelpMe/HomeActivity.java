/*
 * Serves as the home menu. It loads the stored user profile from PrefManager, records today's
 * date, and sends each menu tap to its activity; booking goes through CustomerInformationActivity
 * while the stored problem text is empty. onCreate creates a shared alert dialog and then calls
 * init and event in that order, and onResume reloads most profile fields so the booking choice
 * follows edits made on other screens. GetChat and GetNotification each post the stored mobile
 * number and password to a SOAP method whose names come from Constant. They parse the Table rows
 * into model lists on the worker thread, write those rows through SQLiteDB, and then open the chat
 * or notification screen.
 */
package com.evnodex.PleaseHelpMe;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.evnodex.PleaseHelpMe.Helper.Constant;
import com.evnodex.PleaseHelpMe.Helper.PrefManager;
import com.evnodex.PleaseHelpMe.Model.ChatMessage;
import com.evnodex.PleaseHelpMe.Model.Notifi_Item;
import com.evnodex.PleaseHelpMe.Model.appoinment_Item;
import com.evnodex.PleaseHelpMe.Sqlitedatabase.SQLiteDB;
import com.evnodex.PleaseHelpMe.XmlParser.XMLManualParser;
import com.evnodex.PleaseHelpMe.databinding.ActivityHomeBinding;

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

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

        ActivityHomeBinding homeBinding;


    /**
     * Starts as "0" and is replaced in init by the stored chatcode, which is null if that key is
     * missing.
     */
    String ChatCode="0";
    // date and time
    private int myear, mmonth, mday, mHour, mMinute;
    AlertDialog alertDialog;
    /**
     * Set by setCurrentDateOnView; TodayDate is sent as the end date of the notification request.
     */
    String CurTime,TodayDate;


    /**
     * Set from the msg element of the last chat or notification response, on the worker thread.
     */
    String msg;



    ArrayList<appoinment_Item> appoinment_itemArrayList=new ArrayList<>();
    /**
     * Both lists are filled on worker threads and then written to SQLite. Each is cleared only
     * when a response returns code 1.
     */
    ArrayList<ChatMessage> messageArrayList=new ArrayList<>();
    ArrayList<Notifi_Item> notifiItemArrayList=new ArrayList<>();





    PrefManager pref;
    /**
     * Profile fields copied from PrefManager; DeviceType and DeviceId are set separately rather
     * than read from the user map.
     */
    String DataBaseVrsion, AppointmentId,Name,MobileNo,password,DeviceId,DeviceType,Status,userid,otp,versionname,EmailId,Address,Education,Designation,CurrentJob,CurrentSalary,Problem,Dob,Gender,image;
    SQLiteDB sqlite_obj;
    /**
     * SOAP body of the most recent chat or notification call, written from the worker thread.
     */
    SoapObject result;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeBinding= DataBindingUtil.setContentView(this,R.layout.activity_home);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        alertDialog = new AlertDialog.Builder(HomeActivity.this).create();
        alertDialog.setTitle("Message");
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {

                alertDialog.dismiss();
            }
        });


        // init must run before event so that Problem is loaded before any tap reaches onClick.
        init();



        event();

    }

    private void init() {

        sqlite_obj = new SQLiteDB(getApplicationContext());

        pref = new PrefManager(getApplicationContext());

        HashMap<String, String> user = pref.getUserDetails();

        // image and ChatCode are read only here; onResume does not refresh them.
        image=user.get("image");
        AppointmentId = user.get("AppointmentId");
        ChatCode=user.get("chatcode");
        DataBaseVrsion = user.get("databaseversion");
        Name = user.get("name");
        MobileNo = user.get("mobileno");
        password = user.get("password");
        // DeviceType is fixed to "Android", and DeviceId is the token kept by PrefManager rather
        // than a value from the user map.
        DeviceType="Android";
        DeviceId = pref.getTokenId();
        Status = user.get("status");
        userid=user.get("userid");
        otp=user.get("otp");
        versionname = user.get("versionname");
        EmailId=user.get("email");
        Address=user.get("address");
        Education=user.get("education");
        Designation=user.get("designation");
        CurrentJob=user.get("currentjob");
        CurrentSalary=user.get("currentsalary");
        Problem=user.get("problem");
        Dob=user.get("dob");
        Gender=user.get("gender");

        setCurrentDateOnView();

    }

    public void setCurrentDateOnView() {

        // get the current date
        final Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which is why one is added when TodayDate is built.
        myear = c.get(Calendar.YEAR);
        mmonth = c.get(Calendar.MONTH);
        mday = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);

        // Hour and minute are not zero-padded, so 9 hours and 5 minutes gives "9:5".
        CurTime = mHour + ":" + mMinute;
        // For month index 0 and day 7, the string starts "1-7-", then the four-digit year and a
        // trailing space.
        TodayDate = String.valueOf((mmonth + 1) + "-" + mday + "-" + myear
                + " ");

    }


    private void event()
    {

        homeBinding.toolbarmain.backbtn.setOnClickListener(this);
        homeBinding.lvbookappoinment.setOnClickListener(this);
        homeBinding.lvaboutus.setOnClickListener(this);
        homeBinding.lvcontact.setOnClickListener(this);
        homeBinding.lvchat.setOnClickListener(this);
        homeBinding.lvnotification.setOnClickListener(this);
        homeBinding.lvprofile.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.backbtn:
                finish();
                break;

            case R.id.lvbookappoinment:
                // A non-empty stored problem opens booking directly; an empty one sends the user
                // to CustomerInformationActivity first.
                if (!Problem.equals("")){
                    startActivity(new Intent(HomeActivity.this,BookAppointmentActivity.class));
                }else{
                    startActivity(new Intent(HomeActivity.this,CustomerInformationActivity.class));

                }

                break;

            case R.id.lvaboutus:
                startActivity(new Intent(HomeActivity.this,AboutUsActivity.class));
                break;

            case R.id.lvcontact:
                startActivity(new Intent(HomeActivity.this,ContactUsActivity.class));
                break;

            case R.id.lvchat:
                startActivity(new Intent(HomeActivity.this,ChatActivity.class));
                break;

            case R.id.lvnotification:
                startActivity(new Intent(HomeActivity.this,NotificationActivity.class));
                break;

            case R.id.lvprofile:
                startActivity(new Intent(HomeActivity.this,MyAccountActivity.class));
                break;


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing Problem here means that a problem saved on another screen changes where the
        // booking tile leads when the user returns.
        pref = new PrefManager(getApplicationContext());

        HashMap<String, String> user = pref.getUserDetails();


        AppointmentId = user.get("AppointmentId");

        DataBaseVrsion = user.get("databaseversion");
        Name = user.get("name");
        MobileNo = user.get("mobileno");
        password = user.get("password");
        DeviceType="Android";
        DeviceId = pref.getTokenId();
        Status = user.get("status");
        userid=user.get("userid");
        otp=user.get("otp");
        versionname = user.get("versionname");
        EmailId=user.get("email");
        Address=user.get("address");
        Education=user.get("education");
        Designation=user.get("designation");
        CurrentJob=user.get("currentjob");
        CurrentSalary=user.get("currentsalary");
        Problem=user.get("problem");
        Dob=user.get("dob");
        Gender=user.get("gender");


    }



    /**
     * All parsing and SQLite writes happen in doInBackground. onPostExecute opens ChatActivity
     * whether or not the fetch succeeded.
     */
    private class GetChat extends AsyncTask<Void, Integer, String>
    {
        String response= "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Void... params) {
            SoapObject request = new SoapObject( "http://tempuri.org/", Constant.Get_chat_METHOD_NAME);
            request.addProperty("MobileNo", MobileNo);
            request.addProperty("Pwd", password);
            // LastChatCode is always sent as 0.
            request.addProperty("LastChatCode", 0);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            soapEnvelope.setOutputSoapObject(request);
            soapEnvelope.dotNet = true;
            try {
                HttpTransportSE androidHttpTransport = new HttpTransportSE(Constant.Get_chat_url);

                androidHttpTransport.call(Constant.Get_chat_SOAP_ACTION, soapEnvelope);

                result = (SoapObject) soapEnvelope.bodyIn;
                response = result.toString();


                if(response.length()>0){

                    // Only a parsable code of 1 leads to parsing; other codes or an empty code
                    // leave messageArrayList as it was.
                    String code = XMLManualParser.getTagValue("code",response);
                    if(code.length()>0){

                        int msgcode = Integer.parseInt(code);
                        msg= XMLManualParser.getTagValue("msg",response);
                        if(msgcode==1)
                        {

                            // Cleared only on success, so a failed call keeps whatever this list
                            // already held.
                            messageArrayList.clear();

                            ArrayList<String> tableList = XMLManualParser.getMultipleTagList("Table", response);
                            for (int i = 0; i < tableList.size(); i++) {
                                String each = tableList.get(i);

                                ChatMessage rp = new ChatMessage(Constant.Get_chat_ChatMessage,Constant.Get_chat_ChatTime,userid);

                                rp.setMessage(XMLManualParser.getTagValue(Constant.Get_chat_ChatMessage, each));
                                rp.setUserId(XMLManualParser.getTagValue("ChatToUserid", each));
                                rp.setChatAdminId(XMLManualParser.getTagValue(Constant.Get_ChatAdminId, each));
                                rp.setChatcode(XMLManualParser.getTagValue("chatCode", each));

                                // If chatTime does not parse, startdate stays null, formatting it
                                // throws, and the outer catch ends the loop; rows added before
                                // that are still stored below.
                                DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
                                String chatTime = XMLManualParser.getTagValue(Constant.Get_chat_ChatTime, each);
                                Date startdate = null;
                                try {
                                    startdate = inputFormat.parse(chatTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                SimpleDateFormat timeformat = new SimpleDateFormat("MMM dd,yyyy hh:mm");
                                // The time string is for display, and the yyyyMMdd string gives a
                                // compact date that is stored alongside it.
                                SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMdd");
                                String time = timeformat.format(startdate);
                                String date = dateformat.format(startdate);
                                rp.setTime(time);
                                rp.setChatdate(date);

                                messageArrayList.add(rp);


                                // Called once per row, so with several rows it receives each row's
                                // admin id in turn.
                                pref.crateAdminChatId(XMLManualParser.getTagValue(Constant.Get_ChatAdminId, each));

                            }


                        }

                    }
                }



            } catch (Exception exception) {

                exception.printStackTrace();
            }
            // Runs after the try block even when the call failed; with an empty list the database
            // is opened and closed without inserts.
            sqlite_obj.open();


            for (int i =0; i<messageArrayList.size();i++){
                sqlite_obj.CHAT_INSERT(messageArrayList.get(i).getMessage(),messageArrayList.get(i).getTime(),messageArrayList.get(i).getChatAdminId(),messageArrayList.get(i).getChatdate());
            }
            sqlite_obj.close();
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Opens ChatActivity after the inserts, so that screen starts after the local chat
            // rows have been written.
            startActivity(new Intent(HomeActivity.this,ChatActivity.class));

        }
    }



    /**
     * Same flow as GetChat, but for notifications. The cached table is replaced only when at least
     * one row was parsed.
     */
    private class GetNotification extends AsyncTask<Void, Integer, String>
    {
        ProgressDialog pdLoading = new ProgressDialog(HomeActivity.this);
        String response= "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            SoapObject request = new SoapObject( "http://tempuri.org/", Constant.GetNotification_METHOD_NAME);
            request.addProperty("MobileNo", MobileNo);
            request.addProperty("Pwd", password);
            // SDate is a fixed literal; EDate is TodayDate, in month-day-year form with a trailing
            // space.
            request.addProperty("SDate", "3-20-2018");
            request.addProperty("EDate", TodayDate);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            soapEnvelope.setOutputSoapObject(request);
            soapEnvelope.dotNet = true;
            try {
                HttpTransportSE androidHttpTransport = new HttpTransportSE(Constant.GetNotification_url);

                androidHttpTransport.call(Constant.GetNotification_SOAP_ACTION, soapEnvelope);

                result = (SoapObject) soapEnvelope.bodyIn;


                response = result.toString();


                if(response.length()>0){

                    String code = XMLManualParser.getTagValue("code",response);
                    if(code.length()>0){

                        int msgcode = Integer.parseInt(code);
                        msg= XMLManualParser.getTagValue("msg",response);
                        if(msgcode==1)
                        {

                            notifiItemArrayList.clear();

                            ArrayList<String> tableList = XMLManualParser.getMultipleTagList("Table", response);
                            for (int i = 0; i < tableList.size(); i++) {
                                String each = tableList.get(i);

                                Notifi_Item np = new Notifi_Item();
                                // DateFormat.parse(String) ignores text after the matched pattern,
                                // so a value with a time part after the date still parses.
                                DateFormat dfInput = new SimpleDateFormat("yyyy-MM-dd");
                                Date date = null;
                                try {
                                    date = dfInput.parse(XMLManualParser.getTagValue("NotificationDate",each));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // Output dates are two-digit day, short month name and four-digit
                                // year, separated by spaces.
                                DateFormat dfOutput = new SimpleDateFormat("dd MMM yyyy");
                                String outDate = dfOutput.format(date);

                                np.setNotification_date(outDate);
                                np.setNotification_title(XMLManualParser.getTagValue("NotificationTitle",each));
                                np.setNotification_desc(XMLManualParser.getTagValue("NotificationDesc",each));
                                // The element name must match the response exactly as spelled
                                // here, or the status comes back from the parser without the
                                // value.
                                np.setNotification_status(XMLManualParser.getTagValue("Notificatoionstatus",each));


                                notifiItemArrayList.add(np);

                            }

                        }

                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            // The cached notifications are deleted and rewritten only when at least one row was
            // parsed, so a failed or empty fetch leaves the old rows in place.
            if (!notifiItemArrayList.isEmpty()) {
                sqlite_obj.open();
                sqlite_obj.deleteNotificationTABLE();
                for (int i =0; i<notifiItemArrayList.size();i++){
                    sqlite_obj.NOTIFICATION_INSERT(notifiItemArrayList.get(i).getNotification_title(),notifiItemArrayList.get(i).getNotification_desc(),notifiItemArrayList.get(i).getNotification_date(),notifiItemArrayList.get(i).getNotification_status());
                }
                sqlite_obj.close();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Opens NotificationActivity in every case, after any database writes have finished.
            startActivity(new Intent(HomeActivity.this,NotificationActivity.class));


        }
    }


}
