/*
 * Groups request keys and two direction codes, DOWNLOAD as 0 and UPLOAD as 1.
 */
package com.mivavik.framework.utils;

import java.util.regex.Pattern;

public class Protocol {

    public static final String  GET = "get";
    public static final String  SET = "set";
    /**
     * An instance field, not static. It matches "get" followed by one or more ASCII letters or
     * digits, where the class 01-9 covers 0 through 9. Under matches(), "getUserInfo" matches but
     * "get" alone does not.
     */
    final Pattern           MethodNamePattern = Pattern.compile("get[A-Za-z01-9]+");
    public static final int DOWNLOAD = 0;
    public static final int UPLOAD = 1;
    public static final String DOWNLOAD_URL = "DownLoadUrl";
    public static final String PDR_DOWNLOAD_TAG = "GetSignedURL";
    public static final String TILE_URL = "TilesUrl";
    public static final String FLAT_FILE_URL = "FlatFileUrl";
    public static final String OUTLOOK_DOWNLOAD_URL = "URL";
    public static final String AWSDOWNLOAD_URL = "AWSDownload";
}
