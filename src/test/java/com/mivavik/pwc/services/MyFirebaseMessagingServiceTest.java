/*
 * Signs in through Device, then starts MyFirebaseMessagingService directly with a messaging-event
 * intent that carries the message fields as extras. It checks the notification recorded by
 * Robolectric's NotificationManager shadow. The first test also fires the notification's content
 * intent. It then waits until the main screen is in front with the link as its data and the report
 * action. The second test leaves out the link extra and checks that exactly one notification
 * appears, with the right text.
 */
package com.mivavik.pwc.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.mivavik.pwc.activity.InfolinkMainActivity;
import com.mivavik.pwc.launcher.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message: a notification whose tap opens the deep link screen, which opens the main screen with the link. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aPushMessageShowsANotificationThatOpensTheMainScreenWithItsLink() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        Context app = RuntimeEnvironment.getApplication();
        // The service is started with an explicit class and the messaging event action. The
        // message fields go in as plain "body" and "customPayload" extras; the assertions below
        // show "body" becoming the notification's content text.
        app.startService(new Intent("com.google.firebase.MESSAGING_EVENT").setClass(app, MyFirebaseMessagingService.class)
                .putExtra("body", "Report 7 was approved").putExtra("customPayload", "https://app.example/report/7"));
        // Settles before reading the notification list, so the service's work on the main looper
        // has run.
        device.settle(500);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) expects the message to have produced at least one notification and throws if
        // there is none.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Report 7 was approved", shadowOf(notification).getContentText().toString());
        // Sending the content intent stands in for the user's tap. The 1500 ms settle and the 20 s
        // waitFor give the deep link screen time to pass on to InfolinkMainActivity.
        notification.contentIntent.send();
        device.settle(1500);

        // describe() is the assertion message, so a timeout reports which screen was showing.
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof InfolinkMainActivity, 20000));
        assertEquals("https://app.example/report/7", device.current().getIntent().getDataString());
        assertEquals("notification_report_action", device.current().getIntent().getAction());
    }

    /** A push message without a link still shows its notification. */
    @Test
    public void aPushMessageWithoutALinkStillShowsItsNotification() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        Context app = RuntimeEnvironment.getApplication();
        app.startService(new Intent("com.google.firebase.MESSAGING_EVENT").setClass(app, MyFirebaseMessagingService.class)
                .putExtra("body", "Report 8 was submitted"));
        device.settle(500);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected: a message without a link must produce neither zero
        // notifications nor a second one.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Report 8 was submitted", shadowOf(notification).getContentText().toString());
    }
}
