/*
 * Shows the list of services the logged-in client can choose and passes the choice on to booking.
 * On creation the screen reads the stored login from PrefManager and binds ServiceAdapter to
 * service_dataArrayList. GetServices then sends the stored mobile number and password in a
 * Get_Service SOAP request and fills that list from each Table element of the reply. The continue
 * button joins the names of checked items and forwards them with the shown total fee to
 * BookAppointmentActivity. onDestroy cancels the pending request.
 */
package com.evnodex.PleaseHelpMe;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnodex.PleaseHelpMe.Adapter.ServiceAdapter;
import com.evnodex.PleaseHelpMe.Helper.PrefManager;
import com.evnodex.PleaseHelpMe.Model.Service_Data;
import com.evnodex.PleaseHelpMe.Sqlitedatabase.SQLiteDB;
import com.evnodex.PleaseHelpMe.XmlParser.XMLManualParser;
import com.evnodex.PleaseHelpMe.databinding.ActivitySelectServiceBinding;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Select_ServiceActivity extends AppCompatActivity {
    private static final String TAG_Pwd = "Pwd";
    private static final String TAG_ServiceCharge = "ServiceCharge";
    private static final String TAG_List = "Table";
    String Totalfees;
    private static final String TAG_CODE = "code";
    AlertDialog alertDialog;
    /**
     * Being public and static, the binding can be reached from other classes without a reference
     * to this activity.
     */
    public static ActivitySelectServiceBinding serviceBinding;
    ServiceAdapter serviceAdapter;
    String msg, userid, otp, versionname, AppointmentId, DataBaseVrsion, Name, MobileNo, password, DeviceId, DeviceType,
            Status;
    SQLiteDB sqlite_obj;
    SoapObject result;
    GetServices PostData;
    private static String METHOD_NAME = "Get_Service";
    private static String SOAP_ACTION = "http://tempuri.org/Get_Service";
    private static String url = "https://service.example/Client.asmx?op=Get_Service";
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String TAG_MobileNo = "MobileNo";
    Service_Data service_data;
    /**
     * Shared with ServiceAdapter, so filling or clearing it and calling notifyDataSetChanged is
     * how the screen updates.
     */
    ArrayList<Service_Data> service_dataArrayList = new ArrayList<>();
    private static final String TAG_ServiceContent = "ServiceContent";
    PrefManager pref;
    private static final String TAG_ServiceStatus = "ServiceStatus";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceBinding = DataBindingUtil.setContentView(this, R.layout.activity_select__service);
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Message");
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        init();

    }

    private void init() {
        // The total starts out equal to the doctor fee shown in the layout.
        serviceBinding.texttotalfees.setText(serviceBinding.textDoctorfees.getText().toString());
        sqlite_obj = new SQLiteDB(getApplicationContext());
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
        userid = user.get("userid");
        otp = user.get("otp");
        versionname = user.get("versionname");
        // The click listener reads the list only when tapped, so it can be attached before the
        // list is filled.
        event();
        serviceAdapter = new ServiceAdapter(this, service_dataArrayList);
        serviceBinding.serviceList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        serviceBinding.serviceList.setAdapter(serviceAdapter);
        // Kept in a field so onDestroy can cancel the same task and close its dialog.
        PostData = new GetServices();
        PostData.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nothing of the task may outlive the window; a new screen loads the services again.
        PostData.cancel(false);
        PostData.pdLoading.dismiss();
    }

    /**
     * Reads each row's ServiceName and ServiceFees from SERVICE_TABLE into a new Service_Data,
     * then refreshes the adapter if any row existed.
     */
    private void select_seqlite() {
        sqlite_obj.open();
        SQLiteDB.DatabaseHelper databaseHelper = new SQLiteDB.DatabaseHelper(getApplicationContext());
        String selectQuery = "select * from SERVICE_TABLE";
        SQLiteDatabase sql = databaseHelper.getReadableDatabase();
        Cursor cursor = sql.rawQuery(selectQuery, null);
        // Ties the cursor's lifecycle to the activity's.
        startManagingCursor(cursor);
        if (cursor.moveToFirst()) {
            do {
                Service_Data service_data = new Service_Data();
                service_data.setServiceName(cursor.getString(cursor.getColumnIndex("ServiceName")));
                service_data.setServiceFees(cursor.getString(cursor.getColumnIndex("ServiceFees")));
            } while (cursor.moveToNext());
            serviceAdapter.notifyDataSetChanged();
        }
        sqlite_obj.close();
    }

    private class GetServices extends AsyncTask<Void, Integer, String> {
        String response = "";
        ProgressDialog pdLoading = new ProgressDialog(Select_ServiceActivity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Only the stored mobile number and password are sent; both come from preferences read
            // in init().
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty(TAG_MobileNo, MobileNo);
            request.addProperty(TAG_Pwd, password);
            SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            sse.setOutputSoapObject(request);
            sse.dotNet = true;
            try {
                HttpTransportSE ht = new HttpTransportSE(url);
                ht.call(SOAP_ACTION, sse);
                result = (SoapObject) sse.bodyIn;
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
                // An empty response means the call threw in doInBackground, and it is reported as
                // a connectivity problem.
                if (response.length() > 0) {
                    String errorcode = XMLManualParser.getTagValue(TAG_CODE, response);
                    if (errorcode.length() > 0) {
                        int code = Integer.parseInt(errorcode);
                        msg = XMLManualParser.getTagValue("msg", response);
                        if (code == 1) {
                            // Clearing first means each successful reply replaces the list instead
                            // of adding to it.
                            service_dataArrayList.clear();
                            // Each Table element becomes one row, with ServiceContent as the name
                            // and ServiceCharge as the fee. A reply with two Table blocks gives
                            // two rows.
                            ArrayList<String> tablearr = XMLManualParser.getMultipleTagList(TAG_List, response);
                            for (int i = 0; i < tablearr.size(); i++) {
                                String xmlResp = tablearr.get(i);
                                Service_Data data = new Service_Data();
                                data.setServiceName(XMLManualParser.getTagValue(TAG_ServiceContent, xmlResp));
                                data.setServiceFees(XMLManualParser.getTagValue(TAG_ServiceCharge, xmlResp));
                                service_dataArrayList.add(data);

                            }
                            serviceAdapter.notifyDataSetChanged();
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
            // Outside the try block, so the dialog closes even when parsing throws.
            pdLoading.dismiss();
        }
    }

    private void event() {

        serviceBinding.btncontinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a comma-terminated list of checked services: checking "A" and "B" gives
                // "A,B,", and checking nothing gives "".
                String Servicename = "";
                Bundle bundle = new Bundle();
                Intent intent = new Intent(Select_ServiceActivity.this, BookAppointmentActivity.class);
                for (int i = 0; i < service_dataArrayList.size(); i++) {
                    if (service_dataArrayList.get(i).isBox()) {
                        Servicename = Servicename + service_dataArrayList.get(i).getServiceName() + ",";
                    }
                }
                // The fee comes from the on-screen total, not from summing the list.
                Totalfees = serviceBinding.texttotalfees.getText().toString();
                bundle.putString("Servicename", Servicename);
                bundle.putString("Servicefees",Totalfees);
                intent.putExtras(bundle);
                startActivity(intent);
               // Closes this screen, so Back from booking does not return here.
               finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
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
        userid = user.get("userid");
        otp = user.get("otp");
        versionname = user.get("versionname");

    }
}
