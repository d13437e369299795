/*
 * Shows a list of services fetched from a SOAP web service. onCreateView builds a reusable message
 * dialog and calls init. init copies the logged-in user's stored details from PrefManager into
 * fields, binds a ServiceAdapter over service_dataArrayList to the RecyclerView, and starts a
 * GetServices task. The task shows a blocking progress dialog and sends the stored mobile number
 * and password to Get_Service on a background thread. Back on the main thread it parses the XML
 * reply and either refills the shared list and refreshes the adapter, or shows the reply's msg or
 * a connectivity message in the dialog.
 */
package com.evnodex.PleaseHelpMe.Fragemnt;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnodex.PleaseHelpMe.Adapter.ServiceAdapter;
import com.evnodex.PleaseHelpMe.Helper.PrefManager;
import com.evnodex.PleaseHelpMe.Model.Service_Data;
import com.evnodex.PleaseHelpMe.R;
import com.evnodex.PleaseHelpMe.Sqlitedatabase.SQLiteDB;
import com.evnodex.PleaseHelpMe.XmlParser.XMLManualParser;
import com.evnodex.PleaseHelpMe.databinding.FragmentServicesBinding;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ServicesFragment extends Fragment {
    /**
     * These values match Constant.NAMESPACE and the Constant.GetService_* entries, and SOAP_ACTION
     * is NAMESPACE followed by METHOD_NAME.
     */
    private static final String NAMESPACE = "http://tempuri.org/";
    private static String METHOD_NAME = "Get_Service";
    private static String SOAP_ACTION = "http://tempuri.org/Get_Service";
    private static String url = "https://api.example/Client.asmx?op=Get_Service";

    /**
     * TAG_List names the repeated row element in the reply and TAG_CODE the status read in
     * onPostExecute. TAG_MobileNo and TAG_Pwd name the request parameters, and TAG_ServiceContent
     * and TAG_ServiceCharge become each row's name and fee.
     */
    private static final String TAG_List = "Table";
    private static final String TAG_CODE = "code";
    private static final String TAG_MobileNo = "MobileNo";
    private static final String TAG_Pwd = "Pwd";
    private static final String TAG_ServiceContent = "ServiceContent";
    private static final String TAG_ServiceCharge = "ServiceCharge";
    private static final String TAG_ServiceStatus = "ServiceStatus";

    FragmentServicesBinding services_binding;
    ServiceAdapter serviceAdapter;

    AlertDialog alertDialog;
    /**
     * Filled from PrefManager.getUserDetails in init and again in onResume, so any key the map
     * lacks leaves its field null rather than empty; msg keeps the last reply message.
     */
    String msg = "",DeviceId = "",DeviceType = "",DataBaseVrsion = "",otp = "",MobileNo ="",AppointmentId = "",versionname= "",Name = "",Status ="",userid="",password = "";

    SQLiteDB sqlite_obj;
    PrefManager pref;
    /**
     * Handed to the adapter by reference, so onPostExecute edits this list in place and then
     * notifies the adapter instead of building a new list.
     */
    ArrayList<Service_Data> service_dataArrayList = new ArrayList<>();

    /**
     * Set on the background thread from the envelope body; the parameter of the same name in
     * onPostExecute shadows it there.
     */
    SoapObject result;
    GetServices getServices;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        services_binding = DataBindingUtil.inflate(inflater,R.layout.fragment_services, container, false);

        // One dialog is built here and reused, and each failure path in onPostExecute only swaps
        // its message before showing it.
        alertDialog	 = new AlertDialog.Builder( getActivity()).create();
        alertDialog.setTitle( "Message" );
        alertDialog	.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        // init uses services_binding, so it must run after the inflate above; it also starts the
        // network task, so one request is made per created view.
        init();

        return services_binding.getRoot();
    }

    private void init() {
        sqlite_obj = new SQLiteDB(getActivity());

        pref = new PrefManager(getActivity());
        // Each user.get returns null for a key that was never stored or was wiped by clearSession.
        HashMap<String, String> user = pref.getUserDetails();
        AppointmentId = user.get( "AppointmentId");
        Name = user.get( "name");

        // get mobile number
        MobileNo = user.get( "mobileno");

        // return password
        password = user.get( "password");

        DeviceId = user.get( "deviceid");
        DeviceType = user.get( "devicetype");
        DataBaseVrsion = user.get( "databaseversion");

        Status = user.get( "status");

        userid = user.get( "userid");
        otp = user.get( "otp");
        versionname = user.get( "versionname");

        // The adapter must be attached before the task starts, because onPostExecute calls
        // notifyDataSetChanged on it.
        serviceAdapter = new ServiceAdapter(getActivity(), service_dataArrayList);
        services_binding.serviceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        services_binding.serviceList.setAdapter(serviceAdapter);

        // A new task is created each time because an AsyncTask can be executed only once, and
        // onDestroyView cancels whichever task this field holds.
        getServices = new GetServices();
        getServices.execute();
    }

    private void select_seqlite() {

        sqlite_obj.open();
        SQLiteDB.DatabaseHelper database = new SQLiteDB.DatabaseHelper(getActivity());
        SQLiteDatabase sqLiteDatabase = database.getReadableDatabase();

        Cursor cursor = sqLiteDatabase.rawQuery(
                "select * from SERVICE_TABLE", null);

        // startManagingCursor leaves closing the cursor to the activity's lifecycle, so it is not
        // closed here.
        getActivity().startManagingCursor(cursor);

        // moveToFirst is false on an empty table, so both the loop and the adapter refresh are
        // skipped.
        if (cursor.moveToFirst()) {
            do {
                Service_Data SD = new Service_Data();
                SD.setServiceName(cursor.getString(cursor.getColumnIndex("ServiceName")));
                SD.setServiceFees(cursor.getString(cursor.getColumnIndex("ServiceFees")));
            } while (cursor.moveToNext());
            serviceAdapter.notifyDataSetChanged();
        }
        sqlite_obj.close();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume so that MobileNo and password reflect anything stored while the
        // fragment was paused; the request itself is not repeated here.
        pref = new PrefManager(getActivity());
        HashMap<String, String> user = pref.getUserDetails();
        AppointmentId = user.get( "AppointmentId");
        Name = user.get( "name");

        // get mobile number
        MobileNo = user.get( "mobileno");

        // return password
        password = user.get( "password");

        DeviceId = user.get( "deviceid");
        DeviceType = user.get( "devicetype");
        DataBaseVrsion = user.get( "databaseversion");

        Status = user.get( "status");

        userid = user.get( "userid");
        otp = user.get( "otp");
        versionname = user.get( "versionname");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nothing of the task may outlive the activity's window; a new view loads the services again.
        getServices.cancel(false);
        getServices.pdLoading.dismiss();
    }

    private class GetServices extends AsyncTask<Void, Integer, String> {

        /**
         * Built when init creates the task, so getActivity() returns the activity the fragment is
         * attached to at that moment.
         */
        ProgressDialog pdLoading = new ProgressDialog(getActivity());
        String response = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            // Not cancelable, so the user cannot close it; only onPostExecute or onDestroyView
            // dismisses it.
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected String doInBackground(Void... args) {



            // Create request
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // Property which holds input parameters
            // Add the property to request object
            request.addProperty(TAG_MobileNo, MobileNo);
            request.addProperty(TAG_Pwd, password);

            // Create envelope
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            // Makes ksoap2 shape the envelope the way a .NET asmx service expects it.
            envelope.dotNet = true;

            try {
                // Invoke web service
                HttpTransportSE httpTransport = new HttpTransportSE(url);
                // Blocks this background thread until the reply arrives or the call throws.
                httpTransport.call(SOAP_ACTION, envelope);
                // Get the response
                result = (SoapObject) envelope.bodyIn;

                // Any exception here, including a body that is not a SoapObject, leaves response
                // empty, which onPostExecute reports as a connectivity problem.
                response = result.toString();

            } catch (Exception e) {
                e.printStackTrace();
            }


            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Reads the task's response field, which holds the same string as the result
                // parameter.
                if (response.length() > 0) {
                    String code = XMLManualParser.getTagValue(TAG_CODE, response);
                    // An empty code ends handling without any message, and a non-numeric code
                    // throws NumberFormatException, which the catch below also absorbs without a
                    // message.
                    if (code.length() > 0) {
                        int getstatus_code = Integer.parseInt(code);

                        msg = XMLManualParser.getTagValue("msg", response);

                        // For example, a reply with code 1 and two Table elements yields two rows,
                        // each named from its ServiceContent and priced from its ServiceCharge;
                        // any other code shows msg instead.
                        if (getstatus_code == 1) {

                            // Cleared first so that rows from an earlier load on this fragment
                            // instance are replaced rather than appended.
                            service_dataArrayList.clear();
                            ArrayList<String> list = XMLManualParser.getMultipleTagList(TAG_List, response);
                            for (int i = 0; i < list.size(); i++) {
                                String data = list.get(i);
                                Service_Data SD = new Service_Data();
                                SD.setServiceName(XMLManualParser.getTagValue(TAG_ServiceContent, data));
                                SD.setServiceFees(XMLManualParser.getTagValue(TAG_ServiceCharge, data));
                                service_dataArrayList.add(SD);
                            }
                            serviceAdapter.notifyDataSetChanged();
                        } else {
                            alertDialog.setMessage( msg );
                            alertDialog.show();
                        }
                    }
                } else {
                    alertDialog.setMessage( "Internet not available, Cross check your internet connectivity and try again" );
                    alertDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached on every path because the try catches all exceptions, so the blocking dialog
            // closes whenever onPostExecute runs.
            pdLoading.dismiss();
        }
    }
}
