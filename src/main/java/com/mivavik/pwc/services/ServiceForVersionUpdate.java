/*
 * Polls a web endpoint for app version records once at creation and then on a repeating timer, and
 * stores the records that are not older than the installed build. onCreate schedules a TimerTask
 * on the static timer. Each tick posts to mhandler, which starts a hitserver AsyncTask; its
 * background step stamps the check time and calls readWebPage. readWebPage POSTs the installed
 * version name, saves the reply body to a file, clears the stored version table, then parses the
 * file's JSON array and inserts the records that qualify. cancelTimer, also called from onDestroy,
 * stops further ticks.
 */
package com.mivavik.pwc.services;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.util.JsonReader;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.mivavik.businessobject.models.VersionInformation;
import com.mivavik.framework.db.DbForVersionUpdateCheck;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.webservice.WebApi;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

public class ServiceForVersionUpdate extends JobIntentService {

    private static final String ACTION_STRING_ACTIVITY = "ToActivity";
    private static final String ACTION_STRING_SERVICE = "ToService";
    Timer mTimerForVersion = null;
    /**
     * Created when the service instance is constructed, so it is bound to that thread's Looper,
     * and runnables posted to it run there rather than on the Timer thread.
     */
    Handler mhandler = new Handler();
    /**
     * Static, so cancelTimer can reach it without an instance; each onCreate replaces it with a
     * new Timer, and cancelTimer stops only the one held at that moment.
     */
    static Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        Log.v("tag", "onBind");
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    protected void onHandleWork(Intent intent) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.v("tag", "onCreate");
        timer = new Timer();
        TimerTask t;
        t = new TimerTask() {

            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so the AsyncTask is started from
                // the handler's thread instead; any exception from starting it is dropped and the
                // next tick tries again.
                mhandler.post(new Runnable() {

                    @Override
                    public void run() {
                        try {

                            new hitserver().execute();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        };
        // Check for a new version right away, then every hour
        timer.schedule(t, 0, 3600000);
    }

    /**
     * Does nothing when no timer has been created yet; a cancelled Timer accepts no further
     * schedules, so a new one is needed, as onCreate makes.
     */
    public static void cancelTimer() {
        if (timer != null)
            timer.cancel();
    }

    @Override
    public void onDestroy() {
        cancelTimer();
        super.onDestroy();
    }


    public class hitserver extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // The check time is recorded before the request, so it is set even when the request or
            // the parsing then fails.
            FrameworkUtil.setLastUpdateCheckContext(System.currentTimeMillis());
            readWebPage();
            return null;
        }

    }

    public void readWebPage() {
        Log.e("cxcxc", "inside");
        String versionCode;
        String versionName;
        String filePath = "";

        try {
            DbForVersionUpdateCheck.getVersionInfo();
            // The request goes to the configured domain; the cast to HttpsURLConnection means a
            // non-HTTPS URL throws ClassCastException, which the outer catch logs.
            URL my_url = new URL(WebApi.getInstance().getDomainName() + "/AppVersion/GetAppVersion");
            HttpsURLConnection my_urlConnection = (HttpsURLConnection) my_url.openConnection();
            my_urlConnection.setDoInput(true);
            my_urlConnection.setDoOutput(true);
            my_urlConnection.setRequestMethod("POST");
            my_urlConnection.setUseCaches(false);
            my_urlConnection.setRequestProperty("Content-Type", "application/json");
            // Connecting and reading each wait up to 50000 ms, 50 seconds, before throwing, which
            // ends this pass through the outer catch.
            my_urlConnection.setConnectTimeout(50000);
            my_urlConnection.setReadTimeout(50000);
            my_urlConnection.setRequestProperty("Content-Type", "application/json");
            StringBuilder strBuilder = null;

            try {
                // versionCode is the installed build's integer code as text, compared later
                // against each server record; if the package lookup fails, fixed fallback values
                // are used instead.
                PackageInfo versionInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
                versionName = versionInfo.versionName;
                versionCode = String.valueOf(versionInfo.versionCode);
            } catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
                versionName = "3.0";
                versionCode = "22";
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("OSType", 2);
            jsonObject.addProperty("PCModuleID", "1");
            jsonObject.addProperty("AppVersionName", versionName);


            // The body is a compact JSON object such as
            // {"OSType":2,"PCModuleID":"1","AppVersionName":"3.0"}, so its length is always above
            // zero and both checks here pass.
            if (jsonObject.toString().length() > 0) {
                strBuilder = new StringBuilder();
                strBuilder.append(jsonObject.toString());
            }

            if (strBuilder != null && strBuilder.toString().getBytes().length > 0) {
                // Content-length is the body's byte count from getBytes; closing the stream
                // finishes the request body before getResponseCode reads the reply.
                my_urlConnection.setRequestProperty("Content-length", strBuilder.toString().getBytes().length + "");
                DataOutputStream writer = new DataOutputStream(my_urlConnection.getOutputStream());
                writer.writeBytes(strBuilder.toString());
                writer.flush();
                writer.close();
            }

            // Only a 200 reply is saved; any other code leaves filePath empty.
            if (my_urlConnection.getResponseCode() == 200) {
                // The body is unzipped when the Content-Encoding header says gzip and is otherwise
                // read as is; filePath becomes whatever writeStreamToFile returns.
                InputStream is = "gzip".equals(my_urlConnection.getContentEncoding()) ? new GZIPInputStream(my_urlConnection.getInputStream()) : new BufferedInputStream(my_urlConnection.getInputStream());
                filePath = FrameworkUtil.writeStreamToFile(is);
            }

            // With filePath still empty, FileInputStream throws FileNotFoundException, caught
            // below, so the stored version table is left untouched when the server does not answer
            // 200.
            try (InputStream in = new FileInputStream(filePath);
                 JsonReader jsonReader = new JsonReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                Log.e("cxcxc", "inside " + jsonReader.toString());
                // Stored versions are cleared before parsing starts; if parsing then throws, the
                // table keeps only the rows inserted before the failure.
                DbForVersionUpdateCheck.deleteVersionInfo();

                // The reply must be a JSON array of objects; nextString also returns numbers in
                // string form, so numeric fields can be read as text and parsed.
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    jsonReader.beginObject();
                    VersionInformation versionInformation = new VersionInformation();
                    while (jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        switch (name) {
                            case "AppVersionID":
                                Log.e("AppVersionID", jsonReader.nextString());
                                break;
                            case "PCModuleID":
                                Log.e("CreateDate", jsonReader.nextString());
                                break;
                            case "OSType":
                                Log.e("OSType", jsonReader.nextString());
                                break;
                            case "AppVersionCode":
                                versionInformation.setVersionCode(jsonReader.nextString());
                                break;
                            case "AppVersionName":
                                versionInformation.setVersionName(jsonReader.nextString());
                                break;
                            case "OSMinVersion":
                                versionInformation.setOSMinVersion(jsonReader.nextString());
                                break;
                            case "UpdateType":
                                versionInformation.setUpdateType(Integer.parseInt(jsonReader.nextString()));
                                break;
                            case "UpdateMessage":
                                versionInformation.setUpdateMessage(jsonReader.nextString());
                                break;
                            case "CreateDate":
                                versionInformation.setCreateDate(jsonReader.nextString());
                                break;
                            case "IsActive":
                                versionInformation.setIsActive(Integer.parseInt(jsonReader.nextString()));
                                break;
                            default:
                                // Unknown keys are skipped so the reader stays positioned at the
                                // next name.
                                jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();

                    // Records whose code is at least the installed one are kept: with installed
                    // code 22, a record of 23 or 22 is inserted and 21 is not. A code that does
                    // not parse as an integer throws NumberFormatException, which stops the whole
                    // pass.
                    if (Integer.parseInt(versionCode) <= Integer.parseInt(versionInformation.getVersionCode())) {
                        DbForVersionUpdateCheck.insertVersionInfo(
                                versionInformation.getVersionName(),
                                versionInformation.getVersionCode(),
                                versionInformation.getOSMinVersion(),
                                versionInformation.getOSMaxVersion(),
                                versionInformation.getUpdateType(),
                                versionInformation.getUpdateMessage(),
                                versionInformation.getCreateDate(),
                                versionInformation.getIsActive()
                        );
                    }

                }
                jsonReader.endArray();
            } catch (FileNotFoundException ex) {
                Log.e("cxcxc", "inside " + ex.getMessage());
                ex.printStackTrace();
            }

        } catch (Exception ex) {
            Log.e("cxcxc", "inside " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Runs readWebPage directly on the Timer thread and, unlike hitserver, does not record the
     * check time.
     */
    public class TimerTaskForVerSionUpdate extends TimerTask {
        public void run() {
            readWebPage();
        }
    }

}
