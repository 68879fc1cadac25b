/*
 * Holds one project owner as Gson reads it from the project reply. Each @SerializedName gives the
 * JSON key that fills a field, and @Expose keeps that field when Gson is built to skip unannotated
 * ones. The IDs are boxed Long, so a key missing from the reply leaves null rather than 0, and
 * callers must check for null before unboxing.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The owner of a project as the project reply nests it (table ProjectOwner).
 */
public class ProjectOwner {

    /**
     * The reply key is PWUserID. The Java field starts with a lower-case p, so its accessors are
     * named getPWUserID and setPWUserID.
     */
    @SerializedName("PWUserID")
    @Expose
    private Long pWUserID;

    public Long getPWUserID() {
        return pWUserID;
    }

    public void setPWUserID(Long pWUserID) {
        this.pWUserID = pWUserID;
    }

    /**
     * A number key, read into a Long. JSON null or a missing key leaves it null.
     */
    @SerializedName("PWAccountID")
    @Expose
    private Long pWAccountID;

    /**
     * The name parts arrive as separate keys. Any of them stays null when the reply leaves it out,
     * so join them with care.
     */
    @SerializedName("FirstName")
    @Expose
    private String firstName;

    @SerializedName("MiddleName")
    @Expose
    private String middleName;

    @SerializedName("LastName")
    @Expose
    private String lastName;

    @SerializedName("Email")
    @Expose
    private String email;

    @SerializedName("UserName")
    @Expose
    private String userName;

    // Not in the reply: the project the owner row belongs to, set before the row is stored.
    private Long pINProjectID;

    public Long getPWAccountID() {
        return pWAccountID;
    }

    public void setPWAccountID(Long pWAccountID) {
        this.pWAccountID = pWAccountID;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Gson never fills this field. It holds whatever setPINProjectID last stored, or null before
     * that.
     */
    public Long getPINProjectID() {
        return pINProjectID;
    }

    public void setPINProjectID(Long pINProjectID) {
        this.pINProjectID = pINProjectID;
    }
}
