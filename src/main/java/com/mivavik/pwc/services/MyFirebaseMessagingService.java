/*
 * Turns each incoming push message into a system notification. It reads the "body" and
 * "customPayload" fields from the message data and puts the payload in the data URI of an intent
 * that opens DeepLinkActivity. It then builds a big-text notification on channel "0" and posts it
 * under a random id. On Android O and later the channel is created before every post; creating a
 * channel that already exists leaves it as it is. The notificationManager field is only assigned
 * inside onMessageReceived, so it stays null until the first message arrives.
 */
package com.mivavik.pwc.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.mivavik.pwc.activity.DeepLinkActivity;
import com.mivavik.pwc.activity.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public NotificationManager notificationManager;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String body;
        String customPayload;
        try {
            Map<String, String> data = message.getData();
            body = data.get("body");
            // A missing payload becomes the empty string, so Uri.parse below always gets a
            // non-null argument; body is not defaulted and stays null when its key is absent.
            customPayload = data.get("customPayload") != null ? data.get("customPayload") : "";
        } catch (Exception exception) {
            exception.printStackTrace();
            customPayload = "";
            body = "Something is arrived !";
        }

        // Create intent to open the app.
        Intent appIntent = new Intent(this, DeepLinkActivity.class);
        appIntent.setAction("notification_report_action");
        // The payload string reaches the activity as the intent's data URI; an empty payload gives
        // an empty URI.
        appIntent.setData(Uri.parse(customPayload));
        PendingIntent contentIntent = PendingIntent.getActivity(
                this,
                1,
                appIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        // Get the large icon from the packaged resources. Note: This is actually the app icon.
        Bitmap largeIcon = BitmapFactory.decodeResource(
                this.getResources(),
                R.mipmap.ic_launcher
        );

        // Build the notification.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "0");
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setLargeIcon(largeIcon);
        notificationBuilder.setContentTitle("SKYSITE Archives");
        notificationBuilder.setContentText(body);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        notificationBuilder.setContentIntent(contentIntent);
        // Auto-cancel removes the notification once it is tapped, and DEFAULT_ALL asks for the
        // default sound, vibration and lights.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(body);
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), com.mivavik.framework.R.color.header_blue));
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("0", "ARC Facilities", importance);
            notificationManager.createNotificationChannel(channel);
        }
        // Math.random() lies in [0,1), so X lies in 1..999999; for example 0.5 gives
        // (int)(499999.5 + 1.0) = 500000. A new id per message keeps earlier notifications
        // visible, while an equal id would replace the earlier one.
        int X = (int) ((Math.random() * 999999.0) + 1.0);
        // Publish the notification to the notification manager.
        notificationManager.notify(X, notificationBuilder.build());
    }
}
