package com.mivavik.framework.s3;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;
import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManagerConfiguration;
import com.amazonaws.services.s3.AmazonS3Client;
import com.mivavik.framework.webservice.WebApi;

import java.io.File;

/**
 * This class is for SET the configurations for AWS S3 BUCKET connections
 */
public class ArcS3Config {
    ClientConfiguration clientConfig;
    String bucketName;
    File file;
    String guid;

    /* Constructor */
    public ArcS3Config() {

    }

    /* Constructor */
    public ArcS3Config(File file, String bucket, String guid) {
        // guid is used as the S3 object key by uploadInS3ByCognito, not as a local path.
        this.file = file;
        this.bucketName = bucket;
        this.guid = guid;
    }

    /* Builds a TransferManager on top of a configured AmazonS3Client */
    public TransferManager getTransferManager(ArcS3Credentials credentialsProvider) {
        /* Configuration for AmazonS3Client */
        ClientConfiguration clientConf = new ClientConfiguration();
        // Each call builds a new client allowing 5 pooled connections and 3 retries of retryable
        // errors.
        clientConf.setMaxConnections(5);
        clientConf.setMaxErrorRetry(3);
        // 60 * 1000 = 60,000 ms, so a socket read stalled for 60 seconds fails that request.
        clientConf.setSocketTimeout(60 * 1000);    /* socket timeout in milliseconds */

        AmazonS3Client s3Client = WebApi.server(new AmazonS3Client(credentialsProvider, clientConf));
        TransferManager transferManager = new TransferManager(s3Client);
        /* 5 MB part size and multipart threshold */
        TransferManagerConfiguration tc = new TransferManagerConfiguration();
        // The cast makes the product a long: 5 * 1024 * 1024 = 5,242,880 bytes. S3 rejects
        // multipart parts under 5 MB except the last one.
        tc.setMinimumUploadPartSize((long) 5 * 1024 * 1024);
        // Files of at least 5,242,880 bytes go up in parts; smaller ones go up in a single
        // request.
        tc.setMultipartUploadThreshold((long) 5 * 1024 * 1024);
        transferManager.setConfiguration(tc);

        return transferManager;
    }

    /* To get ClientConfiguration */
    public ClientConfiguration getClientConfig() {
        return clientConfig;
    }

    /* To set ClientConfiguration */
    public void setClientConfig(ClientConfiguration clientConfiguration) {
        this.clientConfig = clientConfiguration;
    }

    /* To get S3 s3BucketName */
    public String getBucketName() {
        return bucketName;
    }

    /* To set S3 s3BucketName */
    public void setBucketName(String s3BucketName) {
        this.bucketName = s3BucketName;
    }

    /* To get GUID file path */
    public String getGuid() {
        return guid;
    }

    /* To set GUID file path */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /* To get File */
    public File getFile() {
        return file;
    }

    /* To set File */
    public void setFile(File fileToUpload) {
        this.file = fileToUpload;
    }

}
