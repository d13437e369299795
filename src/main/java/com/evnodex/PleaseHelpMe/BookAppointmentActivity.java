/*
 * Lets the user pick a date, a time and a service, then books an appointment through a SOAP call.
 * onCreate builds one reusable message dialog and calls init, which loads the saved profile from
 * PrefManager, shows the current date and time and wires the click listener. onResume fills the
 * service name and fees from the launching intent's extras and reloads the profile. The book
 * button runs BookAppoinmentData, which sends the shown texts with the stored credentials in the
 * background. On the UI thread it then reads code, msg and AppointmentId from the reply, saves the
 * profile with the new id, and either shows the message or opens MakePaymentActivity.
 */
package com.evnodex.PleaseHelpMe;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.evnodex.PleaseHelpMe.Helper.PrefManager;
import com.evnodex.PleaseHelpMe.XmlParser.XMLManualParser;
import com.evnodex.PleaseHelpMe.databinding.ActivityBookappointmentBinding;

import java.util.Calendar;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class BookAppointmentActivity extends AppCompatActivity implements View.OnClickListener {
    ActivityBookappointmentBinding appointmentBookBinding;
    /**
     * Chosen date, with a zero-based month as Calendar uses it; seeded with today and replaced by
     * datePickerListener, and used as the date picker's starting value.
     */
    private int myear, mmonth, mday;
    /**
     * Passed to showDialog and matched in onCreateDialog to build the date picker.
     */
    static final int DATE_DIALOG_ID = 999;
    private int mHour, mMinute;
    /**
     * Set only from intent extras in onResume and sent as AppointmentService and AppointmentFees;
     * they stay null when the activity starts without extras.
     */
    String Servicename, ServiceFees;
    private static final String NAMESPACE = "http://tempuri.org/";
    private static String url = "https://api.example/Client.asmx?op=Book_Appointment";
    private static String METHOD_NAME = "Book_Appointment";
    /**
     * Namespace, method name and SOAP action together name the server operation; all three must
     * agree with the service behind url.
     */
    private static String SOAP_ACTION = "http://tempuri.org/Book_Appointment";
    /**
     * One dialog, built in onCreate, reused for every server or connectivity message by swapping
     * its text.
     */
    AlertDialog alertDialog;
    String msg;
    private static final String TAG_CODE = "code";
    PrefManager pref;
    /**
     * Profile values copied from PrefManager so that onPostExecute can write the whole profile
     * back through createLogin with only AppointmentId changed.
     */
    String AppointmentId, DataBaseVrsion, Name, MobileNo, password, DeviceType, DeviceId, Status, userid, otp, versionname, image;
    String EmailId, Address, Education, Designation, CurrentJob, CurrentSalary, Problem, Dob, Gender;
    private static final String TAG_Mobile = "Mobile";
    private static final String TAG_Pwd = "Pwd";
    private static final String TAG_AppointmentDate = "AppointmentDate";
    private static final String TAG_AppointmentTime = "AppointmentTime";
    private static final String TAG_AppointmentDrStatus = "AppointmentDrStatus";
    private static final String TAG_AppointmentStatus = "AppointmentStatus";
    private static final String TAG_AppointmentService = "AppointmentService";
    private static final String TAG_AppointmentFees = "AppointmentFees";
    private static final String TAG_AppointmentLastUpdate = "AppointmentLastUpdate";
    /**
     * Body of the last reply, written by the background thread.
     */
    SoapObject result;
    /**
     * Latest started booking task, kept so onDestroy can cancel it and close its progress dialog.
     */
    BookAppoinmentData bookAppoinmentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, because setCurrentDateOnView writes to its text
        // views.
        appointmentBookBinding = DataBindingUtil.setContentView(BookAppointmentActivity.this, R.layout.activity_bookappointment);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        alertDialog = new android.app.AlertDialog.Builder(BookAppointmentActivity.this).create();
        alertDialog.setTitle("Message");
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        // Runs after the dialog is built, since the booking task later shows messages through
        // alertDialog.
        init();
    }

    private void init() {
        pref = new PrefManager(getApplicationContext());
        HashMap<String, String> user = pref.getUserDetails();
        // image is read here only; onResume reloads the other profile values but not this one.
        image = user.get("image");
        AppointmentId = user.get("AppointmentId");
        DataBaseVrsion = user.get("databaseversion");
        Name = user.get("name");
        MobileNo = user.get("mobileno");
        password = user.get("password");
        DeviceType = "Android";
        // DeviceId comes from the stored token, not from the user map.
        DeviceId = pref.getTokenId();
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
        setCurrentDateOnView();
        event();
    }

    /**
     * Converts the current 24-hour time to 12-hour text and shows today's date. For example, hour
     * 14 and minute 5 give "2:05pm", hour 0 gives "12:07am" for minute 7, and hour 12 gives
     * "12:30pm" for minute 30. Minutes below 10 get a leading zero; hours are never padded.
     */
    public void setCurrentDateOnView() {
        final Calendar c = Calendar.getInstance();
        myear = c.get(Calendar.YEAR);
        mmonth = c.get(Calendar.MONTH);
        mday = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        if (mHour > 12) {
            appointmentBookBinding.texttime.setText(String.valueOf(mHour - 12) + ":" + (mMinute < 10 ? "0" : "") + mMinute + "pm");
        } else if (mHour == 12) {
            appointmentBookBinding.texttime.setText("12" + ":" + (mMinute < 10 ? "0" : "") + mMinute + "pm");
        } else if (mHour < 12) {
            if (mHour != 0) {
                appointmentBookBinding.texttime.setText(String.valueOf(mHour) + ":" + (mMinute < 10 ? "0" : "") + mMinute + "am");
            } else {
                appointmentBookBinding.texttime.setText("12" + ":" + (mMinute < 10 ? "0" : "") + mMinute + "am");
            }
        }
        // Adds 1 because Calendar months start at 0, so MONTH 0 with day 5 shows as "1-5-" and
        // then the year. The trailing space is kept and sent to the server as part of
        // AppointmentDate.
        appointmentBookBinding.textdate.setText(new StringBuilder()
                .append(mmonth + 1).append("-").append(mday)
                .append("-").append(myear).append(" "));
    }

    private void event() {
        appointmentBookBinding.toolbarBookAppoinment.backbtn.setOnClickListener(this);
        appointmentBookBinding.btnBookAppoinment.setOnClickListener(this);
        appointmentBookBinding.lvdate.setOnClickListener(this);
        appointmentBookBinding.lvtime.setOnClickListener(this);
        appointmentBookBinding.lvservices.setOnClickListener(this);
    }

    /**
     * Dispatches by view id. Each press of the book button starts a new task and replaces the
     * stored reference.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBookAppoinment:
                bookAppoinmentData = new BookAppoinmentData();
                bookAppoinmentData.execute();
                break;
            case R.id.lvdate:
                // As a managed dialog, onCreateDialog runs only the first time. Later openings
                // reuse the same picker with its own last state.
                showDialog(DATE_DIALOG_ID);
                break;
            case R.id.lvtime:
                showTimeDialog();
                break;
            case R.id.lvservices:
                // This activity finishes here, so the date and time chosen so far are not kept;
                // onResume reads Servicename and Servicefees from whatever intent starts this
                // activity next.
                startActivity(new Intent(this, Select_ServiceActivity.class));
                finish();
                break;
            case R.id.backbtn:
                finish();
                break;
        }
    }

    /**
     * Resets mHour and mMinute to now before each opening, so the picker starts at the current
     * time rather than at the last choice. The false argument selects 12-hour mode.
     */
    private void showTimeDialog() {
        final Calendar c = Calendar.getInstance();
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        TimePickerDialog dialog = new TimePickerDialog(this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Uses the same 12-hour formatting as setCurrentDateOnView. The chosen
                        // time lives only in the text view, which is what the booking sends.
                        if (hourOfDay > 12) {
                            appointmentBookBinding.texttime.setText(String.valueOf(hourOfDay - 12) + ":" + (minute < 10 ? "0" : "") + minute + "pm");
                        } else if (hourOfDay == 12) {
                            appointmentBookBinding.texttime.setText("12" + ":" + (minute < 10 ? "0" : "") + minute + "pm");
                        } else if (hourOfDay < 12) {
                            if (hourOfDay != 0) {
                                appointmentBookBinding.texttime.setText(String.valueOf(hourOfDay) + ":" + (minute < 10 ? "0" : "") + minute + "am");
                            } else {
                                appointmentBookBinding.texttime.setText("12" + ":" + (minute < 10 ? "0" : "") + minute + "am");
                            }
                        }
                    }
                }, mHour, mMinute, false);
        dialog.show();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Any id other than DATE_DIALOG_ID falls through to null.
        switch (id) {
            case DATE_DIALOG_ID:
                // set date picker as current date
                return new DatePickerDialog(this, datePickerListener, myear, mmonth, mday) {
                    @Override
                    public void onDateChanged(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                        // The lower limit is today, not the date chosen last.
                        final Calendar c = Calendar.getInstance();
                        int tyear = c.get(Calendar.YEAR), tmonth = c.get(Calendar.MONTH), tday = c.get(Calendar.DAY_OF_MONTH);
                        // Snaps the picker back to today whenever the date scrolls into the past.
                        // For example, if today is month 5, day 10, then picking month 4 of the
                        // same year, or day 9 of month 5, resets it; a later year always passes.
                        if (year < tyear)
                            view.updateDate(tyear, tmonth, tday);
                        if (monthOfYear < tmonth && year == tyear)
                            view.updateDate(tyear, tmonth, tday);
                        if (dayOfMonth < tday && year == tyear && monthOfYear == tmonth)
                            view.updateDate(tyear, tmonth, tday);
                    }
                };
        }
        return null;
    }

    /**
     * Stores the confirmed date and rewrites the date text in the same "M-D-YYYY " form that is
     * sent to the server.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year,
                              int month, int day) {
            myear = year;
            mmonth = month;
            mday = day;
            appointmentBookBinding.textdate.setText(new StringBuilder()
                    .append(mmonth + 1).append("-").append(mday)
                    .append("-").append(myear).append(" "));
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        Bundle bundle = getIntent().getExtras();
        // Without extras the service and fee texts keep their previous values; a missing key
        // leaves the matching field null.
        if (getIntent().getExtras() != null) {
            Servicename = bundle.getString("Servicename");
            ServiceFees = bundle.getString("Servicefees");
            appointmentBookBinding.textservices.setText(Servicename);
            appointmentBookBinding.texttotalfees.setText(ServiceFees);
        }
        // Reloads the profile on every resume, so values saved since onCreate, such as a new
        // AppointmentId, are used by the next booking.
        pref = new PrefManager(getApplicationContext());
        HashMap<String, String> user = pref.getUserDetails();
        AppointmentId = user.get("AppointmentId");
        DataBaseVrsion = user.get("databaseversion");
        Name = user.get("name");
        MobileNo = user.get("mobileno");
        password = user.get("password");
        DeviceType = "Android";
        DeviceId = pref.getTokenId();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nothing of a running booking may outlive the window.
        if (bookAppoinmentData != null) {
            // cancel(false) does not interrupt the running SOAP call, but AsyncTask then calls
            // onCancelled instead of onPostExecute, so no dialog or activity start follows for
            // this destroyed window.
            bookAppoinmentData.cancel(false);
            bookAppoinmentData.pdLoading.dismiss();
        }
    }

    /**
     * Books the appointment off the UI thread; an empty response afterwards is treated as no
     * connectivity.
     */
    private class BookAppoinmentData extends AsyncTask<Void, Integer, String> {
        /**
         * Created when the task is constructed on the UI thread, tied to this activity's window.
         */
        ProgressDialog pdLoading = new ProgressDialog(BookAppointmentActivity.this);
        /**
         * Stays empty unless the call succeeds, which is how onPostExecute tells failure apart.
         */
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
        protected String doInBackground(Void... voids) {
            // Property names must match the server's parameter names. The date and time are sent
            // exactly as displayed, for example "2:05pm".
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty(TAG_Mobile, MobileNo);
            request.addProperty(TAG_Pwd, password);
            request.addProperty(TAG_AppointmentDate, appointmentBookBinding.textdate.getText().toString());
            request.addProperty(TAG_AppointmentTime, appointmentBookBinding.texttime.getText().toString());
            request.addProperty(TAG_AppointmentDrStatus, "");
            // Each booking is sent with a blank doctor status and a fixed "Pending" status.
            request.addProperty(TAG_AppointmentStatus, "Pending");
            request.addProperty(TAG_AppointmentService, Servicename);
            request.addProperty(TAG_AppointmentFees, ServiceFees);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            // Serializes the envelope the way .NET asmx services expect.
            envelope.dotNet = true;
            try {
                // Create HTTP call object
                HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
                // Blocks until the server answers; any exception, including a failed cast of
                // bodyIn, leaves response empty.
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // Get the SoapResult from the envelope body.
                result = (SoapObject) envelope.bodyIn;
                // The string form of the reply body is what XMLManualParser.getTagValue later
                // searches for code, msg and AppointmentId.
                response = result.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            //this method will be running on UI thread
            super.onPostExecute(result);
            try {
                // Reads the task's response field, which holds the same value as the parameter.
                if (response.length() > 0) {
                    String code = XMLManualParser.getTagValue(TAG_CODE, response);
                    // If the reply has no code, nothing is shown beyond closing the progress
                    // dialog.
                    if (code.length() > 0) {
                        // A code that is not a number throws here and is caught below without any
                        // message.
                        int codevalue = Integer.parseInt(code);
                        msg = XMLManualParser.getTagValue("msg", response);
                        // Code 1 saves the new id and shows msg; code 2 saves it, shows a toast
                        // and moves to payment; code 0 only shows msg; any other code shows
                        // nothing.
                        if (codevalue == 1) {
                            AppointmentId = XMLManualParser.getTagValue("AppointmentId", response);
                            // Rewrites the whole stored profile from the fields loaded in init and
                            // onResume, changing only AppointmentId.
                            pref.createLogin(image, AppointmentId, Name, MobileNo, password, DeviceType, DataBaseVrsion, Status, userid, otp, versionname, EmailId, Address, Education, Designation, CurrentJob, CurrentSalary, Problem, Dob, Gender, false);
                            alertDialog.setMessage(msg);
                            alertDialog.show();
                        } else if (codevalue == 2) {
                            AppointmentId = XMLManualParser.getTagValue("AppointmentId", response);
                            pref.createLogin(image, AppointmentId, Name, MobileNo, password, DeviceType, DataBaseVrsion, Status, userid, otp, versionname, EmailId, Address, Education, Designation, CurrentJob, CurrentSalary, Problem, Dob, Gender, false);
                            Toast.makeText(BookAppointmentActivity.this, msg, Toast.LENGTH_SHORT).show();
                            // Passes the displayed fee text as the "fees" extra. This activity is
                            // not finished, so Back returns to it.
                            Intent intent = new Intent(BookAppointmentActivity.this, MakePaymentActivity.class)
                                    .putExtra("fees", appointmentBookBinding.texttotalfees.getText().toString());
                            startActivity(intent);
                        } else if (codevalue == 0) {
                            alertDialog.setMessage(msg);
                            alertDialog.show();
                        }
                    }
                } else {
                    alertDialog.setMessage("Internet not available, Cross check your internet connectivity and try again");
                    alertDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Placed after the try block so the progress dialog closes even when parsing throws.
            pdLoading.dismiss();
        }
    }
}
