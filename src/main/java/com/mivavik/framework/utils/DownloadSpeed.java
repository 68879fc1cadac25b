/*
 * Records one download's start and end times in milliseconds and its byte count, and derives its
 * average rate in bytes per second for the given job.
 */
package com.mivavik.framework.utils;

import com.mivavik.framework.job.DownloadInfo;

public class DownloadSpeed {

    long startTime = 0;  // In ms
    long endTime;    // In ms
    long noOfBytes; // no of bytes downloaded
    double avgSpeed;
    DownloadInfo downloadInfo;

    public DownloadSpeed(long startTime, long endTime, long noOfBytes, DownloadInfo downloadInfo) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.noOfBytes = noOfBytes;
        this.downloadInfo = downloadInfo;
        // Called here so avgSpeed holds a value right after construction.
        getAvgSpeed();
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getNoOfBytes() {
        return noOfBytes;
    }

    public void setNoOfBytes(long noOfBytes) {
        this.noOfBytes = noOfBytes;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public double getAvgSpeed() {
        long elapsed = endTime - startTime;
        // Elapsed milliseconds are turned into seconds, and a zero interval is treated as 1 ms;
        // e.g. 500000 bytes over 2000 ms gives 250000.0 bytes per second.
        this.avgSpeed = noOfBytes / ((elapsed == 0 ? 1 : elapsed) / 1000.0);
        return avgSpeed;
    }

    /**
     * getAvgSpeed recomputes on every call, so a value set here lasts only until the next get.
     */
    public void setAvgSpeed(double avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

}
