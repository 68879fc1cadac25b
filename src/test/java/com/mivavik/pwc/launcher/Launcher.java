package com.mivavik.pwc.launcher;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app the way a device would, under Robolectric (its host here): runs {@link LauncherRun}, which starts
 * the stand-in server, the application and its launcher activity, then follows the script given by -Dscript=FILE.
 * Run with: mvn -q test-compile exec:exec@launch -Dscript=FILE
 */
public class Launcher {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.aClass(LauncherRun.class));
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED: " + failure.getMessage());
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
