/*
 * Reads an input stream on its own thread in chunks, copying each chunk into a new
 * ByteArrayOutputStream and adding it to the queue shared with a consumer thread. The input
 * stream, lengthOfFile and isOperationSuccess must be set before start(). Progress is kept as a
 * percentage, isProducedCompleted is raised when the read loop ends by end of stream or by a stop
 * request, and the input stream is closed on every exit.
 */
package com.mivavik.framework.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Producer Thread extends thread which produces the data to queue to consume asynchronously, resulting in the Producer/Consumer Design pattern, a pipeline used for
 * in multi-threading application to handover the work.
 */

public final class StreamProducer extends Thread {
    private final ConcurrentLinkedQueue sharedQ;
    int fixedBufferLength = 8192;
    byte buffer[] = new byte[fixedBufferLength];
    ByteArrayOutputStream byteStream = null;
    private static final String TAG = StreamProducer.class.getSimpleName();
    /**
     * Volatile so that the consumer thread, which polls this flag, sees the change made on this
     * thread.
     */
    volatile boolean isProducedCompleted = false;
    private InputStream inputStream;
    int bytesRead;
    long total = 0;
    int percentage = 0;
    int lengthOfFile = 0;
    /**
     * Counter shared with the caller; incremented once on a stop request or on any exception, so a
     * value above its start marks a failed or stopped transfer.
     */
    AtomicInteger isOperationSuccess;

    public boolean isStopThread() {
        return stopThread;
    }

    public void setStopThread(boolean stopThread) {
        this.stopThread = stopThread;
    }

    volatile boolean stopThread = false;

    public int getPercentage() {
        return percentage;
    }

    public int getLengthOfFile() {
        return lengthOfFile;
    }

    public void setLengthOfFile(int lengthOfFile) {
        this.lengthOfFile = lengthOfFile;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public AtomicInteger getIsOperationSuccess() {
        return isOperationSuccess;
    }

    public void setIsOperationSuccess(AtomicInteger isOperationSuccess) {
        this.isOperationSuccess = isOperationSuccess;
    }

    /**
     * Getter for isProducedCompleted
     *
     * @return boolean completed
     */
    public boolean isProducedCompleted() {
        return isProducedCompleted;
    }

    /**
     * Setter for the input stream to read from
     */
    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    /**
     * Constructor for StreamProducer
     *
     * @param sharedQ Represents a ConcurrentLinkedQueue which been shared among the producer and consumer
     */
    public StreamProducer(ConcurrentLinkedQueue sharedQ) {
        super("Producer");
        this.sharedQ = sharedQ;
    }

    /**
     * The entry point of producer thread.
     */
    public void run() {
        try {
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                byteStream = new ByteArrayOutputStream();
                Log.e(TAG, "producing : ");
                byteStream.write(buffer, 0, bytesRead);
                total += bytesRead;
                // Needs a nonzero lengthOfFile, since a zero divisor throws and is handled as a
                // failure; for example 4096 of 16384 bytes gives 25.
                percentage = (int) (total * 100L / lengthOfFile);
                sharedQ.add(byteStream);
                byteStream.flush();
                // Sizes the next buffer to what the stream reports as readable without blocking,
                // falling back to 8192 when that is zero or negative.
                int bufferAvailable = inputStream.available();
                if (bufferAvailable <= 0) {
                    bufferAvailable = fixedBufferLength;
                }
                buffer = new byte[bufferAvailable];
                // The stop flag is checked only after a chunk is queued, so at least one chunk is
                // queued before a stop takes effect.
                if (isStopThread()) {
                    isOperationSuccess.incrementAndGet();
                    break;
                }
            }
            isProducedCompleted = true;
        } catch (Exception e) {
            e.printStackTrace();
            isOperationSuccess.incrementAndGet();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
