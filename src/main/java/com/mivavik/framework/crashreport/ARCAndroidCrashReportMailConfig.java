/*
 * Holds the crash-report mail settings as static fields: a sender account name and password,
 * recipient strings, and a subject built from the product name. Each instance also has its own
 * recipient array, set and read through the setter and getter.
 */
package com.mivavik.framework.crashreport;

public class ARCAndroidCrashReportMailConfig {
    private static  String Dev1 = "developer1@mail.example";
    public static String rec1 = "developer2@mail.example";
    public static String rec_ot = "developer5@mail.example,developer6@mail.example";
    private static String Dev3 = "developer2@other.example";
    private static String Dev6 = "developer3@mail.example";
    private static String Dev7 = "developer4@mail.example";


    public void setRecipientList(String[] recipientList) {
        this.recipientList = recipientList;
    }

    public String[] getRecipientList() {
        return recipientList;
    }

    /**
     * Static fields initialize in textual order and Dev7 is declared earlier, so rec starts with
     * Dev7's value.
     */
    public static  String rec = Dev7;
    public static final String productName = "SKY SITE FnA";
    public static final String subject = "Crash Report of Android "+ productName;
    public static final String uName = "crash.sender@mail.example";
    public static final String pass = "PASSWORD_PLACEHOLDER";
    private String[] recipientList;

}
