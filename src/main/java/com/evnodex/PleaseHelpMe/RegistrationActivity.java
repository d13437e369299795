/*
 * Registers a new client account, then hands off to the OTP screen. The user fills in name, mobile
 * number and password, and validation() checks them before RegistrationPostdata sends a
 * Client_Registration SOAP request on a background thread. A success reply has code 1; its userid
 * and otp are then saved through PrefManager.createLogin, together with profile values that init()
 * loaded from preferences. The Firebase token is read from PrefManager, and a local broadcast
 * receiver refreshes it when "registrationComplete" arrives. onResume registers that receiver and
 * onPause unregisters it.
 */
package com.evnodex.PleaseHelpMe;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.evnodex.PleaseHelpMe.Helper.PrefManager;
import com.evnodex.PleaseHelpMe.XmlParser.XMLManualParser;
import com.evnodex.PleaseHelpMe.databinding.ActivityRegistrationBinding;
import com.evnodex.PleaseHelpMe.firebase.Config;
import com.evnodex.PleaseHelpMe.firebase.NotificationUtils;

import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class RegistrationActivity extends AppCompatActivity {
    ActivityRegistrationBinding registrationBinding;
    AlertDialog alertDialog;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    PrefManager pref;
    /**
     * Request values and profile values shared by init(), validation() and the background task;
     * the task reads them on its worker thread after validation() has set them.
     */
    String msg, userid, otp, versionname, AppointmentId, DataBaseVrsion, Name, MobileNo, password, DeviceType,
            Status,EmailId,Address,Education,Designation,CurrentJob,CurrentSalary,Problem,Dob,Gender,image;
    SoapObject result;
    private static String METHOD_NAME = "Client_Registration";
    private static String SOAP_ACTION = "http://tempuri.org/Client_Registration";
    private static String url = "https://service.example/Client.asmx?op=Client_Registration";
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String REGISTER_TAG_MOBILENO = "MobileNo";
    private static final String REGISTER_TAG_NAME="Name";
    private static final String REGISTER_TAG_PASSWORD="Pass";
    private static final String REGISTER_TAG_VERSIONNAME="AppVer";
    private static final String REGISTER_TAG_DESIGNATION="Designation";
    private static final String REGISTER_TAG_CURRENTJOB="CurrentJob";
    private static final String REGISTER_TAG_CURRENTSALARY="CurrentSalary";
    private static final String REGISTER_TAG_PROBLEM="ProblemDescription";
    private static final String REGISTER_TAG_DOB="DOB";
    private static final String REGISTER_TAG_GENDER="Gender";
    private static final String REGISTER_TAG_ADDRESS="Address";
    private static final String REGISTER_TAG_EDUCATION="Education";
    private static final String REGISTER_TAG_EMAIL="Email";
    private static final String REGISTER_TAG_TokenID="TockenId";
    private static final String TAG_DeviceType = "DeviceType";
    private static final String REGISTER_TAG_STATUS = "Status";
    String  DeviceId;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registrationBinding = DataBindingUtil.setContentView(this, R.layout.activity_registration);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Message");
        // One dialog is reused for every message; callers only change its text with setMessage
        // before calling show().
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        init();
        event();
    }

    private void init() {
        pref = new PrefManager(getApplicationContext());
        HashMap<String, String> user = pref.getUserDetails();
        AppointmentId = user.get("AppointmentId");
        DataBaseVrsion = user.get("databaseversion");
        Name=user.get("name");
        MobileNo = user.get("mobileno");
        password = user.get("password");
        // The device type is fixed to "Android" rather than taken from preferences.
        DeviceType = "Android";
        Status=user.get("status");
        userid=user.get("userid");
        otp=user.get("otp");
        versionname=user.get("versionname");
        EmailId=user.get("email");
        Address=user.get("address");
        Education=user.get("education");
        Designation=user.get("designation");
        CurrentJob=user.get("currentjob");
        CurrentSalary=user.get("currentsalary");
        Problem=user.get("problem");
        Dob=user.get("dob");
        Gender=user.get("gender");
        image=user.get("image");
        // Overwrites the stored versionname with the installed package version; if the lookup
        // fails, the stored value stays.
        getVersionInfo();
       //FCM code
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    // Re-reads the token once registration completes, so a later signup sends the
                    // new value.
                    DeviceId = displayFirebaseRegId();

                } else if (intent.getAction().equals(Config.PUSH_NOTIFICATION)) {
                    // new push notification is received
                }
            }
        };
        // Reads the token now; if it is empty, displayFirebaseRegId shows a toast and DeviceId
        // stays empty until the broadcast arrives.
        DeviceId = displayFirebaseRegId();


    }
    private void getVersionInfo() {
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionname = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    private void event() {
        registrationBinding.btnsignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validation();
            }
        });
    }
    /**
     * Takes the form values at click time and forces Status to "NotVerified". The checks run in
     * order (name, phone, password), and only the first failure is shown.
     */
    private void validation() {
        Name = registrationBinding.etname.getText().toString();
        MobileNo = registrationBinding.etmobileno.getText().toString();
        password = registrationBinding.etpassword.getText().toString();
        Status="NotVerified";
        DeviceId=displayFirebaseRegId();
        DeviceType="Android";

        // Only an exactly empty string fails, so a name of spaces passes.
        if (Name.equals("")) {
            alertDialog.setMessage("please enter name");
            alertDialog.show();
        } else if (!isValidPhoneNumber(MobileNo)) {
            alertDialog.setMessage("Please enter valid 10 digit phone number");
            alertDialog.show();
        } else if (password.equals("")) {
            alertDialog.setMessage("please enter Password");
            alertDialog.show();
        }
        else {
            // The request is sent only when a connected network exists; otherwise the dialog gets
            // a new title, icon and button and explains why.
            if (isOnline()) {
                RegistrationPostdata regdata = new RegistrationPostdata();
                regdata.execute();
            } else {
                try {
                    alertDialog.setTitle("Info");
                    alertDialog
                            .setMessage("Internet not available, Cross check your internet connectivity and try again");
                    alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                    alertDialog.setButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.cancel();
                                }
                            });
                    alertDialog.show();
                } catch (Exception e) {
                }
            }

        }

    }
    /**
     * Requires exactly ten ASCII digits: "9876543210" passes, while "+919876543210" and "98765
     * 43210" fail.
     */
    private static boolean isValidPhoneNumber(String Number) {
        return Number.matches("^[0-9]{10}$");
    }
    public boolean isOnline() {
        // getActiveNetworkInfo returns null when there is no active network, which the null check
        // covers before the connected and available tests.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return
                netInfo != null && netInfo.isConnected() &&
                        netInfo.isAvailable();
    }
    /**
     * Posts the registration on a background thread, showing a progress dialog until onPostExecute
     * handles the reply on the UI thread.
     */
    private class RegistrationPostdata extends AsyncTask<Void, Integer, String> {
        String response = "";
        ProgressDialog pdLoading = new ProgressDialog(RegistrationActivity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            // Non-cancelable, so the dialog stays up until onPostExecute dismisses it.
            pdLoading.setCancelable(false);
            pdLoading.show();
        }
        @Override
        protected String doInBackground(Void... params) {
            // Only these seven values go to the service; the profile fields loaded in init() are
            // not sent and are only written back locally on success.
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty(REGISTER_TAG_MOBILENO, MobileNo);
            request.addProperty(REGISTER_TAG_PASSWORD, password);
            request.addProperty(REGISTER_TAG_NAME,Name);
            request.addProperty(REGISTER_TAG_STATUS,Status);
            request.addProperty(REGISTER_TAG_VERSIONNAME,versionname);
            request.addProperty(REGISTER_TAG_TokenID,DeviceId);
            request.addProperty(TAG_DeviceType,DeviceType);
            SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            sse.setOutputSoapObject(request);
            // With dotNet set, ksoap2 builds the request in the form that .NET ASMX services
            // expect.
            sse.dotNet = true;
            try {
                HttpTransportSE ht = new HttpTransportSE(url);
                ht.call(SOAP_ACTION, sse);
                result = (SoapObject) sse.bodyIn;
                // The string form of the reply body is what onPostExecute searches for the code,
                // msg, userid and otp tags.
                response = result.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any exception during the call leaves response as "", which onPostExecute reports as
            // a connectivity problem.
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                if (response.length() > 0) {
                    String errorcode = XMLManualParser.getTagValue("code", response);
                    // When no code tag is found, no message is shown, but the progress dialog is
                    // still dismissed.
                    if(errorcode.length() > 0) {
                        // A non-numeric code throws NumberFormatException here, which the outer
                        // catch absorbs. For example, "1" leads to login and "0" shows the
                        // server's msg.
                        int code = Integer.parseInt(errorcode);
                        msg = XMLManualParser.getTagValue("msg", response);
                        if (code == 1) {
                            userid = XMLManualParser.getTagValue("userid", response);
                            otp = XMLManualParser.getTagValue("otp", response);
                            // Saves the session with the new userid and otp, plus the profile
                            // values read in init(), so those stored values carry over unchanged.
                            pref.createLogin(image,AppointmentId, Name, MobileNo, password, DeviceType, DataBaseVrsion,Status, userid, otp,versionname,EmailId,Address,Education,Designation,CurrentJob,CurrentSalary,Problem,Dob,Gender,false);
                            Toast.makeText(RegistrationActivity.this, msg, Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(RegistrationActivity.this, OtpActivity.class));
                            // Closing this screen means Back from the OTP screen does not return
                            // to the signup form.
                            finish();
                        } else {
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
            // Placed after the try block, so the progress dialog closes even when parsing throws.
            pdLoading.dismiss();
        }
    }

    //FCM_Onrecieved code---------------

    private String displayFirebaseRegId() {
        // Returns whatever token PrefManager currently holds; an empty result only triggers a
        // toast, and the caller still uses it.
        String regId = pref.getTokenId();
        if (TextUtils.isEmpty(regId))
            Toast.makeText(this, "Firebase Reg Id is not received yet!", Toast.LENGTH_SHORT).show();
        return regId;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // register registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter(Config.PUSH_NOTIFICATION));



        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        // A single unregister removes both registrations made in onResume, keeping the receiver
        // active only while the screen is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();

    }

}
