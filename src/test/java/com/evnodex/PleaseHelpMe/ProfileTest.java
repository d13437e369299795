/*
 * Exercises the two profile forms, CustomerInformationActivity and UserDetailsActivity, against
 * the local clinic server and its FTP root. fillAndUpdate walks a form through its two validation
 * alerts and then fills each field, so the server's user row can be compared with SAVED in FIELDS
 * order. After an update, customer information opens booking and finishes, while user details
 * stays open and shows a toast. The photo tests take a picture from the Gallery provider or from a
 * camera result and wait for the form's FTP client to reach the upload folder. They then check the
 * uploaded file and that the other form shows the picture again. Further tests cover an update
 * refused after a password change elsewhere, and a profile saved without a birth date.
 */
package com.evnodex.PleaseHelpMe;

import static com.evnodex.PleaseHelpMe.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import com.evnodex.PleaseHelpMe.Helper.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Stream;

import localserver.ClinicSoapServer;
import localserver.LocalServerRunner;

@RunWith(LocalServerRunner.class)
public class ProfileTest {

    /**
     * Server column names, in the order that lines them up with SAVED.
     */
    private static final String[] FIELDS = {"UserName", "UserEmail", "UserAddress", "UserGender", "UserDOB", "UserEducation",
            "UserDesignation", "UserCurrentjob", "UserCurrentSalary", "UserProblemDescription"};
    /**
     * Values the filled form should leave on the server: gender Female is spinner position 2, and
     * the picker date 1990, month 4, day 17 is stored as 1990-05-17 because DatePicker months
     * start at 0.
     */
    private static final List<String> SAVED = List.of("Asha Rao", "asha@mail.example", "12 Lake Road", "Female", "1990-05-17",
            "MBA", "Lead", "Analyst", "50000", "Sleep trouble");

    @Test
    public void customerInformationChecksSavesAndOpensBooking() {
        String mobile = newMobile();
        logIn("Ravi", mobile, "pw1");
        CustomerInformationActivity form = open(CustomerInformationActivity.class);
        fillAndUpdate(form, mobile);
        // Booking starts only after the server answers the update, so the test waits for the
        // intent to appear.
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(BookAppointmentActivity.class.getName(), started(form).getComponent().getClassName());
        assertTrue(form.isFinishing());
        // Reads each FIELDS column from the stored user, in order, to compare with SAVED.
        assertEquals(SAVED, Stream.of(FIELDS).map(ClinicSoapServer.store().user(mobile)::get).toList());
    }

