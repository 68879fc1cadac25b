/*
 * Runs the export-by-mail dialog for the viewer: openDialogExport inflates the form, prefills the
 * subject and wires Cancel and Send. sendMail then validates the addresses, hands the form to an
 * ExportAsyncTask and logs a tracking event for export types 1 and 2. After checkPermission or
 * requestPermission, getContacts fills To and CC with comma-tokenized suggestions built from the
 * phone's contact emails and attaches onKey to both fields. openDialogExport must run before
 * sendMail or getContacts, because it creates the views, the exportDoc object and the handler they
 * use. shareCurrentView stands apart and sends a JPEG screenshot of a view through the system
 * chooser.
 */
package com.mivavik.tileviewer.export_utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mivavik.framework.utils.Encryption;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback;
import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.print_utils.PrintUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.READ_CONTACTS;

/*@@ Class which will show View on PopUp to fill Mail and perform all needed Operation
 on Mail like contact fetching and async calling.
@@*/
public class ExportView implements View.OnKeyListener{
    Button send,cancel;
    /**
     * The builder and the dialog are recreated by every openDialogExport call, replacing the
     * previous ones.
     */
    android.app.AlertDialog.Builder alertDialog;
    android.app.AlertDialog OptionDialog;
    MultiAutoCompleteTextView to,cc;
    EditText compouse_mail, document;
    /**
     * Snapshot of the four fields, taken when Send is pressed.
     */
    String mTo, mCc, mDocument, mComposeMail;
    public Activity activity;
    /**
     * Passed to requestPermissions so that the activity's permission result callback can tell this
     * request apart.
     */
    public static final int PERMISSION_REQUEST_CODE =200;
    Cursor cursor;
    /**
     * One entry per contact: that contact's emails joined by ", ", or an empty string when it has
     * none.
     */
    ArrayList<String> contactList;
    /**
     * exportDoc is replaced each time the dialog opens and is filled by sendMail just before the
     * task starts.
     */
    ExportDocumentDetails exportDocumentDetails,exportDoc;
    /**
     * Created in openDialogExport on the thread that opens the dialog; getContacts posts to it, so
     * it is null until the dialog has been opened.
     */
    private Handler updateBarHandler;
    TileViewerUtil tileViewerUtil;

