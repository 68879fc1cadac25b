/*
 * Copies an InputStream into a shared ConcurrentLinkedQueue as separate ByteArrayOutputStream
 * chunks on an AsyncTask background thread, so another thread can poll and consume them while
 * reading goes on. Callers set the stream, an AtomicInteger outcome counter and the expected
 * length before execution, then watch isProducedCompleted, getPercentage and the counter from
 * other threads. setStopThread asks the loop to end after its current chunk. The stream is closed
 * however the loop ends.
 */
package com.mivavik.framework.utils;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class is for producing data block from InputStream into ConcurrenLinkedQueue
 */
public final class AsyncStreamProducer extends AsyncTask<String, String, String> {
    private static final String TAG = AsyncStreamProducer.class.getSimpleName();
    
    int bytesRead;
    /**
     * Starting read buffer size, and the fallback size whenever available() reports nothing.
     */
    int fixedBufferLength = 8192;
    byte[] buffer = new byte[fixedBufferLength];
    ByteArrayOutputStream outputStream = null;
    /**
     * Set when the loop ends at end of stream or on a stop request, but not after an exception;
     * volatile so polling threads see the change.
     */
    volatile boolean isProducedCompleted = false;
    long total = 0;
    int percentage = 0;
    int lengthOfFile = 0;
    /**
     * Must be set before execution; it is incremented on a stop request or an exception, so it
     * stays at its starting value only when end of stream was reached.
     */
    AtomicInteger isOperationSuccess; // 0 means nothing happened
    private ConcurrentLinkedQueue sharedQ;
    private InputStream is;
    volatile boolean stopThread = false;
    
    public AsyncStreamProducer(ConcurrentLinkedQueue sharedQ) {
        this.sharedQ = sharedQ;
    }
    
    public boolean isStopThread() {
        return stopThread;
    }
    
    public void setStopThread(boolean stopThread) {
        this.stopThread = stopThread;
    }
    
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
    
    public boolean isProducedCompleted() {
        return isProducedCompleted;
    }
    
    public void setInputStream(InputStream is) {
        this.is = is;
    }
    
    @Override
    protected String doInBackground(String... f_url) {
        
        try {
            
            while ((bytesRead = is.read(buffer)) != -1) {
                outputStream = new ByteArrayOutputStream(); // create in every
                //  cycle as previous one
                // may have been consumed, so create new once.
                Log.e(TAG, "producing : ");
                // will not hold any memory and new chunk will be in mem.
                outputStream.write(buffer, 0, bytesRead);
                total += bytesRead;
                // total is a long, so the multiplication cannot overflow int; e.g. 4096 of 16384
                // bytes gives 25. lengthOfFile must be nonzero, or the division throws and the
                // catch path runs.
                percentage = (int) (total * 100 / lengthOfFile);
                sharedQ.add(outputStream);
                outputStream.flush();
                // The next buffer is sized to what the stream says it can deliver without
                // blocking, falling back to 8192 when it reports zero.
                int bufferSize = is.available();
                if (bufferSize <= 0) {
                    bufferSize = fixedBufferLength;
                }
                buffer = new byte[bufferSize];
                // Checked only after the chunk is queued, so the last chunk read is still
                // delivered before stopping.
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
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            
        }
        return null;
    }
}
