/*
 * Shows a chat with an admin, backed by a SOAP web service, and keeps it refreshed while the
 * screen is visible. init reads the user's stored details, puts an adapter over messageArrayList,
 * runs GetChat for the first load and starts a Timer that runs GetRefreshChat every 15 seconds.
 * The refresh button runs the same refresh task on demand. Both fetch tasks rebuild
 * messageArrayList from the response's Table elements and save the response's chatCode in
 * PrefManager, and the refresh paths send the stored "chatcode" value back as LastChatCode.
 * SubmitChat sends the typed text and, on success code 1, adds it to the list on this device.
 */
package com.evnodex.PleaseHelpMe;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.evnodex.PleaseHelpMe.Adapter.ChatArrayAdapter;
import com.evnodex.PleaseHelpMe.Helper.Constant;
import com.evnodex.PleaseHelpMe.Helper.PrefManager;
import com.evnodex.PleaseHelpMe.Model.ChatMessage;
import com.evnodex.PleaseHelpMe.Sqlitedatabase.SQLiteDB;
import com.evnodex.PleaseHelpMe.XmlParser.XMLManualParser;
import com.evnodex.PleaseHelpMe.databinding.ActivityChatBinding;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ChatActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Backing list of the adapter; GetChat, GetRefreshChat and select_seqlite clear it and refill
     * it in place, so the adapter sees the new rows after notifyDataSetChanged.
     */
    ArrayList<ChatMessage> messageArrayList = new ArrayList<>();
    ActivityChatBinding chatBinding;
    ChatMessage message;
    SQLiteDB sqlite_obj;
    ChatArrayAdapter chatArrayAdapter;
    /**
     * Holds the body of whichever SOAP call finished last; each task overwrites it on its
     * background thread before turning it into a string.
     */
    SoapObject result;
    /**
     * msg holds the server's "msg" text from the last parsed response and is what the alert dialog
     * shows when the code is not 1.
     */
    String msg, FinalTime;
    AlertDialog alertDialog;
    /**
     * NewLastChatCode is read again from PrefManager before every refresh, so each refresh sends
     * the chat code saved by the previous successful fetch.
     */
    String AppointmentId, Time, Name, MobileNo, password, DeviceId, DeviceType, DataBaseVrsion, Status, otp, AdminChatId, versionname, NewLastChatCode, ChatCode, userid;
    private boolean side = false;
    PrefManager pref;
    private static final String NAMESPACE = "http://tempuri.org/";
    private static String METHOD_NAME = "Chating";
    private static String SOAP_ACTION = "http://tempuri.org/Chating";
    private static String url = "https://service.example/client.asmx?op=Chating";

    private static final String TAG_List = "Table";

    private static final String TAG_Status = "Status";
    private static final String TAG_Time = "Time";
    private static final String TAG_Msg = "Msg";
    private static final String TAG_Pwd = "Pwd";
    private static final String TAG_MobileNo = "Mobile";
    private static final String TAG_CODE = "code";

    private static String Get_chat_METHOD_NAME = "Get_Chating";
    private static String Get_chat_MobileNo = "MobileNo";
    private static String Get_chat_Pwd = "Pwd";

    private static String Get_chat_SOAP_ACTION = "http://tempuri.org/Get_Chating";
    private static String Get_chat_url = "https://service.example/client.asmx?op=Get_Chating";
    private static String Get_chat_ChatMessage = "ChatMessage";
    private static String Get_chat_ChatTime = "ChatTime";
    private static String Get_ChatAdminId = "ChatAdminId";
    int myear, mmonth, mday;
    // Current Time
    int mHour, mMinute;
    Calendar c;
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatBinding = DataBindingUtil.setContentView(this, R.layout.activity_chat);
        init();
        event();
    }

    /**
     * Loads the user's details from PrefManager into fields, builds a display timestamp, puts the
     * adapter on the list view and then starts the first full load and the periodic refresh.
     */
    private void init() {
        chatBinding.toolbarChat.refresh.setVisibility(View.VISIBLE);
        sqlite_obj = new SQLiteDB(getApplicationContext());
        alertDialog = new AlertDialog.Builder(this).create();
        pref = new PrefManager(getApplicationContext());
        HashMap<String, String> user = pref.getUserDetails();
         AdminChatId = "admin";
        AppointmentId = user.get("AppointmentId");
        Name = user.get("name");
        ChatCode = user.get("chatcode");
        MobileNo = user.get("mobileno");
        password = user.get("password");
        DeviceId = user.get("deviceid");
        DeviceType = user.get("devicetype");
        DataBaseVrsion = user.get("databaseversion");
        Status = user.get("status");
        userid = user.get("userid");
        otp = user.get("otp");
        versionname = user.get("versionname");


        // One Calendar snapshot supplies both the date and the hour and minute below, so the two
        // parts come from the same moment.
        c = Calendar.getInstance();

        myear = c.get(Calendar.YEAR);
        mmonth = c.get(Calendar.MONTH);
        mday = c.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from zero, hence the +1; the result has no zero padding and ends
        // with a space, which the lenient SimpleDateFormat parse below still accepts for
        // MM-dd-yyyy, ignoring the trailing text.
        String Appdate = String.valueOf((mmonth + 1) + "-" + mday + "-" + myear + " ");

        DateFormat Dformat = new SimpleDateFormat("MM-dd-yyyy");
        Date Ddate = null;
        try {
            // If parsing fails, Ddate stays null and the format call that builds Time would throw.
            Ddate = Dformat.parse(Appdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat format = new SimpleDateFormat("MMM dd yyyy");
        // current time as a 12-hour string
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        // Turns the 24-hour clock into a 12-hour string: hour 14 gives "2:..pm", 12 gives
        // "12:..pm", 9 gives "9:..am" and 0 gives "12:..am". Minutes are written as
        // String.valueOf, so 30 stays "30".
        if (mHour > 12) {
            String hh, mm;
            hh = String.valueOf(mHour - 12);
            mm = String.valueOf(mMinute);
            FinalTime = hh + ":" + mm + "pm";
        } else if (mHour == 12) {
            String mm;
            mm = String.valueOf(mMinute);
            FinalTime = "12" + ":" + mm + "pm";

        } else if (mHour < 12) {
            if (mHour != 0) {
                String hh, mm;
                hh = String.valueOf(mHour);
                mm = String.valueOf(mMinute);
                FinalTime = hh + ":" + mm + "am";
            } else {
                String mm;
                mm = String.valueOf(mMinute);
                FinalTime = "12" + ":" + mm + "am";
            }

        }


        Time = format.format(Ddate) + " " + FinalTime;

        // The adapter is given AdminChatId, the layout and the shared messageArrayList.
        chatArrayAdapter = new ChatArrayAdapter(AdminChatId, R.layout.right, getApplicationContext(), messageArrayList);
        chatBinding.msgview.setAdapter(chatArrayAdapter);
        event();

        // start get chat method to call
        GetChat obj_getchat = new GetChat();
        // First load: GetChat asks for the history with LastChatCode 0 and fills the list that the
        // adapter already shows.
        obj_getchat.execute();

        callAsynchronousTask();


    }

    /**
     * Runs GetRefreshChat every 15 seconds on the main thread. It is called from both init and
     * onResume, so cancelling any earlier Timer first keeps only one schedule alive.
     */
    public void callAsynchronousTask() {
        // The Handler is created on the calling thread, the main thread for init and onResume, so
        // posting to it moves each tick off the Timer thread, where AsyncTask.execute must not
        // run.
        final Handler handler = new Handler();
        if (timer != null) timer.cancel();
        timer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        try {

                             // Reads the chat code again on each tick because the last fetch may
                             // have stored a new one through pref.createChatCode.
                             pref=new PrefManager(getApplicationContext());
                            HashMap<String, String> user = pref.getUserDetails();
                            NewLastChatCode = user.get("chatcode");
                            GetRefreshChat obj_getchat = new GetRefreshChat();
                            obj_getchat.execute();

                        } catch (Exception e) {
                        }
                    }
                });
            }
        };
        // Delay 0 makes the first refresh run at once; later runs come every 15000 ms until
        // onPause cancels the timer.
        timer.schedule(doAsynchronousTask, 0, 15000); //execute in every 15 sec 15000
    }

    /**
     * Wires the toolbar buttons and the send button to onClick and makes the list keep the newest
     * row in view.
     */
    private void event() {


        chatBinding.toolbarChat.backbtn.setOnClickListener(this);
        chatBinding.toolbarChat.refresh.setOnClickListener(this);
        chatBinding.btnsend.setOnClickListener(this);

        chatBinding.ettext.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                event.getAction();
                return false;
            }
        });


        // TRANSCRIPT_MODE_ALWAYS_SCROLL moves the list to the bottom when its data changes,
        // whatever the user has scrolled to.
        chatBinding.msgview.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        chatBinding.msgview.setAdapter(chatArrayAdapter);
        //to scroll the list view to bottom on data change
        chatArrayAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Selects the last row after each change; with 3 messages getCount() - 1 picks
                // position 2.
                chatBinding.msgview.setSelection(chatArrayAdapter.getCount() - 1);
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.refresh:
                pref=new PrefManager(getApplicationContext());
                HashMap<String, String> user = pref.getUserDetails();
                NewLastChatCode = user.get("chatcode");
                GetRefreshChat refreshChat = new GetRefreshChat();
                refreshChat.execute();
                break;
            case R.id.btnsend:
                SubmitChat submitChat_obj = new SubmitChat();
                submitChat_obj.execute();
                break;
            case R.id.backbtn:
                finish();
                break;
        }

    }

    /**
     * Rebuilds messageArrayList from every row of CHAT_TABLE in the local SQLite database. An
     * empty table leaves the list and the adapter unchanged, because the list is cleared only
     * after moveToFirst succeeds.
     */
    private void select_seqlite() {

        sqlite_obj.open();


        // The query runs through a new DatabaseHelper's readable database, separate from the open
        // and close calls on sqlite_obj around it.
        SQLiteDB.DatabaseHelper dbHelper = new SQLiteDB.DatabaseHelper(getApplicationContext());
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from CHAT_TABLE", null);
        // startManagingCursor hands the cursor's lifecycle to the activity, which is why it is not
        // closed here.
        startManagingCursor(cursor);
        if (cursor.moveToFirst()) {
            messageArrayList.clear();
            do {
                // Each ChatMessage starts from the column name constants and the user id, then
                // every field is set from the row's matching column.
                ChatMessage message = new ChatMessage(SQLiteDB.Get_chat_ChatMessage, SQLiteDB.Get_chat_ChatTime, userid);
                message.setMessage(cursor.getString(cursor.getColumnIndex(SQLiteDB.Get_chat_ChatMessage)));
                message.setTime(cursor.getString(cursor.getColumnIndex(SQLiteDB.Get_chat_ChatTime)));
                message.setChatAdminId(cursor.getString(cursor.getColumnIndex(SQLiteDB.Get_chat_ChatAdminID)));
                message.setChatdate(cursor.getString(cursor.getColumnIndex(SQLiteDB.Get_chat_Chatdate)));

                messageArrayList.add(message);
            } while (cursor.moveToNext());
            chatArrayAdapter.notifyDataSetChanged();
        }

        sqlite_obj.close();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the 15-second refresh each time the screen comes back to the front;
        // callAsynchronousTask cancels the previous timer first.
        callAsynchronousTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the periodic refresh while the screen is hidden; timer is set in init during
        // onCreate, so it is not null here.
        timer.cancel();
    }

    /**
     * Fetches chat rows for the stored LastChatCode, shows them in a new adapter and saves the
     * returned chatCode for the next refresh; a modal progress dialog stays up until
     * onPostExecute.
     */
    private class GetRefreshChat extends AsyncTask<Void, Integer, String> {
        String response = "";
        ProgressDialog pdLoading = new ProgressDialog(ChatActivity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            pdLoading.setCancelable(false);
             pdLoading.show();
        }

        @Override
        protected String doInBackground(Void... voids) {

            // The request carries mobile number, password and LastChatCode; SOAP 1.1 with dotNet =
            // true is how ksoap2 talks to an ASMX-style service.
            SoapObject request = new SoapObject(NAMESPACE, Get_chat_METHOD_NAME);
            request.addProperty(Get_chat_MobileNo, MobileNo);
            request.addProperty(Get_chat_Pwd, password);
            request.addProperty("LastChatCode", NewLastChatCode);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            try {

                HttpTransportSE androidHttpTransport = new HttpTransportSE(Get_chat_url);
                androidHttpTransport.call(Get_chat_SOAP_ACTION, envelope);
                // If the call or the cast to SoapObject throws, the catch below leaves response as
                // "", which onPostExecute shows as the no-internet alert.
                result = (SoapObject) envelope.bodyIn;

                // Get the String response from the SoapObject
                response = result.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;


        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A destroyed activity must not touch views or dialogs, so nothing is updated then,
            // and the progress dialog is not dismissed either.
            if (isDestroyed()) return;
            try {
                // Reads the field response, which holds the same string as s. Three outcomes:
                // empty means no reply, code 1 means success, any other code shows msg; a missing
                // code does nothing beyond dismissing the dialog.
                if (response.length() > 0) {
                    String Cerrorcode = XMLManualParser.getTagValue(TAG_CODE, response);
                    if (Cerrorcode.length() > 0) {
                        // A non-numeric code makes parseInt throw; the outer catch logs it and the
                        // dialog is still dismissed below.
                        int errorCode = Integer.parseInt(Cerrorcode);

                        msg = XMLManualParser.getTagValue("msg", response);

                        if (errorCode == 1) {

                            // The list is cleared before parsing, so if a row later throws, the
                            // list keeps only the rows added before that point.
                            messageArrayList.clear();
                            List<String> tableList = XMLManualParser.getMultipleTagList(TAG_List, response);

                            for (int i = 0; i < tableList.size(); i++) {
                                String strtableList = tableList.get(i);
                                ChatMessage message = new ChatMessage(Get_chat_ChatMessage, Get_chat_ChatTime, userid);
                                message.setMessage(XMLManualParser.getTagValue(Get_chat_ChatMessage, strtableList));
                                message.setUserId(XMLManualParser.getTagValue("ChatToUserid", strtableList));
                                message.setChatAdminId(XMLManualParser.getTagValue(Get_ChatAdminId, strtableList));
                                message.setChatcode(XMLManualParser.getTagValue("chatCode", strtableList));
                                // Server times come as yyyy-MM-dd'T'HH:mm:ss; a value that does
                                // not parse leaves date null, format(null) then throws, and the
                                // outer catch skips the remaining rows.
                                DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                Date date = null;
                                try {
                                    date = format.parse(XMLManualParser.getTagValue(Constant.Get_chat_ChatTime, strtableList));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // Splits one timestamp into a display time with 12-hour clock and
                                // AM/PM marker and a date-only string, such as a time of 14:05
                                // shown as "02:05 PM" after the date.
                                DateFormat fmt = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                                DateFormat dfmt = new SimpleDateFormat("MMM dd,yyyy");
                                String time = fmt.format(date);
                                String sdate = dfmt.format(date);
                                message.setTime(time);
                                message.setChatdate(sdate);
                                messageArrayList.add(message);
                                // Runs for every row, so the stored admin chat id ends as the one
                                // in the last row of the response.
                                pref.crateAdminChatId(XMLManualParser.getTagValue(Get_ChatAdminId, strtableList));

                            }

                            // Reverses the rows from the order they appear in the response before
                            // they are shown.
                            Collections.reverse(messageArrayList);
                            // Saves the chatCode found in the whole response; the timer and the
                            // refresh button send this back as LastChatCode.
                            pref.createChatCode(XMLManualParser.getTagValue("chatCode", response));

                            // Replaces the list's adapter with a new one over the same
                            // messageArrayList.
                            chatArrayAdapter = new ChatArrayAdapter(AdminChatId, R.layout.right, getApplicationContext(), messageArrayList);

                            chatBinding.msgview.setAdapter(chatArrayAdapter);

                            chatArrayAdapter.notifyDataSetChanged();

                        } else {
                            alertDialog.setMessage(msg);
                            alertDialog.show();
                        }
                    }


                } else {
                    alertDialog.setMessage("Internet not available, Cross check your internet connectivity and try again");
                    alertDialog.show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Outside the try, so the dialog is dismissed on every path except the
            // destroyed-activity return.
            pdLoading.dismiss();

        }


    }

    /**
     * The first full load: same request and parsing as GetRefreshChat, but LastChatCode is 0 and
     * the existing adapter is kept and only notified.
     */
    private class GetChat extends AsyncTask<Void, Integer, String> {
        String response = "";
        ProgressDialog pdLoading = new ProgressDialog(ChatActivity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            pdLoading.setCancelable(false);
             pdLoading.show();
        }

        @Override
        protected String doInBackground(Void... voids) {

            SoapObject request = new SoapObject(NAMESPACE, Get_chat_METHOD_NAME);
            request.addProperty(Get_chat_MobileNo, MobileNo);
            request.addProperty(Get_chat_Pwd, password);
            // Sends 0 where GetRefreshChat sends the chat code stored in PrefManager.
            request.addProperty("LastChatCode", 0);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            try {

                HttpTransportSE androidHttpTransport = new HttpTransportSE(Get_chat_url);
                androidHttpTransport.call(Get_chat_SOAP_ACTION, envelope);
                result = (SoapObject) envelope.bodyIn;

                // Get the String response from the SoapObject
                response = result.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;


        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (isDestroyed()) return;
            try {
                if (response.length() > 0) {
                    String Cerrorcode = XMLManualParser.getTagValue(TAG_CODE, response);
                    if (Cerrorcode.length() > 0) {
                        int errorCode = Integer.parseInt(Cerrorcode);

                        msg = XMLManualParser.getTagValue("msg", response);

                        if (errorCode == 1) {

                            messageArrayList.clear();
                            List<String> tableList = XMLManualParser.getMultipleTagList(TAG_List, response);

                            for (int i = 0; i < tableList.size(); i++) {
                                String strtableList = tableList.get(i);
                                ChatMessage message = new ChatMessage(Get_chat_ChatMessage, Get_chat_ChatTime, userid);
                                message.setMessage(XMLManualParser.getTagValue(Get_chat_ChatMessage, strtableList));
                                message.setUserId(XMLManualParser.getTagValue("ChatToUserid", strtableList));
                                message.setChatAdminId(XMLManualParser.getTagValue(Get_ChatAdminId, strtableList));
                                message.setChatcode(XMLManualParser.getTagValue("chatCode", strtableList));

                                DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                Date date = null;
                                try {
                                    date = format.parse(XMLManualParser.getTagValue(Constant.Get_chat_ChatTime, strtableList));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                DateFormat fmt = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                                DateFormat dfmt = new SimpleDateFormat("MMM dd,yyyy");
                                String time = fmt.format(date);
                                String sdate = dfmt.format(date);
                                message.setTime(time);
                                message.setChatdate(sdate);

                                messageArrayList.add(message);
                                pref.crateAdminChatId(XMLManualParser.getTagValue(Get_ChatAdminId, strtableList));

                            }
                            // Same reversal and chat code saving as in GetRefreshChat, so the
                            // timer's first refresh after this load sends the code stored here.
                            Collections.reverse(messageArrayList);
                            pref.createChatCode(XMLManualParser.getTagValue("chatCode", response));

                            // The adapter created in init wraps messageArrayList, so a notify is
                            // enough to show the rebuilt rows.
                            chatArrayAdapter.notifyDataSetChanged();

                        } else {
                            alertDialog.setMessage(msg);
                            alertDialog.show();
                        }
                    }


                } else {
                    alertDialog.setMessage("Internet not available, Cross check your internet connectivity and try again");
                    alertDialog.show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            pdLoading.dismiss();

        }


    }

    /**
     * Sends the text from the input box with a fresh timestamp and the status "Pending" to the
     * Chating method, then on success code 1 adds it to the adapter and clears the box.
     */
    private class SubmitChat extends AsyncTask<Void, Integer, String> {
        String response = "";
        ProgressDialog pdLoading = new ProgressDialog(ChatActivity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            pdLoading.setCancelable(false);
            pdLoading.show();
            // Replaces Time with the send moment, for example "h:mma" gives "2:05PM"; the same
            // value goes into the request and into the message added on success.
            Time = new SimpleDateFormat("MMM dd yyyy h:mma").format(new Date());
        }

        @Override
        protected String doInBackground(Void... voids) {

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty(TAG_MobileNo, MobileNo);
            request.addProperty(TAG_Pwd, password);
            // The text is read when the request is built, on the background thread.
            request.addProperty(TAG_Msg, chatBinding.ettext.getText().toString());
            request.addProperty(TAG_Time, Time);
            request.addProperty(TAG_Status, "Pending");


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            try {

                HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                result = (SoapObject) envelope.bodyIn;

                // Get the String response from the SoapObject
                response = result.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;


        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (isDestroyed()) return;
            try {
                if (response.length() > 0) {
                    String Cerrorcode = XMLManualParser.getTagValue(TAG_CODE, response);
                    if (Cerrorcode.length() > 0) {
                        int errorCode = Integer.parseInt(Cerrorcode);

                        msg = XMLManualParser.getTagValue("msg", response);

                        if (errorCode == 1) {
                            // Reads the box again rather than reusing the sent string, then clears
                            // it; adapter.add appends to the list without a full reload.
                            chatArrayAdapter.add(new ChatMessage(chatBinding.ettext.getText().toString(), Time, userid));
                            chatBinding.ettext.setText("");


                        } else {
                            alertDialog.setMessage(msg);
                            alertDialog.show();
                        }
                    }


                } else {
                    alertDialog.setMessage("Internet not available, Cross check your internet connectivity and try again");
                    alertDialog.show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // As in the other tasks, the dialog is dismissed after both the success and the error
            // paths.
            pdLoading.dismiss();

        }


    }

}
