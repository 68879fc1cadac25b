/*
 * Runs the password check that comes before a document is opened. It asks the server for the
 * document's flat file status, shows a password dialog when that status calls for one, submits the
 * password, and after a wait rereads the status until the outcome is known. Each network step is
 * an ArcBaseAsyncTask tagged with a response code: 1188 for the zip request, 1189 for the password
 * submit and 1190 for the status recheck. Each reports back to onResult on this same object, which
 * dispatches on that code. The document field and the attempt counter are shared across these
 * steps, so checkForFileStatus must start each run. Outcomes reach the caller through
 * PasswordCheckCallback, as onDone with success or failure, or as onInvalidPasswordDialogDismiss
 * after the attempts-exhausted alert.
 */
package com.mivavik.tileviewer.passwordapihandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivavik.businessobject.models.Document;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.Encryption;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.utils.RotationDataUtils;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog;
import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.Utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles password related Scenarios & Password API.
 */

public class PasswordStatusChecker implements Callback<Object> {

    /**
     * Holds the password dialog most recently built by passwordRequestForFile; each new prompt
     * replaces it.
     */
    private AlertDialog dialog = null;
    private Activity activity;
    private Document document;
    /**
     * These three views belong to the newest password dialog, and onResult writes retry text into
     * them right after passwordRequestForFile rebuilds them.
     */
    private EditText edTxtPasswd;
    private TextView passwordTitle;
    private TextView passwordDialogMessage;
    /**
     * Remaining password submissions for the current run: set to 3 at the start, lowered by each
     * non-empty Open tap, and set back to 3 when the exhausted alert appears.
     */
    private int passwordAttemptsLeft;

    PasswordCheckCallback passwordCheckCallback;

    /**
     * Instance of PasswordStatusChecker.
     */
    public PasswordStatusChecker(Activity activity, PasswordCheckCallback passwordCheckCallback) {
        this.activity = activity;

        this.passwordCheckCallback = passwordCheckCallback;
    }

    /**
     * Function to download zip of file.
     */
    public void checkForFileStatus(Document mDocument) {
        // Resetting here gives each document three tries, even if an earlier run stopped partway.
        passwordAttemptsLeft = 3;
        document = mDocument;

        makeZipRequest();
    }

    /**
     * Function which decides on whether it is required to make Password API or not
     */
    public static boolean requiredToCallPasswordApi(Document document) {
        // fromCode turns the stored numeric status into the enum the switch below matches on.
        InfolinkEnums.VCStatus flatFileCode = InfolinkEnums.VCStatus.fromCode(document.getVCStatus());

        // No flat file status, but viewer flag 3 still requires the password API.
        if (document.getVCStatus().intValue() == InfolinkEnums.VCStatus.NONE.getCode() && document.getViewerFlag().intValue() == 3) {
            return true;
        }

        switch (flatFileCode) {
            case INVALIDPASSWORD:
            case PASSWORDPROTECTED:
            case PASSWORDPROTECTEDFAIL:
                return true;
            default:
                return false;
        }
    }


    /**
     * Function which will downlaod the file zip.
     */
    private void makeZipRequest() {
        // The checker itself is the callback, so the reply comes back to onResult under code 1188.
        ArcBaseAsyncTask downloadFile = new ArcBaseAsyncTask<>(ServerResponse.class, NetworkOperation.getInstance(getActivity()), this, new HashMap<Object, Object>(), "networkCommunication");
        downloadFile.setResponseCode(1188);
        downloadFile.setContext(getActivity());
        downloadFile.execute(new HashMap[]{populateRequestInfoForZipRequest(document)});
    }

    /**
     * Function which will show password dialog to user.
     */
    private void passwordRequestForFile() {
        // Each call inflates fresh views and overwrites the dialog and view fields, so later
        // writes to passwordTitle or passwordDialogMessage reach only the newest dialog.
        LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View dialogView = inflater.inflate(R.layout.custom_password_alert, null);
        edTxtPasswd = dialogView.findViewById(R.id.edtText_passwd);
        edTxtPasswd.setCursorVisible(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.FullHeightDialog));

