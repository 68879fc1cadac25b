/*
 * Keeps cloud storage settings in a private SharedPreferences file, reached through a lazily
 * created shared instance: S3 bucket name and root path, Cognito pool and region, service region,
 * last sync time and a project ID. Each setter writes straight to the file and commits. Each
 * getter re-reads its key when present and otherwise returns the value cached from the last read.
 * The constructor opens the file through ARCFrameWork.getContext(), so that context must exist
 * before the first getInstance call. compareDate checks a given string against today's date
 * rendered as UTC midnight.
 */
package com.mivavik.framework.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivavik.framework.ARCFrameWork;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class AWSBucketInfo {
    /**
     * Name of the preferences file; the other constants are key names inside it, so renaming any
     * of them leaves already stored values unreachable.
     */
    public final static String BucketInfoPref = "bucketInfoFnapref";
    public final static String BucketNameS3 = "bucketNameS3";
    public final static String BucketRootPath = "bucketRootPath";
    public final static String CognitoPoolId = "cognitoPoolId";
    public final static String CognitoRegionType = "cognitoRegionType";
    public final static String DefaultServiceRegionType = "defaultServiceRegionType";
    public final static String LastSyncTimeBucket = "lastSyncTimeBucket";
    public final static String PinProjectID = "pinProjectID";
    /**
     * Created by the first getInstance call; the public constructor can still make more instances,
     * and they all read the same file.
     */
    private static AWSBucketInfo awsBucketInfo = null;

    private SharedPreferences sharedpreferences;
    /**
     * Caches of the last value read; the setters do not update them, and the getters refresh them
     * on the next read.
     */
    private String bucketNameS3 = null;
    private String bucketRootPath = null;
    private String cognitoPoolId = null;
    private String cognitoRegionType = null;
    private String defaultServiceRegionType = null;
    private String lastSyncTimeBucket = null;
    private  long pinProjectID = 0 ;

    public AWSBucketInfo(){
        sharedpreferences = null;
        initBucketPref();
    }

    public void initBucketPref(){
        // MODE_PRIVATE limits the file to this app, and getSharedPreferences returns the same
        // object for a name within a process, so every instance sees the same data.
        sharedpreferences = ARCFrameWork.getContext().getSharedPreferences(BucketInfoPref, Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor getBucketSharePrefEditor(){
        // Returns a new editor on each call, so each setter edits and commits on its own.
        return sharedpreferences.edit();
    }

    public  static AWSBucketInfo getInstance(){
        // Creates the instance on the first call and returns the same one afterwards; this check
        // holds no lock.
        if (awsBucketInfo ==null){
            awsBucketInfo = new AWSBucketInfo();
        }
        return awsBucketInfo;
    }

    public long getPinProjectID() {
        // Without the key, the last cached value is returned, which is 0 before any read; with the
        // key, the 0 here is only getLong's fallback.
        if(sharedpreferences.contains(PinProjectID)){
            pinProjectID = sharedpreferences.getLong(PinProjectID, 0);
        }
        return pinProjectID;
    }

    public void setPinProjectID(long value) {
        SharedPreferences.Editor editor = getBucketSharePrefEditor();
        editor.putLong(PinProjectID,value);
        // commit writes synchronously on the calling thread before it returns.
        editor.commit();
    }

    public String getBucketNameS3() {
        // The string getters return null until the key has been stored and read; after the key is
        // removed, the old cached value stays until resetBucketInfo clears it.
        if(sharedpreferences.contains(BucketNameS3)){
            bucketNameS3 = sharedpreferences.getString(BucketNameS3, "");
        }
        return bucketNameS3;
    }

    public void setBucketNameS3(String bucketNameS3) {
        SharedPreferences.Editor editor = getBucketSharePrefEditor();
        editor.putString(BucketNameS3,bucketNameS3);
        editor.commit();
    }

    public String getBucketRootPath() {
        if(sharedpreferences.contains(BucketRootPath)){
            bucketRootPath = sharedpreferences.getString(BucketRootPath, "");
        }
        return bucketRootPath;
    }

    public void setBucketRootPath(String bucketRootPath) {
        SharedPreferences.Editor editor = getBucketSharePrefEditor();
        editor.putString(BucketRootPath,bucketRootPath);
        editor.commit();
    }

    public String getCognitoPoolId() {
        if(sharedpreferences.contains(CognitoPoolId)){
            cognitoPoolId = sharedpreferences.getString(CognitoPoolId, "");
        }
        return cognitoPoolId;
    }

    public void setCognitoPoolId(String cognitoPoolId) {
        SharedPreferences.Editor editor = getBucketSharePrefEditor();
        editor.putString(CognitoPoolId,cognitoPoolId);
        editor.commit();
    }

    public String getCognitoRegionType() {
        if(sharedpreferences.contains(CognitoRegionType)){
            cognitoRegionType = sharedpreferences.getString(CognitoRegionType, "");
        }
        return cognitoRegionType;
    }

    public void setCognitoRegionType(String cognitoRegionType) {
        SharedPreferences.Editor editor = getBucketSharePrefEditor();
        editor.putString(CognitoRegionType,cognitoRegionType);
        editor.commit();
    }

    public String getDefaultServiceRegionType() {
        if(sharedpreferences.contains(DefaultServiceRegionType)){
            defaultServiceRegionType = sharedpreferences.getString(DefaultServiceRegionType, "");
        }
        return defaultServiceRegionType;
    }

    public void setDefaultServiceRegionType(String defaultServiceRegionType) {
        SharedPreferences.Editor editor = getBucketSharePrefEditor();
        editor.putString(DefaultServiceRegionType, defaultServiceRegionType);
        editor.commit();
    }

    public String getLastSyncTimeBucket() {
        if(sharedpreferences.contains(LastSyncTimeBucket)){
            lastSyncTimeBucket = sharedpreferences.getString(LastSyncTimeBucket,  "");
        }
        return lastSyncTimeBucket;
    }

    public void setLastSyncTimeBucket(String lastSyncTimeBucket) {
        SharedPreferences.Editor editor = getBucketSharePrefEditor();
        editor.putString(LastSyncTimeBucket,lastSyncTimeBucket);
        editor.commit();
    }


    public boolean compareDate(String strDate){
        Date date = new Date();
        // Today's date is formatted in the device's default time zone.
        DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
        boolean equality = false;
        try {
            String currentDate = timeFormat.format(date);
            // Round trip: the day is parsed again as UTC midnight and rendered by Date.toString in
            // the default zone, so on a device west of UTC it shows the previous day's evening.
            String serverdate = getUTCTime(currentDate).toString();
            // strDate must match the Date.toString output exactly, with day name, month, day,
            // time, zone and year, to give true.
            equality = serverdate.equals(strDate);
        } catch (Exception e) {

        }

        // Any exception in the steps above leaves equality false.
        return equality;

    }

    private String getUTCTime(String strDate) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // parse throws ParseException on text that is not in yyyy-MM-dd form; compareDate catches
        // it and returns false.
        Date date = dateFormat.parse(strDate);
        return date.toString();
    }

    /**
     * SharedPreferences treats putString with null as a removal. The cached string fields are
     * cleared too, so the string getters then return null. The project ID is stored as 0 instead.
     * Each setter commits separately, so the reset is seven writes, not one atomic change.
     */
    public void resetBucketInfo(){
        setBucketNameS3(null);
        setBucketRootPath(null);
        setCognitoPoolId(null);
        setCognitoRegionType(null);
        setDefaultServiceRegionType(null);
        setLastSyncTimeBucket(null);
        setPinProjectID(0l);
        bucketNameS3 = bucketRootPath = cognitoPoolId = cognitoRegionType = defaultServiceRegionType = lastSyncTimeBucket = null;
    }
}
