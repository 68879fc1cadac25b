/*
 * Holds one assignee of a PDF report template in the form Gson reads and writes. Each field's
 * @SerializedName gives the exact JSON key, so renaming a Java field is harmless, but changing a
 * key string breaks the mapping. Yes/no and kind values (deleted, primary, owner, address type,
 * approval status) are plain ints, not booleans. The class is also Java-Serializable, and toString
 * gives a short readable summary for logs.
 */
package com.mivavik.skysitebusinessobject.pdfmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TemplateAssignee implements Serializable {

    /**
     * Keeping this value fixed lets earlier serialized instances still be read after compatible
     * field changes. Altering it makes Java deserialization of older streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 10L;
    @SerializedName("PDFTemplateAssigneeID")
    @Expose
    private long pDFTemplateAssigneeID;
    @SerializedName("PDFReportTemplateID")
    @Expose
    private long pDFReportTemplateID;
    @SerializedName("PWUserID")
    @Expose
    private long pWUserID;
    /**
     * The key keeps the spelling AssingneeName, and it must match the incoming JSON exactly or the
     * name stays null.
     */
    @SerializedName("AssingneeName")
    @Expose
    private String assingneeName;
    @SerializedName("IsDeleted")
    @Expose
    private int isDeleted;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("IsPrimaryAssignee")
    @Expose
    private int isPrimaryAssignee;
    @SerializedName("PWContactID")
    @Expose
    private long pWContactID;
    @SerializedName("AddressType")
    @Expose
    private int addressType;
    @SerializedName("IsOwner")
    @Expose
    private int isOwner;

    /**
     * Starts at 0. Gson builds the object through the no-argument constructor, so the value stays
     * 0 when the JSON has no ApprovalStatus key.
     */
    @SerializedName("ApprovalStatus")
    @Expose
    private int approvalStatus = 0;

    public TemplateAssignee() {
    }

    /**
     * Arguments are positional and several share a type (four longs, five ints), so swapping
     * pWUserID and pWContactID, for instance, still compiles. The order follows the field
     * declarations.
     */
    public TemplateAssignee(long pDFTemplateAssigneeID, long pDFReportTemplateID, long pWUserID, String assingneeName, int isDeleted, String email, int isPrimaryAssignee, long pWContactID, int addressType, int isOwner, int approvalStatus) {
        this.pDFTemplateAssigneeID = pDFTemplateAssigneeID;
        this.pDFReportTemplateID = pDFReportTemplateID;
        this.pWUserID = pWUserID;
        this.assingneeName = assingneeName;
        this.isDeleted = isDeleted;
        this.email = email;
        this.isPrimaryAssignee = isPrimaryAssignee;
        this.pWContactID = pWContactID;
        this.addressType = addressType;
        this.isOwner = isOwner;
        this.approvalStatus = approvalStatus;
    }

    public String getAssingneeName() {
        return assingneeName;
    }

    public void setAssingneeName(String assingneeName) {
        this.assingneeName = assingneeName;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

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

    public int getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(int isOwner) {
        this.isOwner = isOwner;
    }

    public long getPWContactID() {
        return pWContactID;
    }

    public void setPWContactID(long pWContactID) {
        this.pWContactID = pWContactID;
    }

    public long getPWUserID() {
        return pWUserID;
    }

    public void setPWUserID(long pWUserID) {
        this.pWUserID = pWUserID;
    }

    public long getPDFReportTemplateID() {
        return pDFReportTemplateID;
    }

    public void setPDFReportTemplateID(long pDFReportTemplateID) {
        this.pDFReportTemplateID = pDFReportTemplateID;
    }

    public long getPDFTemplateAssigneeID() {
        return pDFTemplateAssigneeID;
    }

    public void setPDFTemplateAssigneeID(long pDFTemplateAssigneeID) {
        this.pDFTemplateAssigneeID = pDFTemplateAssigneeID;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    @Override
    public String toString() {
        // The output looks like JSON but does not parse as JSON: keys are unquoted, strings use
        // single quotes, and a null name or email prints as 'null'. Both template ids and
        // isDeleted are left out, so for pWUserID 5 and name "Ann" the result begins "{
        // PWUserID:5, AssingneeName:'Ann'".
        return "{ PWUserID:" + pWUserID +
                ", AssingneeName:'" + assingneeName + '\'' +
                ", Email:'" + email + '\'' +
                ", IsPrimaryAssignee:" + isPrimaryAssignee +
                ", PWContactID:" + pWContactID +
                ", AddressType:" + addressType +
                ", IsOwner:" + isOwner +
                ", ApprovalStatus:" + approvalStatus +
                '}';
    }
}
