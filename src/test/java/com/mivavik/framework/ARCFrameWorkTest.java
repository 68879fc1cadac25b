/*
 * Robolectric test with an Application that starts ARCFrameWork in onCreate and records each
 * network state it is told of. The test registers a second listener by key, then sends two
 * connectivity broadcasts, the first with the default active network and the second with none. It
 * idles the main looper after each so receivers run, and expects the application and the listener
 * both to hear true, then false.
 */
package com.mivavik.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.mivavik.framework.callback.onNetworkStateChange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The framework starts with the application (as InfolinkApplication.onCreate starts it) and hands on network state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ARCFrameWorkTest.App.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ARCFrameWorkTest {

    /** The application's part that this test needs: it starts the framework and hears the network state. */
    public static class App extends Application implements onNetworkStateChange {
        /**
         * Holds the states in the order they arrive.
         */
        final List<Boolean> states = new ArrayList<>();

        @Override
        public void onCreate() {
            super.onCreate();
            // Started after super.onCreate; the test then checks that the framework's context is
            // this same application.
            ARCFrameWork.getInstance().init(this);
        }

        @Override
        public void onStateChange(boolean isConnected) {
            states.add(isConnected);
        }
    }

    @Test
    public void connectivityChangesReachTheAppAndTheListeners() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, ARCFrameWork.getContext());
        List<Boolean> heard = new ArrayList<>();
        ARCFrameWork.getInstance().addNetworkStateChangeListener("test", heard::add);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcast delivery runs on the main looper, so without idling both lists would stay
        // empty.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        // Order matters: connected from the first broadcast, disconnected after the network was
        // removed.
        assertEquals(Arrays.asList(true, false), app.states);
        assertEquals(Arrays.asList(true, false), heard);
    }
}
