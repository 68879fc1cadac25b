/*
 * Callback that passes a string and a show flag between components.
 */
package com.mivavik.pwc.listeners;

public interface MoveSearchCommunicator {
    void passData(String strData, boolean show);
}
