package com.mivavik.framework.s3;

/**
 * Progress of an S3 transfer in percent.
 */
public interface TransactionManagerEvent {
    void onUploadDataTraverse(Double progress);

    void onDownloadDataTraverse(Double progress);
}
