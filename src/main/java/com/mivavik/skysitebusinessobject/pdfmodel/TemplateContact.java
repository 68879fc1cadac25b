/*
 * Describes a contact (user and account ids, name parts, company, phone, email), mapped to and
 * from JSON keys by Gson's @SerializedName. Besides the JSON fields, it carries two values that
 * stay local: an isSelected flag and an assignee id held in a transient field. There is no
 * explicit constructor, so both Gson and callers start from default field values and fill them
 * through setters.
 */
package com.mivavik.skysitebusinessobject.pdfmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TemplateContact implements Serializable {

    /**
     * Changing this value stops previously serialized contacts from being read back.
     */
    private static final long serialVersionUID = 10L;
    @SerializedName("PWUserID")
    @Expose
    private long pWUserID;
    @SerializedName("PhoneWork")
    @Expose
    private String phoneWork;
    @SerializedName("PrimaryPWContactID")
    @Expose
    private long primaryPWContactID;
    @SerializedName("CompanyName")
    @Expose
    private String companyName;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("PWAccountID")
    @Expose
    private long pWAccountID;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("MiddleName")
    @Expose
    private String middleName;
    /**
     * Whatever integer arrives under SuperAdminType is stored unchecked; it is 0 when the key is
     * absent.
     */
    @SerializedName("SuperAdminType")
    @Expose
    private int superAdminType;
    private boolean isSelected = false;
    /*Transient: kept in memory only, skipped by serialization*/
    @SerializedName("PDFTemplateAssigneeID")
    private transient long pdfTemplateAssigneeID;

    public long getPWUserID() {
        return pWUserID;
    }

    public void setPWUserID(long pWUserID) {
        this.pWUserID = pWUserID;
    }

    public String getPhoneWork() {
        return phoneWork;
    }

    public void setPhoneWork(String phoneWork) {
        this.phoneWork = phoneWork;
    }

    public long getPrimaryPWContactID() {
        return primaryPWContactID;
    }

    public void setPrimaryPWContactID(long primaryPWContactID) {
        this.primaryPWContactID = primaryPWContactID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public long getPWAccountID() {
        return pWAccountID;
    }

    public void setPWAccountID(long pWAccountID) {
        this.pWAccountID = pWAccountID;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public int getSuperAdminType() {
        return superAdminType;
    }

    public void setSuperAdminType(int superAdminType) {
        this.superAdminType = superAdminType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * The field is transient, so Gson's default settings skip it in both directions and Java
     * deserialization leaves it at 0. A value set here must be set again on each newly read copy.
     */
    public long getPdfTemplateAssigneeID() {
        return pdfTemplateAssigneeID;
    }

    public void setPdfTemplateAssigneeID(long pdfTemplateAssigneeID) {
        this.pdfTemplateAssigneeID = pdfTemplateAssigneeID;
    }

    @Override
    public String toString() {
        // Prints every field except the transient assignee id; null strings appear as 'null', for
        // example firstName='null'.
        return "TemplateContact{" +
                "pWUserID=" + pWUserID +
                ", phoneWork='" + phoneWork + '\'' +
                ", primaryPWContactID=" + primaryPWContactID +
                ", companyName='" + companyName + '\'' +
                ", email='" + email + '\'' +
                ", firstName='" + firstName + '\'' +
                ", pWAccountID=" + pWAccountID +
                ", lastName='" + lastName + '\'' +
                ", middleName='" + middleName + '\'' +
                ", superAdminType=" + superAdminType +
                ", isSelected=" + isSelected +
                '}';
    }
}
