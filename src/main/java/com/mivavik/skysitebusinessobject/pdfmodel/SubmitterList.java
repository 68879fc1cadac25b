/*
 * Gson fills the three fields from the keys "SubmittedBy", "FirstName" and "LastName", matched
 * exactly by case. The name parts are kept separate, so any full name must be built by the caller.
 */
package com.mivavik.skysitebusinessobject.pdfmodel;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user who submitted reports, offered as a search filter.
 */
public class SubmitterList {

    /**
     * Boxed Long, so a reply without "SubmittedBy" yields null and unboxing it throws
     * NullPointerException.
     */
    @SerializedName("SubmittedBy")
    @Expose
    private Long submittedBy;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;

    public Long getSubmittedBy() {
        return submittedBy;
    }

    public void setSubmittedBy(Long submittedBy) {
        this.submittedBy = submittedBy;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }


}
