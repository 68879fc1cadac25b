package com.mivavik.pdfreports.pdfUtils;

/**
 * getType returns the int code: Approval is 0 and UserToNotify is 1.
 */
public enum PEnums$ApprovalOrUserNotifyMode{
    Approval(0), UserToNotify(1);

    private int type;

    PEnums$ApprovalOrUserNotifyMode(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