        passwordDialogMessage = dialogView.findViewById(R.id.max_limit_exceeded_message);
        passwordDialogMessage.setText(activity.getText(R.string.password_suggestion));
        passwordDialogMessage.setTextColor(Color.BLACK);
        passwordTitle = dialogView.findViewById(R.id.password_title);
        // With setCancelable(false), back presses and outside taps do not close the dialog; Cancel
        // closes it and reports onDone(document, false).
        dialog = builder.setCancelable(false).create();
        dialog.setView(dialogView, 0, 0, 0, 0);

        Button btn_cancel = dialogView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Utils.hideKeyboardFromDialog(dialog, getActivity());
                passwordCheckCallback.onDone(document, false);
            }
        });

        final Button btn_open = dialogView.findViewById(R.id.btn_open);
        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboardFromDialog(dialog, getActivity());
                if (edTxtPasswd.getText().toString().length() > 0) {
                    // The counter drops only when a non-empty password is actually sent; the
                    // server's reply arrives at onResult under code 1189.
                    attemptFileWithPassword(edTxtPasswd.getText().toString(), document.getDocumentRevisionID());

                    passwordAttemptsLeft -= 1;
                }

                // The dialog closes on every Open tap; if the recheck still asks for a password, a
                // new dialog is built.
                dialog.dismiss();


            }
        });

        // Set Open button disabled initially.
        btn_open.setEnabled(false);
        btn_open.setAlpha(0.5f);

        TextWatcher passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps Open disabled and dimmed while the field is empty, matching the state set
                // before the watcher was added.
                if (s.length() == 0) {
                    btn_open.setEnabled(false);
                    btn_open.setAlpha(0.5f);
                } else {
                    btn_open.setEnabled(true);
                    btn_open.setAlpha(1.0f);
                }
            }
        };

        edTxtPasswd.addTextChangedListener(passwordWatcher);
        dialog.show();
    }

    /**
     * Function which will make Password API.
     */
    private void attemptFileWithPassword(String password, Long docRevId) {
        // Tagged 1189 so onResult sends the reply to the password branch.
        ArcBaseAsyncTask getInfoAsyncTask = new ArcBaseAsyncTask<>(ServerResponse.class, NetworkOperation.getInstance(getActivity()), this, new HashMap<Object, Object>(), "networkCommunication");
        getInfoAsyncTask.setResponseCode(1189);
        getInfoAsyncTask.setContext(getActivity());
        getInfoAsyncTask.execute(new HashMap[]{populateRequestInfoForPasswordApi(FrameworkUtil.getPINProjectId(), docRevId, password)});
    }

    @Override
    public void onResult(Collection<?> responseInfoList, int responseCode) {
        // Zip request reply: FlatFileCode is stored on the document and tested with
        // requiredToCallPasswordApi. For example, a code that maps to PASSWORDPROTECTED opens the
        // dialog, while a code that needs no password is saved through updateVcStatus and reported
        // as success.
        if (responseCode == 1188) {

            // Only the first element of the result collection is read, in this branch and the two
            // below.
            ArrayList<?> responseInfoArray = new ArrayList<Object>(responseInfoList);
            final ServerResponse serverResponse = (ServerResponse) responseInfoArray.get(0);

            try {
                // A null or error response, or any exception while parsing, reports failure to the
                // callback.
                if ((null != serverResponse) && (!serverResponse.isError())) {

                    String jsonStr = FrameworkUtil.getJsonData(serverResponse);
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    int flatFileCode = jsonObject.getInt("FlatFileCode");

                    document.setVCStatus(flatFileCode);
                    if (requiredToCallPasswordApi(document)) {
                        passwordRequestForFile();
                    } else {
                        updateVcStatus();
                        passwordCheckCallback.onDone(document, true);
                    }
                } else {
                    passwordCheckCallback.onDone(document, false);
                }
            } catch (Exception e) {
                passwordCheckCallback.onDone(document, false);
            }
        } else if (responseCode == 1189) {
            ArrayList<?> responseInfoArray = new ArrayList<Object>(responseInfoList);
            final ServerResponse serverResponse = (ServerResponse) responseInfoArray.get(0);

            try {
                if ((null != serverResponse) && (!serverResponse.isError())) {
                    String jsonStr = FrameworkUtil.getJsonData(serverResponse);
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    int responseType = jsonObject.getInt("ResponseType");

                    // ResponseType 1 starts a delayed status recheck; any other value reports
                    // success at once, without saving a new status.
                    if (responseType == 1) {
                        final ArcBaseAsyncTask getStatusAsyncTask = new ArcBaseAsyncTask<>(ServerResponse.class, NetworkOperation.getInstance(activity), this, new HashMap<Object, Object>(), "networkCommunication");
                        getStatusAsyncTask.setResponseCode(1190);
                        getStatusAsyncTask.setContext(activity);

                        final ARCProgressDialog progressDialog = new ARCProgressDialog(activity);
                        progressDialog.show();

                        // The recheck task is built now but runs only after 10000 ms on this
                        // thread's Handler. A progress dialog covers that wait and is dismissed
                        // just before the request starts.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();

                                getStatusAsyncTask.execute(new HashMap[]{populateRequestInfoForCurrentStatus(FrameworkUtil.getPINProjectId(), document.getDocumentRevisionID())});
                            }
                        }, 10000L);
                    } else {

                        passwordCheckCallback.onDone(document, true);
                    }
                } else {
                    passwordCheckCallback.onDone(document, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                passwordCheckCallback.onDone(document, false);
            }
        } else if (responseCode == 1190) {
            ArrayList<?> responseInfoArray = new ArrayList<Object>(responseInfoList);
            final ServerResponse serverResponse = (ServerResponse) responseInfoArray.get(0);

            try {
                if ((null != serverResponse) && (!serverResponse.isError())) {
                    // This reply is read from the file whose path the network stream reports, not
                    // through getJsonData as the other two replies are.
                    File jsonFile = new File(serverResponse.getServerResponseStr().getNetworkStreamFilePath());
                    String jsonStr = RotationDataUtils.readJsonFromFile(jsonFile);
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    int currentStatus = jsonObject.getInt("CurrentVCStatus");
                    document.setVCStatus(currentStatus);

                    // Trace with three wrong passwords: after the first and second submissions the
                    // counter is 2 and then 1, and each recheck reopens the dialog. After the
                    // third it is 0, so a status that still needs a password falls through to the
                    // last branch.
                    if (requiredToCallPasswordApi(document) && passwordAttemptsLeft > 0) {
                        passwordRequestForFile();
                        // Title and message are set after passwordRequestForFile so they land on
                        // the fresh dialog's views. The message changes only for INVALIDPASSWORD,
                        // and that status is also saved to the database.
                        passwordTitle.setText(R.string.password_dialog_title_wrong_password);
                        if (currentStatus == InfolinkEnums.VCStatus.INVALIDPASSWORD.getCode()) {
                            updateVcStatus();
                            passwordDialogMessage.setText(R.string.inavalid_password);
                        }
                    } else if(!requiredToCallPasswordApi(document)){ // If password is correct
                        updateVcStatus();
                        passwordCheckCallback.onDone(document, true);
                    } else { //if attempts left is 0
                        // Attempts exhausted: a separate alert with its own local dialog is shown
                        // and onDone is not called here. The caller is told through
                        // onInvalidPasswordDialogDismiss when OK is tapped.
                        LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View passwordDialogView = inflater.inflate(R.layout.invalid_password_alert, null);

                        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.FullHeightDialog));
                        final AlertDialog dialog = builder.setCancelable(false).create();
                        dialog.setView(passwordDialogView, 0, 0, 0, 0);
                        Button btn_ok = passwordDialogView.findViewById(R.id.btn_ok);
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                passwordCheckCallback.onInvalidPasswordDialogDismiss();
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                        // The counter is back at 3 while the alert is up, so the count starts over
                        // on the next prompt.
                        passwordAttemptsLeft = 3;
                    }
                } else {
                    passwordCheckCallback.onDone(document, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                passwordCheckCallback.onDone(document, false);
            }
        }
    }


    /**
     * Request object for file zip.
     */
    private HashMap<Object, Object> populateRequestInfoForZipRequest(Document document) {
        // Every request map uses integer keys 1 to 6: the URL, a parameter map, an empty
        // JSONObject, an empty JSONArray, then true and false. ArcBaseAsyncTask and
        // NetworkOperation read these slots.
        HashMap<Object, Object> requestInfo = new HashMap<Object, Object>();

        // The URL carries the revision ID and fixed ObjectType and ZipType values as query
        // parameters.
        StringBuilder urlRequested = new StringBuilder(WebApi.getInstance().getDocumentPresignedUrl());
        urlRequested.append("?ObjectID=").append(document.getDocumentRevisionID());
        urlRequested.append("&ObjectType=16");
        urlRequested.append("&ZipType=52");

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Accept-Language", "en-us");
        headers.put("Content-Type", "application/json");
        // The project ID here comes from the document, while the password and status requests use
        // FrameworkUtil.getPINProjectId().
        headers.put("PINProjectID", document.getPINProjectID().toString());
        headers.put("TokenKey", FrameworkUtil.getTokenKey());
        headers.put("DeviceType", "2");
        headers.put("IncludeOriginal", "0");
        headers.put("IncludeSettings", "1");
        headers.put("IncludeFlatFile", "1");


        requestInfo.put(1, urlRequested.toString());
        requestInfo.put(2, headers);
        requestInfo.put(3, new JSONObject());
        requestInfo.put(4, new JSONArray());
        requestInfo.put(5, true);
        requestInfo.put(6, false);

        return requestInfo;
    }

    /**
     * Request object for the password API.
     */
    private HashMap<Object, Object> populateRequestInfoForPasswordApi(Long pinprojectID, Long docRevId, String password) {
        // The project ID goes into the URL. Slot 2 carries the token plus the encrypted revision
        // ID and password, where the zip request puts its headers.
        String passwordAPIURL = WebApi.getInstance().getStatusWithPassword(String.valueOf(pinprojectID));

        HashMap<Object, Object> encParameter = new HashMap<>();
        encParameter.put("TokenKey", FrameworkUtil.getTokenKey());
        encParameter.put("docRevId", Encryption.getInstance().encryptString(String.valueOf(docRevId)));
        encParameter.put("docPassword", Encryption.getInstance().encryptString(password));


        HashMap<Object, Object> requestInfo = new HashMap<Object, Object>();
        requestInfo.put(1, passwordAPIURL);
        requestInfo.put(2, encParameter);
        requestInfo.put(3, new JSONObject());
        requestInfo.put(4, new JSONArray());
        requestInfo.put(5, true);
        requestInfo.put(6, false);

        return requestInfo;
    }

    /**
     * Request object for getting latest file status after password attempt.
     */
    private HashMap<Object, Object> populateRequestInfoForCurrentStatus(Long pinprojectID, Long docRevId) {
        // Same shape as the password request, but without the password.
        HashMap<Object, Object> encParameter = new HashMap<>();
        encParameter.put("TokenKey", FrameworkUtil.getTokenKey());
        encParameter.put("docRevId", Encryption.getInstance().encryptString(String.valueOf(docRevId)));
        String getLatestFileStatus = WebApi.getInstance().getCurrentStatusForPassword(String.valueOf(pinprojectID));

        HashMap<Object, Object> requestInfo = new HashMap<Object, Object>();
        requestInfo.put(1, getLatestFileStatus);
        requestInfo.put(2, encParameter);
        requestInfo.put(3, new JSONObject());
        requestInfo.put(4, new JSONArray());
        requestInfo.put(5, true);
        requestInfo.put(6, false);

        return requestInfo;
    }

    /**
     * Function to update VC status in DB.
     */
    private void updateVcStatus() {
        // Keys 1 to 4 fill update statement 14 from JobOperationSQL with the document's current
        // status followed by its project, user and original file name values; the status must
        // already be set on the document before this call.
        HashMap<Object, Object> args = new HashMap<Object, Object>();
        args.put(1, document.getVCStatus());
        args.put(2, document.getPINProjectID());
        args.put(3, document.getPWUserID());
        args.put(4, document.getOriginalFileName());

        JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQL(14), args);
    }

    private Activity getActivity() {
        return this.activity;
    }

}
