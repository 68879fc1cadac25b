/*
 * Holds the identity of whoever created a markup in one mutable object. Three constructors fill
 * different subsets of the eight fields and set the rest to null. Every field has a plain getter
 * and setter with no checks, so callers must expect null from any getter, depending on how the
 * object was built.
 */
package com.mivavik.tileviewer.markup;

public class CreatedBy {
    private String pwdUsrId;
    private String pwdAcId;
    private String pwdContId;
    private String firstName;
    private String middleName;
    private String lastName;
    private String usrName;
    private String email;


    /**
     * Full constructor. Here email comes before usrName, the reverse of the field order and of the
     * five-argument constructor; both are Strings, so a swapped call still compiles.
     */
    public CreatedBy(String pwdUsrId, String pwdAcId, String pwdContId, String firstName, String middleName, String lastName, String email, String usrName) {
        this.pwdUsrId = pwdUsrId;
        this.pwdAcId = pwdAcId;
        this.pwdContId = pwdContId;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.usrName = usrName;
        this.email = email;
    }


    /**
     * Leaves the three name fields null. In this parameter list usrName precedes email.
     */
    public CreatedBy(String pwdUsrId, String pwdAcId, String pwdContId,String usrName, String email) {
        this.pwdUsrId = pwdUsrId;
        this.pwdAcId = pwdAcId;
        this.pwdContId = pwdContId;
        this.firstName = null;
        this.middleName = null;
        this.lastName = null;
        this.usrName = usrName;
        this.email = email;
    }

    /**
     * Fills only the user id and first name, so every other getter returns null for an object
     * built this way.
     */
    public CreatedBy(String pwdUsrId, String firstName) {
        this.pwdUsrId = pwdUsrId;
        this.pwdAcId = null;
        this.pwdContId = null;
        this.firstName = firstName;
        this.middleName = null;
        this.lastName = null;
        this.usrName = null;
        this.email = null;
    }

    public String getPwdUsrId() {
        return pwdUsrId;
    }

    public void setPwdUsrId(String pwdUsrId) {
        this.pwdUsrId = pwdUsrId;
    }

    public String getPwdAcId() {
        return pwdAcId;
    }

    public void setPwdAcId(String pwdAcId) {
        this.pwdAcId = pwdAcId;
    }

    public String getPwdContId() {
        return pwdContId;
    }

    public void setPwdContId(String pwdContId) {
        this.pwdContId = pwdContId;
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

    public String getUsrName() {
        return usrName;
    }

    public void setUsrName(String usrName) {
        this.usrName = usrName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
