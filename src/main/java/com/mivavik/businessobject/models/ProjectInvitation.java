/*
 * Holds one project invitation as parsed by Gson, with each field bound to a JSON key through
 * @SerializedName. Every field is exposed, and the class has no transient local state. The
 * accessors assign and return values unchanged. The inviter's and owner's names arrive as plain
 * strings rather than nested objects.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProjectInvitation {

    /**
     * PINProjectID is an Integer here but a Long in Project, so an id above Integer.MAX_VALUE
     * cannot be held in this field.
     */
    @Expose
    @SerializedName("PINProjectID")
    private Integer pINProjectID;

    @Expose
    @SerializedName("ProjectName")
    private String projectName;

    @Expose
    @SerializedName("ProjectNumber")
    private String projectNumber;

    /**
     * Only a start date is carried, and it stays the raw JSON string with no parsing or format
     * check.
     */
    @Expose
    @SerializedName("ProjectStartDate")
    private String projectStartDate;

    @Expose
    @SerializedName("City")
    private String city;

    @Expose
    @SerializedName("Zip")
    private String zip;

    @Expose
    @SerializedName("CountryName")
    private String countryName;

    @Expose
    @SerializedName("StateName")
    private String stateName;

    @Expose
    @SerializedName("InvitedByName")
    private String invitedByName;

    /**
     * ProjectResponseID and ResponseStatus are separate Integers. Either is null when its key is
     * absent, and nothing here ties one value to the other.
     */
    @Expose
    @SerializedName("ProjectResponseID")
    private Integer projectResponseID;

    @Expose
    @SerializedName("ResponseStatus")
    private Integer responseStatus;

    /**
     * The owner is a flat name string here, whereas Project holds a nested ProjectOwner object
     * under a different key.
     */
    @Expose
    @SerializedName("ProjectOwnerName")
    private String projectOwnerName;


    public Integer getProjectResponseID() {
        return projectResponseID;
    }

    public void setProjectResponseID(Integer projectResponseID) {
        this.projectResponseID = projectResponseID;
    }

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(Integer responseStatus) {
        this.responseStatus = responseStatus;
    }


    /**
     * @return The projectNumber
     */
    public String getProjectNumber() {
        return projectNumber;
    }

    /**
     * @param projectNumber The ProjectNumber
     */
    public void setProjectNumber(String projectNumber) {
        this.projectNumber = projectNumber;
    }


    /**
     * @return The pINProjectID
     */
    public Integer getPINProjectID() {
        return pINProjectID;
    }

    /**
     * @param pINProjectID The PINProjectID
     */
    public void setPINProjectID(Integer pINProjectID) {
        this.pINProjectID = pINProjectID;
    }

    /**
     * @return The projectName
     */
    public String getProjectName() {
        return projectName;
    }

    /**
     * @param projectName The ProjectName
     */
    public void setProjectName(String projectName) {
        // Stored without trimming and accepts null, in contrast to Project.setProjectName, which
        // trims and throws on null.
        this.projectName = projectName;
    }

    /**
     * @return The projectStartDate
     */
    public String getProjectStartDate() {
        return projectStartDate;
    }

    /**
     * @param projectStartDate The ProjectStartDate
     */
    public void setProjectStartDate(String projectStartDate) {
        this.projectStartDate = projectStartDate;
    }

    public String getInvitedByName() {
        return invitedByName;
    }

    public void setInvitedByName(String invitedByName) {
        this.invitedByName = invitedByName;
    }

    public String getProjectOwnerName() {
        return projectOwnerName;
    }

    public void setProjectOwnerName(String projectOwnerName) {
        this.projectOwnerName = projectOwnerName;
    }


    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }


}
