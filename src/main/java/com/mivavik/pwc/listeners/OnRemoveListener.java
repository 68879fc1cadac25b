/*
 * Callback invoked to remove the given item, which is passed as an Object.
 */
package com.mivavik.pwc.listeners;

public interface OnRemoveListener {

    void onRemove(Object project);
}