    public ExportView(Activity activity, TileViewerUtil tileViewerUtil) {
        this.activity = activity;
        this.tileViewerUtil = tileViewerUtil;
    }
    public void openDialogExport(final int export_type) {
        // A fresh details object for each dialog, so values from an earlier send never carry over.
        exportDoc=new ExportDocumentDetails();
        alertDialog = new android.app.AlertDialog.Builder(activity);
        OptionDialog = alertDialog.create();
        LayoutInflater inflater = activity.getLayoutInflater();
        final View convertView = inflater.inflate(R.layout.export_layout, null);
        to = convertView.findViewById(R.id.email);
        cc = convertView.findViewById( R.id.cc_mail);
        document = convertView.findViewById(R.id.doc_name);
        compouse_mail = convertView.findViewById(R.id.compose_email);
        cancel = convertView.findViewById(R.id.cancel);

        OptionDialog.setView(convertView);
        OptionDialog.show();
         // Prefills the subject with the open file's name and the project name, joined by " | ";
         // the user may edit it.
         document.setText("Document from Archives | "+tileViewerUtil.getStorageFile().getFileName()+" | "+ FrameworkUtil.getProjectName());

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed dismiss is only printed, so the keyboard is still hidden afterwards.
                try {
                    OptionDialog.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();

                }
                keyboardHide();

            }
        });
        send = convertView.findViewById( R.id.send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // export_type is captured from the openDialogExport call, so Send always uses the
                // type the dialog was opened with.
                sendMail(export_type);
            }
        });
        updateBarHandler =new Handler();


    }

    /**
     * Checks in this order: an empty To shows the fill-all-fields message, and an invalid To or a
     * non-empty invalid CC shows the invalid-mail message; each of these stops here, while an
     * empty CC is allowed. Only when all checks pass is the task started, the dialog closed and,
     * for types 1 and 2, a tracking event sent.
     */
    public void sendMail(int exnportType) {
        mTo = to.getText().toString();
        mCc = cc.getText().toString();
        mDocument = document.getText().toString();
        mComposeMail = compouse_mail.getText().toString();

        if (mTo.equals(""))
        {
            Utils.showMessage(activity.getString(R.string.fill_all_fields));
            return;
        }
        else if (!isValidEmailAddress(mTo))
        {
            Utils.showMessage(activity.getString(R.string.not_valid_mail));
            return;
        }
        else if (!mCc.equals("") && !(isValidEmailAddress(mCc)))
        {
            Utils.showMessage(activity.getString(R.string.not_valid_mail));
            return;
        }
        else
        {
            exportDoc.setMail_to(mTo);
            exportDoc.setMail_cc(mCc);
            exportDoc.setCompose_mail(mComposeMail);
            exportDoc.setDocument(mDocument);
            // The send runs off the UI thread; its outcome appears later as the task's toast, not
            // here.
            new ExportAsyncTask(activity, exportDoc,tileViewerUtil,exnportType).execute();
            OptionDialog.dismiss();
            keyboardHide();
            // Type 1 reports ActivityType 334 and type 2 reports 335, each with the subject text
            // as the item ID. Other types send no tracking event, and the callbacks only log.
            if (exnportType==1) {
                HashMap<String, String> mapHeaders = new HashMap<>();
                mapHeaders.put("TokenKey", FrameworkUtil.getTokenKey());
                mapHeaders.put("Content-Type", "application/json");
                mapHeaders.put("csrc", Encryption.getInstance().encryptString("4"));
                mapHeaders.put("pinprojectid", FrameworkUtil.getPINProjectId().toString());
                try {
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ActivityType", 334);
                    jsonObject.put("pwUserId", FrameworkUtil.getUserId());
                    jsonObject.put("PINProjectID", FrameworkUtil.getPINProjectId().toString());
                    jsonObject.put("SecondaryActivityItemID", mDocument);
                    ( (TileViewerActivity)activity).performNetworkOperation(WebApi.getInstance().getActivityTrackingAPI(), mapHeaders, jsonObject, true, false, 334, new NetworkCallback() {
                        @Override
                        public void onSuccess(InputStreamReader isr, int tag) {
                            Log.d("ActivityTracker", "onSuccess: " + tag);
                        }

                        @Override
                        public void onError(String errorMessage, int tag) {
                            Log.e("ActivityTracker", "onError: " + tag);
                        }
                    });
                } catch (JSONException e) {
                    // A JSON error skips the tracking call, but the mail task has already started.
                    e.printStackTrace();
                }
            }else if(exnportType==2){
                HashMap<String, String> mapHeaders = new HashMap<>();
                mapHeaders.put("TokenKey", FrameworkUtil.getTokenKey());
                mapHeaders.put("Content-Type", "application/json");
                mapHeaders.put("csrc", Encryption.getInstance().encryptString("4"));
                mapHeaders.put("pinprojectid", FrameworkUtil.getPINProjectId().toString());
                try {
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ActivityType", 335);
                    jsonObject.put("pwUserId", FrameworkUtil.getUserId());
                    jsonObject.put("PINProjectID", FrameworkUtil.getPINProjectId().toString());
                    jsonObject.put("SecondaryActivityItemID", mDocument);
                    ((TileViewerActivity)activity).performNetworkOperation(WebApi.getInstance().getActivityTrackingAPI(), mapHeaders, jsonObject, true, false, 335, new NetworkCallback() {
                        @Override
                        public void onSuccess(InputStreamReader isr, int tag) {
                            Log.d("ActivityTracker", "onSuccess: " + tag);
                        }

                        @Override
                        public void onError(String errorMessage, int tag) {
                            Log.e("ActivityTracker", "onError: " + tag);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Captures the view as a bitmap, saves it to the shared image store under the title
     * CurrentView and offers the resulting URI to any app that accepts image/jpeg.
     */
    public void shareCurrentView(View view) {
        Bitmap icon = new PrintUtils().takeScreenshot(view);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage returns a content URI as a string, which is parsed back into a Uri for
        // EXTRA_STREAM.
        String pathOfBmp = MediaStore.Images.Media.insertImage(activity.getContentResolver(),icon,"CurrentView",null);
        Uri BmpUri = Uri.parse(pathOfBmp);
        intent.putExtra(Intent.EXTRA_STREAM, BmpUri);
        activity.startActivity(Intent.createChooser(intent, "Select"));

    }
    /*@@ Method to check whether Mail address Entered is valid or not
   @@*/
    public boolean isValidEmailAddress(String email) {
        String ePattern = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z;\\s\\S]{2,}))$";
        // The pattern is compiled again on every call.
        java.util.regex.Pattern p = Pattern.compile(ePattern);
        java.util.regex.Matcher m = p.matcher(email);
        return m.matches();
    }
    /*@@ Method to hide the soft keyboard when the dialog closes
      @@*/
    public void keyboardHide(){
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                activity.getWindow().getDecorView().getWindowToken(), 0);
    }
    /*@@ Method to fetch all contact from Phone and populate as a mail suggestion
@@*/
    public void getContacts(){
        // Starts a new list on each call, so earlier suggestions are dropped.
        contactList = new ArrayList<> ();
        Uri CONTENT_URI = ContactsContract.Contacts.CONTENT_URI;
        String _ID = ContactsContract.Contacts._ID;
        Uri Phone_CONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        Uri EmailCONTENT_URI = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
        String EmailCONTACT_ID = ContactsContract.CommonDataKinds.Email.CONTACT_ID;
        ContentResolver contentResolver = activity.getContentResolver();

        cursor = contentResolver.query(CONTENT_URI, null, null, null, null);
        // With no contacts, the loop, the adapters and the re-enable step are all skipped; only
        // the cursor is closed.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                StringBuffer sb = new StringBuffer();
                // Each contact posts another disable of To and CC to the handler while the list is
                // built.
                updateBarHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        to.setEnabled(false);
                        cc.setEnabled(false);

                    }
                });

                int contactIdIndex = cursor.getColumnIndex(_ID);
                String contactId = cursor.getString(contactIdIndex);
                // One email query per contact, filtered by that contact's ID.
                Cursor cursorEmail = contentResolver.query(EmailCONTENT_URI, null, EmailCONTACT_ID + " = ?", new String[]{contactId}, null);
                while (cursorEmail.moveToNext()) {
                    int emailIndex = cursorEmail.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
                    String email = cursorEmail.getString(emailIndex);
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(email);
                }
                cursorEmail.close();
                contactList.add(sb.toString());

            }
            // The adapters must be set on the UI thread; one adapter serves both fields, and the
            // comma tokenizer lets each field hold several addresses.
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                            android.R.layout.simple_dropdown_item_1line, contactList);
                    to.setAdapter(adapter);
                    to.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
                    to.setOnKeyListener(ExportView.this);
                    cc.setAdapter(adapter);
                    cc.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
                    cc.setOnKeyListener(ExportView.this);


                }
            });
            // Posted to the same handler after every disable runnable, and 100 ms later, so the
            // fields end up enabled once the suggestions are in place.
            updateBarHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    to.setEnabled(true);
                    cc.setEnabled(true);


                }
            }, 100);
        }
        // Closed on both paths, including when the contact table is empty.
        cursor.close();
    }
    //@@ method to check whether the permission to read contacts is granted@@//
    public boolean checkPermission(){
        // Returns true only for PERMISSION_GRANTED; a denied permission or one not yet asked for
        // both give false.
        int result = ContextCompat.checkSelfPermission(activity, READ_CONTACTS);
        if (result == PackageManager.PERMISSION_GRANTED){

            return true;

        } else {

            return false;

        }
    }
    //@@ Method to request permission if not available@@//
    public void requestPermission(){
        // The user's answer arrives at the activity's permission callback with
        // PERMISSION_REQUEST_CODE; this method returns at once.
        ActivityCompat.requestPermissions(activity, new String[]{READ_CONTACTS}, PERMISSION_REQUEST_CODE);

    }
    //@@ Method to delete the last character of the suggestion box on the delete key@@//
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events reach this branch.
        // Removal always takes the last character, whatever the cursor position.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The cast holds because getContacts attaches this listener only to To and CC.
            MultiAutoCompleteTextView aet = (MultiAutoCompleteTextView)v;
            int len = aet.getText().length();
            if(len > 0) {
                aet.getText().delete(len-1,len);
                return true;
            }
        }
        // Returning false leaves every other key, and the key-up of delete, to the default
        // handling.
        return false;
    }
}
