/*
 * A TimerTask that keeps the OperateJob service running. Each run starts OperateJob if no running
 * service has its class name, and cancelling the task also stops the service. All calls go through
 * the framework's global context.
 */
package com.mivavik.pwc.jobop;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.mivavik.framework.ARCFrameWork;

import java.util.TimerTask;

public class JobScheduler extends TimerTask {


    @Override
    public boolean cancel() {
        // Stops the service before cancelling the task, so the two end together.
        ARCFrameWork.getContext().stopService(new Intent(ARCFrameWork.getContext().getApplicationContext(), OperateJob.class));
        return super.cancel();
    }

    @Override
    public void run() {
        if (!isMyServiceRunning(OperateJob.class.getName())) {
            try {
                // startService can throw IllegalStateException when the app may not start
                // services, and an uncaught exception would end the Timer thread, so the exception
                // is caught here and the next run tries again.
                ARCFrameWork.getContext().startService(new Intent(ARCFrameWork.getContext().getApplicationContext(), OperateJob.class));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }


    public static boolean isMyServiceRunning(String serviceName) {
        ActivityManager manager = (ActivityManager) ARCFrameWork.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, and the match is on the fully
        // qualified class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
