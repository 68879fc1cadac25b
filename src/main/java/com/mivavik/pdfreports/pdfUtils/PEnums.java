/*
 * Groups the report module's enums. Most pair each constant with an int code that a getter reads
 * back, and two of them map a stored code back to a constant with a fallback instead of an error.
 */
package com.mivavik.pdfreports.pdfUtils;

public class PEnums {

    public enum ApprovalOrUserNotifyMode{
        Approval(0), UserToNotify(1);

        private int type;

        ApprovalOrUserNotifyMode(int type){
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public enum ApprovalPermissionString{
        No_approval_required(0),
        Single_approval_required(1),
        All_must_approve(2);

        /**
         * Linear scan over values(); an unknown code such as 7 falls through to
         * No_approval_required, so a caller cannot tell an unknown code from 0.
         */
        public static ApprovalPermissionString fromCode(int code) {
            for (ApprovalPermissionString appPermission : ApprovalPermissionString.values()){
                if (appPermission.getCode() == code) return appPermission;
            }
            return No_approval_required;
        }

        private int code;

        ApprovalPermissionString(int code){
            this.code = code;
        }

        public int getCode() {
            return code;
        }

    }

    public enum ApprovalStatus{
        Draft(0), /**When Report is Created for the first time*/
        Pending(1), /**When Report Is approved by the User*/
        Rejected(2), /** When Report is Rejected by Back End or the Approver*/
        Approved(3), /**When the report is approved by the Approver*/
        All(4), /**To request all items*/
        Resubmit(5);


        private int code;

        /**
         * Same scan as ApprovalPermissionString.fromCode; any code outside 0 to 5, such as -1,
         * returns Draft.
         */
        public static ApprovalStatus fromCode(int code) {
            for (ApprovalStatus appStatus : ApprovalStatus.values()){
                if (appStatus.getCode() == code) return appStatus;
            }
            return Draft;
        }

        ApprovalStatus(int code){
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum CommentViewMode{
        New(0),
        Edit(1),
        View(2);

        /**
         * Constants expose no code getter; each listed code equals the constant's ordinal, e.g.
         * View is 2 both ways, so ordinal() gives the same number.
         */
        CommentViewMode(int code) {
        }
    }

    public enum ReportActivity{ZERO(0), ONE(1);
        private int type;

        ReportActivity(int type){
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public enum ReportViewMode{
        New(0),
        Draft(1),
        Pending(2),
        View(3),
        Rejected(4);

        /**
         * As in CommentViewMode, each code matches the ordinal, e.g. Rejected is 4, and ordinal()
         * or name() identifies a constant.
         */
        ReportViewMode(int code) {
        }
    }
}
