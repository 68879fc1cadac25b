/*
 * Declares an interface with no methods, so implementers need supply nothing.
 */
package com.mivavik.pdfreports.interfaces;

public interface PendingApprovalBarClickInterface {
}
