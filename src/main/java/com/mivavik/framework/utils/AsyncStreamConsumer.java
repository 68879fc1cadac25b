/*
 * Runs as an AsyncTask that drains ByteArrayOutputStream chunks from a queue shared with a
 * producer and writes each to a FileOutputStream. Callers set the output stream, the AtomicInteger
 * counter and an AsyncStreamProducer or StreamProducer before executing it. The producer's
 * isProducedCompleted tells the loop when to stop once the queue is empty. The loop ends on
 * setStopThread(true), on a write error, or on producer completion with an empty queue; only the
 * last sets isConsumedCompleted. The stream is then flushed and closed whichever way the loop
 * ended.
 */
package com.mivavik.framework.utils;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class is responsible for Consuming the Stream data from AsyncStreamProducer
 */
public final class AsyncStreamConsumer extends AsyncTask<String, String, String> {

    private final ConcurrentLinkedQueue sharedQ;
    private FileOutputStream os = null;
    private AsyncStreamProducer streamProducer = null;
    private StreamProducer streamProducerSync = null;
    private static final String TAG = AsyncStreamConsumer.class.getSimpleName();
    /**
     * Volatile so that flags set from another thread are seen by the running loop.
     */
    private volatile boolean isConsumedCompleted = false;
    volatile boolean stopThread = false;
    private AtomicInteger isOperationSuccess;

    public AsyncStreamConsumer(ConcurrentLinkedQueue sQ) {
        this.sharedQ = sQ;

    }

    public StreamProducer getStreamProducerSync() {
        return streamProducerSync;
    }

    public void setStreamProducerSync(StreamProducer streamProducerSync) {
        this.streamProducerSync = streamProducerSync;
    }

    public boolean isStopThread() {
        return stopThread;
    }

    public void setStopThread(boolean stopThread) {
        this.stopThread = stopThread;
    }

    public AtomicInteger getIsOperationSuccess() {
        return isOperationSuccess;
    }

    public void setIsOperationSuccess(AtomicInteger isOperationSuccess) {
        this.isOperationSuccess = isOperationSuccess;
    }

    public boolean isConsumedCompleted() {
        return isConsumedCompleted;
    }

    public void setConsumedCompleted(boolean consumedCompleted) {
        isConsumedCompleted = consumedCompleted;
    }

    public AsyncStreamProducer getStreamProducer() {
        return streamProducer;
    }

    public void setStreamProducer(AsyncStreamProducer streamProducer) {
        this.streamProducer = streamProducer;
    }

    public FileOutputStream getFileOutputStream() {
        return os;
    }

    public void setFileOutputStream(FileOutputStream os) {
        this.os = os;
    }

    @Override
    protected String doInBackground(String... params) {

        while (true) {
            if(isStopThread()){
                // The counter goes up on stop and on write error but not on normal completion, so
                // an increase means chunks may be left unwritten.
                isOperationSuccess.incrementAndGet();

                break;
            }
            // With an empty queue the loop keeps spinning and rechecks the flags.
            if (sharedQ.size() > 0) {
                ByteArrayOutputStream streamData = (ByteArrayOutputStream) sharedQ.poll();
                try {
                    this.os.write(streamData.toByteArray());
                    this.os.flush();
                    streamData.flush();
                    Log.e(TAG, "Consuming : ");
                } catch (Exception e) {
                    isOperationSuccess.incrementAndGet();

                    break;
                }

            }
            // Finish once a producer is done and the queue is drained
            if ((this.streamProducerSync != null && this.streamProducerSync.isProducedCompleted()) && ((sharedQ.size() == 0))) {

                isConsumedCompleted = true;
                break;
            }
            // Either producer type can end the loop; with neither set, only a stop request or an
            // error ends it.
            if ((this.streamProducer != null && this.streamProducer.isProducedCompleted()) && ((sharedQ.size() == 0))) {

                isConsumedCompleted = true;
                break;
            }
        }

        // Closing here means the FileOutputStream handed in cannot be written to once the task has
        // finished.
        if (this.os != null) {
            try {
                this.os.flush();
                this.os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // The task always returns null, so its result carries no outcome; callers read
        // isConsumedCompleted and the counter instead.
        return null;
    }


    @Override
    protected void onCancelled() {
        super.onCancelled();

    }
}
