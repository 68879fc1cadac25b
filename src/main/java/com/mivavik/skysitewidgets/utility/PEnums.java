/*
 * Groups enums that pair named values with integer codes.
 */
package com.mivavik.skysitewidgets.utility;

public class PEnums {

    public enum ApprovalPermissionString {
        No_approval_required(0),
        Single_approval_required(1),
        All_must_approve(2);
        private int code;

        ApprovalPermissionString(int code) {
            this.code = code;
        }

        /**
         * Searches the values in order; an unknown code, e.g. 7, gives No_approval_required
         * instead of null.
         */
        public static ApprovalPermissionString fromCode(int code) {
            for (ApprovalPermissionString t : ApprovalPermissionString.values()) {
                if (t.getCode() == code) {
                    return t;
                }
            }
            return No_approval_required;
        }

        public int getCode() {
            return code;
        }
    }
}
