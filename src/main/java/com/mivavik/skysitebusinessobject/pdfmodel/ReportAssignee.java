/*
 * Holds one assignee of a PDF report as a plain data object that Gson fills from and writes to
 * JSON, using the @SerializedName keys on the annotated fields. The no-argument constructor leaves
 * every field at its Java default, while the long constructor sets them all at once. Getters and
 * setters then read and change single fields with no checks or side effects.
 */
package com.mivavik.skysitebusinessobject.pdfmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportAssignee {
    @SerializedName("ReportAssigneeID")
    @Expose
    private long reportAssigneeID;
    @SerializedName("PWUserID")
    @Expose
    private long pwUserID;
    @SerializedName("AssingneeName")
    @Expose
    private String assingneeName;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("IsPrimaryAssignee")
    @Expose
    private int isPrimaryAssignee;
    @SerializedName("PWContactID")
    @Expose
    private long pwContactID;
    @SerializedName("AddressType")
    @Expose
    private int addressType;
    @SerializedName("ApprovalStatus")
    @Expose
    private int approvalStatus;
    @SerializedName("PDFReportID")
    @Expose
    private long pdfReportID;
    private long pinProjectID;
    @SerializedName("PdfClientReportID")
    @Expose
    private long pdfClientReportID;
    /**
     * Also unannotated, so the same Gson rule as for pinProjectID applies to this field.
     */
    private long reportClientAssigneeID;

    /**
     * The parameters come in a different order from the field declarations: reportClientAssigneeID
     * is second, right after reportAssigneeID, and pinProjectID is last, so positional callers
     * must follow this list rather than the field order.
     */
    public ReportAssignee(long reportAssigneeID, long reportClientAssigneeID, long pwUserID, String assingneeName,
                          String email, int isPrimaryAssignee,
                          long pwContactID, int addressType, int approvalStatus,
                          long pdfReportID, long pdfClientReportID,
                          long pinProjectID) {
        this.reportAssigneeID = reportAssigneeID;
        this.reportClientAssigneeID = reportClientAssigneeID;
        this.pwUserID = pwUserID;
        this.assingneeName = assingneeName;
        this.email = email;
        this.isPrimaryAssignee = isPrimaryAssignee;
        this.pwContactID = pwContactID;
        this.addressType = addressType;
        this.approvalStatus = approvalStatus;
        this.pdfReportID = pdfReportID;
        this.pdfClientReportID = pdfClientReportID;
        this.pinProjectID = pinProjectID;
    }

    /**
     * Leaves all IDs and flags at 0 and all strings at null; Gson can build the object through it
     * and then set only the keys present in the JSON.
     */
    public ReportAssignee() {

    }

    //getter setter
    public String getAssingneeName() {
        return assingneeName;
    }

    public void setAssingneeName(String assingneeName) {
        this.assingneeName = assingneeName;
    }


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    public long getReportAssigneeID() {
        return reportAssigneeID;
    }

    /**
     * The int overload widens the value to long, so a call with an int argument picks this one;
     * both overloads store into the same long field.
     */
    public void setReportAssigneeID(int reportAssigneeID) {
        this.reportAssigneeID = reportAssigneeID;
    }

    public void setReportAssigneeID(long reportAssigneeID) {
        this.reportAssigneeID = reportAssigneeID;
    }

    /**
     * Returned as an int rather than a boolean, so the value is whatever was stored or parsed and
     * is not limited to 0 or 1.
     */
    public int getIsPrimaryAssignee() {
        return isPrimaryAssignee;
    }

    public void setIsPrimaryAssignee(int isPrimaryAssignee) {
        this.isPrimaryAssignee = isPrimaryAssignee;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public long getPwUserID() {
        return pwUserID;
    }

    /**
     * Same int-to-long overload pair as setReportAssigneeID; widening keeps the sign, so -1 is
     * stored as -1L.
     */
    public void setPwUserID(int pwUserID) {
        this.pwUserID = pwUserID;
    }

    public void setPwUserID(long pwUserID) {
        this.pwUserID = pwUserID;
    }

    public long getPwContactID() {
        return pwContactID;
    }

    public void setPwContactID(int pwContactID) {
        this.pwContactID = pwContactID;
    }

    public void setPwContactID(long pwContactID) {
        this.pwContactID = pwContactID;
    }

    public long getPdfReportID() {
        return pdfReportID;
    }

    public void setPdfReportID(int pdfReportID) {
        this.pdfReportID = pdfReportID;
    }

    public void setPdfReportID(long pdfReportID) {
        this.pdfReportID = pdfReportID;
    }

    public long getPinProjectID() {
        return pinProjectID;
    }

    public void setPinProjectID(int pinProjectID) {
        this.pinProjectID = pinProjectID;
    }

    public void setPinProjectID(long pinProjectID) {
        this.pinProjectID = pinProjectID;
    }

    public long getPdfClientReportID() {
        return pdfClientReportID;
    }

    public void setPdfClientReportID(long pdfClientReportID) {
        this.pdfClientReportID = pdfClientReportID;
    }

    public long getReportClientAssigneeID() {
        return reportClientAssigneeID;
    }

    public void setReportClientAssigneeID(long reportClientAssigneeID) {
        this.reportClientAssigneeID = reportClientAssigneeID;
    }
}
