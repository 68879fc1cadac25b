/*
 * Shows the splash layout, cancels the app's notifications, and logs any "notification_data"
 * extra. After a 600 ms delay it sets up ARCFrameWork's tab for this activity and opens the login
 * screen. Alongside this, an AsyncTask looks for a stack-crash.stacktrace file in external
 * storage, mails its contents through ARCErrorReporter if it has any text, and deletes the file.
 */
package com.mivavik.pwc.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.pwc.utils.ARCErrorReporter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class SplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before the splash screen hands over to login.
     */
    private static int SPLASH_TIME_OUT = 600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The crash-report task runs off the main thread and separately from the navigation timer,
        // so the splash screen may finish before the report is sent.
        LongOperation task = new LongOperation();
        task.execute();

        setContentView(R.layout.activity_splash);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // This will cancel all notification
        notificationManager.cancelAll();

        try {
            // Logs the extra value passed from the notification
            String data = getIntent().getStringExtra("notification_data");
            // A missing extra is logged as "NO DATA", so the log line always carries text.
            if (data == null) {
                data = "NO DATA";
            }
            Log.i("NOTIFICATION_DATA", data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Handler() without arguments binds to the current main-thread looper, so run() executes
        // on the UI thread after the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ARCFrameWork.getInstance().setTab(SplashActivity.this);
                Intent intent = new Intent(SplashActivity.this, LoginOrForgotPwdActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    // Sends a leftover crash report, if any, and deletes it afterwards
    private class LongOperation extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String path = Environment.getExternalStorageDirectory().toString() + "/stack-crash.stacktrace";
            File crashFile = new File(path);
            // With no file there is nothing to send or delete.
            if (!crashFile.exists())
                return "Executed";
            StringBuilder stackTrace = new StringBuilder();
            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(new File(path)));
                String line;
                while ((line = br.readLine()) != null) {
                    // Lines are joined again with "\n" because readLine strips line terminators.
                    stackTrace.append(line);
                    stackTrace.append("\n");
                    System.out.println(line);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (br != null)
                        br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // An empty file sends no mail, but it is still deleted below.
            if (stackTrace.toString().length() > 0)
                ARCErrorReporter.getInstance().sendMail(stackTrace.toString());

            // The file is deleted whether or not reading succeeded, so a report is never sent
            // twice, and one that failed to read is lost.
            FrameworkUtil.deleteFile(path);
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
}
