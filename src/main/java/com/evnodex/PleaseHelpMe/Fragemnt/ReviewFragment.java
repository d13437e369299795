/*
 * Lists the user's reviews from the Get_Review SOAP service and lets the user submit a new one
 * through Review_dialog. onCreateView calls init, which binds ReviewAdapter to
 * review_itemArrayList and starts GetReview, then event wires the add button to open the dialog.
 * Confirming the dialog stores rating, comment and a formatted date in fields that
 * SubmitReviewdata reads, then starts SubmitReviewdata followed by a fresh GetReview. Both tasks
 * show a non-cancelable progress dialog, report failures through one shared alert dialog and write
 * the shared result and msg fields.
 */
package com.evnodex.PleaseHelpMe.Fragemnt;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnodex.PleaseHelpMe.Adapter.ReviewAdapter;
import com.evnodex.PleaseHelpMe.Dialog.Review_dialog;
import com.evnodex.PleaseHelpMe.Helper.PrefManager;
import com.evnodex.PleaseHelpMe.Model.Review_Item;
import com.evnodex.PleaseHelpMe.R;
import com.evnodex.PleaseHelpMe.XmlParser.XMLManualParser;
import com.evnodex.PleaseHelpMe.databinding.FragmentReviewsBinding;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/*
 * A simple {@link Fragment} subclass.
 */
public class ReviewFragment extends Fragment {

    /**
     * Submit_Review operation; the Get_Review constants below follow the same action, method and
     * endpoint pattern and share NAMESPACE.
     */
    private static String SOAP_ACTION = "http://tempuri.org/Submit_Review";
    private static String METHOD_NAME = "Submit_Review";
    private static String url = "https://api.example/Client.asmx?op=Submit_Review";

    private static String getreviewsSOAP_ACTION = "http://tempuri.org/Get_Review";
    private static String getreviewsMETHOD_NAME = "Get_Review";
    private static String getreviewsurl = "https://api.example/Client.asmx?op=Get_Review";
    private static final String NAMESPACE = "http://tempuri.org/";


    private static final String TAG_CODE = "code";
    /**
     * Tag read from each Get_Review row; the Submit_Review request uses TAG_ReviewValue, which
     * differs from it only in letter case.
     */
    private static final String TAG_Reviewvalue = "Reviewvalue";
    private static final String TAG_ReviewDate = "ReviewDate";
    private static final String TAG_ReviewStatus = "ReviewStatus";
    private static final String TAG_ReviewRemarks = "ReviewRemarks";
    /**
     * The reviewer's name arrives under the UserName tag.
     */
    private static final String TAG_ReviewName = "UserName";

    private static final String TAG_ReviewValue = "ReviewValue";
    private static final String TAG_MobileNo = "MobileNo";
    private static final String TAG_Pwd = "Pwd";
    private static final String TAG_SDate = "SDate";
    private static final String TAG_EDate = "EDate";
    FragmentReviewsBinding reviewsBinding;

    /**
     * Owned by the fragment and handed to ReviewAdapter, so GetReview edits it in place and then
     * notifies the adapter.
     */
    ArrayList<Review_Item> review_itemArrayList = new ArrayList<>();
    ReviewAdapter reviewAdapter;
    PrefManager pref;
    Review_dialog review_dialog;
    /**
     * rating, comment and date are written on the UI thread just before SubmitReviewdata starts
     * and are read in its doInBackground.
     */
    String password, AppointmentId, Name, MobileNo, DeviceId, DeviceType,
            DataBaseVrsion, Status, userid, otp, versionname, rating, comment, date;
    AlertDialog alertDialog;
    String msg;
    SoapObject result;
    GetReview getReview;
    SubmitReviewdata submitReviewdata;
    String TodayDate, CurTime;
    // Current Date
    private int myear, mmonth, mday, mHour, mMinute;

