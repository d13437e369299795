/*
 * Loads, shows and edits the user's profile. On start it reads stored values from PrefManager,
 * calls the Client_Login SOAP method to fill the form from the server, and opens an FTP connection
 * on a background thread. Pressing update takes one of two paths: it sends the Update_Profile
 * request with the stored image path, or it first uploads the chosen photo over FTP and then sends
 * the request with the uploaded file's URL. Network work runs on AsyncTasks or plain threads, and
 * results come back through onPostExecute, runOnUiThread or the shared Handler, whose message code
 * picks the toast. A successful update rewrites the stored login data through
 * PrefManager.createLogin.
 */
package com.evnodex.PleaseHelpMe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.evnodex.PleaseHelpMe.Adapter.CustomSpinnerAdapterNew;
import com.evnodex.PleaseHelpMe.Helper.PrefManager;
import com.evnodex.PleaseHelpMe.Helper.Utility;
import com.evnodex.PleaseHelpMe.XmlParser.XMLManualParser;
import com.evnodex.PleaseHelpMe.databinding.ActivityUserDetailsBinding;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * The profile state lives in fields that the UI thread and the background work share: values from
 * PrefManager, the chosen photo path, the FTP client and the dialogs. The result and msg fields
 * hold whatever the last finished request wrote.
 */
