/*
 * Declares three public mutable static fields that any class can change.
 */
package com.mivavik.pwc.utils;

public class Constants {
    public static Long projectFolderID;
    public static int COUNT = 0;
    public static String TAB_TYPE = "";


}
