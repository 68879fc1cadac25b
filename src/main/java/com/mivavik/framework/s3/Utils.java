/*
 * Two static helpers: one rebuilds a URL through java.net.URI so its path and query come back
 * ASCII-encoded, the other makes a folder under external storage and returns its path with a
 * trailing slash.
 */
package com.mivavik.framework.s3;

import android.os.Environment;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public class Utils
{
    /*Encode the Url path with ASCII characters*/
    public static  String getProperUrlWithOutEncode(String url){
        URI uri = null;
        // Requires ":", "//" and a "/" after the host.
        String strScheme = url.substring(0, url.indexOf(":"));
        int queryPos = url.indexOf("?");
        String strQuery = queryPos < 0 ? null : url.substring(queryPos + 1);

        String strUrl = queryPos < 0 ? url : url.substring(0, queryPos);
        String localUrl = strUrl.substring(strUrl.indexOf("//") + 2);
        String strAuthority = localUrl.substring(0,localUrl.indexOf("/"));
        String strPath = localUrl.substring(localUrl.indexOf("/"));
        String fUrl=null;
        try {
            uri = new URI(strScheme, strAuthority, strPath, strQuery, null);

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // If the URI could not be built, the input string is returned unchanged.
        fUrl = uri != null ? uri.toASCIIString() : url;
        return   fUrl;
    }

    public static String createNewFolder(String storageDir)
    {
        File filePath=null;
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
        {
            // We use the External storage directory

            filePath= new File(android.os.Environment.getExternalStorageDirectory(), storageDir);
        }
        // Null is returned when external storage is not mounted.
        if (filePath == null)
            return null;
        if (!filePath.exists())
        {

            filePath.mkdirs();
        }

        // A folder "docs" gives something like ".../docs/", ready for a file name to be appended.
        return filePath.getAbsolutePath().concat("/");
    }

}
