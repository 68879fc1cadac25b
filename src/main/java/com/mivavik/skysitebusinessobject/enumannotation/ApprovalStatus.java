/*
 * Integer approval-state codes with matching display strings, and a shared lookup that turns a
 * code into its string.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ApprovalStatus {

    // 0: Draft, 1: pending, 2: rejected, 3: approved, 4 ALL
    int Draft = 0;
    int Pending = 1;
    int Rejected = 2;
    int Approved = 3;
    int All = 4;
    int Resubmit = 5;


    String Draft_ = "Draft";
    /**
     * Holds the empty string, which is the same text getName returns for All and for any unknown
     * code.
     */
    String All_ = "";
    String Pending_ = "Pending";
    String Rejected_ = "Rejected";
    String Approved_ = "Approved";
    String Resubmit_ = "Resubmit";

    /**
     * Created once when the annotation type is initialised, and shared by every caller.
     */
    ApprovalStatus.GetApprovalStatus GET_APPROVAL_STATUS = new GetApprovalStatus() {
        @Override
        public String getName(int status) {
            switch (status) {
                case Draft:
                    return Draft_;
                case Pending:
                    return Pending_;
                case Rejected:
                    return Rejected_;
                case Approved:
                    return Approved_;
                case Resubmit:
                    return Resubmit_;
                // All (4) has no case of its own. getName(4), and any code outside 0 to 5 such as
                // 7, falls here and returns the empty string.
                default:
                    return "";
            }
        }
    };

    interface GetApprovalStatus {
        String getName(int status);
    }
}