    public ReviewFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        reviewsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_reviews, container, false);
        init();
        event();
        return reviewsBinding.getRoot();

    }

    private void init() {

        // A null listener means the positive button just closes the dialog.
        alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("Message")
                .setPositiveButton("OK", null)
                .create();
        pref = new PrefManager(getActivity());
        HashMap<String, String> sess = pref.getUserDetails();
        AppointmentId = sess.get("AppointmentId");
        Name = sess.get("name");
        MobileNo = sess.get("mobileno");
        password = sess.get("password");
        DeviceId = sess.get("deviceid");
        DeviceType = sess.get("devicetype");
        DataBaseVrsion = sess.get("databaseversion");
        Status = sess.get("status");
        userid = sess.get("userid");
        otp = sess.get("otp");
        versionname = sess.get("versionname");

        // The adapter must be attached before GetReview starts, because its onPostExecute calls
        // reviewAdapter.notifyDataSetChanged.
        reviewAdapter = new ReviewAdapter(getActivity(), review_itemArrayList);
        reviewsBinding.reviwsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        reviewsBinding.reviwsList.setAdapter(reviewAdapter);
        getReview = new GetReview();
        getReview.execute();
        setCurrentDateOnView();
    }

    // Store the current date and time
    public void setCurrentDateOnView() {
        final Calendar c = Calendar.getInstance();
        myear = c.get(Calendar.YEAR);
        mmonth = c.get(Calendar.MONTH);
        mday = c.get(Calendar.DAY_OF_MONTH);

        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        // Calendar.MONTH is zero-based, hence the +1 below; nothing is zero-padded, so 9:05 gives
        // CurTime "9:5" and the fifth of March gives TodayDate "3-5-" followed by the year and a
        // trailing space.
        CurTime = mHour + ":" + mMinute;
        StringBuilder enterdate = new StringBuilder()
                .append(mmonth + 1).append("-")
                .append(mday).append("-")
                .append(myear).append(" ");
        TodayDate = String.valueOf(enterdate);
    }

    /**
     * A new dialog is created on every tap; its anonymous subclass supplies testClick, which tells
     * the two labels apart by id.
     */
    private void event() {
        reviewsBinding.addreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                review_dialog = new Review_dialog(getActivity()) {
                    @Override
                    public void testClick(View v) {
                        switch (v.getId()) {
                            case R.id.txtaddreview:
                                // Inside the Review_dialog subclass findViewById is the dialog's
                                // own, so these look up views in the dialog's layout, not the
                                // fragment's.
                                RatingBar ratingBar = findViewById(R.id.MyRating);
                                EditText comments = findViewById(R.id.etrating);
                                comment = comments.getText().toString();
                                // getRating returns a float, so four stars are sent as "4.0".
                                rating = String.valueOf(ratingBar.getRating());

                                final Calendar c = Calendar.getInstance();
                                myear = c.get(Calendar.YEAR);
                                mmonth = c.get(Calendar.MONTH);
                                mday = c.get(Calendar.DAY_OF_MONTH);

                                StringBuilder enterdate = new StringBuilder()
                                        .append(mmonth + 1).append("-")
                                        .append(mday).append("-")
                                        .append(myear).append(" ");
                                // The unpadded text with a trailing space still parses as
                                // MM-dd-yyyy: dashes separate the single-digit fields, and parse
                                // stops at the trailing space without error.
                                String todaydate = String.valueOf(enterdate);
                                Date date1 = null;
                                SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
                                try {
                                    date1 = dateFormat.parse(todaydate);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // Reformats for the ReviewDate property, so the fifth of March
                                // becomes "Mar 05" plus the year; month abbreviations follow the
                                // device's default locale.
                                DateFormat formatter = new SimpleDateFormat("MMM dd yyyy");
                                date = formatter.format(date1);
                                submitReviewdata = new SubmitReviewdata();
                                submitReviewdata.execute();
                                // execute runs AsyncTasks one at a time on the default serial
                                // executor, so this reload starts only after SubmitReviewdata's
                                // doInBackground has returned.
                                getReview = new GetReview();
                                getReview.execute();
                                // Both tasks' progress dialogs are already up, because execute
                                // calls onPreExecute on this thread before returning.
                                review_dialog.dismiss();
                                break;
                            case R.id.txtcancle:
                                review_dialog.dismiss();
                                break;

                        }
                    }
                };
                review_dialog.show();
            }
        });
    }


    //run a background thread to perform long running operations
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nothing of a running task may outlive the activity's window; a new view loads the reviews again.
        getReview.cancel(false);
        // A cancelled task gets onCancelled rather than onPostExecute, the only other place the
        // spinner closes.
        getReview.pdLoading.dismiss();
        // submitReviewdata stays null until the first review is confirmed, while getReview is set
        // by init during onCreateView.
        if (submitReviewdata != null) {
            submitReviewdata.cancel(false);
            submitReviewdata.pdLoading.dismiss();
        }
    }

    private class SubmitReviewdata extends AsyncTask<Void, Integer, String> {
        String response = "";
        ProgressDialog pdLoading = new ProgressDialog(getActivity());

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
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            request.addProperty(TAG_MobileNo, MobileNo);
            request.addProperty(TAG_Pwd, password);
            // date holds the "MMM dd yyyy" text built when the dialog was confirmed.
            request.addProperty(TAG_ReviewDate, date);
            request.addProperty(TAG_ReviewValue, rating);
            request.addProperty(TAG_ReviewRemarks, comment);
            request.addProperty(TAG_ReviewStatus, "");

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;

            try {
                HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // result is the fragment field also written by GetReview; any exception, including
                // a non-SoapObject body failing the cast, leaves response empty.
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
                // An empty response means the call failed and gets the connectivity message; a
                // reply without a code tag shows nothing at all.
                if (response.length() > 0) {
                    String status_code = XMLManualParser.getTagValue(TAG_CODE, response);
                    if (status_code.length() > 0) {
                        int code = Integer.parseInt(status_code);
                        msg = XMLManualParser.getTagValue("msg", response);
                        // Code 1 is success and the server's msg is only toasted; any other code
                        // shows msg in the alert.
                        if (code == 1) {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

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
            // After the catch so the spinner closes even when parsing throws.
            pdLoading.dismiss();
        }
    }

    /**
     * Re-reads the session keys as init does; later submissions and reloads send the MobileNo and
     * password read here, since the tasks read these fields when doInBackground runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        pref = new PrefManager(getActivity());
        HashMap<String, String> sess = pref.getUserDetails();
        AppointmentId = sess.get("AppointmentId");
        Name = sess.get("name");
        MobileNo = sess.get("mobileno");
        password = sess.get("password");
        DeviceId = sess.get("deviceid");
        DeviceType = sess.get("devicetype");
        DataBaseVrsion = sess.get("databaseversion");
        Status = sess.get("status");
        userid = sess.get("userid");
        otp = sess.get("otp");
        versionname = sess.get("versionname");
    }

    private class GetReview extends AsyncTask<Void, Integer, String> {
        String response = "";
        ProgressDialog pdLoading = new ProgressDialog(getActivity());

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
            SoapObject request = new SoapObject(NAMESPACE, getreviewsMETHOD_NAME);

            request.addProperty(TAG_MobileNo, MobileNo);
            request.addProperty(TAG_Pwd, password);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;

            try {
                HttpTransportSE androidHttpTransport = new HttpTransportSE(getreviewsurl);
                androidHttpTransport.call(getreviewsSOAP_ACTION, envelope);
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
                    if (status_code.length() > 0) {
                        int code = Integer.parseInt(status_code);
                        msg = XMLManualParser.getTagValue("msg", response);
                        if (code == 1) {
                            // Cleared only on success, so an error code keeps the previous rows on
                            // screen.
                            review_itemArrayList.clear();
                            ArrayList<String> links = XMLManualParser.getMultipleTagList("Table", response);
                            String tagBlock;
                            for (int i = 0; i < links.size(); i++) {

                                tagBlock = links.get(i);

                                Review_Item review_item = new Review_Item();
                                String reviewDate = XMLManualParser.getTagValue(TAG_ReviewDate, tagBlock);
                                // Rows arrive as yyyy-MM-dd and are shown as "MMM dd yyyy", so
                                // month 03 and day 07 become "Mar 07" followed by the year.
                                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                Date date = null;
                                try {
                                    date = dateFormat.parse(reviewDate);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                DateFormat formatter = new SimpleDateFormat("MMM dd yyyy");
                                // An unparsable value, such as an empty tag, leaves date null, and
                                // the raw text is shown instead.
                                String dateFormats = date != null ? formatter.format(date) : reviewDate;
                                review_item.setDate(dateFormats);
                                String reviewvalue = XMLManualParser.getTagValue(TAG_Reviewvalue, tagBlock);
                                // With an empty tag setValue is never called for this item.
                                if(reviewvalue.length()>0){

                                // Must be integer text: "4.0" throws NumberFormatException, which
                                // leaves through the outer catch, so later rows are not added and
                                // notifyDataSetChanged is skipped.
                                int value = Integer.parseInt(reviewvalue);
                                review_item.setValue(value);
                                }
                                review_item.setStatus(XMLManualParser.getTagValue(TAG_ReviewStatus, tagBlock));
                                review_item.setComment(XMLManualParser.getTagValue(TAG_ReviewRemarks, tagBlock));
                                review_item.setName(XMLManualParser.getTagValue(TAG_ReviewName, tagBlock));
                                review_itemArrayList.add(review_item);
                            }
                        } else {
                            alertDialog.setMessage(msg);
                            alertDialog.show();
                        }
                        // Runs for any parsed code, so the list refreshes after a success and is
                        // redrawn unchanged after an error code.
                        reviewAdapter.notifyDataSetChanged();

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
}
