package com.mivavik.skysitewidgets.utility;

public enum PEnums$ApprovalPermissionString {
    No_approval_required(0),
    Single_approval_required(1),
    All_must_approve(2);
    private int code;

    PEnums$ApprovalPermissionString(int code) {
        this.code = code;
    }

    /**
     * Unknown codes fall back to No_approval_required; for example, code 7 gives
     * No_approval_required.
     */
    public static PEnums$ApprovalPermissionString fromCode(int code) {
        for (PEnums$ApprovalPermissionString t : PEnums$ApprovalPermissionString.values()) {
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
