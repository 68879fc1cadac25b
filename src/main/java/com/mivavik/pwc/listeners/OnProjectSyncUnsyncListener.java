/*
 * Callbacks reporting confirmation or cancellation of project sync and unsync.
 */
package com.mivavik.pwc.listeners;

public interface OnProjectSyncUnsyncListener {

    void onProjectSync(Object project);

    void onProjectSyncCancel();

    void onProjectUnSync(Object project);

    void onProjectUnSyncCancel();
}
