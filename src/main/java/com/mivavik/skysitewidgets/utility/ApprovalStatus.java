/*
 * Pairs each approval state with an integer code; Draft and Overdue share code 0.
 */
package com.mivavik.skysitewidgets.utility;

public enum ApprovalStatus {

    Draft(0),
    Overdue(0),
    Pending(1),
    Rejected(2),
    Approved(3),
    All(4),
    Resubmit(5);

    private int code;

    ApprovalStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
