/*
 * Holds one project as exchanged with the server through Gson. Exposed fields map to JSON keys
 * named by @SerializedName, including a nested ProjectOwner. Transient fields carry per-device
 * state: the user's ids and names, sync status, sync and failure counts, download start time,
 * progress and a dashboard flag. Nearly every method reads or writes one field unchanged; only
 * setProjectName trims its input and only getSyncDocumentCount turns null into 0. Gson fills
 * fields directly rather than through setters, so values parsed from JSON skip both of these
 * steps.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Project {

    /**
     * The id is a Long here, while ProjectInvitation keeps the same JSON key as an Integer, so a
     * value moved between the two must be converted.
     */
    @Expose
    @SerializedName("PINProjectID")
    private Long pINProjectID;

    @Expose
    @SerializedName("ProjectName")
    private String projectName;

    @Expose
    @SerializedName("ProjectNumber")
    private String projectNumber;

    /**
     * Start and end dates stay as the raw JSON strings; this class neither parses nor checks their
     * format.
     */
    @Expose
    @SerializedName("ProjectStartDate")
    private String projectStartDate;

    @Expose
    @SerializedName("ProjectEndDate")
    private String projectEndDate;

    @Expose
    @SerializedName("ProjectDescription")
    private String projectDescription;

    @Expose
    @SerializedName("ProjectAddress1")
    private String projectAddress1;

    @Expose
    @SerializedName("ProjectAddress2")
    private String projectAddress2;

    @Expose
    @SerializedName("City")
    private String city;

    @Expose
    @SerializedName("Zip")
    private String zip;

    @Expose
    @SerializedName("DocumentCount")
    private Integer documentCount;

    @Expose
    @SerializedName("FolderCount")
    private Integer folderCount;

    @Expose
    @SerializedName("CountryName")
    private String countryName;

    @Expose
    @SerializedName("StateName")
    private String stateName;

    @Expose
    @SerializedName("CompanyName")
    private String companyName;

    @Expose
    @SerializedName("OwnerPhone")
    private String ownerPhone;

    @Expose
    @SerializedName("IndexProjectDocumentInfo")
    private String indexProjectDocumentInfo;

    @Expose
    @SerializedName("DefaultEmail")
    private String defaultEmail;

    /**
     * IsFavorite, IsCabinet, EnableNotifyOnDownload, HyperlinkNavOption, IsArchived and
     * UserLicenseType are Integers rather than Booleans or enums. The code here gives no meaning
     * to any particular value and leaves each null when its key is absent.
     */
    @Expose
    @SerializedName("IsFavorite")
    private Integer isFavorite;

    @Expose
    @SerializedName("IsCabinet")
    private Integer isCabinet;

    @Expose
    @SerializedName("EnableNotifyOnDownload")
    private Integer enableNotifyOnDownload;

    @Expose
    @SerializedName("HyperlinkNavOption")
    private Integer hyperlinkNavOption;

    @Expose
    @SerializedName("IsArchived")
    private Integer isArchived;

    @Expose
    @SerializedName("UserLicenseType")
    private Integer userLicenseType;

    /**
     * LastViewed is a Long taken as is from JSON; no time conversion happens in this class.
     */
    @Expose
    @SerializedName("LastViewed")
    private Long lastViewed;

    /**
     * ResponseStatus uses the same JSON key and type as the field in ProjectInvitation.
     */
    @Expose
    @SerializedName("ResponseStatus")
    private Integer responseStatus;

    /**
     * Parsed as a nested object; it stays null if the JSON has no ProjectOwner key.
     */
    @Expose
    @SerializedName("ProjectOwner")
    private ProjectOwner projectOwner;

    /**
     * Held as a Double, so a JSON number with a fractional part is accepted here.
     */
    @Expose
    @SerializedName("StorageInBytes")
    private Double storageInBytes;

    /**
     * Fields from here on are transient, so Gson neither reads nor writes them by default. They
     * start null and change only through their setters, which means a freshly parsed Project
     * carries no user, sync or progress data.
     */
    private transient Long pWUserID;

    private transient Integer isSynced;

    private transient String userName;

    private transient String email;

    private transient String firstName;

    private transient String middleName;

    private transient String lastName;

    private transient String lastSyncContext;

    private transient Long pWAccountID;

    private transient Long pWContactID;

    private transient Integer syncDocumentCount;

    private transient Integer failedDocumentCount;

    private transient Long downloadInitTime;

    /**
     * Stored as given; nothing here limits the value to 0 through 100.
     */
    private transient Integer progressPercent;

    private transient Integer isDashboardActive;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public Long getLastViewed() {
        return lastViewed;
    }

    public void setLastViewed(Long lastViewed) {
        this.lastViewed = lastViewed;
    }

    /**
     * Returns a primitive int from an Integer field. It returns 0 while
     * syncDocumentCount is unset, for example on any Project just parsed from JSON. The other
     * counters return Integer and may come back null.
     */
    public int getSyncDocumentCount() {
        return syncDocumentCount == null ? 0 : syncDocumentCount;
    }

    /**
     * Accepts null, which getSyncDocumentCount reports as 0.
     */
    public void setSyncDocumentCount(Integer syncDocumentCount) {
        this.syncDocumentCount = syncDocumentCount;
    }

    public Integer getFailedDocumentCount() {
        return failedDocumentCount;
    }

    public void setFailedDocumentCount(Integer failedDocumentCount) {
        this.failedDocumentCount = failedDocumentCount;
    }

    public Long getDownloadInitTime() {
        return downloadInitTime;
    }

    public void setDownloadInitTime(Long downloadInitTime) {
        this.downloadInitTime = downloadInitTime;
    }

    public Integer getProgressPercent() {
        return progressPercent;
    }

    public void setProgressPercent(Integer progressPercent) {
        this.progressPercent = progressPercent;
    }

    public String getProjectStartDate() {
        return projectStartDate;
    }

    public void setProjectStartDate(String projectStartDate) {
        this.projectStartDate = projectStartDate;
    }

    public String getProjectEndDate() {
        return projectEndDate;
    }

    public void setProjectEndDate(String projectEndDate) {
        this.projectEndDate = projectEndDate;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * @return The pINProjectID
     */
    public Long getPINProjectID() {
        return pINProjectID;
    }

    /**
     * @param pINProjectID The PINProjectID
     */
    public void setPINProjectID(Long pINProjectID) {
        this.pINProjectID = pINProjectID;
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
     * @return The projectName
     */
    public String getProjectName() {
        return projectName;
    }

    /**
     * @param projectName The ProjectName
     */
    public void setProjectName(String projectName) {
        // trim() removes leading and trailing whitespace, so " Tower A " is stored as "Tower A". A
        // null name throws NullPointerException here, while every other setter in this class
        // accepts null.
        this.projectName = projectName.trim();
    }


    public ProjectOwner getProjectOwner() {
        return projectOwner;
    }

    public void setProjectOwner(ProjectOwner projectOwner) {
        this.projectOwner = projectOwner;
    }

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public Double getStorageInBytes() {
        return storageInBytes;
    }

    public void setStorageInBytes(Double storageInBytes) {
        this.storageInBytes = storageInBytes;
    }

    public void setResponseStatus(Integer responseStatus) {
        this.responseStatus = responseStatus;
    }

    public Integer getUserLicenseType() {
        return userLicenseType;
    }

    public void setUserLicenseType(Integer userLicenseType) {
        this.userLicenseType = userLicenseType;
    }

    public Integer getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Integer isFavorite) {
        this.isFavorite = isFavorite;
    }

    public Integer getEnableNotifyOnDownload() {
        return enableNotifyOnDownload;
    }

    public void setEnableNotifyOnDownload(Integer enableNotifyOnDownload) {
        this.enableNotifyOnDownload = enableNotifyOnDownload;
    }

    public Integer getIsArchived() {
        return isArchived;
    }

    public void setIsArchived(Integer isArchived) {
        this.isArchived = isArchived;
    }

    public Integer getIsCabinet() {
        return isCabinet;
    }

    public void setIsCabinet(Integer isCabinet) {
        this.isCabinet = isCabinet;
    }

    public Integer getFolderCount() {
        return folderCount;
    }

    public void setFolderCount(Integer folderCount) {
        this.folderCount = folderCount;
    }

    public Integer getDocumentCount() {
        return documentCount;
    }

    public void setDocumentCount(Integer documentCount) {
        this.documentCount = documentCount;
    }

    /**
     * pWUserID, pWAccountID and pWContactID are transient Longs, so only code that calls these
     * setters fills them.
     */
    public Long getPWUserID() {
        return pWUserID;
    }

    public void setPWUserID(Long pWUserID) {
        this.pWUserID = pWUserID;
    }

    public Integer getIsSynced() {
        return isSynced;
    }

    public void setIsSynced(Integer isSynced) {
        this.isSynced = isSynced;
    }

    public String getProjectDescription() {
        return projectDescription;
    }

    public void setProjectDescription(String projectDescription) {
        this.projectDescription = projectDescription;
    }

    public String getProjectAddress1() {
        return projectAddress1;
    }

    public void setProjectAddress1(String projectAddress1) {
        this.projectAddress1 = projectAddress1;
    }

    public String getProjectAddress2() {
        return projectAddress2;
    }

    public void setProjectAddress2(String projectAddress2) {
        this.projectAddress2 = projectAddress2;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public Integer getHyperlinkNavOption() {
        return hyperlinkNavOption;
    }

    public void setHyperlinkNavOption(Integer hyperlinkNavOption) {
        this.hyperlinkNavOption = hyperlinkNavOption;
    }

    public Long getPWAccountID() {
        return pWAccountID;
    }

    public void setPWAccountID(Long pWAccountID) {
        this.pWAccountID = pWAccountID;
    }

    public Long getPWContactID() {
        return pWContactID;
    }

    public void setPWContactID(Long pWContactID) {
        this.pWContactID = pWContactID;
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
     * lastSyncContext is kept as an opaque String; this class never reads its content.
     */
    public String getLastSyncContext() {
        return lastSyncContext;
    }

    public void setLastSyncContext(String lastSyncContext) {
        this.lastSyncContext = lastSyncContext;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    /**
     * The exposed IndexProjectDocumentInfo string is kept verbatim and not interpreted here.
     */
    public String getIndexProjectDocumentInfo() {
        return indexProjectDocumentInfo;
    }

    public void setIndexProjectDocumentInfo(String indexProjectDocumentInfo) {
        this.indexProjectDocumentInfo = indexProjectDocumentInfo;
    }

    /**
     * isDashboardActive is transient, so JSON never fills it; it is null until set.
     */
    public Integer getIsDashboardActive() {
        return isDashboardActive;
    }

    public void setIsDashboardActive(Integer isDashboardActive) {
        this.isDashboardActive = isDashboardActive;
    }

    /**
     * defaultEmail is exposed and comes from JSON, unlike the transient email field, which only
     * its setter fills.
     */
    public String getDefaultEmail() {
        return defaultEmail;
    }

    public void setDefaultEmail(String defaultEmail) {
        this.defaultEmail = defaultEmail;
    }
}
