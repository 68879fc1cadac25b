package com.mivavik.framework.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Consumer Thread extends thread which consume the writes the data from the queue asynchronously, resulting in the Producer/Consumer Design pattern, a pipeline used for
 * in multi-threading application to handover the work.
 */

public final class StreamConsumer extends Thread {
    /**
     * Every queued element must be a ByteArrayOutputStream, because of the cast when polling.
     */
    private final ConcurrentLinkedQueue sharedQ;
    private FileOutputStream os = null;
    private static final String TAG = StreamConsumer.class.getSimpleName();
    private StreamProducer streamProducer = null;
    private boolean isConsumedCompleted = false;
    /**
     * This counter is shared with the producer and is incremented on a stop or a failed write. It,
     * the producer and the output stream must all be set before start().
     */
    private AtomicInteger isOperationSuccess;
    boolean stopThread = false;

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

    /**
     * @return boolean based on Consumer completion
     */
    public boolean isConsumedCompleted() {
        return isConsumedCompleted;
    }

    public void setConsumedCompleted(boolean consumedCompleted) {
        isConsumedCompleted = consumedCompleted;
    }

    public StreamProducer getStreamProducer() {
        return streamProducer;
    }

    public void setStreamProducer(StreamProducer streamProducer) {
        this.streamProducer = streamProducer;
    }

    public FileOutputStream getFileOutputStream() {
        return os;
    }

    public void setFileOutputStream(FileOutputStream os) {
        this.os = os;
    }

    /**
     * Constructor for StreamConsumer
     *
     * @param sharedQ Represents a ConcurrentLinkedQueue which been shared among the producer and consumer
     */
    public StreamConsumer(ConcurrentLinkedQueue sharedQ) {
        super("Consumer");
        this.sharedQ = sharedQ;
    }

    /**
     * The entry point of consumer thread.
     */
    public void run() {
        while (true) {
            // A stop is checked before each chunk, so chunks still queued are not written.
            if (isStopThread()) {
                isOperationSuccess.incrementAndGet();
                break;
            }
            // Consume queue resource
            if(sharedQ.size() >0) {
                // The queue is FIFO, so the chunks are written in the order the producer added
                // them.
                ByteArrayOutputStream byteStream = (ByteArrayOutputStream) sharedQ.poll();
                try {
                    os.write(byteStream.toByteArray());
                    os.flush();
                    byteStream.flush();
                    Log.e(TAG, "Consuming : ");
                } catch (Exception e) {
                    // After a failed write the loop exits with isConsumedCompleted still false.
                    isOperationSuccess.incrementAndGet();
                    break;
                }
            }

            // Mark finished, producer finished and the sharedQ has been empty
            if (streamProducer.isProducedCompleted()) {
                if (sharedQ.size() == 0) {
                    isConsumedCompleted = true;
                    break;
                }
            }
        }
        // The consumer owns the output stream and closes it on every way out of the loop.
        if (os != null) {
            try {
                os.flush();
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
