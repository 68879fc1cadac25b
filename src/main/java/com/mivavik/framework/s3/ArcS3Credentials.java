/*
 * Gets AWS credentials from a Cognito identity pool and uses them to upload one file to S3,
 * passing progress to a TransactionManagerEvent. The constructor hands the identity pool id and a
 * client from WebApi.cognitoClient for the given region to the caching provider superclass.
 * uploadInS3ByCognito takes a TransferManager, such as one from getManager or
 * ArcS3Config.getTransferManager. It builds a PutObjectRequest from the bucket, key and file held
 * in an ArcS3Config, and blocks the calling thread until the transfer is done.
 */
package com.mivavik.framework.s3;

import android.content.Context;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transfermanager.Transfer;
import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.mivavik.framework.webservice.WebApi;

/**
 * This class is for get credentials from amazon s3
 */


public class ArcS3Credentials extends CognitoCachingCredentialsProvider {

    private static final String TAG = "ArcS3Credentials";
    Context ctx;
    TransactionManagerEvent event;

    /* Constructor */
    public ArcS3Credentials(Context context, String identityPoolId, Regions regions, TransactionManagerEvent event) {
        super(context, null, identityPoolId, null, null, WebApi.cognitoClient(regions), null);
        this.ctx = context;
        // The event is called on every pass of the upload loop, so it must be non-null before
        // uploadInS3ByCognito runs.
        this.event = event;
    }

    /* gets TransferManager object using ArcS3Credentials object */
    public TransferManager getManager(ArcS3Credentials credentialsProvider) {

        return new TransferManager(credentialsProvider);
    }

    /* Uploads the configured file and returns 1 on completion, 0 otherwise */
    public short uploadInS3ByCognito(TransferManager tm, ArcS3Config s3info) {
        // Stays 0 unless the final state is Completed, so 0 covers failure, a non-final state and
        // a caught AWS exception alike.
        short status = 0;
        try {
            Transfer transfer = null;
            /* -method that calls for Transfer Manager */
            transfer = tm.upload(new PutObjectRequest(
                    s3info.getBucketName(), s3info.getGuid(), s3info.getFile()));

            // Polls isDone with no pause, reporting the current percentage on each pass, so the
            // method returns only after the transfer ends.
            while (!transfer.isDone()) {
                event.onUploadDataTraverse(transfer.getProgress().getPercentTransferred());
            }
            switch (transfer.getState()) {

                case Waiting:
                    Log.e(TAG, "UPLOAD in Waiting ");
                    break;
                case InProgress:
                    event.onUploadDataTraverse(transfer.getProgress().getPercentTransferred());
                    break;
                case Completed:
                    // Only the last "/"-separated part of the description is logged; a description
                    // ending in "dir/a.jpg" logs "a.jpg".
                    String[] strArray = transfer.getDescription().split("/");
                    Log.e(TAG, "UPLOAD Completed: " + strArray[strArray.length - 1]);
                    event.onUploadDataTraverse(transfer.getProgress().getPercentTransferred());
                    status = 1;
                    break;
                case Failed:
                    String[] strArrayFailed = transfer.getDescription().split("/");
                    Log.e(TAG, "UPLOAD Failed: " + strArrayFailed[strArrayFailed.length - 1]);
                    event.onUploadDataTraverse(transfer.getProgress().getPercentTransferred());
                    break;

            }

        } catch (AmazonServiceException ase) {
            // Service and client errors are only logged; status stays 0 and nothing is rethrown.
            Log.e(TAG, "UPLOAD Exception: " + ase.getMessage());
        } catch (AmazonClientException ace) {
            Log.e(TAG, "UPLOAD Exception: " + ace.getMessage());
        }
        return status;

    }

}
