/*
 * Holds report search criteria: an optional from and to date, at most one submitter, any number of
 * approvers, and the template and project ids fixed at construction. Callers set the public fields
 * directly and then read strings built from them at call time. getDateFilterString gives a
 * comma-separated range with an asterisk for an open end, filterStrings names the active filter
 * fields and getFilterFields lists their values in the same order, while the remaining getters
 * give MM/dd/yyyy dates and display names.
 */
package com.mivavik.pdfreports.model;

import com.mivavik.skysitebusinessobject.pdfmodel.ApproverList;
import com.mivavik.skysitebusinessobject.pdfmodel.SubmitterList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReportAdvanceSearchModel {
    // create date to date filed
    public Calendar calendarFromDate, calendarToDate;
    /**
     * Null means no submitter filter; getFilterFields and filterStrings then both leave the
     * submitter part out.
     */
    public SubmitterList submitter;
    /**
     * Starts empty; while empty, getFilterFields, filterStrings and getApproversNames all omit
     * approvers.
     */
    public List<ApproverList> approvers = new ArrayList<>();
    public long templateId;
    public long pinProjectId;

    public ReportAdvanceSearchModel(long pinProjectId, long templateId) {
        this.templateId = templateId;
        this.pinProjectId = pinProjectId;

    }

    /**
     * Builds from,to where the from side starts at midnight and the to side ends at 23:59:59, both
     * with a Z suffix, and an unset side becomes an asterisk. Month and day are not zero-padded,
     * so Calendar.MONTH 2 with DATE 5 is written as -3-5.
     */
    public String getDateFilterString() {
        if (calendarFromDate != null && calendarToDate != null) {
            int fYear = calendarFromDate.get(Calendar.YEAR);
            int fMonth = calendarFromDate.get(Calendar.MONTH);
            int fDay = calendarFromDate.get(Calendar.DATE);
            // enhance string like T00:00:00.000Z
            String fromDate = fYear + "-" + (fMonth + 1) + "-" + fDay + "T00:00:00.000Z";

            int toYear = calendarToDate.get(Calendar.YEAR);
            int toMonth = calendarToDate.get(Calendar.MONTH);
            int toDay = calendarToDate.get(Calendar.DATE);
            // enhance string like T23:59:59.000Z
            String toDate = toYear + "-" + (toMonth + 1) + "-" + toDay + "T23:59:59.000Z";

            return fromDate + "," + toDate;
        } else if (calendarFromDate != null) {
            int fYear = calendarFromDate.get(Calendar.YEAR);
            int fMonth = calendarFromDate.get(Calendar.MONTH);
            int fDay = calendarFromDate.get(Calendar.DATE);
            // enhance string like T00:00:00.000Z
            String fromDate = fYear + "-" + (fMonth + 1) + "-" + fDay + "T00:00:00.000Z";
            return fromDate + "," + "*";

        } else if (calendarToDate != null) {
            int toYear = calendarToDate.get(Calendar.YEAR);
            int toMonth = calendarToDate.get(Calendar.MONTH);
            int toDay = calendarToDate.get(Calendar.DATE);
            // enhance string like T23:59:59.000Z
            String toDate = toYear + "-" + (toMonth + 1) + "-" + toDay + "T23:59:59.000Z";
            return "*" + "," + toDate;
        } else {
            // With neither date set, both ends of the range are open.
            return "*,*";
        }

    }


    /**
     * Formats the to date as MM/dd/yyyy for display, or returns an empty string when it is unset.
     */
    public String getToDate() {
        String toDate = "";
        if (calendarToDate != null) {
            int tDate = calendarToDate.get(Calendar.DATE);
            int tMonth = calendarToDate.get(Calendar.MONTH);
            int tYear = calendarToDate.get(Calendar.YEAR);
            // Pads month and day to two digits: zero-based month 8 shows as 09 while 9 shows as
            // 10, and DATE 7 shows as 07.
            if (tDate < 10 && tMonth < 9)
                toDate = "0" + (tMonth + 1) + "/0" + tDate + "/" + tYear;
            else if (tDate < 10)
                toDate = (tMonth + 1) + "/0" + tDate + "/" + tYear;
            else if (tMonth < 9)
                toDate = "0" + (tMonth + 1) + "/" + tDate + "/" + tYear;
            else
                toDate = (tMonth + 1) + "/" + tDate + "/" + tYear;
        }
        return toDate;

    }

    /**
     * Same MM/dd/yyyy formatting as getToDate, applied to the from date; an empty string when
     * unset.
     */
    public String getFromDate() {
        String fromDate = "";
        if (calendarFromDate != null) {
            int fDate = calendarFromDate.get(Calendar.DATE);
            int fMonth = calendarFromDate.get(Calendar.MONTH);
            int fYear = calendarFromDate.get(Calendar.YEAR);
            if (fDate < 10 && fMonth < 9)
                fromDate = "0" + (fMonth + 1) + "/0" + fDate + "/" + fYear;
            else if (fDate < 10)
                fromDate = (fMonth + 1) + "/0" + fDate + "/" + fYear;
            else if (fMonth < 9)
                fromDate = "0" + (fMonth + 1) + "/" + fDate + "/" + fYear;
            else
                fromDate = (fMonth + 1) + "/" + fDate + "/" + fYear;

        }
        return fromDate;

    }

    /**
     * Lists filter values in the order filterStrings names their fields: the submitter's
     * SubmittedBy value first, then approver user ids. The HashSet drops duplicate ids but gives
     * no fixed order among them.
     */
    public String getFilterFields() {
        StringBuilder builder = new StringBuilder();
        if (submitter != null) {
            builder.append(submitter.getSubmittedBy().toString());
        }
        if (approvers.size() > 0) {
            Set<String> approverIds = new HashSet<>();
            for (ApproverList approver : approvers) {
                approverIds.add(approver.getPWUserID().toString());
            }
            // Strips the brackets from the set's toString, leaving ids separated by a comma and a
            // space, so [12, 40] becomes 12, 40.
            String approverString = approverIds.toString().replace("[", "").replace("]", "");
            // A leading comma is added only when a submitter value was already written.
            if (!builder.toString().equalsIgnoreCase("")) {
                builder.append("," + approverString);
            } else {
                builder.append(approverString);
            }
        }
        return builder.toString();
    }

    /**
     * Names the fields that match getFilterFields: pdfreportsubmittedby when a submitter is set,
     * then pdfreportapproveruserids once for all approvers, so one field key can cover several
     * comma-separated ids.
     */
    public String filterStrings() {
        StringBuilder fields = new StringBuilder();//pdfreportsubmittedby,pdfreportapproveruserids
        if (submitter != null) {
            fields.append("pdfreportsubmittedby");
        }
        if (approvers.size() > 0) {
            if (!fields.toString().equalsIgnoreCase("")) {
                fields.append(",pdfreportapproveruserids");
            } else {
                fields.append("pdfreportapproveruserids");
            }
        }
        return fields.toString();
    }

    /**
     * Joins the distinct approver names with a comma and a space; duplicate names collapse, their
     * order is unspecified, and an empty list gives an empty string.
     */
    public String getApproversNames() {

        if (approvers.size() > 0) {
            Set<String> approverIds = new HashSet<>();
            for (ApproverList approver : approvers) {
                approverIds.add(approver.getAssingneeName());
            }
            return approverIds.toString().replace("[", "").replace("]", "");
        }
        return "";
    }

    /**
     * Returns the first and last name joined by a space, or an empty string when no submitter is
     * set.
     */
    public String getSubmitterName() {
        if (submitter != null) {
            return submitter.getFirstName() + " " + submitter.getLastName();
        } else return "";
    }
}
