/*
 * Lets a user verify a one-time password sent to their mobile number, or ask for a new one,
 * against a SOAP web service. init copies the stored user details from PrefManager into fields and
 * prefills the mobile and OTP inputs, and event wires the buttons. OtpPostdata sends the two input
 * values. On success it saves a login record built from the stored fields plus the returned
 * userid, then opens LoginActivity. resendOtpPostdata sends only the mobile number and reports the
 * server message, and onResume reloads the fields from preferences.
 */
package com.evnodex.PleaseHelpMe;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.evnodex.PleaseHelpMe.Helper.PrefManager;
import com.evnodex.PleaseHelpMe.XmlParser.XMLManualParser;
import com.evnodex.PleaseHelpMe.databinding.ActivityOtpBinding;

import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class OtpActivity extends AppCompatActivity implements View.OnClickListener{
    ActivityOtpBinding otpBinding;
    PrefManager pref;
    /**
     * Filled from the stored user details by init and onResume; together they form the argument
     * list of createLogin on a successful verification.
     */
    String Name, AppointmentId, MobileNo, password, DeviceId, DeviceType, DataBaseVrsion, versionname, Status, userid, otp, image, EmailId, Address, Education, Designation, CurrentJob, CurrentSalary, Problem, Dob, Gender;

    /**
     * Verify and resend use separate endpoints and SOAP actions under one namespace.
     */
    private static final String NAMESPACE = "http://tempuri.org/";
    private static String url = "https://service.example/Client.asmx?op=Verify_OTP";//ASMX Web Services
    private static String METHOD_NAME = "Verify_OTP";
    private static String SOAP_ACTION = "http://tempuri.org/Verify_OTP";

    private static String resendurl = "https://service.example/Client.asmx?op=Resend_OTP";//ASMX Web Services
    private static String Resend_METHOD_NAME = "Resend_OTP";
    private static String Resend_SOAP_ACTION = "http://tempuri.org/Resend_OTP";

    String msg;
    SoapObject result;

    /**
     * TAG_CODE names the reply's status element; TAG_MOBILENO and TAG_OTP are the request property
     * names the service expects.
     */
    private static final String TAG_CODE = "code";
    private static final String TAG_MOBILENO = "MobileNo";
    private static final String TAG_DEVICEID = "DeviceId";
    private static final String TAG_OTP = "OTP";

    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        otpBinding = DataBindingUtil.setContentView(this,R.layout.activity_otp);

        // Shared dialog for server errors and connectivity messages; OK only dismisses it.
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Message");
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });

        init();
        event();
    }

    private void init() {

        // This listener is replaced in event by one that also calls finish.
        otpBinding.otpToolbar.backbtn.setOnClickListener(this);
        otpBinding.otpToolbar.toolbarText.setText("OTP");

        pref = new PrefManager(getApplicationContext());
        HashMap<String, String> user = pref.getUserDetails();
        AppointmentId = user.get("AppointmentId");
        DataBaseVrsion = user.get("databaseversion");
        Name = user.get("name");
        MobileNo = user.get("mobileno");
        password = user.get("password");
        // DeviceType is fixed rather than read from preferences, and DeviceId comes from the
        // stored token.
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
        image = user.get("image");

        // Prefilled from preferences; the user can edit both fields before submitting, and both
        // requests read the edited text.
        otpBinding.etMobileNo.setText(MobileNo);
        otpBinding.etOtp.setText(otp);

    }

    private void event() {
        otpBinding.otpToolbar.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each tap starts a new task; the non-cancelable progress dialog blocks further taps until
        // the task finishes.
        otpBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OtpPostdata().execute();
            }
        });

        // Only finishes this activity; stored preferences are left unchanged.
        otpBinding.btnChangeMono.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        otpBinding.btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new resendOtpPostdata().execute();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles only the back button id; other ids are ignored.
        switch (v.getId()){
            case R.id.backbtn:
                finish();
                break;
        }
    }

    /**
     * Requests a new OTP for the number currently in the mobile field.
     */
    private class resendOtpPostdata extends AsyncTask<Void, Integer, String> {

        ProgressDialog pdLoading = new ProgressDialog(OtpActivity.this);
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

            SoapObject request = new SoapObject(NAMESPACE, Resend_METHOD_NAME); // METHOD_NAME is SOAP FUNCTION NAME

            request.addProperty(TAG_MOBILENO,otpBinding.etMobileNo.getText().toString());

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.setOutputSoapObject(request);
            soapEnvelope.dotNet = true;

            // Any failure, including a body that is not a SoapObject, is caught and leaves
            // response empty.
            try {
                HttpTransportSE httpTransport = new HttpTransportSE(resendurl);
                httpTransport.call(Resend_SOAP_ACTION, soapEnvelope); // SOAP_ACTION is SOAP ACTION name

                result = (SoapObject) soapEnvelope.bodyIn;
                response = result.toString();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // An empty response is reported as a connectivity problem. An empty code is
                // ignored without a message, and a non-numeric code throws and is caught, so the
                // progress dialog still closes.
                if (response.length() > 0) {
                    String serverCode = XMLManualParser.getTagValue(TAG_CODE, response);

                    if (serverCode.length() > 0) {
                        int code = Integer.parseInt(serverCode);
                        String message = XMLManualParser.getTagValue("msg", response);

                        // Success shows the server message briefly as a toast; other codes show it
                        // in the dialog.
                        if (code == 1) {
                            Toast.makeText(OtpActivity.this, message, Toast.LENGTH_SHORT).show();
                        } else {
                            alertDialog.setMessage(message);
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
            pdLoading.dismiss();
        }

    }

    /**
     * Sends the mobile number and OTP from the input fields for verification.
     */
    private class OtpPostdata extends AsyncTask<Void, Integer, String> {

        ProgressDialog pdLoading = new ProgressDialog(OtpActivity.this);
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

            request.addProperty(TAG_MOBILENO,otpBinding.etMobileNo.getText().toString());
            request.addProperty(TAG_OTP,otpBinding.etOtp.getText().toString());

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.setOutputSoapObject(request);
            soapEnvelope.dotNet = true;

            try {
                HttpTransportSE httpTransport = new HttpTransportSE(url);
                httpTransport.call(SOAP_ACTION, soapEnvelope); // SOAP_ACTION is SOAP ACTION name

                result = (SoapObject) soapEnvelope.bodyIn;
                response = result.toString();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                if (response.length() > 0) {
                    String serverCode = XMLManualParser.getTagValue(TAG_CODE, response);

                    if (serverCode.length() > 0) {
                        int code = Integer.parseInt(serverCode);
                        String message = XMLManualParser.getTagValue("msg", response);

                        if (code == 1) {
                            // On code 1, the returned userid replaces the stored one before the
                            // record is saved.
                            userid = XMLManualParser.getTagValue("userid", response);
                            // The saved values come from the fields loaded from preferences. So
                            // MobileNo here is the stored number rather than the field text sent
                            // above, and otp is the stored value, not the typed one. image is
                            // loaded only in init, not in onResume.
                            pref.createLogin(image, AppointmentId, Name, MobileNo, password, DeviceType, DataBaseVrsion, Status, userid, otp, versionname, EmailId, Address, Education, Designation, CurrentJob, CurrentSalary, Problem, Dob, Gender, false);
                            Toast.makeText(OtpActivity.this, message, Toast.LENGTH_SHORT).show();
                            // finish removes this screen, so pressing Back in LoginActivity does
                            // not return to verification.
                            startActivity(new Intent(OtpActivity.this, LoginActivity.class));
                            finish();
                        } else {
                            alertDialog.setMessage(message);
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
            pdLoading.dismiss();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the same fields as init except image, and does not refill the input fields, so
        // the user's edits remain.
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
}
