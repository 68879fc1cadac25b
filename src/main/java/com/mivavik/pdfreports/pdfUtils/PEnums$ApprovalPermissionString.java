package com.mivavik.pdfreports.pdfUtils;

public enum PEnums$ApprovalPermissionString{
    No_approval_required(0),
    Single_approval_required(1),
    All_must_approve(2);

    /**
     * Any unknown code falls back to No_approval_required instead of failing, so bad input reads
     * as needing no approval.
     */
    public static PEnums$ApprovalPermissionString fromCode(int code) {
        for (PEnums$ApprovalPermissionString appPermission : PEnums$ApprovalPermissionString.values()){
            if (appPermission.getCode() == code) return appPermission;
        }
        return No_approval_required;
    }

    private int code;

    PEnums$ApprovalPermissionString(int code){
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
