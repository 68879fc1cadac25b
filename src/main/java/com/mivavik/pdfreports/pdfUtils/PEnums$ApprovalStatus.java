package com.mivavik.pdfreports.pdfUtils;

public enum PEnums$ApprovalStatus{
    Draft(0), /**When Report is Created for the first time*/
    Pending(1), /**When Report Is approved by the User*/
    Rejected(2), /** When Report is Rejected by Back End or the Approver*/
    Approved(3), /**When the report is approved by the Approver*/
    All(4), /**To request all items*/
    Resubmit(5);


    private int code;

    /**
     * Any unmatched code, including out-of-range values, falls back to Draft, so unknown server
     * states show as drafts.
     */
    public static PEnums$ApprovalStatus fromCode(int code) {
        for (PEnums$ApprovalStatus appStatus : PEnums$ApprovalStatus.values()){
            if (appStatus.getCode() == code) return appStatus;
        }
        return Draft;
    }

    PEnums$ApprovalStatus(int code){
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
