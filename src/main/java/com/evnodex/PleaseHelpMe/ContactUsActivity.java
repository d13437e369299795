/*
 * Shows contact details fetched from a SOAP service and lets the user dial, email or map the
 * contact values shown on screen. onCreate builds one shared OK dialog and then calls init, which
 * loads the stored user details from PrefManager, wires the click handlers and starts
 * GetContactUs. GetContactUs sends the stored mobile number and password. On a success code of 1
 * it writes the ContactHTMLContent of the Table rows into the contactdetails view; otherwise it
 * shows the server message or a connectivity message in the shared dialog. The call, mail and map
 * actions read their targets from the bound views at the moment of the click.
 */
package com.evnodex.PleaseHelpMe;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.GoogleMap;
import com.evnodex.PleaseHelpMe.Helper.PrefManager;
import com.evnodex.PleaseHelpMe.Sqlitedatabase.SQLiteDB;
import com.evnodex.PleaseHelpMe.XmlParser.XMLManualParser;
import com.evnodex.PleaseHelpMe.databinding.ActivityContactUsBinding;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ContactUsActivity extends AppCompatActivity implements View.OnClickListener {

    PrefManager pref;
    /**
     * Filled from PrefManager's user map in init and again in onResume; of these, only MobileNo
     * and password are sent in the request.
     */
    String DataBaseVrsion, AppointmentId,Name,MobileNo,password,DeviceId,DeviceType,Status,userid,otp,versionname;
    private GoogleMap googleMap;
    ActivityContactUsBinding contactUsBinding;
    /**
     * One dialog is reused for server messages and the connectivity message; its text is replaced
     * before each show.
     */
    AlertDialog alertDialog;
    SQLiteDB sqlite_obj;
    /**
     * Holds the last ContactHTMLContent value seen, set either from the cache table by
     * select_seqlite or from the response loop in GetContactUs.
     */
    String text;
    /**
     * TAG_List, TAG_ContactHTMLContent and TAG_code are element names searched in the response
     * string; TAG_Pwd and TAG_MobileNo are request property names.
     */
    private static final String TAG_List = "Table";
  private static final String TAG_Pwd = "Pwd";
   private static final String TAG_MobileNo = "MobileNo";
    private static final String TAG_ContactHTMLContent = "ContactHTMLContent";
    private static final String TAG_code = "code";
    String msg;

    /**
     * Written on the worker thread by doInBackground; it holds the SOAP body of the latest call.
     */
    SoapObject result;
    private static final String NAMESPACE = "http://tempuri.org/";

    /**
     * METHOD_NAME, SOAP_ACTION and url together identify a single service operation; the request
     * object, the action header and the endpoint are built from them.
     */
    private static String METHOD_NAME = "Get_ContactUs";
    private static String SOAP_ACTION = "http://tempuri.org/Get_ContactUs";

    private static String url = "https://service.example/Client.asmx?op=Get_ContactUs";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout, sets it as the content view and returns the binding through which
        // every view in this class is reached.
        contactUsBinding= DataBindingUtil.setContentView(this,R.layout.activity_contact_us);


        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Created before init runs, because GetContactUs may show this dialog from onPostExecute.
        alertDialog = new AlertDialog.Builder(ContactUsActivity.this).create();
        alertDialog.setTitle("Message");
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {

                alertDialog.dismiss();
            }
        });
        init();
    }


    private void init() {
        sqlite_obj = new SQLiteDB(getApplicationContext());
        pref = new PrefManager(getApplicationContext());

        // A key absent from the map yields null for the matching field.
        HashMap<String, String> user = pref.getUserDetails();

         AppointmentId = user.get("AppointmentId");
        Name = user.get("name");
        MobileNo = user.get("mobileno");
        password = user.get("password");
        DeviceId = user.get("deviceid");
        DeviceType = user.get("devicetype");
        DataBaseVrsion = user.get("databaseversion");
        Status = user.get("status");
        userid=user.get("userid");
        otp=user.get("otp");
        versionname = user.get("versionname");
        // Credentials are read first because doInBackground reads the MobileNo and password fields
        // when it runs.
        event();
        new GetContactUs().execute();
    }


    private void event()
    {
        contactUsBinding.toolbarContact.backbtn.setOnClickListener(this);
        contactUsBinding.imgcall.setOnClickListener(this);
        contactUsBinding.imgmail.setOnClickListener(this);
        contactUsBinding.imgmap.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {

            case R.id.imgcall:
                // Reads the number currently displayed in the mobileno view, not the stored
                // MobileNo field.
                calling(contactUsBinding.mobileno.getText().toString());
                break;

            case R.id.imgmail:
                sendEmail();
                break;

            case R.id.imgmap:

                // A geo URI with coordinates 0,0 and a q parameter asks the maps app to search for
                // the query text, here the displayed address.
                Uri gmmIntentUri = Uri.parse("geo:0,0?q="+contactUsBinding.address.getText().toString());
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Limits the intent to the Google Maps app; if it is not installed, startActivity
                // throws ActivityNotFoundException, which the catch below turns into a toast.
                mapIntent.setPackage("com.google.android.apps.maps");
                try {
                    startActivity(mapIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(ContactUsActivity.this, "Google Maps is not installed.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.backbtn:
                finish();
                break;
        }
    }

    // Reads the cached contact content from the local database
    private void select_seqlite()
    {
        // Rows are read through a separate readable database from DatabaseHelper. The loop keeps
        // overwriting text, so the last row's value remains. On an empty table moveToFirst is
        // false and text keeps its previous value.
        sqlite_obj.open();
        SQLiteDatabase db = new SQLiteDB.DatabaseHelper(getApplicationContext())
                .getReadableDatabase();
        Cursor cur = db.rawQuery("select * from CONTACT_US_TABLE", null);
        // Ties the cursor to the activity lifecycle, so the activity deactivates and closes it
        // rather than this method.
        startManagingCursor(cur);
        if (cur.moveToFirst()) {
            do {

                text = cur.getString(cur
                        .getColumnIndex("ContactHtmlContent"));

            } while (cur.moveToNext());
        }

        sqlite_obj.close();
    }


    private void calling(String number)
    {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + number));
        // On API 23 and above, a missing CALL_PHONE grant triggers a request with code 1, and the
        // dialer is then opened from onRequestPermissionsResult instead of here.
        if (Build.VERSION.SDK_INT >= 23) {

            if (ContextCompat
                    .checkSelfPermission(
                            ContactUsActivity.this,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ContactUsActivity.this,
                        new String[] { Manifest.permission.CALL_PHONE },
                        1);
            } else {
                startActivity(callIntent);
            }

        }else{
            startActivity(callIntent);
        }

    }

    /**
     * requestCode and grantResults are not examined; in this class only calling issues a
     * permission request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // ACTION_DIAL needs no permission, so the dialer opens whatever the answer.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactUsBinding.mobileno.getText().toString())));
    }



    protected void sendEmail() {
        Log.i("Send email", "");
        // The recipient is the text of the EmailId view at the time of the tap; CC is one empty
        // string.
        String[] TO = {contactUsBinding.EmailId.getText().toString()};
        String[] CC = {""};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        // Intent.setType clears previously set data, so the mailto URI is dropped and apps are
        // matched on the text/plain type alone.
        emailIntent.setType("text/plain");

        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);

        try {
            // The chooser lets the user pick an app; the catch covers the case where no app can
            // handle the intent.
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));

        } catch (ActivityNotFoundException ex) {
            Toast.makeText(ContactUsActivity.this,
                    "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }




    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first start too, so these reads repeat init's. The fetch is not
        // restarted here, only the fields are refreshed.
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
        userid=user.get("userid");
        otp=user.get("otp");
        versionname = user.get("versionname");
    }



    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread;
     * an instance can run only once, so init creates a new one.
     */
    private class GetContactUs extends AsyncTask<Void, Integer, String>
    {
        ProgressDialog pdLoading = new ProgressDialog(ContactUsActivity.this);
        /**
         * Stays empty when the call throws, and onPostExecute treats an empty response as no
         * connectivity.
         */
        String response= "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            // Not cancelable, so the user cannot dismiss the dialog until onPostExecute does.
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            SoapObject request = new SoapObject( NAMESPACE, METHOD_NAME);
            request.addProperty(TAG_MobileNo, MobileNo);
            request.addProperty(TAG_Pwd, password);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            soapEnvelope.setOutputSoapObject(request);
            // Makes ksoap2 encode the request in the form that .NET ASMX services expect.
            soapEnvelope.dotNet = true;
            try {
                HttpTransportSE androidHttpTransport = new HttpTransportSE(url);

                androidHttpTransport.call(SOAP_ACTION, soapEnvelope);

                result = (SoapObject) soapEnvelope.bodyIn;


                // The string form of the SOAP body, which is searched by tag name in
                // onPostExecute.
                response = result.toString();



            } catch (Exception exception) {

                // Any failure, whether network, cast or null body, leaves response as the empty
                // string.
                exception.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Stops before touching views or showing a dialog once the activity is gone; pdLoading
            // is not dismissed on this path.
            if (isDestroyed()) return;
            try {
                if(response.length()>0){

                    String code = XMLManualParser.getTagValue(TAG_code,response);
                    // An empty code shows nothing. Code 1 fills the contact view, and any other
                    // number shows the server's msg text.
                    if(code.length()>0){

                        // A non-numeric code throws NumberFormatException, caught below.
                        int msgcode = Integer.parseInt(code);
                        msg= XMLManualParser.getTagValue("msg",response);
                        if(msgcode==1)
                        {

                            ArrayList<String> tableList = XMLManualParser.getMultipleTagList(TAG_List, response);
                            // Each row replaces the view text, so with two Table rows the second
                            // row's content is what remains displayed.
                            for (int i = 0; i < tableList.size(); i++) {
                                String each = tableList.get(i);
                                text = XMLManualParser.getTagValue(TAG_ContactHTMLContent, each);
                                contactUsBinding.contactdetails.setText(text);
                            }


                        }else{

                            alertDialog.setMessage(msg);
                            alertDialog.show();

                        }

                    }
                } else {
                    alertDialog.setMessage("Internet not available, Cross check your internet connectivity and try again");
                    alertDialog.show();
                }


            } catch (Exception e) {
                // Catching here lets pdLoading.dismiss still run after a parse failure.
                e.printStackTrace();
            }
            pdLoading.dismiss();
        }
    }







}
