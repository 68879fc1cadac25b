/*
 * Declares two no-argument callbacks, one to cancel and one to apply.
 */
package com.mivavik.pdfreports.interfaces;

public interface SubmitterApporverSelectionListener {
    void onCancelSelection();

    void onApplySelection();
}