public class UserDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Generated binding for activity_user_details; every form view in this class is reached
     * through it.
     */
    ActivityUserDetailsBinding userDetailsBinding;
    /**
     * One dialog is reused for validation messages, server messages and the offline notice.
     * Whatever title, icon and button were set last stay on it for later shows.
     */
    AlertDialog alertDialog;
    PrefManager pref;
    String Status;
    /**
     * Filled from the stored user map in init(). Values that have no form field, such as mobile
     * number, password, ids and version, are sent unchanged with each request and passed back to
     * createLogin.
     */
    String imagefilepath, AppointmentId, DataBaseVrsion, Name, MobileNo, DeviceId, DeviceType, password,
            EmailId, Address, Dob, Gender, Education, Designation, CurrentJob, CurrentSalary, Problem, versionname;
    private static final String NAMESPACE = "http://tempuri.org/";
    private static String METHOD_NAME = "Update_Profile";
    /**
     * Client_Login is called here only to fetch the current profile for the form, using the stored
     * credentials.
     */
    private static String user_METHOD_NAME = "Client_Login";
    private static String user_SOAP_ACTION = NAMESPACE + user_METHOD_NAME;
    private static String user_url = "https://service.example/Client.asmx?op=Client_Login";
    SoapObject result;
    /**
     * Every response handler below treats a code value of 1 as success and shows msg otherwise.
     */
    private static final String TAG_CODE = "code";
    /**
     * msg holds the server text from the last parsed reply. uploadfile's UI runnable reads it
     * after the background thread sets it.
     */
    String msg, Imagefilename, userid, otp;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    Bitmap imageBitmap;
    /**
     * Request codes that onActivityResult matches to route camera and gallery results.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    private Uri filePath;
    private DatePickerDialog datePickerDialog;
    private String[] fileList;
    CustomSpinnerAdapterNew genderadapter;
    /**
     * The order is fixed: index 0 is the prompt, so a server gender of "Female" selects position 2
     * through indexOf.
     */
    ArrayList<String> genderlist = new ArrayList<>();

    private static final String REGISTER_TAG_MOBILENO = "Mobile";
    private static final String REGISTER_TAG_NAME = "Name";
    private static final String REGISTER_TAG_EMAIL = "Email";
    private static final String REGISTER_TAG_ADDRESS = "Address";
    private static final String REGISTER_TAG_GENDER = "Gender";
    private static final String REGISTER_TAG_DOB = "DOB";
    private static final String REGISTER_TAG_EDUCATION = "Education";
    private static final String REGISTER_TAG_DESIGNATION = "Designation";
    private static final String REGISTER_TAG_CURRENTJOB = "CurrentJob";
    private static final String REGISTER_TAG_CURRENTSALARY = "CurrentSalary";
    private static final String REGISTER_TAG_PROBLEM = "ProblemDescription";
    private static final String REGISTER_TAG_VERSIONNAME = "AppVer";
    private static final String REGISTER_img = "img";
    private static final String REGISTER_TAG_Pwd = "Pwd";

    /**
     * Null until a photo is taken or picked. onClick uses it to choose between a plain update and
     * an FTP upload followed by the update.
     */
    private String selectedFilePath = null;
    private MyFTPClientFunctions ftpclient = null;
    /**
     * Read once when the class loads; a system property named ftp.host replaces the default host.
     */
    static final String FTP_HOST = System.getProperty("ftp.host", "203.0.113.10");
    static final String FTP_USER = "ftpuser";
    static final String FTP_PASS = "FTP_PASSWORD";
    /**
     * Progress dialog for uploadfile only. The handler closes it on any message.
     */
    private ProgressDialog pd;
    private String userChoosenTask;
    /**
     * Created on the main thread, so its messages run there, and background threads use it to
     * report outcomes. Codes 0 and 1 only close the progress dialog, 2 shows the success toast, 3
     * the disconnect toast, and any other code, including -1, shows the failure toast.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            // Closing first means every outcome, errors included, ends the upload's progress
            // display.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }

            // Code 0 is sent after a successful FTP connect and needs nothing beyond the dismissal
            // above.
            if (msg.what == 0 || msg.what == 1) {
            } else if (msg.what == 2) {
                Toast.makeText(UserDetailsActivity.this, "User's Profile Updated Successfully." , Toast.LENGTH_LONG).show();

            } else if (msg.what == 3) {
                Toast.makeText(UserDetailsActivity.this, "Disconnected Successfully!", Toast.LENGTH_LONG).show();
            }else {
                Toast.makeText(UserDetailsActivity.this, "Unable to Perform Action!", Toast.LENGTH_LONG).show();
            }
        }
    };
    /**
     * Update_Profile endpoint, shared by UserUpdatedata and uploadfile.
     */
    private static String URL = "https://service.example/client.asmx?op=Update_Profile";
    private static String SOAP_ACTION = "http://tempuri.org/Update_Profile";
    /**
     * Set once in init, so Imagefilename keeps the same value for the whole life of this activity,
     * and every upload in one session uses the same remote name.
     */
    String timeStamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDetailsBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_details);
        // Keeps the soft keyboard hidden when the screen opens, even though the form has text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Built once; each use sets only the message before showing it, and OK just closes it.
        alertDialog = new AlertDialog.Builder(UserDetailsActivity.this).create();
        alertDialog.setTitle("Message");
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();

            }
        });

        //ftp
        ftpclient = new MyFTPClientFunctions();

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        // Downloaded profile images are cached in memory and on disk, and the view is cleared
        // before each load so an old picture never shows while a new one loads.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true).build();

        // init starts the profile fetch; the FTP connect then runs alongside it on its own thread.
        init();
        connectToFTPAddress();

    }

    /**
     * Stored values are read before the login task starts, because its background step sends
     * MobileNo, password, versionname, DataBaseVrsion and DeviceId.
     */
    private void init() {

        timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        // With the pattern above the name looks like IMG_ followed by eight date digits, an
        // underscore, six time digits and .jpg. This is the remote file name used by uploadfile.
        Imagefilename = "IMG_" + timeStamp + ".jpg";
        pref = new PrefManager(getApplicationContext());
        HashMap<String, String> user = pref.getUserDetails();
        imagefilepath = user.get("image");
        AppointmentId = user.get("AppointmentId");
        DataBaseVrsion = user.get("databaseversion");
        Name = user.get("name");
        MobileNo = user.get("mobileno");
        password = user.get("password");
        DeviceType = "Android";
        // Comes from PrefManager's token getter rather than the user map, and is sent as the
        // device token in the login request.
        DeviceId = pref.getTokenId();
        Status = user.get("status");
        userid = user.get("userid");
        otp = user.get("otp");
        EmailId = user.get("email");
        Address = user.get("address");
        Education = user.get("education");
        Designation = user.get("designation");
        CurrentJob = user.get("currentjob");
        CurrentSalary = user.get("currentsalary");
        Problem = user.get("problem");
        Dob = user.get("dob");
        Gender = user.get("gender");

        // Must run before the login task finishes, because its result selects a position in
        // genderlist and refreshes genderadapter.
        initGenderData();


        // versionname must be set before execute() below, since the task's background step reads
        // it.
        getVersionInfo();

        // Runs asynchronously; the form fields are filled only in its onPostExecute.
        new loginPostdata().execute();
        event();
        // The picker is built after the binding exists because its callback writes into etdob.
        prepareDatePickerDialog();
    }

    private void event() {
        userDetailsBinding.btnupdate.setOnClickListener(this);
        userDetailsBinding.etdob.setOnClickListener(this);
        userDetailsBinding.profileimg.setOnClickListener(this);
        userDetailsBinding.toolbarUpdateProfile.backbtn.setOnClickListener(this);
    }

    /**
     * The picker opens at today's date; choosing a date writes it into etdob in display format.
     */
    private void prepareDatePickerDialog() {

        final Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // monthOfYear is zero-based, hence the +1. Month index 2 and day 5 give "3/5/"
                // plus the year, which the two formats below turn into "Mar 05" plus the year in
                // an English locale.
                String dateFromDatePicker = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;

                DateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                Date d = null;
                try {
                    d = inputFormat.parse(dateFromDatePicker);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Same display pattern the login result uses for the server's date of birth, so
                // etdob always shows "MMM dd yyyy".
                DateFormat outputFormat = new SimpleDateFormat("MMM dd yyyy");
                String dateFromDatePickerNewFormat = outputFormat.format(d);
                userDetailsBinding.etdob.setText(dateFromDatePickerNewFormat);
                datePickerDialog.dismiss();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    private void initGenderData() {
        genderlist.add("Select Gender");
        genderlist.add("Male");
        genderlist.add("Female");
        genderadapter = new CustomSpinnerAdapterNew(this, genderlist);
        userDetailsBinding.etsex.setAdapter(genderadapter);
    }


    /**
     * Get version
     */
    private void getVersionInfo() {
        try {
            // Sent as AppVer in both SOAP requests. If the lookup fails it stays null.
            versionname = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatch by view id for the four views registered in event().
        switch (v.getId()) {
            case R.id.backbtn:
                finish();
                break;

            case R.id.btnupdate:

                // Only name and problem are required here; the other fields may be sent empty.
                if (isOnline()) {
                    if (userDetailsBinding.etname.getText().toString().equals("")) {
                        alertDialog.setMessage("please enter name");
                        alertDialog.show();
                        return;
                    } else if (userDetailsBinding.etClientProblem.getText().toString().equals("")) {
                        alertDialog.setMessage("please enter problem");
                        alertDialog.show();
                        return;
                    } else {
                        // With no new photo the stored image path is sent as it is; with one, the
                        // file is uploaded first and its URL is sent instead.
                        if (selectedFilePath==null) {
                            new UserUpdatedata().execute();
                        } else {
                            uploadfile();
                        }
                    }
                } else {
                    try {
                        // These title, icon and button settings stay on the shared dialog for
                        // later messages too.
                        alertDialog.setTitle("Info");
                        alertDialog.setMessage("Internet not available, Cross check your internet connectivity and try again");
                        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();

                            }
                        });
                        alertDialog.show();
                    } catch (Exception e) {

                    }
                    return;
                }
                break;

            case R.id.etdob:
                datePickerDialog.show();
                break;

            case R.id.profileimg:
                selectImage();
                break;
        }
    }

    /**
     * Checks the fields in order and stops at the first empty one, marking it with an error or
     * showing the dialog. When all are filled and the device is online it sends the update without
     * an upload.
     */
    private void validation() {
        if (userDetailsBinding.etname.getText().toString().equals("")) {
            userDetailsBinding.etname.setError("please enter name");
            return;
        } else if (userDetailsBinding.etemailid.getText().toString().equals("")) {
            userDetailsBinding.etemailid.setError("please enter EmailId");
            return;
        } else if (userDetailsBinding.etsex.getSelectedItem().toString().equals("")) {
            alertDialog.setMessage("please select gender");
            alertDialog.show();
            return;
        } else if (userDetailsBinding.etdob.getText().toString().equals("")) {
            userDetailsBinding.etdob.setError("please enter Date Of Birth");
            return;
        } else if (userDetailsBinding.eteducation.getText().toString().equals("")) {
            userDetailsBinding.eteducation.setError("please enter Education");
            return;
        } else if (userDetailsBinding.etClientProblem.getText().toString().equals("")) {
            userDetailsBinding.etClientProblem.setError("please enter Problem");
            return;
        } else {
            if (isOnline()) {
                new UserUpdatedata().execute();
            } else {
                try {
                    alertDialog.setTitle("Info");
                    alertDialog.setMessage("Internet not available, Cross check your internet connectivity and try again");
                    alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.cancel();

                        }
                    });
                    alertDialog.show();
                } catch (Exception e) {

                }
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Closes the FTP connection opened in onCreate; an IOException is only logged.
        super.onDestroy();
        try {
            ftpclient.mFTPClient.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when an active network exists and reports both connected and available. With no
     * active network the first check yields false.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable());
    }

    /**
     * Sends the form to Update_Profile without uploading a photo, passing the stored image path as
     * img.
     */
    private class UserUpdatedata extends AsyncTask<Void, Integer, String> {
        /**
         * Shown non-cancelable until onPostExecute so the form can't be resubmitted mid-request.
         */
        ProgressDialog pdLoading = new ProgressDialog(UserDetailsActivity.this);
        /**
         * Stays empty when the call fails, so onPostExecute then skips parsing.
         */
        String response = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            pdLoading.setCancelable(false);
            pdLoading.show();

        }

        @Override
        protected String doInBackground(Void... voids) {
            // Property names and values form the Update_Profile parameters; uploadfile builds the
            // same set and differs only in img.
            SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
            Request.addProperty(REGISTER_TAG_MOBILENO, MobileNo);
            Request.addProperty(REGISTER_TAG_Pwd, password);
            Request.addProperty(REGISTER_TAG_NAME, userDetailsBinding.etname.getText().toString());
            Request.addProperty(REGISTER_TAG_EMAIL, userDetailsBinding.etemailid.getText().toString());
            Request.addProperty(REGISTER_TAG_ADDRESS, userDetailsBinding.etaddress.getText().toString());
            Request.addProperty(REGISTER_TAG_GENDER, userDetailsBinding.etsex.getSelectedItem().toString());
            Request.addProperty(REGISTER_TAG_DOB, userDetailsBinding.etdob.getText().toString());
            Request.addProperty(REGISTER_TAG_EDUCATION, userDetailsBinding.eteducation.getText().toString());
            Request.addProperty(REGISTER_TAG_DESIGNATION, userDetailsBinding.etDesignation.getText().toString());
            Request.addProperty(REGISTER_TAG_CURRENTJOB, userDetailsBinding.etjob.getText().toString());
            Request.addProperty(REGISTER_TAG_CURRENTSALARY, userDetailsBinding.etcurrentsalary.getText().toString());
            Request.addProperty(REGISTER_TAG_PROBLEM, userDetailsBinding.etClientProblem.getText().toString());
            Request.addProperty(REGISTER_TAG_VERSIONNAME, versionname);
            Request.addProperty(REGISTER_img, imagefilepath);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(Request);
            // The ksoap2 flag that formats the envelope the way .NET SOAP services expect.
            envelope.dotNet = true;

            try {
                HttpTransportSE transportSE = new HttpTransportSE(URL);
                transportSE.call(SOAP_ACTION, envelope);

                // If the reply is a SOAP fault, bodyIn is not a SoapObject, the cast throws, and
                // the catch below reports failure.
                result = (SoapObject) envelope.bodyIn;
                // The string form of the reply body is what the tag lookups in onPostExecute
                // search.
                response = result.toString();

            } catch (Exception e) {
                e.printStackTrace();
                // The handler then shows "Unable to Perform Action!", while response stays empty.
                handler.sendEmptyMessage(-1);
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try {
                // An empty reply means the request failed; only the progress dialog is closed.
                if (response.length() > 0) {
                    String code = XMLManualParser.getTagValue(TAG_CODE, response);
                    if (code.length() > 0) {
                        // A non-numeric code throws here and is caught below; the dismiss after
                        // the try still runs.
                        int nCode = Integer.parseInt(code);
                        msg = XMLManualParser.getTagValue("msg", response);

                        if (nCode == 1) {
                            // Saves the edited form values together with the unchanged stored
                            // ones. The stored image path is kept, since no new photo was uploaded
                            // on this path.
                            pref.createLogin(imagefilepath, AppointmentId, userDetailsBinding.etname.getText().toString(),
                                    MobileNo, password, DeviceType, DataBaseVrsion, Status, userid,
                                    otp, versionname, userDetailsBinding.etemailid.getText().toString(),
                                    userDetailsBinding.etaddress.getText().toString(), userDetailsBinding.eteducation.getText().toString(),
                                    userDetailsBinding.etDesignation.getText().toString(), userDetailsBinding.etjob.getText().toString(),
                                    userDetailsBinding.etcurrentsalary.getText().toString(), userDetailsBinding.etClientProblem.getText().toString(),
                                    userDetailsBinding.etdob.getText().toString(), userDetailsBinding.etsex.getSelectedItem().toString(), false);

                            Toast.makeText(UserDetailsActivity.this, msg, Toast.LENGTH_LONG).show();
                        } else {
                            alertDialog.setMessage(msg);
                            alertDialog.show();
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Placed after the try so the dialog closes on every path, including parse errors.
            pdLoading.dismiss();
        }
    }

    /**
     * Fetches the current profile by calling Client_Login with the stored credentials and fills
     * the form from the reply.
     */
    private class loginPostdata extends AsyncTask<Void, Integer, String> {
        ProgressDialog pdLoading = new ProgressDialog(UserDetailsActivity.this);
        String response = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            pdLoading.setCancelable(false);
            pdLoading.show();

        }

        @Override
        protected String doInBackground(Void... voids) {
            SoapObject Request = new SoapObject(NAMESPACE, user_METHOD_NAME);
            Request.addProperty("MobileNo", MobileNo);
            Request.addProperty("Pass", password);
            Request.addProperty("AppVer", versionname);
            Request.addProperty("DataVersion", DataBaseVrsion);
            Request.addProperty("TockenId", DeviceId);
            Request.addProperty("DeviceType", DeviceType);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(Request);
            envelope.dotNet = true;

            try {
                HttpTransportSE transportSE = new HttpTransportSE(user_url);
                transportSE.call(user_SOAP_ACTION, envelope);

                result = (SoapObject) envelope.bodyIn;
                response = result.toString();
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(-1);
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try {
                if (response.length() > 0) {
                    String code = XMLManualParser.getTagValue(TAG_CODE, response);
                    if (code.length() > 0) {
                        int nCode = Integer.parseInt(code);
                        msg = XMLManualParser.getTagValue("msg", response);
                        if (nCode == 1) {
                            XMLManualParser.getTagValue("users", response);
                            // The loop runs once per Table entry. With none, the form fields are
                            // not filled here.
                            ArrayList<String> multipleTagInfo = XMLManualParser.getMultipleTagList("Table", response);

                            for (int i = 0; i < multipleTagInfo.size(); i++) {
                                String userDetailstag = multipleTagInfo.get(i);

                                // Each value is looked up by its tag name in the reply text.
                                String username = XMLManualParser.getTagValue("UserName", response);
                                String email = XMLManualParser.getTagValue("UserEmail", response);
                                String Address = XMLManualParser.getTagValue("UserAddress", response);
                                String Education = XMLManualParser.getTagValue("UserEducation", response);
                                String designation = XMLManualParser.getTagValue("UserDesignation", response);
                                String currentjob = XMLManualParser.getTagValue("UserCurrentjob", response);
                                String currentsalary = XMLManualParser.getTagValue("UserCurrentSalary", response);
                                String problem = XMLManualParser.getTagValue("UserProblemDescription", response);

                                userDetailsBinding.etname.setText(username);
                                userDetailsBinding.etemailid.setText(email);
                                userDetailsBinding.etaddress.setText(Address);
                                userDetailsBinding.eteducation.setText(Education);
                                userDetailsBinding.etDesignation.setText(designation);
                                userDetailsBinding.etjob.setText(currentjob);
                                userDetailsBinding.etcurrentsalary.setText(currentsalary);
                                userDetailsBinding.etClientProblem.setText(problem);

                                String filename = XMLManualParser.getTagValue("ImageFiled", response);
                                // An empty image value falls back to the bundled placeholder
                                // drawable.
                                if (filename.length() > 0) {
                                    imageLoader.displayImage(filename, userDetailsBinding.profileimg, options);

                                } else {
                                    userDetailsBinding.profileimg.setImageResource(R.drawable.circleimage);
                                }
                                // The server date comes as year-month-day; "-03-05" after the year
                                // becomes "Mar 05" before it. An unparseable value leaves date
                                // null and the field empty.
                                String inputPattern = "yyyy-MM-dd";
                                SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                                Date date = null;
                                try {
                                    date = inputFormat.parse(XMLManualParser.getTagValue("UserDOB", response));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                String outputPattern = "MMM dd yyyy";
                                SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
                                String dateFromDatePickerNewFormat = date == null ? "" : outputFormat.format(date);

                                userDetailsBinding.etdob.setText(dateFromDatePickerNewFormat);

                                String gender = XMLManualParser.getTagValue("UserGender", response);
                                // An empty gender leaves the "Select Gender" prompt selected.
                                if (gender.length() > 0) {
                                    userDetailsBinding.etsex.setSelection(genderlist.indexOf(gender));
                                }
                            }
                            // Refreshes the spinner after the selection change.
                            genderadapter.notifyDataSetChanged();
                        } else {
                            alertDialog.setMessage(msg);
                            alertDialog.show();
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            pdLoading.dismiss();
        }
    }

    /**
     * Offers camera, gallery or cancel. Permission is checked on every tap, and camera or gallery
     * is launched only when Utility.checkPermission returns true.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(UserDetailsActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result = Utility.checkPermission(UserDetailsActivity.this);

                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result) {
                        cameraIntent();
                    }

                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    if (result) {
                        galleryIntent();
                    }

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // SELECT_FILE routes the chosen image to onSelectFromGalleryResult.
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no output URI supplied, the camera app returns only a small bitmap in the "data"
        // extra, which onCaptureImageResult reads.
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so selectedFilePath keeps any earlier choice.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }
    }

    /**
     * Compresses the camera thumbnail to JPEG at quality 90 and writes it to a file in the
     * external storage root named by the current milliseconds. selectedFilePath is set so the next
     * update uploads this file.
     */
    private void onCaptureImageResult(Intent data) {
        imageBitmap = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);

        File destination = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".jpg");
        // FileProvider throws if no provider with this authority is declared or the file's
        // directory is not among its configured paths.
        filePath = FileProvider.getUriForFile(UserDetailsActivity.this, "com.evnodex.PleaseHelpMe.provider", destination);
        selectedFilePath=destination.getPath();
        try {
            destination.createNewFile();
            try (FileOutputStream fo = new FileOutputStream(destination)) {
                fo.write(byteArrayOutputStream.toByteArray());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        userDetailsBinding.profileimg.setImageBitmap(imageBitmap);
    }

    /**
     * Keeps the picked image's URI, resolves it to a file path for the FTP upload, and decodes a
     * bitmap for the preview.
     */
    private void onSelectFromGalleryResult(Intent data) {
        filePath = data.getData();
        selectedFilePath = getPath(filePath);
        imageBitmap = null;
        if (data != null) {
            try {
                imageBitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        userDetailsBinding.profileimg.setImageBitmap(imageBitmap);
    }

    /**
     * Reads the MediaStore DATA column for the URI from the first row of the cursor. managedQuery
     * ties the cursor to this activity's lifecycle.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Connects on a background thread using port 21. On success it changes directory and sends 0,
     * which only closes any progress dialog; on failure it sends -1, which shows the failure
     * toast.
     */
    private void connectToFTPAddress() {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                boolean status = false;
                status = ftpclient.ftpConnect(FTP_HOST, FTP_USER, FTP_PASS, 21);
                if (status == true) {
                    changedirectory();
                    handler.sendEmptyMessage(0);

                } else {
                    handler.sendEmptyMessage(-1);
                }
            }
        });
        thread.start();
    }

    /**
     * Runs on yet another thread and is not waited for; uploadfile passes the target directory
     * explicitly anyway.
     */
    private void changedirectory() {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                ftpclient.ftpChangeDirectory("/httpdocs/upload/tempvideo");
            }
        });
        thread.start();
    }

    /**
     * Shows a non-cancelable progress dialog, then on a background thread uploads selectedFilePath
     * under Imagefilename and sends Update_Profile with that file's public URL. Outcomes reach the
     * UI through the handler or runOnUiThread.
     */
    private void uploadfile() {

        pd = ProgressDialog.show(UserDetailsActivity.this, "", "Save  Files...", true, false);
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {

                boolean status = false;
                // A failed upload skips the SOAP call and sends -1.
                status = ftpclient.ftpUpload(selectedFilePath, Imagefilename, "/httpdocs/upload/tempvideo", UserDetailsActivity.this);
                if (status == true) {
                    SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                    Request.addProperty(REGISTER_TAG_MOBILENO, MobileNo);
                    Request.addProperty(REGISTER_TAG_Pwd, password);
                    Request.addProperty(REGISTER_TAG_NAME, userDetailsBinding.etname.getText().toString());
                    Request.addProperty(REGISTER_TAG_EMAIL, userDetailsBinding.etemailid.getText().toString());
                    Request.addProperty(REGISTER_TAG_ADDRESS, userDetailsBinding.etaddress.getText().toString());
                    Request.addProperty(REGISTER_TAG_GENDER, userDetailsBinding.etsex.getSelectedItem().toString());
                    Request.addProperty(REGISTER_TAG_DOB, userDetailsBinding.etdob.getText().toString());
                    Request.addProperty(REGISTER_TAG_EDUCATION, userDetailsBinding.eteducation.getText().toString());
                    Request.addProperty(REGISTER_TAG_DESIGNATION, userDetailsBinding.etDesignation.getText().toString());
                    Request.addProperty(REGISTER_TAG_CURRENTJOB, userDetailsBinding.etjob.getText().toString());
                    Request.addProperty(REGISTER_TAG_CURRENTSALARY, userDetailsBinding.etcurrentsalary.getText().toString());
                    Request.addProperty(REGISTER_TAG_PROBLEM, userDetailsBinding.etClientProblem.getText().toString());
                    Request.addProperty(REGISTER_TAG_VERSIONNAME, versionname);
                    // The URL is built from the same Imagefilename used for the upload, so the
                    // server record points to the file just sent.
                    Request.addProperty(REGISTER_img, "http://files.example/upload/tempvideo/" + Imagefilename);

                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.setOutputSoapObject(Request);
                    envelope.dotNet = true;
                    try {
                        HttpTransportSE transportSE = new HttpTransportSE(URL);
                        transportSE.call(SOAP_ACTION, envelope);

                        result = (SoapObject) envelope.bodyIn;
                        String response = result.toString();
                        if (response.length() > 0) {
                            String code = XMLManualParser.getTagValue(TAG_CODE, response);
                            if (code.length() > 0) {
                                int nCode = Integer.parseInt(code);
                                msg = XMLManualParser.getTagValue("msg", response);

                                if (nCode == 1) {
                                    // Stores the new image URL as the user's image, so later plain
                                    // updates send it as img.
                                    pref.createLogin("http://files.example/upload/tempvideo/" + Imagefilename, AppointmentId, userDetailsBinding.etname.getText().toString(),
                                            MobileNo, password, DeviceType, DataBaseVrsion, Status, userid,
                                            otp, versionname, userDetailsBinding.etemailid.getText().toString(),
                                            userDetailsBinding.etaddress.getText().toString(), userDetailsBinding.eteducation.getText().toString(),
                                            userDetailsBinding.etDesignation.getText().toString(), userDetailsBinding.etjob.getText().toString(),
                                            userDetailsBinding.etcurrentsalary.getText().toString(), userDetailsBinding.etClientProblem.getText().toString(),
                                            userDetailsBinding.etdob.getText().toString(), userDetailsBinding.etsex.getSelectedItem().toString(), false);
                                    // Code 2 makes the handler close the progress dialog and show
                                    // the fixed success toast; the server's msg is not shown on
                                    // this path.
                                    handler.sendEmptyMessage(2);
                                } else {
                                    // dialogs must be shown from the UI thread
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (pd != null && pd.isShowing()) {
                                                pd.dismiss();
                                            }
                                            alertDialog.setMessage(msg);
                                            alertDialog.show();
                                        }
                                    });
                                }
                            } else {
                                // A reply without a code counts as failure.
                                handler.sendEmptyMessage(-1);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(-1);
                    }
                } else {
                    handler.sendEmptyMessage(-1);
                }
            }
        });
        thread.start();
    }
}
