package com.mivavik.framework.crashreport;

import android.util.Log;

/**
 * Stand-in for the mail service that sends crash reports: no mail server is reached; each mail is
 * written to the log instead.
 */
public class GMailSender {
    private final String user;

    public GMailSender(String user, String password) {
        this.user = user;
    }

    public synchronized void sendMail(String subject, String body, String sender, String recipients) throws Exception {
        Log.i("GMailSender", "mail from " + sender + " (" + user + ") to " + recipients + ": " + subject + "\n" + body);
    }
}
