/*
 * Turns each connectivity broadcast into a single boolean for the listener given at construction:
 * true when the active network is connected or connecting, false otherwise.
 */
package com.mivavik.framework.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mivavik.framework.callback.onNetworkStateChange;

/**
 * Registered for CONNECTIVITY_ACTION; hands the new state (connected or not) to its listener.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private final onNetworkStateChange listener;

    public NetworkChangeReceiver(onNetworkStateChange listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both count as disconnected,
        // so the listener is still called.
        NetworkInfo activeNetwork = connMgr == null ? null : connMgr.getActiveNetworkInfo();
        listener.onStateChange(activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }
}
