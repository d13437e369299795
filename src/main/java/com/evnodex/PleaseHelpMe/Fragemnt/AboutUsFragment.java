/*
 * Shows the About Us text as HTML, first from the local ABOUT_US_TABLE and then from the Get_About
 * SOAP service. onCreateView inflates the binding and prepares a shared alert dialog, then init
 * reads the saved user details, draws any cached content and starts GetAboutUs. That task posts
 * the mobile number and password and, back on the UI thread, reads the reply's code, msg and Table
 * blocks. onDestroyView cancels the task and closes its spinner, so init must have run before the
 * view is destroyed.
 */
package com.evnodex.PleaseHelpMe.Fragemnt;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.evnodex.PleaseHelpMe.Helper.PrefManager;
import com.evnodex.PleaseHelpMe.R;
import com.evnodex.PleaseHelpMe.Sqlitedatabase.SQLiteDB;
import com.evnodex.PleaseHelpMe.XmlParser.XMLManualParser;
import com.evnodex.PleaseHelpMe.databinding.FragmentAboutUsBinding;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/*
 * A simple {@link Fragment} subclass.
 */
public class AboutUsFragment extends Fragment {

    private static String SOAP_ACTION = "http://tempuri.org/Get_About";
    private static String METHOD_NAME = "Get_About";
    /**
     * Endpoint used together with SOAP_ACTION and METHOD_NAME; all three name the same operation,
     * and NAMESPACE supplies the request's namespace.
     */
    private static String url = "https://api.example/Client.asmx?op=Get_About";
    private static final String NAMESPACE = "http://tempuri.org/";
    /**
     * Used both as the XML tag inside each Table block of the reply and as the column name read
     * from ABOUT_US_TABLE.
     */
    private static final String TAG_AboutHTMLContent = "AboutHTMLContent";
    private static final String TAG_List = "Table";
    PrefManager pref;
    /**
     * Filled from PrefManager by init and onResume; only MobileNo and password are sent with the
     * request.
     */
    String password, AppointmentId, Name, MobileNo, DeviceId, DeviceType,
            DataBaseVrsion, Status, userid, otp, versionname, AboutContent;
    AlertDialog alertDialog;
    SoapObject result;
    GetAboutUs getAboutUs;
    String msg;
    SQLiteDB sqlite_obj;
    FragmentAboutUsBinding aboutUsBinding;
    private static final String TAG_CODE = "code";
    private static final String TAG_MobileNo = "MobileNo";
    private static final String TAG_Pwd = "Pwd";

    public AboutUsFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        aboutUsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_us, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // One dialog is reused for the server's msg and for the connectivity message; its OK
        // button only dismisses it.
        alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("Message");
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        // Runs after the binding exists because select_seqlite writes the cached text straight
        // into aboutUsBinding.
        init();
        return aboutUsBinding.getRoot();

    }

    //run a background thread to perform long running operations
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nothing of the task may outlive the activity's window; a new view loads the text again.
        getAboutUs.cancel(false);
        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so without this the
        // progress dialog would stay on screen.
        getAboutUs.pdLoading.dismiss();
    }

    private class GetAboutUs extends AsyncTask<Void, Integer, String> {
        String response = "";
        ProgressDialog pdLoading = new ProgressDialog(getActivity());

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //this method will be running on UI thread
            pdLoading.setMessage("\tLoading...");
            // Non-cancelable so the user cannot dismiss it with back while the request runs; only
            // onPostExecute or onDestroyView closes it.
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            request.addProperty(TAG_MobileNo, MobileNo);
            request.addProperty(TAG_Pwd, password);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            // Makes ksoap2 serialize the request in the form a .NET ASMX service expects.
            envelope.dotNet = true;

            try {
                HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // Any failure here, including a reply body that is not a SoapObject (the cast
                // throws), leaves response empty, which onPostExecute reports as a connectivity
                // problem.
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
                if (response.length() > 0) {
                    String status_code = XMLManualParser.getTagValue(TAG_CODE, response);
                    // When no code tag is found, no text is set and no alert appears; the progress
                    // dialog still closes below.
                    if (status_code.length() > 0) {
                        int code = Integer.parseInt(status_code);
                        msg = XMLManualParser.getTagValue("msg", response);
                        if (code == 1) {
                            ArrayList<String> links = XMLManualParser.getMultipleTagList(TAG_List, response);
                            String tagBlock;
                            // Each Table block overwrites AboutContent and the text view, so with
                            // two blocks the second block's HTML is what stays shown.
                            for (int i = 0; i < links.size(); i++) {

                                tagBlock = links.get(i);
                                AboutContent = XMLManualParser.getTagValue(TAG_AboutHTMLContent, tagBlock);
                                aboutUsBinding.txtaboutus.setText(Html.fromHtml(AboutContent));
                            }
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
            // Placed after the catch so the spinner closes even when parsing throws, for example
            // on a non-numeric code.
            pdLoading.dismiss();
        }
    }
    /**
     * The user details must be read before the task starts, since doInBackground sends MobileNo
     * and password; the cached text is shown first and the network reply then replaces it.
     */
    private void init() {
        sqlite_obj = new SQLiteDB(getActivity());
        pref = new PrefManager(getActivity());

        HashMap<String, String> user = pref.getUserDetails();
        AppointmentId = user.get("AppointmentId");
        Name = user.get("name");
        MobileNo = user.get("mobileno");
        password = user.get("password");
        DeviceId = user.get("deviceid");
        DeviceType = user.get("devicetype");
        DataBaseVrsion = user.get("databaseversion");
        Status = user.get("status");
        userid = user.get("userid");
        otp = user.get("otp");
        versionname = user.get("versionname");
        select_seqlite();
        getAboutUs = new GetAboutUs();
        getAboutUs.execute();
    }
    /**
     * Opens the database through sqlite_obj but queries a separate DatabaseHelper's readable
     * database; the loop keeps the last row's content, and an empty table leaves the text view
     * untouched.
     */
    private void select_seqlite() {
        sqlite_obj.open();
        SQLiteDatabase db;
        Cursor c;
        String selectQuery = "select * from ABOUT_US_TABLE";

        SQLiteDB.DatabaseHelper DBHelper = new SQLiteDB.DatabaseHelper(getActivity());
        db = DBHelper.getReadableDatabase();
        c = db.rawQuery(selectQuery, null);
        // Hands the cursor to the activity, which then deactivates and closes it along with its
        // own lifecycle.
        getActivity().startManagingCursor(c);
        if (c.moveToFirst()) {
            do {
                AboutContent = c.getString(c.getColumnIndex(TAG_AboutHTMLContent));
            } while (c.moveToNext());
            aboutUsBinding.txtaboutus.setText(Html.fromHtml(AboutContent));
            getResources().getDimension(R.dimen.txtSize);
        }
        sqlite_obj.close();
    }
    /**
     * Reloads the same preference keys as init whenever the fragment returns to the foreground; it
     * does not start a new request.
     */
    @Override
    public void onResume() {
        super.onResume();
        pref = new PrefManager(getActivity());

        HashMap<String, String> user = pref.getUserDetails();
        AppointmentId = user.get("AppointmentId");
        Name = user.get("name");
        MobileNo = user.get("mobileno");
        password = user.get("password");
        DeviceId = user.get("deviceid");
        DeviceType = user.get("devicetype");
        DataBaseVrsion = user.get("databaseversion");
        Status = user.get("status");
        userid = user.get("userid");
        otp = user.get("otp");
        versionname = user.get("versionname");
    }
}