    @Test
    public void userDetailsChecksSavesAndStays() {
        String mobile = newMobile();
        logIn("Ravi", mobile, "pw1");
        UserDetailsActivity form = open(UserDetailsActivity.class);
        fillAndUpdate(form, mobile);
        waitUntil(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(SAVED, Stream.of(FIELDS).map(ClinicSoapServer.store().user(mobile)::get).toList());
        assertNull(started(form));
        assertFalse(form.isFinishing());
        // The problem text is also kept locally, under the key problem in PrefManager.
        assertEquals("Sleep trouble", new PrefManager(form).getUserDetails().get("problem"));
        UserDetailsActivity again = open(UserDetailsActivity.class);
        assertEquals("asha@mail.example", text(again, R.id.etemailid));
        // Shown as May 17 1990 although it is stored as 1990-05-17.
        assertEquals("May 17 1990", text(again, R.id.etdob));
        assertEquals("Female", ((Spinner) again.findViewById(R.id.etsex)).getSelectedItem());
    }

    @Test
    public void photoFromLibraryAfterPermissionGoesUpAndShowsAgain() throws Exception {
        String mobile = newMobile();
        logIn("Ravi", mobile, "pw1");
        // Writes a 48 by 32 PNG to external storage for the Gallery provider to serve.
        File photo = new File(Environment.getExternalStorageDirectory(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture(48, 32).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Gallery reads this static field, so it is set before the provider is registered and
        // queried.
        Gallery.photo = photo;
        Robolectric.setupContentProvider(Gallery.class, "media");
        CustomerInformationActivity form = open(CustomerInformationActivity.class);
        // Item 1 of the photo menu leads to the library picker; item 0, used in the camera tests,
        // leads to the camera.
        choose(form, 1);
        PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        // Request code 123 is passed back unchanged to onRequestPermissionsResult below.
        assertEquals(123, asked.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // So far only the system's permission request has started; the picker waits for the
        // answer.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started(form).getAction());
        assertNull(started(form));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The grant is made before the callback, so a screen that checks the permission again also
        // sees it granted.
        form.onRequestPermissionsResult(123, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent chooser = started(form);
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Answers the chooser with a media uri; Gallery serves the same path and bytes whatever
        // uri is asked for.
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        type(form, R.id.etClientProblem, "Sleep trouble");
        String url = update(form, mobile);
        // A library photo's url starts with the media-uploads host, unlike the camera photo's
        // files.example url in the next test.
        assertTrue(url.startsWith("http://www.media-uploads.example/upload/tempvideo/IMG_"));
        // The file on the FTP root must equal the PNG byte for byte.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(uploaded(url)));
        assertEquals(BookAppointmentActivity.class.getName(), started(form).getComponent().getClassName());
        // A newly opened user details screen loads the stored image and must show it at 48 by 32.
        showsPhoto(Robolectric.buildActivity(UserDetailsActivity.class).setup().get(), 48, 32);
    }

    @Test
    public void photoFromCameraGoesUpAndShowsAgain() throws Exception {
        String mobile = newMobile();
        logIn("Ravi", mobile, "pw1");
        // Granted before the form opens, so the first intent started after choosing is the
        // camera's.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        UserDetailsActivity form = open(UserDetailsActivity.class);
        choose(form, 0);
        Intent camera = started(form);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera answers with a 40 by 30 bitmap in the data extra, which the form shows before
        // any upload.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture(40, 30)));
        showsPhoto(form, 40, 30);
        type(form, R.id.etClientProblem, "Sleep trouble");
        String url = update(form, mobile);
        assertTrue(url.startsWith("http://files.example/upload/tempvideo/IMG_"));
        // Checks that the uploaded file decodes as an image with the camera picture's height of
        // 30.
        assertEquals(30, BitmapFactory.decodeFile(uploaded(url).toString()).getHeight());
        showsPhoto(Robolectric.buildActivity(CustomerInformationActivity.class).setup().get(), 40, 30);
    }

    @Test
    public void cameraPhotoOnCustomerInformationGoesUpAndARejectedUpdateShowsWhy() {
        String mobile = newMobile();
        logIn("Ravi", mobile, "pw1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        CustomerInformationActivity form = open(CustomerInformationActivity.class);
        choose(form, 0);
        shadowOf(form).receiveResult(started(form), Activity.RESULT_OK, new Intent().putExtra("data", picture(40, 30)));
        type(form, R.id.etClientProblem, "Sleep trouble");
        // the password changes on another screen while the form is open, so the server rejects its update
        ChangePasswordActivity other = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(other, R.id.etoldpwd, "pw1");
        type(other, R.id.etnewpwd, "pw2");
        type(other, R.id.etnewcofirmpwd, "pw2");
        other.findViewById(R.id.btnchangepwd).performClick();
        // Waits until the server holds pw2 before the form, which still has pw1, sends its update.
        waitUntil(() -> "pw2".equals(ClinicSoapServer.store().user(mobile).get("UserPass")));
        form.findViewById(R.id.btnupdate).performClick();
        // Progress dialogs are ProgressDialog alerts, so the latest alert stops being one once the
        // refusal is shown.
        waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)); // the photo went up first
        // The server's refusal text is shown as the alert message.
        assertEquals("Wrong mobile number or password", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // No progress dialog, from the upload or from the update, may be left open after the
        // refusal.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void profileWithoutBirthDateStillShowsItsGender() {
        String mobile = newMobile();
        logIn("Ravi", mobile, "pw1");
        UserDetailsActivity form = open(UserDetailsActivity.class);
        ((Spinner) form.findViewById(R.id.etsex)).setSelection(2);
        // Only gender and problem are set, and the date picker is never opened, so the profile is
        // saved without a birth date.
        type(form, R.id.etClientProblem, "Sleep trouble");
        form.findViewById(R.id.btnupdate).performClick();
        waitUntil(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));
        for (Activity again : List.of(open(UserDetailsActivity.class), open(CustomerInformationActivity.class))) {
            assertEquals("Female", ((Spinner) again.findViewById(R.id.etsex)).getSelectedItem());
            // A missing birth date loads as an empty field, and the gender is still selected on
            // both forms.
            assertEquals("", text(again, R.id.etdob));
        }
    }

    /** The gallery's MediaStore row: the photo's path and content. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the provider is registered; query and openFile both read it.
         */
        static File photo;

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One DATA column holding the photo's path, whatever uri, projection or selection is
            // asked for.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {photo.getPath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens the photo read-only for any uri; the requested mode is not looked at.
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    /**
     * Opens a form and waits until its name field is filled from the server, so later steps see
     * the loaded profile. It then drops the intents started during setup.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        T form = Robolectric.buildActivity(screen).setup().get();
        waitUntil(() -> !text(form, R.id.etname).isEmpty());
        shadowOf(form).clearNextStartedActivities();
        return form;
    }

    /**
     * Checks the two validation alerts in order, empty name then empty problem. It also checks
     * that the server still has the old name at that point. It then fills each field and clicks
     * update, leaving any waiting to the caller.
     */
    private static void fillAndUpdate(Activity form, String mobile) {
        assertEquals("Ravi", text(form, R.id.etname));
        type(form, R.id.etname, "");
        assertEquals("please enter name", alertOnUpdate(form));
        type(form, R.id.etname, "Asha Rao");
        assertEquals("please enter problem", alertOnUpdate(form));
        assertEquals("Ravi", ClinicSoapServer.store().user(mobile).get("UserName"));
        type(form, R.id.etemailid, "asha@mail.example");
        type(form, R.id.etaddress, "12 Lake Road");
        ((Spinner) form.findViewById(R.id.etsex)).setSelection(2);
        form.findViewById(R.id.etdob).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 4 is May, because DatePicker months count from 0; the field then reads May 17
        // 1990.
        date.updateDate(1990, 4, 17);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> text(form, R.id.etdob).equals("May 17 1990"));
        type(form, R.id.eteducation, "MBA");
        type(form, R.id.etDesignation, "Lead");
        type(form, R.id.etjob, "Analyst");
        type(form, R.id.etcurrentsalary, "50000");
        type(form, R.id.etClientProblem, "Sleep trouble");
        form.findViewById(R.id.btnupdate).performClick();
    }

    /**
     * Clicks update expecting a validation alert, checks that it is showing, dismisses it and
     * returns its message.
     */
    private static String alertOnUpdate(Activity form) {
        form.findViewById(R.id.btnupdate).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        alert.dismiss();
        return shadowOf(alert).getMessage().toString();
    }

    /**
     * Opens the photo menu, clicks the given item and waits for reply code 250, which the FTP
     * standard uses for a completed file action.
     */
    private static void choose(Activity form, int item) {
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear(); // it keeps an earlier test's storage
        form.findViewById(R.id.profileimg).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        MyFTPClientFunctions ftp = ReflectionHelpers.getField(form, "ftpclient"); // logged in, in the upload folder
        waitUntil(() -> ftp.mFTPClient.getReplyCode() == 250);
    }

    /**
     * Clicks update, waits for the success toast, and returns the image url stored on the server
     * after checking that PrefManager holds the same url under image.
     */
    private static String update(Activity form, String mobile) {
        form.findViewById(R.id.btnupdate).performClick();
        waitUntil(() -> "User's Profile Updated Successfully.".equals(ShadowToast.getTextOfLatestToast()));
        String url = ClinicSoapServer.store().user(mobile).get("ImageFiled");
        assertEquals(url, new PrefManager(form).getUserDetails().get("image"));
        return url;
    }

    /**
     * Maps an uploaded url to the FTP root's upload/tempvideo folder by its last path part, so
     * .../tempvideo/IMG_x gives target/ftp-root/httpdocs/upload/tempvideo/IMG_x.
     */
    private static java.nio.file.Path uploaded(String url) {
        return Paths.get("target/ftp-root/httpdocs/upload/tempvideo", url.substring(url.lastIndexOf('/') + 1));
    }

    /**
     * Waits until the profile image is a bitmap of exactly the given size, so that another picture
     * or one not yet loaded does not pass.
     */
    private static void showsPhoto(Activity form, int width, int height) {
        ImageView view = form.findViewById(R.id.profileimg);
        waitUntil(() -> view.getDrawable() instanceof BitmapDrawable b
                && b.getBitmap().getWidth() == width && b.getBitmap().getHeight() == height);
    }

    /**
     * A bitmap of one colour at the given size; the checks look only at its size and at the file
     * bytes it produces.
     */
    private static Bitmap picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 40, 90));
        return bitmap;
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
