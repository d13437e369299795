/*
 * Handles sign-in for the app. The screen is pre-filled from stored user details, and tapping
 * login sends the mobile number, password, app and data versions, and push token to a SOAP login
 * service. On success it saves the returned profile through PrefManager, starts background
 * refreshes of cached About Us, Contact Us and service tables in SQLite, and opens HomeActivity. A
 * forgot-password dialog calls a second SOAP method. Every network call runs in an AsyncTask. All
 * tasks share the activity's result and msg fields, and the stored credentials and device token.
 */
package com.evnodex.PleaseHelpMe;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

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
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evnodex.PleaseHelpMe.Helper.Constant;
import com.evnodex.PleaseHelpMe.Helper.PrefManager;
import com.evnodex.PleaseHelpMe.Model.Service_Data;
import com.evnodex.PleaseHelpMe.Sqlitedatabase.SQLiteDB;
import com.evnodex.PleaseHelpMe.XmlParser.XMLManualParser;
import com.evnodex.PleaseHelpMe.databinding.ActivityLoginBinding;
import com.evnodex.PleaseHelpMe.firebase.Config;
import com.evnodex.PleaseHelpMe.firebase.NotificationUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Activity whose lifecycle methods load stored user data and manage permission and push-broadcast
 * registration, while its inner AsyncTask classes make the SOAP calls and update preferences and
 * the local database.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Request code handed to requestPermissions; onRequestPermissionsResult only acts on results
     * carrying this same value.
     */
    public static final int RequestPermissionCode = 8;

    /**
     * Values cached from PrefManager in init and onResume. versionname is then replaced by the
     * installed package version, and DeviceId by the stored push token.
     */
    String MobileNo, password, userid, UpdateVersion, UpdateTableName, Status, otp, AppointmentId,
            DataBaseVrsion, DeviceId, DeviceType, versionname, CurrentJob, CurrentSalary, EmailId,
            Address, Education, Designation, Dob, Gender, Problem, Name, image;
    /**
     * The preference store and database helper are rebuilt in both init and onResume, so every
     * task uses the instance made most recently.
     */
    PrefManager pref;
    NiftyDialogBuilder dialogBuilder;
    AlertDialog alertDialog;
    SQLiteDB sqlite_obj;

    /**
     * Written by whichever task parsed a response last. The two content fields keep their value
     * between runs, so a later failed fetch still sees the earlier text.
     */
    String msg, About_us_Content, Contact_us_Content;

    ActivityLoginBinding loginBinding;

    /**
     * Filled by GetServices on its background thread and written to the database there. It is
     * cleared only when a fresh successful response arrives.
     */
    ArrayList<Service_Data> service_dataArrayList = new ArrayList<>();

    // Receives token registration and push notification broadcasts
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    /**
     * Last SOAP body received by any task. Each task overwrites it before turning it into the
     * response string it parses.
     */
    SoapObject result = null;
    private static final String NAMESPACE = "http://tempuri.org/";
    private static String url = "https://api.example/Client.asmx?op=Client_Login";
    private static String METHOD_NAME = "Client_Login";
    private static String SOAP_ACTION = "http://tempuri.org/Client_Login";

    private static String forgotpwdurl = "https://api.example/Client.asmx?op=Forgot_Pwd";
    private static String forgotpwdMETHOD_NAME = "Forgot_Pwd";
    private static String forgotpwdSOAP_ACTION = "http://tempuri.org/Forgot_Pwd";

    /**
     * Tag names used as SOAP request property names, except TAG_CODE and TAG_List, which are
     * looked up in response text.
     */
    private static final String TAG_CODE = "code";
    private static final String TAG_MOBILENO = "MobileNo";
    private static final String TAG_PASSWORD = "Pass";
    private static final String TAG_TockenId = "TockenId";
    private static final String TAG_APPVERSION = "AppVer";
    private static final String TAG_DataVersion = "DataVersion";
    private static final String TAG_DeviceType = "DeviceType";
    private static final String TAG_List = "Table";

    /**
     * Holds the trimmed number typed in the forgot-password dialog, so the value can be handed to
     * Forgotpassworddata from inside the click listener.
     */
    String etmobileno1 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout, and every view used below is reached through
        // loginBinding.
        loginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        loginBinding.toolabarLogin.backbtn.setVisibility(View.INVISIBLE);

        // Keeps the keyboard closed when the screen opens, even though the fields are pre-filled.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // One shared dialog is reused for every error message. Each use sets a new message before
        // show, and the OK button only dismisses it.
        alertDialog = new AlertDialog.Builder(LoginActivity.this).create();
        alertDialog.setTitle("Message");
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        // init must run before event, because the listeners and tasks read pref, sqlite_obj and
        // the cached fields that init sets.
        init();
        event();
    }

    /**
     * Asks for permissions, loads the saved profile into fields and inputs, reads the app version,
     * and sets up the push receiver and token. Registering the receiver happens later, in
     * onResume.
     */
    private void init() {

        // The request is asynchronous, so setup goes on regardless of the answer, which arrives
        // later in onRequestPermissionsResult.
        if (!CheckingPermissionIsEnabledOrNot()) {
            //Ask for the missing permissions
            RequestMultiplePermission();
        }

        sqlite_obj = new SQLiteDB(getApplicationContext());//sqlite Object
        pref = new PrefManager(getApplicationContext());

        // Keys such as "mobileno" and "password" must match what PrefManager stores. A missing key
        // yields null, and null leaves the EditText empty.
        HashMap<String, String> user = pref.getUserDetails();
        AppointmentId = user.get("AppointmentId");
        DataBaseVrsion = user.get("databaseversion");
        Name = user.get("name");
        MobileNo = user.get("mobileno");
        password = user.get("password");
        // Fixed value sent to the login service as TAG_DeviceType.
        DeviceType = "Android";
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

        loginBinding.etmobileno.setText(MobileNo);
        loginBinding.etpassword.setText(password);

        // Called after versionname was read from preferences, so the installed package version
        // replaces the stored one.
        getVersionInfo();

        // Only created here. onResume registers it for two actions and onPause removes it.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // registration finished: subscribe to the `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                    // Picks up the token stored after registration completes, so a later login
                    // sends the current DeviceId.
                    DeviceId = displayFirebaseRegId();

                } else if (intent.getAction().equals(Config.PUSH_NOTIFICATION)) {
                    // new push notification is received

                    startActivity(intent);
                }
            }
        };
        // Runs on every creation, not only when the registration broadcast arrives, so DeviceId
        // holds whatever token is already stored.
        FirebaseMessaging.getInstance().subscribeToTopic("global");
        DeviceId = displayFirebaseRegId();
    }

    /**
     * Reads versionName from the installed package. If the package lookup fails, versionname keeps
     * its previous value, which is the stored preference.
     */
    private void getVersionInfo() {
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionname = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches return the stored token, so the result is exactly what PrefManager.getTokenId
     * gives, empty included.
     */
    private String displayFirebaseRegId() {

        String regId = pref.getTokenId();
        if (!TextUtils.isEmpty(regId)) {

            return regId;
        } else {

            return regId;
        }
    }

    /**
     * Wires the four clickable views: forgot password, sign-up, verify user and login.
     */
    private void event() {
        loginBinding.txtforgotpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The builder is kept in a field so that Forgotpassworddata can close this same
                // dialog after a successful reply.
                dialogBuilder = NiftyDialogBuilder.getInstance(LoginActivity.this);
                dialogBuilder.withTitle("Forgot Password")
                        .withTitleColor(getResources().getColor(R.color.colorPrimary))
                        .withDividerColor(getResources().getColor(R.color.colorPrimary))
                        .withMessage(null)
                        .withDialogColor(getResources().getColor(R.color.white))
                        .withDuration(700)
                        .withEffect(null)
                        .withButton1Text("Send")
                        .withButtonDrawable(R.color.colorPrimary)
                        .isCancelableOnTouchOutside(true)
                        .setCustomView(R.layout.forgotpassword, LoginActivity.this)
                        .setButton1Click(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Looks the field up in the custom view set just above. The number
                                // is read only at the moment Send is tapped.
                                EditText etmobileno = dialogBuilder.findViewById(R.id.mobileno);

                                etmobileno1 = etmobileno.getText().toString().trim();
                                // A new task is started on each tap, so tapping several times
                                // sends several requests.
                                new Forgotpassworddata(etmobileno1).execute();
                            }
                        })
                        .show();
            }
        });

        loginBinding.txtsignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegistrationActivity.class));
            }
        });

        loginBinding.txtverfiyuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, OtpActivity.class));
            }
        });

        loginBinding.btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The connectivity check happens before the task starts. If there is no network,
                // the shared dialog shows an offline message and nothing is sent.
                if (isOnline()) {
                    new loginPostdata().execute();

                } else {
                    try {
                        // This changes the shared dialog's title to "Info", and later messages
                        // shown through alertDialog keep that title.
                        alertDialog.setTitle("Info");
                        alertDialog.setMessage("Internet not available, Cross check your internet connectivity and try again");
                        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);

                        // Replaces the OK handler set in onCreate. Both versions only close the
                        // dialog.
                        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                        alertDialog.show();
                    } catch (Exception e) {
                    }
                }
            }

        });
    }

    public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Returns true only if an active network exists and reports itself both connected and
        // available. A null network counts as offline.
        return netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
    }

    /**
     * Asks for all four permissions at once. Their order here decides the index of each result in
     * onRequestPermissionsResult.
     */
    private void RequestMultiplePermission() {
        // Creating String Array with Permissions.
        ActivityCompat.requestPermissions(LoginActivity.this, new String[]
                {
                        INTERNET,
                        ACCESS_NETWORK_STATE,
                        WRITE_EXTERNAL_STORAGE,
                        READ_EXTERNAL_STORAGE
                }, RequestPermissionCode);
    }


    /**
     * Shows a single toast for all four results together: "Granted" only if every one is granted,
     * otherwise "Denied". An empty result array, as when the request is interrupted, shows
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RequestPermissionCode:
                if (grantResults.length > 0) {
                    // Indexes 0 to 3 follow the order of the array in RequestMultiplePermission:
                    // internet, network state, write storage, read storage.
                    boolean INTERNETPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean ACCESS_NETWORKPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean WRITE_EXTERNAL_STORAGEPermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    boolean READ_EXTERNAL_STORAGEPermission = grantResults[3] == PackageManager.PERMISSION_GRANTED;

                    if (INTERNETPermission && ACCESS_NETWORKPermission && WRITE_EXTERNAL_STORAGEPermission && READ_EXTERNAL_STORAGEPermission) {
                        Toast.makeText(LoginActivity.this, "Permission Granted", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(LoginActivity.this, "Permission Denied", Toast.LENGTH_LONG).show();

                    }
                }
                break;
        }
    }

    /**
     * Returns true only when every one of the four permissions is granted. A single missing
     * permission triggers a new request in init and onResume.
     */
    public boolean CheckingPermissionIsEnabledOrNot() {

        int FirstPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), INTERNET);
        int SecondPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), ACCESS_NETWORK_STATE);
        int ThirdPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int FourthPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE);

        return FirstPermissionResult == PackageManager.PERMISSION_GRANTED &&
                SecondPermissionResult == PackageManager.PERMISSION_GRANTED &&
                ThirdPermissionResult == PackageManager.PERMISSION_GRANTED &&
                FourthPermissionResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Repeats part of init on every resume. Values saved elsewhere while this screen was paused,
     * such as a new token or credentials, reach the fields before the next login. Email, address
     * and the other profile fields are not re-read here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!CheckingPermissionIsEnabledOrNot()) {
            //Ask for the missing permissions
            RequestMultiplePermission();
        }

        sqlite_obj = new SQLiteDB(getApplicationContext());//sqlite Object

        pref = new PrefManager(getApplicationContext());
        //Fetching info we stored
        HashMap<String, String> user = pref.getUserDetails();
        AppointmentId = user.get("AppointmentId");
        Name = user.get("name");
        MobileNo = user.get("mobileno");
        password = user.get("password");
        DeviceType = "Android";
        Status = user.get("status");
        userid = user.get("userid");
        otp = user.get("otp");
        versionname = user.get("versionname");
        DataBaseVrsion = user.get("databaseversion");

        loginBinding.etmobileno.setText(MobileNo);
        loginBinding.etpassword.setText(password);
        DeviceId = displayFirebaseRegId();
        // As in init, the version read from preferences just above is replaced by the installed
        // package version.
        getVersionInfo();

        // The same receiver object is registered twice, once per action. LocalBroadcastManager
        // keeps both filters under that one receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter(Config.PUSH_NOTIFICATION));

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        // Unregistering the receiver removes both filters added in onResume. No broadcasts reach
        // this screen while it is paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    /**
     * Login request. It shows a blocking progress dialog, sends the SOAP call in the background,
     * then parses the reply on the UI thread.
     */
    private class loginPostdata extends AsyncTask<Void, Integer, String> {
        ProgressDialog pdLoading = new ProgressDialog(LoginActivity.this);
        String response = "";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            // The request properties are named by the TAG_ constants. The mobile number and
            // password are the current text of the login fields, not the stored copies.
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty(TAG_MOBILENO, loginBinding.etmobileno.getText().toString());
            request.addProperty(TAG_PASSWORD, loginBinding.etpassword.getText().toString());
            request.addProperty(TAG_APPVERSION, versionname);
            request.addProperty(TAG_DataVersion, DataBaseVrsion);
            request.addProperty(TAG_TockenId, DeviceId);
            request.addProperty(TAG_DeviceType, DeviceType);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            // Tells ksoap2 to format parameters the way .NET ASMX services expect.
            envelope.dotNet = true;
            try {
                HttpTransportSE httpTransport = new HttpTransportSE(url);
                // If anything here throws, the exception is only printed and response stays "".
                // onPostExecute then treats "" as having no connection.
                httpTransport.call(SOAP_ACTION, envelope);
                result = (SoapObject) envelope.bodyIn;
                response = result.toString();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;

        }


        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            try {
                // An empty response means the call failed, and the offline message is shown. A
                // response with no code tag falls through silently, and only the progress dialog
                // is closed.
                if (response.length() > 0) {

                    String s = XMLManualParser.getTagValue(TAG_CODE, response);
                    if (s.length() > 0) {
                        // A code that is not a number throws NumberFormatException. The catch
                        // below shows it as a toast.
                        int cod = Integer.parseInt(s);
                        msg = XMLManualParser.getTagValue("msg", response);
                        // Code 1 means success. Any other code shows the server's msg text in the
                        // shared alert dialog.
                        if (cod == 1) {


                            XMLManualParser.getTagValue("users", response);
                            // Each "Table" element carries one UpdateVersion and updateTableName
                            // pair that says which cached table should be refreshed.
                            ArrayList<String> tableList = XMLManualParser.getMultipleTagList("Table", response);

                            for (int i = 0; i < tableList.size(); i++) {
                                String listTagData = tableList.get(i);

                                UpdateVersion = XMLManualParser.getTagValue("UpdateVersion", listTagData);
                                UpdateTableName = XMLManualParser.getTagValue("updateTableName", listTagData);
                                // The profile fields are read from the whole response, not from
                                // listTagData, so they do not change with the Table entry being
                                // processed.
                                String userId = XMLManualParser.getTagValue("userid", response);
                                String userMobile = XMLManualParser.getTagValue("UserMobile", response);
                                String userPass = XMLManualParser.getTagValue("UserPass", response);
                                String userName = XMLManualParser.getTagValue("UserName", response);
                                String userStatus = XMLManualParser.getTagValue("UserStatus", response);
                                String userOtp = XMLManualParser.getTagValue("UserOTP", response);
                                String appVer = XMLManualParser.getTagValue("AppVer", response);
                                XMLManualParser.getTagValue("TockenId", response);
                                String deviceType = XMLManualParser.getTagValue("DeviceType", response);
                                String userEmail = XMLManualParser.getTagValue("UserEmail", response);
                                String userAddress = XMLManualParser.getTagValue("UserAddress", response);
                                String userEducation = XMLManualParser.getTagValue("UserEducation", response);
                                String userDesignation = XMLManualParser.getTagValue("UserDesignation", response);
                                String userCurrentJob = XMLManualParser.getTagValue("UserCurrentjob", response);
                                String userCurrentSalary = XMLManualParser.getTagValue("UserCurrentSalary", response);
                                String userProblem = XMLManualParser.getTagValue("UserProblemDescription", response);
                                String userGender = XMLManualParser.getTagValue("UserGender", response);
                                String userDob = XMLManualParser.getTagValue("UserDOB", response);
                                String userImage = XMLManualParser.getTagValue("ImageFiled", response);

                                // Runs once per Table entry with the same profile values.
                                // AppointmentId is the stored value from init, not one read from
                                // the response. With zero entries, nothing is saved, but
                                // HomeActivity still opens.
                                pref.createLogin(
                                        userImage,
                                        AppointmentId,
                                        userName,
                                        userMobile,
                                        userPass,
                                        deviceType,
                                        UpdateVersion,
                                        userStatus,
                                        userId,
                                        userOtp,
                                        appVer,
                                        userEmail,
                                        userAddress,
                                        userEducation,
                                        userDesignation,
                                        userCurrentJob,
                                        userCurrentSalary,
                                        userProblem,
                                        userDob,
                                        userGender, false);

                                // Each entry can start at most one refresh task. For example,
                                // entries named AboutUs and ServiceMaster start GetAboutUs and
                                // GetServices, and both run while HomeActivity opens. Names are
                                // compared ignoring case.
                                if (UpdateTableName.equalsIgnoreCase("AboutUs")) {
                                    new GetAboutUs().execute();
                                }
                                if (UpdateTableName.equalsIgnoreCase("ContactusMaster")) {
                                    new GetContactUs().execute();
                                }
                                if (UpdateTableName.equalsIgnoreCase("ServiceMaster")) {
                                    new GetServices().execute();
                                }
                            }

                            // This is reached after the loop whatever the entries held, so a
                            // successful login always shows the server msg and opens HomeActivity.
                            Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                            startActivity(intent);

                        } else {
                            alertDialog.setMessage(msg);
                            alertDialog.show();
                        }
                    }
                } else {
                    // Reached when response is "", which happens whenever the SOAP call threw, not
                    // only when the network is down.
                    alertDialog.setMessage("Internet not available, Cross check your internet connectivity and try again");
                    alertDialog.show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(LoginActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Runs after the catch block, so the progress dialog closes on every path, errors
            // included.
            pdLoading.dismiss();
        }
    }

    /**
     * Fetches the service list and replaces the local service table. Both the network call and the
     * database writes run in doInBackground, and onPostExecute does nothing more.
     */
    private class GetServices extends AsyncTask<Void, Integer, String> {
        ProgressDialog pdLoading = new ProgressDialog(LoginActivity.this);
        String response = "";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Void... params) {

            // Sends the current text of the login fields as MobileNo and Pwd, to the endpoint,
            // method and action given in Constant.
            SoapObject request = new SoapObject(NAMESPACE, Constant.GetService_METHOD_NAME);
            request.addProperty("MobileNo", loginBinding.etmobileno.getText().toString());
            request.addProperty("Pwd", loginBinding.etpassword.getText().toString());

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            try {
                HttpTransportSE httpTransport = new HttpTransportSE(Constant.GetService_url);
                httpTransport.call(Constant.GetService_SOAP_ACTION, envelope);
                result = (SoapObject) envelope.bodyIn;
                response = result.toString();

                if (response.length() > 0) {

                    String s = XMLManualParser.getTagValue(TAG_CODE, response);
                    if (s.length() > 0) {
                        int cod = Integer.parseInt(s);
                        msg = XMLManualParser.getTagValue("msg", response);
                        if (cod == 1) {
                            // The old list is cleared only after a successful code, so a failed
                            // reply leaves the earlier in-memory list unchanged.
                            service_dataArrayList.clear();
                            ArrayList<String> tableList = XMLManualParser.getMultipleTagList("Table", response);

                            for (int i = 0; i < tableList.size(); i++) {

                                String listTagData = tableList.get(i);
                                Service_Data data = new Service_Data();
                                // Each Table entry becomes one Service_Data, with ServiceContent
                                // as the name and ServiceCharge as the fee.
                                data.setServiceName(XMLManualParser.getTagValue("ServiceContent", listTagData));
                                data.setServiceFees(XMLManualParser.getTagValue("ServiceCharge", listTagData));
                                service_dataArrayList.add(data);

                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The table is replaced only when the list is non-empty. An empty or failed fetch
            // keeps the existing rows. Delete and inserts happen between open and close on this
            // background thread.
            if (!service_dataArrayList.isEmpty()) {
                sqlite_obj.open();
                sqlite_obj.deleteSERVICETABLE();
                for (int i = 0; i < service_dataArrayList.size(); i++) {
                    sqlite_obj.SERVICE_INSERT(service_dataArrayList.get(i).getServiceName(), service_dataArrayList.get(i).getServiceFees());
                }
                sqlite_obj.close();
            }
            return response;

        }


        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
        }
    }

    /**
     * Fetches the About Us HTML and stores it as the one row of its local table, in the
     * background.
     */
    private class GetAboutUs extends AsyncTask<Void, Integer, String> {
        ProgressDialog pdLoading = new ProgressDialog(LoginActivity.this);
        String response = "";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Void... params) {

            SoapObject request = new SoapObject(NAMESPACE, Constant.GetAboutUs_METHOD_NAME);
            request.addProperty("MobileNo", loginBinding.etmobileno.getText().toString());
            request.addProperty("Pwd", loginBinding.etpassword.getText().toString());

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            try {
                HttpTransportSE httpTransport = new HttpTransportSE(Constant.GetAboutUs_url);
                httpTransport.call(Constant.GetAboutUs_SOAP_ACTION, envelope);
                result = (SoapObject) envelope.bodyIn;
                response = result.toString();

                if (response.length() > 0) {

                    String s = XMLManualParser.getTagValue(TAG_CODE, response);
                    if (s.length() > 0) {
                        int cod = Integer.parseInt(s);
                        msg = XMLManualParser.getTagValue("msg", response);
                        if (cod == 1) {


                            ArrayList<String> tableList = XMLManualParser.getMultipleTagList("Table", response);

                            // Each pass overwrites About_us_Content, so with several Table entries
                            // the last one's AboutHTMLContent is what gets stored.
                            for (int i = 0; i < tableList.size(); i++) {
                                String listTagData = tableList.get(i);

                                About_us_Content = XMLManualParser.getTagValue("AboutHTMLContent", listTagData);

                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The null check tests the activity field, not this run's reply. If an earlier run set
            // it, the old text is written again even when this call failed.
            if (About_us_Content != null) {
                sqlite_obj.open();
                sqlite_obj.deleteABOUT_USTABLE();
                sqlite_obj.ABOUT_US_INSERT(About_us_Content);
                sqlite_obj.close();
            }
            return response;

        }


        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);

        }
    }

    /**
     * Works like GetAboutUs, but for Contact Us content and its own table and Constant endpoint.
     */
    private class GetContactUs extends AsyncTask<Void, Integer, String> {
        ProgressDialog pdLoading = new ProgressDialog(LoginActivity.this);
        String response = "";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Void... params) {

            SoapObject request = new SoapObject(NAMESPACE, Constant.GetContactUs_METHOD_NAME);
            request.addProperty("MobileNo", loginBinding.etmobileno.getText().toString());
            request.addProperty("Pwd", loginBinding.etpassword.getText().toString());

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            try {
                HttpTransportSE httpTransport = new HttpTransportSE(Constant.GetContactUs_url);
                httpTransport.call(Constant.GetContactUs_SOAP_ACTION, envelope);
                result = (SoapObject) envelope.bodyIn;
                response = result.toString();

                if (response.length() > 0) {

                    String s = XMLManualParser.getTagValue(TAG_CODE, response);
                    if (s.length() > 0) {
                        int cod = Integer.parseInt(s);
                        msg = XMLManualParser.getTagValue("msg", response);
                        if (cod == 1) {


                            // TAG_List holds the same "Table" name that the other tasks spell out.
                            ArrayList<String> tableList = XMLManualParser.getMultipleTagList(TAG_List, response);

                            for (int i = 0; i < tableList.size(); i++) {
                                String listTagData = tableList.get(i);
                                Contact_us_Content = XMLManualParser.getTagValue("ContactHTMLContent", listTagData);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The same rule as in GetAboutUs: any non-null value left from a previous run is
            // deleted and written again.
            if (Contact_us_Content != null) {
                sqlite_obj.open();
                sqlite_obj.deleteCONTACT_USTABLE();
                sqlite_obj.CONTACT_US_INSERT(Contact_us_Content);
                sqlite_obj.close();
            }
            return response;

        }


        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
        }
    }

    /**
     * Sends the forgot-password request for the number passed to the constructor, with the app
     * version. A reply with code 1 closes the dialog.
     */
    private class Forgotpassworddata extends AsyncTask<Void, Integer, String> {
        ProgressDialog pdLoading = new ProgressDialog(LoginActivity.this);
        String response = "";
        String mobileno;

        /**
         * The number is copied when the task is created, so edits made to the dialog field later
         * do not affect this request.
         */
        public Forgotpassworddata(String etmobileno1) {
            this.mobileno = etmobileno1;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            // Only the number and the installed app version are sent. No password or token goes
            // with this call.
            SoapObject request = new SoapObject(NAMESPACE, forgotpwdMETHOD_NAME);
            request.addProperty(TAG_MOBILENO, mobileno);
            request.addProperty(TAG_APPVERSION, versionname);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            try {
                HttpTransportSE httpTransport = new HttpTransportSE(forgotpwdurl);
                httpTransport.call(forgotpwdSOAP_ACTION, envelope);
                result = (SoapObject) envelope.bodyIn;
                response = result.toString();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returns "" when the call threw, and onPostExecute shows that as the offline message.
            return response;

        }


        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            try {
                // The same handling as login: empty means failure, a missing code is ignored, and
                // a non-numeric code ends up as a toast.
                if (response.length() > 0) {

                    String s = XMLManualParser.getTagValue(TAG_CODE, response);
                    if (s.length() > 0) {
                        int cod = Integer.parseInt(s);
                        msg = XMLManualParser.getTagValue("msg", response);
                        if (cod == 1) {

                            // Closes the dialog only on success. On failure it stays open behind
                            // the alert, so the user can correct the number and send again.
                            dialogBuilder.cancel();
                            Toast.makeText(LoginActivity.this, "Password Sent your Registered Mobile No.", Toast.LENGTH_SHORT).show();

                        } else {
                            // Shows the server's msg for any code other than 1.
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
                Toast.makeText(LoginActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Closes the progress dialog whatever the result.
            pdLoading.dismiss();
        }
    }

}
