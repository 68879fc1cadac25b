/*
 * Keeps one DownloadSpeed per job id in a process-wide instance and reports the plain mean of
 * their per-job rates, recomputed whenever an entry is added or removed.
 */
package com.mivavik.framework.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DownloadSpeedCalculator {

    private HashMap<Long, DownloadSpeed> downloadSpeedList = new HashMap<>();
    private double avgDownloadSpeed = 0;
    public static DownloadSpeedCalculator instance;

    private DownloadSpeedCalculator() {

    }

    public static DownloadSpeedCalculator getInstance() {
        if (instance == null) {
            instance = new DownloadSpeedCalculator();
        }
        return instance;
    }

    public double getAvgDownloadSpeed() {
        return avgDownloadSpeed;
    }

    public double calculateAvgDownloadSpeed() {
        Iterator<Map.Entry<Long, DownloadSpeed>> iterator = downloadSpeedList.entrySet().iterator();
        avgDownloadSpeed = 0;
        while (iterator.hasNext()) {
            Map.Entry<Long, DownloadSpeed> pair = iterator.next();
            avgDownloadSpeed += pair.getValue().getAvgSpeed();
        }
        // Unweighted mean over jobs: rates of 100 and 300 give 200 whatever their byte counts.
        // With an empty map this is 0.0/0 and yields NaN, which removeDownloadSpeedList avoids by
        // checking for emptiness first.
        avgDownloadSpeed = avgDownloadSpeed / downloadSpeedList.size();
        return avgDownloadSpeed;
    }

    public void updateDownloadSpeedList(DownloadSpeed downloadSpeed) {
        if (downloadSpeedList != null) {
            // A second update for the same job id replaces the earlier entry instead of adding
            // another.
            downloadSpeedList.put(downloadSpeed.getDownloadInfo().getJobId(), downloadSpeed);
            calculateAvgDownloadSpeed();
        }
    }

    public void removeDownloadSpeedList(long jobId) {
        if (downloadSpeedList != null) {
            downloadSpeedList.remove(jobId);
            avgDownloadSpeed = downloadSpeedList.isEmpty() ? 0 : calculateAvgDownloadSpeed();
        }
    }

    public DownloadSpeed getDownloadSpeed(Long jobId){
        // Returns null when no entry exists for the job id.
        return  downloadSpeedList.get(jobId);
    }


}
