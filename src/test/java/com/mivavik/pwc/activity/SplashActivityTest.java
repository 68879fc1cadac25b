/*
 * Drives the splash screen in Robolectric. One test moves the main looper past the splash's delay,
 * then checks which activity comes next and that the splash finishes. The other test leaves a
 * crash report in storage before start and expects the report to be mailed and then deleted.
 */
package com.mivavik.pwc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void splashOpensTheLoginHostAfterItsDelayAndFinishes() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Idling the main looper for one second lets the hand-off posted during setup run inside
        // the test, so a started activity can be read afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(LoginOrForgotPwdActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void aCrashReportLeftByTheLastRunIsMailedAndRemovedAtTheNextStart() throws Exception {
        // The report goes in external storage under the name the startup code looks for. The
        // mkdirs call covers a fresh test environment, where that directory may not exist yet.
        File report = new File(Environment.getExternalStorageDirectory(), "stack-crash.stacktrace");
        report.getParentFile().mkdirs();
        Files.write(report.toPath(), "java.lang.IllegalStateException: left by the last run".getBytes());

        Robolectric.buildActivity(SplashActivity.class).setup();
        // The mailing and removal happen asynchronously, so the test polls every 50 ms for up to
        // 100 rounds (about 5 s) instead of failing at once.
        for (int i = 0; i < 100 && report.exists(); i++) Thread.sleep(50);

        assertFalse(report.exists());
        // The first log entry under the sender's tag must carry the report's text. This proves the
        // contents were sent, not only that the file was removed.
        assertTrue(ShadowLog.getLogsForTag("GMailSender").get(0).msg.contains("left by the last run"));
    }
}
