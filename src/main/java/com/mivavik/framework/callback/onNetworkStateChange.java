package com.mivavik.framework.callback;

/**
 * Told of each connectivity change by NetworkChangeReceiver.
 */
public interface onNetworkStateChange {
    void onStateChange(boolean isConnected);
}
