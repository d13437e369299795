/*
 * Shows a client's stored profile, lets the user edit it and optionally replace the photo, and
 * sends the edits to a SOAP Update_Profile service. On creation, init copies the stored user
 * details from PrefManager into fields, prepares the gender spinner, click listeners and date
 * picker, and starts loginPostdata, which calls Client_Login and fills the form from the reply.
 * Tapping the photo opens an FTP connection in the background and offers camera or gallery; the
 * picked image's local path lands in selectedFilePath. The update button then runs either
 * UserUpdatedata, which sends the stored image URL, or uploadfile, which first uploads the new
 * image by FTP and sends its public URL. A reply with code 1 rewrites the stored profile through
 * createLogin and opens BookAppointmentActivity; failures surface through the shared alertDialog
 * or through toasts posted to handler.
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
import com.evnodex.PleaseHelpMe.databinding.ActivityCustomerInformationBinding;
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
 * Acts as its own click listener: event() registers this activity on four views, and onClick
 * dispatches on the clicked view's id.
 */
public class CustomerInformationActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * One dialog is reused for every validation and server message, and only its message, title,
     * icon and button are overwritten, so once the offline branch sets the title "Info" and the
     * alert icon, later messages keep them.
     */
    AlertDialog alertDialog;
    /**
     * Read from the ftp.host system property with a fallback; connectToFTPAddress passes it with
     * FTP_USER and FTP_PASS on port 21.
     */
    static final String FTP_HOST = System.getProperty("ftp.host", "203.0.113.10");
    static final String FTP_USER = "ftp_user";
    static final String FTP_PASS = "FTP_PASSWORD_PLACEHOLDER";

    PrefManager pref;
    Bitmap imageBitmap;
    /**
     * Request codes that onActivityResult uses to route a camera result apart from a gallery
     * result.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    ActivityCustomerInformationBinding userDetailsBinding;
    /**
     * Both are set once in init, so every upload from one instance of this screen reuses the same
     * remote file name and the same image URL.
     */
    String timeStamp, Imagefilename;
    private DatePickerDialog datePickerDialog;
    /**
     * filePath is the URI of the picked or captured image; selectedFilePath is its local path, and
     * while it stays null the update button skips the FTP upload.
     */
    private Uri filePath;
    private String selectedFilePath = null;
     private ProgressDialog pd;
    /**
     * Created in onCreate and shared by the connect, change-directory and upload threads, which
     * are not synchronized with each other.
     */
    private MyFTPClientFunctions ftpclient = null;
    /**
     * Records the last picture choice so onRequestPermissionsResult can resume the camera or the
     * gallery once permission is granted.
     */
    private String userChoosenTask;

    private String[] fileList;

    /**
     * Filled from PrefManager's user map in init and again in onResume; the credential, version
     * and device fields go into the SOAP requests, and the rest are written back unchanged through
     * createLogin.
     */
    String imagefilepath,
            Dob, AppointmentId, DataBaseVrsion, Name, MobileNo, password, DeviceType, DeviceId, Status, userid, otp, versionname, EmailId,
            Address, Education, Designation, CurrentJob, CurrentSalary, Problem, Gender;


    /**
     * Namespace shared by both SOAP calls; the Update_Profile method, action and endpoint below
     * serve uploadfile and UserUpdatedata alike.
     */
    private static final String NAMESPACE = "http://tempuri.org/";


    private static String METHOD_NAME = "Update_Profile";
    private static String SOAP_ACTION = "http://tempuri.org/Update_Profile";
    private static String URL = "https://clientservice.example/client.asmx?op=Update_Profile";

    /**
     * Tag whose integer value decides the outcome of every reply; only 1 is handled as success.
     */
    private static final String TAG_CODE = "code";
    /**
     * Shared between background threads and UI callbacks: the last SOAP body and the last server
     * message, which the failure dialogs show.
     */
    SoapObject result;
    String msg;
    /**
     * Property names of the Update_Profile request; both request builders add them in the same
     * order.
     */
    private static final String REGISTER_TAG_MOBILENO = "Mobile";
    private static final String REGISTER_TAG_Pwd = "Pwd";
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

    /**
     * Used only to load the server's profile image URL into the profile view, with memory and disk
     * caching and the view cleared before each load.
     */
    ImageLoader imageLoader;
    DisplayImageOptions options;


    /**
     * The binding has to exist before init runs, because init attaches listeners and the spinner
     * adapter to bound views and its loginPostdata later writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDetailsBinding = DataBindingUtil.setContentView(CustomerInformationActivity.this, R.layout.activity_customer_information);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Message");
        // Default button of the shared dialog, which only closes it; the offline branch later
        // replaces it with one that cancels.
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        ftpclient = new MyFTPClientFunctions();
        // The singleton is initialized here, before loginPostdata's onPostExecute calls
        // displayImage on it.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .build();
        init();


    }

    /**
     * Builds a name of the form IMG_ plus eight date digits, an underscore and six time digits,
     * then .jpg, and copies the stored user details; any key missing from the map leaves its field
     * null.
     */
    private void init() {
        timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        Imagefilename = "IMG_" + timeStamp + ".jpg";
        pref = new PrefManager(getApplicationContext());
        HashMap<String, String> user = pref.getUserDetails();
        imagefilepath = user.get("image");
        AppointmentId = user.get("AppointmentId");
        DataBaseVrsion = user.get("databaseversion");
        Name = user.get("name");
        MobileNo = user.get("mobileno");
        password = user.get("password");
        // The device type is fixed, while DeviceId comes from the stored token and is sent as
        // TockenId to Client_Login.
        DeviceType = "Android";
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
        // The gender list has to be filled before loginPostdata finishes, because its
        // onPostExecute selects the spinner item by index into genderlist.
        initGenderData();
        event();
        prepareDatePickerDialog();
        // versionname is read before the login task starts, since doInBackground sends it as
        // AppVer.
        getVersionInfo();


        // Fetches the profile from the server with the stored mobile number and password and fills
        // the form from the reply.
        new loginPostdata().execute();

    }

    private void event() {
        userDetailsBinding.btnupdate.setOnClickListener(this);
        userDetailsBinding.etdob.setOnClickListener(this);
        userDetailsBinding.profileimg.setOnClickListener(this);
        userDetailsBinding.toolbarUpdateProfile.backbtn.setOnClickListener(this);
    }

    /**
     * The dialog opens on today's date and writes the chosen date into the DOB field in MMM dd
     * yyyy form.
     */
    private void prepareDatePickerDialog() {
        Calendar currentCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(CustomerInformationActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so month index 2 and day 5 of year Y become
                // "3/5/Y", which is parsed as MM/dd/yyyy and reformatted as "Mar 05 Y" with the
                // default locale's month name.
                String date = (month + 1) + "/" + dayOfMonth + "/" + year;
                DateFormat inputFormatter = new SimpleDateFormat("MM/dd/yyyy");
                Date setdate = null;
                try {
                    setdate = inputFormatter.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                DateFormat outputFormatter = new SimpleDateFormat("MMM dd yyyy");
                date = outputFormatter.format(setdate);
                userDetailsBinding.etdob.setText(date);
                datePickerDialog.dismiss();
            }
        }, currentCalendar.get(Calendar.YEAR),
                currentCalendar.get(Calendar.MONTH),
                currentCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Index 0 is a prompt entry; spinner positions map directly to indexes in this list.
     */
    ArrayList<String> genderlist = new ArrayList<>();

    /**
     * Appends to genderlist rather than replacing it, so it relies on being run once per activity,
     * from init.
     */
    private void initGenderData() {
        genderlist.add("Select Gender");
        genderlist.add("Male");
        genderlist.add("Female");
        CustomSpinnerAdapterNew CustomSpinnerAdapter = new CustomSpinnerAdapterNew(CustomerInformationActivity.this, genderlist);
        userDetailsBinding.etsex.setAdapter(CustomSpinnerAdapter);
    }

    /**
     * If the package lookup fails, versionname keeps its previous value, which is null on the
     * first call.
     */
    private void getVersionInfo() {
        try {
            versionname = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Opens the dialog built in prepareDatePickerDialog.
            case R.id.etdob:
                datePickerDialog.show();
                break;
            // The FTP connection starts on its own thread while the picker dialog is shown, so it
            // has time to complete before an upload; nothing makes the upload wait for it.
            case R.id.profileimg:
                connectToFTPAddress();
                selectImage();
                break;
            // Only name and problem are required here, checked in that order; the first empty one
            // shows its message and stops.
            case R.id.btnupdate:
                if(isOnline()){
                    if (userDetailsBinding.etname.getText().toString().equals("")) {
                        alertDialog.setMessage("please enter name");
                        alertDialog.show();
                    } else if (userDetailsBinding.etClientProblem.getText().toString().equals("")) {
                        alertDialog.setMessage("please enter problem");
                        alertDialog.show();
                    } else {
                        // With no new image, the stored image URL is resent through
                        // UserUpdatedata; otherwise uploadfile uploads the picked file and sends
                        // its new URL.
                        if (selectedFilePath == null) {
                            new UserUpdatedata().execute();
                        } else {
                            uploadfile();
                        }
                    }
                }

                else{
                    // Reconfigures the shared dialog's title, icon and button, and these settings
                    // stay for every later message; any exception while showing it is swallowed.
                    try {
                        alertDialog.setTitle("Info");
                        alertDialog.setMessage("Internet not available, Cross check your internet connectivity and try again");
                        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        alertDialog.show();
                    } catch (Exception e) {
                    }
                }


                break;

            case R.id.backbtn:


                // Closes the screen without saving any edits.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the fields in order and stops at the first empty one, marking text fields with
     * setError and reporting gender through the dialog; only when all pass and the device is
     * online does it run UserUpdatedata.
     */
    private void validation() {
        if (userDetailsBinding.etname.getText().toString().equals("")) {
            userDetailsBinding.etname.setError("please enter name");

        } else if (userDetailsBinding.etemailid.getText().toString().equals("")) {
            userDetailsBinding.etemailid.setError("please enter EmailId");


        } else if (userDetailsBinding.etsex.getSelectedItem().toString().equals("")) {

            alertDialog.setMessage("please select gender");
            alertDialog.show();

        } else if (userDetailsBinding.etdob.getText().toString().equals("")) {
            userDetailsBinding.etdob.setError("please enter Date Of Birth");

        } else if (userDetailsBinding.eteducation.getText().toString().equals("")) {
            userDetailsBinding.eteducation.setError("please enter Education");


        } else if (userDetailsBinding.etClientProblem.getText().toString().equals("")) {
            userDetailsBinding.etClientProblem.setError("please enter Problem");


        } else {
            // The same offline dialog setup as in onClick follows, with the same lasting effect on
            // the shared dialog.
            if(isOnline()){

                new UserUpdatedata().execute();
            }
            else {
                try {
                    alertDialog.setTitle("Info");
                    alertDialog.setMessage("Internet not available, Cross check your internet connectivity and try again");
                    alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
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
    }

    /**
     * Reloads the same fields as init except imagefilepath and leaves the form views alone, so
     * text typed on screen is kept; on first launch these reads happen twice, once in init and
     * once here.
     */
    @Override
    protected void onResume() {
        super.onResume();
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
        getVersionInfo();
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

    /**
     * True only when an active network exists and reports itself both connected and available;
     * getActiveNetworkInfo returns null when there is no default network.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable());
    }

    /**
     * Handles only Utility's read-storage request code; on a grant it resumes whichever action
     * selectImage recorded, and on a denial nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case Utility.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // These literals must match the ones selectImage stores in userChoosenTask, or
                    // the granted action is not resumed.
                    if (userChoosenTask.equals("Take Photo"))
                        cameraIntent();
                    else if (userChoosenTask.equals("Choose from Library"))
                        galleryIntent();
                }
                break;
        }


    }

    /**
     * Checks permission on every choice; when Utility.checkPermission returns false, the camera or
     * gallery launch waits for onRequestPermissionsResult.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(CustomerInformationActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result = Utility.checkPermission(CustomerInformationActivity.this);
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result)
                        cameraIntent();
                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    if (result)
                        galleryIntent();

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Asks any app that can supply an image, through a chooser; the pick comes back under
     * SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * No output URI is supplied, so the camera returns only a small bitmap in the "data" extra,
     * which onCaptureImageResult reads.
     */
    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Cancelled or failed picks are ignored, leaving any earlier selection and selectedFilePath in
     * place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);

        }


    }

    /**
     * Compresses the returned thumbnail as JPEG at quality 90, saves it to a file named by the
     * current millisecond count in external storage, and records that path so the next update goes
     * through uploadfile.
     */
    private void onCaptureImageResult(Intent data) {

        imageBitmap = (Bitmap) data.getExtras().get("data");

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

        File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");

        // FileProvider.getUriForFile throws IllegalArgumentException if the destination is outside
        // the provider's configured paths; this happens before anything is written.
        filePath = FileProvider.getUriForFile(CustomerInformationActivity.this, "com.evnodex.PleaseHelpMe.provider", destination);
        selectedFilePath = destination.getPath();

        try {
            destination.createNewFile();
            // try-with-resources closes the stream even when the write fails; write errors are
            // only printed.
            try (FileOutputStream fo = new FileOutputStream(destination)) {
                fo.write(bytes.toByteArray());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        userDetailsBinding.profileimg.setImageBitmap(imageBitmap);
    }

    /**
     * The local path is resolved through MediaStore for the FTP upload, while the preview bitmap
     * is decoded separately from the same URI.
     */
    private void onSelectFromGalleryResult(Intent data) {

        filePath = data.getData();
        selectedFilePath = getPath(filePath);
        // Cleared first so that a failed decode leaves the preview empty rather than showing an
        // older image.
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
     * Queries the MediaStore DATA column for the URI and returns the first row's value;
     * getColumnIndexOrThrow throws IllegalArgumentException when that column is absent.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Each tap on the profile image starts a new attempt; success posts 0, which only dismisses pd
     * if it is showing, and failure posts -1, which shows the failure toast.
     */
    private void connectToFTPAddress() {
        new Thread(new Runnable() {
            public void run() {
                if (ftpclient.ftpConnect(FTP_HOST, FTP_USER, FTP_PASS, 21)) {
                    changedirectory();
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(-1);
                }
            }
        }).start();
    }

    /**
     * Runs on its own thread, so it is not ordered with a later ftpUpload; the upload names the
     * target directory itself.
     */
    private void changedirectory() {
        new Thread(new Runnable() {
            public void run() {
                ftpclient.ftpChangeDirectory("/httpdocs/upload/tempvideo");
            }
        }).start();
    }

    /**
     * Shows a progress dialog that cannot be cancelled; every exit of the worker thread either
     * posts to handler, whose handleMessage dismisses pd, or dismisses it inside runOnUiThread.
     */
    private void uploadfile() {
        pd = ProgressDialog.show(this, "", "Save  Files...", true, false);
        new Thread(new Runnable() {
            public void run() {
                // Uploads the local file under Imagefilename; only after it succeeds is the
                // profile request built, from view values read on this worker thread.
                if (ftpclient.ftpUpload(selectedFilePath, Imagefilename, "/httpdocs/upload/tempvideo", CustomerInformationActivity.this)) {
                    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                    request.addProperty(REGISTER_TAG_MOBILENO, MobileNo);
                    request.addProperty(REGISTER_TAG_Pwd, password);
                    request.addProperty(REGISTER_TAG_NAME, userDetailsBinding.etname.getText().toString());
                    request.addProperty(REGISTER_TAG_EMAIL, userDetailsBinding.etemailid.getText().toString());
                    request.addProperty(REGISTER_TAG_ADDRESS, userDetailsBinding.etaddress.getText().toString());
                    request.addProperty(REGISTER_TAG_GENDER, userDetailsBinding.etsex.getSelectedItem().toString());
                    request.addProperty(REGISTER_TAG_DOB, userDetailsBinding.etdob.getText().toString());
                    request.addProperty(REGISTER_TAG_EDUCATION, userDetailsBinding.eteducation.getText().toString());
                    request.addProperty(REGISTER_TAG_DESIGNATION, userDetailsBinding.etDesignation.getText().toString());
                    request.addProperty(REGISTER_TAG_CURRENTJOB, userDetailsBinding.etjob.getText().toString());
                    request.addProperty(REGISTER_TAG_CURRENTSALARY, userDetailsBinding.etcurrentsalary.getText().toString());
                    request.addProperty(REGISTER_TAG_PROBLEM, userDetailsBinding.etClientProblem.getText().toString());
                    request.addProperty(REGISTER_TAG_VERSIONNAME, versionname);
                    // The image property is a fixed public URL prefix plus Imagefilename, and the
                    // same URL is stored through createLogin on success.
                    request.addProperty(REGISTER_img, "http://www.media-uploads.example/upload/tempvideo/" + Imagefilename);
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.setOutputSoapObject(request);
                    // dotNet makes ksoap2 encode the request the way .NET services expect; both
                    // SOAP calls in this class set it.
                    envelope.dotNet = true;
                    try {
                        HttpTransportSE httpTransportSE = new HttpTransportSE(URL);
                        httpTransportSE.call(SOAP_ACTION, envelope);
                        // Any exception from here on, including a failed cast of bodyIn or a
                        // non-numeric code, is caught below and posts -1.
                        result = (SoapObject) envelope.bodyIn;
                        String response = result.toString();
                        if (response.length() > 0) {
                            // The code and message are pulled out of the reply's text form by tag
                            // name.
                            String code = XMLManualParser.getTagValue(TAG_CODE, response);
                            if (code.length() > 0) {
                                int Responcecode = Integer.parseInt(code);
                                msg = XMLManualParser.getTagValue("msg", response);
                                if (Responcecode == 1) {
                                    // startActivity and finish are called from the worker thread
                                    // here, and the stored profile is saved after them with the
                                    // edited form values and the new image URL.
                                    startActivity(new Intent(CustomerInformationActivity.this, BookAppointmentActivity.class));
                                    CustomerInformationActivity.this.finish();
                                    pref.createLogin("http://www.media-uploads.example/upload/tempvideo/"+Imagefilename, AppointmentId, userDetailsBinding.etname.getText().toString(), MobileNo, password, DeviceType, DataBaseVrsion, Status, userid, otp, versionname, userDetailsBinding.etemailid.getText().toString(), userDetailsBinding.etaddress.getText().toString(), userDetailsBinding.eteducation.getText().toString(), userDetailsBinding.etDesignation.getText().toString(), userDetailsBinding.etjob.getText().toString(), userDetailsBinding.etcurrentsalary.getText().toString(), userDetailsBinding.etClientProblem.getText().toString(), userDetailsBinding.etdob.getText().toString(), userDetailsBinding.etsex.getSelectedItem().toString(), false);
                                    // Posts 2 so the success toast and the pd dismissal run on the
                                    // main thread.
                                    handler.sendEmptyMessage(2);
                                } else {
                                    // dialogs must be shown from the UI thread
                                    runOnUiThread(new Runnable() {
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
                                // An empty code tag counts as a failure; an empty reply body, by
                                // contrast, posts nothing, leaving pd showing.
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
        }).start();
    }

    // 0 and 1 are silent, 2 reports a saved profile, 3 a disconnect, anything else a failure
    private Handler handler = new Handler() {
        // The handler is created during construction on the main thread, so it processes messages
        // there; it always dismisses pd first, whatever the message.
        @Override
        public void handleMessage(Message msg) {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            if (msg.what != 0 && msg.what != 1) {
                if (msg.what == 2) {
                    Toast.makeText(CustomerInformationActivity.this, "User's Profile Updated Successfully.", Toast.LENGTH_LONG).show();

                } else if (msg.what == 3) {
                    Toast.makeText(CustomerInformationActivity.this, "Disconnected Successfully!", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(CustomerInformationActivity.this, "Unable to Perform Action!", Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    /**
     * Client_Login method, action and endpoint, used only by loginPostdata.
     */
    private static String user_METHOD_NAME = "Client_Login";
    private static String user_SOAP_ACTION = "http://tempuri.org/Client_Login";
    private static String user_url = "https://clientservice.example/Client.asmx?op=Client_Login";

    /**
     * Runs Client_Login with the stored credentials and fills the form from the reply; it has its
     * own progress dialog, separate from pd.
     */
    private class loginPostdata extends AsyncTask<Void, Integer, String> {
        ProgressDialog pdLoading = new ProgressDialog(CustomerInformationActivity.this);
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
            // Sends the stored mobile number, password, app version, database version, token and
            // device type under the service's property names.
            SoapObject request = new SoapObject(NAMESPACE, user_METHOD_NAME);
            request.addProperty("MobileNo", MobileNo);
            request.addProperty("Pass", password);
            request.addProperty("AppVer", versionname);
            request.addProperty("DataVersion", DataBaseVrsion);
            request.addProperty("TockenId", DeviceId);
            request.addProperty("DeviceType", DeviceType);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            try {

                HttpTransportSE httpTransportSE = new HttpTransportSE(user_url);
                httpTransportSE.call(user_SOAP_ACTION, envelope);
                result = (SoapObject) envelope.bodyIn;
                response = result.toString();

            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(-1);
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            String imageurl;
            try {
                // Reads the task's response field rather than the result parameter; both hold the
                // same string.
                if (response.length() > 0) {
                    String code = XMLManualParser.getTagValue(TAG_CODE, response);
                    if (code.length() > 0) {
                        int Responcecode = Integer.parseInt(code);
                        msg = XMLManualParser.getTagValue("msg", response);
                        if (Responcecode == 1) {
                            String users = XMLManualParser.getTagValue("users", response);
                            // With no Table element the form stays blank; each pass reads its
                            // values from the full response by tag name.
                            final ArrayList<String> xmlTaglist = XMLManualParser.getMultipleTagList("Table", response);
                            for (int i = 0; i < xmlTaglist.size(); i++) {
                                String xmlUserTag = xmlTaglist.get(i);
                                userDetailsBinding.etname.setText(XMLManualParser.getTagValue("UserName", response));
                                userDetailsBinding.etemailid.setText(XMLManualParser.getTagValue("UserEmail", response));
                                userDetailsBinding.etaddress.setText(XMLManualParser.getTagValue("UserAddress", response));
                                userDetailsBinding.eteducation.setText(XMLManualParser.getTagValue("UserEducation", response));
                                userDetailsBinding.etDesignation.setText(XMLManualParser.getTagValue("UserDesignation", response));
                                userDetailsBinding.etjob.setText(XMLManualParser.getTagValue("UserCurrentjob", response));
                                userDetailsBinding.etcurrentsalary.setText(XMLManualParser.getTagValue("UserCurrentSalary", response));
                                userDetailsBinding.etClientProblem.setText(XMLManualParser.getTagValue("UserProblemDescription", response));
                                imageurl=XMLManualParser.getTagValue("ImageFiled", response);
                                // An empty image tag shows the bundled default drawable instead of
                                // loading a URL.
                                if (imageurl.length()>0){
                                    imageLoader.displayImage(imageurl, userDetailsBinding.profileimg, options);
                                }
                                else {
                                    userDetailsBinding.profileimg.setImageResource(R.drawable.circleimage);
                                }

                                // The server gives the date of birth as yyyy-MM-dd; for example
                                // month 03 and day 05 become "Mar 05" followed by the year, the
                                // same form the date picker writes, and an unparsable value leaves
                                // the field empty.
                                DateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd");
                                Date setdate = null;
                                try {
                                    setdate = inputFormatter.parse(XMLManualParser.getTagValue("UserDOB", response));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                DateFormat outputFormatter = new SimpleDateFormat("MMM dd yyyy");
                                String date = setdate == null ? "" : outputFormatter.format(setdate);
                                userDetailsBinding.etdob.setText(date);

                                // Matching is exact and case-sensitive against the entries in
                                // genderlist, and indexOf returns -1 when there is no match.
                                userDetailsBinding.etsex.setSelection(genderlist.indexOf(XMLManualParser.getTagValue("UserGender", response)));

                            }
                        } else {
                            // A non-1 code shows the server's message in the shared dialog.
                            alertDialog.setMessage(msg);
                            alertDialog.show();
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after every path, because the catch above never rethrows.
            pdLoading.dismiss();

        }
    }

    /**
     * Sends the same Update_Profile request as uploadfile, but with the image URL already stored,
     * then saves the profile and opens BookAppointmentActivity on code 1.
     */
    private class UserUpdatedata extends AsyncTask<Void, Integer, String> {
        ProgressDialog pdLoading = new ProgressDialog(CustomerInformationActivity.this);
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
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty(REGISTER_TAG_MOBILENO, MobileNo);
            request.addProperty(REGISTER_TAG_Pwd, password);
            request.addProperty(REGISTER_TAG_NAME, userDetailsBinding.etname.getText().toString());
            request.addProperty(REGISTER_TAG_EMAIL, userDetailsBinding.etemailid.getText().toString());
            request.addProperty(REGISTER_TAG_ADDRESS, userDetailsBinding.etaddress.getText().toString());
            request.addProperty(REGISTER_TAG_GENDER, userDetailsBinding.etsex.getSelectedItem().toString());
            request.addProperty(REGISTER_TAG_DOB, userDetailsBinding.etdob.getText().toString());
            request.addProperty(REGISTER_TAG_EDUCATION, userDetailsBinding.eteducation.getText().toString());
            request.addProperty(REGISTER_TAG_DESIGNATION, userDetailsBinding.etDesignation.getText().toString());
            request.addProperty(REGISTER_TAG_CURRENTJOB, userDetailsBinding.etjob.getText().toString());
            request.addProperty(REGISTER_TAG_CURRENTSALARY, userDetailsBinding.etcurrentsalary.getText().toString());
            request.addProperty(REGISTER_TAG_PROBLEM, userDetailsBinding.etClientProblem.getText().toString());
            request.addProperty(REGISTER_TAG_VERSIONNAME, versionname);
            // imagefilepath is set only in init, so the stored image URL is sent unchanged.
            request.addProperty(REGISTER_img, imagefilepath);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            try {

                HttpTransportSE httpTransportSE = new HttpTransportSE(URL);
                httpTransportSE.call(SOAP_ACTION, envelope);
                result = (SoapObject) envelope.bodyIn;

                response = result.toString();


            } catch (Exception e) {
                // A failed call posts the failure toast and leaves response empty, which
                // onPostExecute then skips.
                e.printStackTrace();
                handler.sendEmptyMessage(-1);
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {

                if (response.length() > 0) {
                    String code = XMLManualParser.getTagValue(TAG_CODE, response);
                    if (code.length() > 0) {
                        int Responcecode = Integer.parseInt(code);
                        msg = XMLManualParser.getTagValue("msg", response);
                        if (Responcecode == 1) {

                            // Saves the edited form values together with the unchanged stored
                            // fields before leaving the screen, so later reads of PrefManager see
                            // the update.
                            pref.createLogin(imagefilepath, AppointmentId, userDetailsBinding.etname.getText().toString(), MobileNo, password, DeviceType, DataBaseVrsion, Status, userid, otp, versionname, userDetailsBinding.etemailid.getText().toString(), userDetailsBinding.etaddress.getText().toString(), userDetailsBinding.eteducation.getText().toString(), userDetailsBinding.etDesignation.getText().toString(), userDetailsBinding.etjob.getText().toString(), userDetailsBinding.etcurrentsalary.getText().toString(), userDetailsBinding.etClientProblem.getText().toString(), userDetailsBinding.etdob.getText().toString(), userDetailsBinding.etsex.getSelectedItem().toString(), false);
                            // On success the server's own message is shown as a toast rather than
                            // a fixed text.
                            Toast.makeText(CustomerInformationActivity.this, msg, Toast.LENGTH_LONG).show();
                            startActivity(new Intent(CustomerInformationActivity.this, BookAppointmentActivity.class));
                            CustomerInformationActivity.this.finish();


                        } else {
                            alertDialog.setMessage(msg);
                            alertDialog.show();
                        }

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            // Dismissed after every outcome, including a parse failure caught above.
            pdLoading.dismiss();
        }
    }

}
