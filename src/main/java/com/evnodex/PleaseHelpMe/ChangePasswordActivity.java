/*
 * Changes the user's password through a SOAP call. onCreate builds a reusable message dialog and
 * loads the saved profile. The change button checks that all three fields are filled, that the two
 * new entries match and that a network is up, then starts ChangePwdData. That task sends the
 * stored user id with the old and new password in the background and, on the UI thread, stores the
 * new password or shows the server's message. onResume reloads the profile, so the user id
 * reflects the current preferences.
 */
package com.evnodex.PleaseHelpMe;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.evnodex.PleaseHelpMe.Helper.PrefManager;
import com.evnodex.PleaseHelpMe.XmlParser.XMLManualParser;
import com.evnodex.PleaseHelpMe.databinding.ActivityChangePasswordBinding;

import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {
    ActivityChangePasswordBinding changePasswordBinding;
    String Name, MobileNo, password, DeviceId, Status, userid, otp, versionname, UserName;
    PrefManager pref;

    private static final String NAMESPACE = "http://tempuri.org/";
    private static String url = "https://api.example/Client.asmx?op=Change_Password";
    private static String METHOD_NAME = "Change_Password";
    /**
     * Namespace, method name and SOAP action together name the server operation and must match the
     * service at url.
     */
    private static String SOAP_ACTION = "http://tempuri.org/Change_Password";

    private static final String TAG_CODE = "code";
    /**
     * Parameter names expected by the server for the change request.
     */
    private static final String TAG_Userid = "UserId";
    private static final String TAG_OldPass = "OldPass";
    private static final String TAG_NewPass = "NewPass";
    String msg;
    AlertDialog alertDialog;
    SoapObject result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changePasswordBinding = DataBindingUtil.setContentView(ChangePasswordActivity.this, R.layout.activity_change_password);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        alertDialog = new android.app.AlertDialog.Builder(ChangePasswordActivity.this).create();
        alertDialog.setTitle("Message");
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        init();
    }

    private void init() {
        pref = new PrefManager(getApplicationContext());
        HashMap<String, String> user = pref.getUserDetails();
        UserName = user.get("UserName");
        Name = user.get("name");
        MobileNo = user.get("mobileno");
        password = user.get("password");
        DeviceId = user.get("deviceid");
        Status = user.get("status");
        userid = user.get("userid");
        otp = user.get("otp");
        versionname = user.get("versionname");
        event();
    }

    private void event() {
        changePasswordBinding.toolbarChangepwd.backbtn.setOnClickListener(this);
        changePasswordBinding.btnchangepwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnchangepwd:
                // The single | evaluates all three checks. Any empty field stops here; a field
                // holding only spaces passes.
                if ((changePasswordBinding.etoldpwd.getText().toString().equalsIgnoreCase(""))
                        | (changePasswordBinding.etnewpwd.getText().toString().equalsIgnoreCase(""))
                        | (changePasswordBinding.etnewcofirmpwd.getText().toString().equalsIgnoreCase(""))) {
                    Toast.makeText(getBaseContext(), "Please Complete the Information", Toast.LENGTH_SHORT).show();
                } else if (!changePasswordBinding.etnewpwd.getText().toString().equals(changePasswordBinding.etnewcofirmpwd.getText().toString())) {
                    Toast.makeText(getBaseContext(), "Passwords Don't Match !", Toast.LENGTH_SHORT).show();
                } else {
                    // When offline nothing is shown; the click is silently ignored.
                    if (isOnline()) {
                        new ChangePwdData().execute();
                    }
                }
                break;
            case R.id.backbtn:
                finish();
                break;
        }
    }

    /**
     * Returns true only when there is an active network that is both connected and available;
     * getActiveNetworkInfo returns null when there is none.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        return false;
    }

    private class ChangePwdData extends AsyncTask<Void, Integer, String> {
        ProgressDialog pdLoading = new ProgressDialog(ChangePasswordActivity.this);
        /**
         * Stays empty unless the call succeeds; onPostExecute reads empty as no connectivity.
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
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // The user id comes from the stored profile.
            request.addProperty(TAG_Userid, userid);
            // The old password is not checked against the stored one here; the server decides
            // whether it is right.
            request.addProperty(TAG_OldPass, changePasswordBinding.etoldpwd.getText().toString());
            request.addProperty(TAG_NewPass, changePasswordBinding.etnewpwd.getText().toString());

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            // Serializes the envelope the way .NET asmx services expect.
            envelope.dotNet = true;
            try {
                // Create HTTP call object
                HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
                // Blocks until the server answers; any exception leaves response empty.
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // Get the SoapResult from the envelope body.
                result = (SoapObject) envelope.bodyIn;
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
                // With no code in the reply, only the progress dialog closes; a non-numeric code
                // throws and is caught below.
                if (response.length() > 0) {
                    String code = XMLManualParser.getTagValue(TAG_CODE, response);
                    if (code.length() > 0) {
                        int codevalue = Integer.parseInt(code);
                        msg = XMLManualParser.getTagValue("msg", response);
                        if (codevalue == 1) {
                            // later requests send the stored password
                            getSharedPreferences(PrefManager.PREF_NAME, MODE_PRIVATE).edit().putString("password", changePasswordBinding.etnewpwd.getText().toString()).commit();
                            Toast.makeText(ChangePasswordActivity.this, "password change Succesfully" + "\n" + "New Password :" + changePasswordBinding.etnewpwd.getText().toString(), Toast.LENGTH_LONG).show();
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
            // Placed after the try block so the progress dialog closes even when parsing throws.
            pdLoading.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the profile on every resume so the next request uses current stored values.
        pref = new PrefManager(getApplicationContext());
        HashMap<String, String> user = pref.getUserDetails();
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
}
