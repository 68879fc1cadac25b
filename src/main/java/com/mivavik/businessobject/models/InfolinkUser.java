/*
 * Carries the user profile as Gson reads it: each field takes the JSON key in its @SerializedName.
 * Every field carries @Expose, so a Gson set to handle only exposed fields still maps them all.
 * Business, occupation, country and state each appear twice, as flat ID and name fields and as
 * nested objects. The setters change only their own field, so the two forms match only if callers
 * set both. Every getter returns the stored value with no default, so any key missing from the
 * JSON reads as null.
 */
package com.mivavik.businessobject.models;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user: the login reply parsed by Gson and the row of table InfolinkUser (one field per column; the nested
 * business, occupation, country, state and account settings are flattened or stored apart by the callers).
 */
public class InfolinkUser {

    /**
     * The address and contact fields from here through phoneMobile are plain strings taken
     * verbatim from the JSON, with no format checks.
     */
    @SerializedName("CompanyName")
    @Expose
    private String companyName;
    @SerializedName("Address1")
    @Expose
    private String address1;
    @SerializedName("Address2")
    @Expose
    private String address2;
    @SerializedName("City")
    @Expose
    private String city;
    /**
     * A name stored beside the nested state object. setState does not update it, and this setter
     * does not touch state.
     */
    @SerializedName("StateName")
    @Expose
    private String stateName;
    /**
     * Like stateName, it is independent of the nested country object and of countryID.
     */
    @SerializedName("CountryName")
    @Expose
    private String countryName;
    @SerializedName("ZipCode")
    @Expose
    private String zipCode;
    @SerializedName("Phone")
    @Expose
    private String phone;
    @SerializedName("WebURL")
    @Expose
    private String webURL;
    @SerializedName("PhoneWork")
    @Expose
    private String phoneWork;
    @SerializedName("PhoneExt")
    @Expose
    private String phoneExt;
    @SerializedName("PhoneAfterHrs")
    @Expose
    private String phoneAfterHrs;
    @SerializedName("Pager")
    @Expose
    private String pager;
    @SerializedName("PhoneMobile")
    @Expose
    private String phoneMobile;
    /**
     * Working days and hours stay raw strings; nothing here parses them or checks that start comes
     * before end.
     */
    @SerializedName("WorkingDays")
    @Expose
    private String workingDays;
    @SerializedName("WorkingStartHours")
    @Expose
    private String workingStartHours;
    @SerializedName("WorkingEndHours")
    @Expose
    private String workingEndHours;
    @SerializedName("Title")
    @Expose
    private String title;
    /**
     * Raw date string from the reply, not parsed.
     */
    @SerializedName("LastLoginDate")
    @Expose
    private String lastLoginDate;
    /**
     * Boxed Long, the same type as PWUserID in AccountSettings and Product, so compare these IDs
     * with equals. Using == on two Long objects compares references.
     */
    @SerializedName("PWUserID")
    @Expose
    private Long pWUserID;
    /**
     * Same Long type as PWAccountID in Product.
     */
    @SerializedName("PWAccountID")
    @Expose
    private Long pWAccountID;
    @SerializedName("PWContactID")
    @Expose
    private Long pWContactID;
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
    /**
     * Opaque string, stored and returned as given.
     */
    @SerializedName("LastSyncContext")
    @Expose
    private String lastSyncContext;
    @SerializedName("ProfilePicName")
    @Expose
    private String profilePicName;
    @SerializedName("TimeZone")
    @Expose
    private String timeZone;
    /**
     * Role ID and its description arrive as separate keys and are not cross-checked.
     */
    @SerializedName("ProjectRoleID")
    @Expose
    private Long projectRoleID;
    @SerializedName("RoleDescription")
    @Expose
    private String roleDescription;
    /**
     * Flat business ID and name, held apart from the nested business object; neither is derived
     * from the other.
     */
    @SerializedName("BusinessID")
    @Expose
    private Long businessID;
    @SerializedName("BusinessName")
    @Expose
    private String businessName;
    /**
     * Occupation ID and name follow the same pattern: flat values independent of the nested
     * occupation object.
     */
    @SerializedName("OccupationID")
    @Expose
    private Long occupationID;
    @SerializedName("OccupationName")
    @Expose
    private String occupationName;
    /**
     * Integer, as in EditProfileLocatitonState, while EditProfileLocatitonCountry holds an int.
     * Unboxing this value when it is null throws a NullPointerException.
     */
    @SerializedName("CountryID")
    @Expose
    private Integer countryID;
    /**
     * Long, the same type as stateID in EditProfileLocatitonState.
     */
    @SerializedName("StateID")
    @Expose
    private Long stateID;
    /**
     * Free-text values kept next to the business and occupation IDs as plain strings.
     */
    @SerializedName("OtherValueBusiness")
    @Expose
    private String otherValueBusiness;
    @SerializedName("OtherValueOccupation")
    @Expose
    private String otherValueOccupation;
    /**
     * Read from the JSON key AccountSettingses. It is null, not an empty list, when that key is
     * absent.
     */
    @SerializedName("AccountSettingses")
    @Expose
    private List<AccountSettings> accountSettingses;
    /**
     * Nested objects, filled only when the reply nests them under Business and Occupation.
     */
    @SerializedName("Business")
    @Expose
    private CompanyType business;
    @SerializedName("Occupation")
    @Expose
    private CompanyJobTitle occupation;
    /**
     * Nested country and state, independent of countryID, stateID and the two name fields.
     */
    @SerializedName("Country")
    @Expose
    private EditProfileLocatitonCountry country;
    @SerializedName("State")
    @Expose
    private EditProfileLocatitonState state;

    /**
     * Each accessor pair below only reads or writes its own field; no setter validates, trims or
     * converts.
     */
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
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

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebURL() {
        return webURL;
    }

    public void setWebURL(String webURL) {
        this.webURL = webURL;
    }

    public String getPhoneWork() {
        return phoneWork;
    }

    public void setPhoneWork(String phoneWork) {
        this.phoneWork = phoneWork;
    }

    public String getPhoneExt() {
        return phoneExt;
    }

    public void setPhoneExt(String phoneExt) {
        this.phoneExt = phoneExt;
    }

    public String getPhoneAfterHrs() {
        return phoneAfterHrs;
    }

    public void setPhoneAfterHrs(String phoneAfterHrs) {
        this.phoneAfterHrs = phoneAfterHrs;
    }

    public String getPager() {
        return pager;
    }

    public void setPager(String pager) {
        this.pager = pager;
    }

    public String getPhoneMobile() {
        return phoneMobile;
    }

    public void setPhoneMobile(String phoneMobile) {
        this.phoneMobile = phoneMobile;
    }

    public String getWorkingDays() {
        return workingDays;
    }

    public void setWorkingDays(String workingDays) {
        this.workingDays = workingDays;
    }

    public String getWorkingStartHours() {
        return workingStartHours;
    }

    public void setWorkingStartHours(String workingStartHours) {
        this.workingStartHours = workingStartHours;
    }

    public String getWorkingEndHours() {
        return workingEndHours;
    }

    public void setWorkingEndHours(String workingEndHours) {
        this.workingEndHours = workingEndHours;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    /**
     * May return null, so check before unboxing to a long.
     */
    public Long getPWUserID() {
        return pWUserID;
    }

    public void setPWUserID(Long pWUserID) {
        this.pWUserID = pWUserID;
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

    public String getLastSyncContext() {
        return lastSyncContext;
    }

    public void setLastSyncContext(String lastSyncContext) {
        this.lastSyncContext = lastSyncContext;
    }

    public String getProfilePicName() {
        return profilePicName;
    }

    public void setProfilePicName(String profilePicName) {
        this.profilePicName = profilePicName;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public Long getProjectRoleID() {
        return projectRoleID;
    }

    public void setProjectRoleID(Long projectRoleID) {
        this.projectRoleID = projectRoleID;
    }

    public String getRoleDescription() {
        return roleDescription;
    }

    public void setRoleDescription(String roleDescription) {
        this.roleDescription = roleDescription;
    }

    public Long getBusinessID() {
        return businessID;
    }

    public void setBusinessID(Long businessID) {
        this.businessID = businessID;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public Long getOccupationID() {
        return occupationID;
    }

    public void setOccupationID(Long occupationID) {
        this.occupationID = occupationID;
    }

    public String getOccupationName() {
        return occupationName;
    }

    public void setOccupationName(String occupationName) {
        this.occupationName = occupationName;
    }

    /**
     * Returns the boxed value; assigning it to an int when it is null throws.
     */
    public Integer getCountryID() {
        return countryID;
    }

    public void setCountryID(Integer countryID) {
        this.countryID = countryID;
    }

    public Long getStateID() {
        return stateID;
    }

    public void setStateID(Long stateID) {
        this.stateID = stateID;
    }

    public String getOtherValueBusiness() {
        return otherValueBusiness;
    }

    public void setOtherValueBusiness(String otherValueBusiness) {
        this.otherValueBusiness = otherValueBusiness;
    }

    public String getOtherValueOccupation() {
        return otherValueOccupation;
    }

    public void setOtherValueOccupation(String otherValueOccupation) {
        this.otherValueOccupation = otherValueOccupation;
    }

    /**
     * Returns the list itself, so changes made through it change this user's settings.
     */
    public List<AccountSettings> getAccountSettingses() {
        return accountSettingses;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show here.
     */
    public void setAccountSettingses(List<AccountSettings> accountSettingses) {
        this.accountSettingses = accountSettingses;
    }

    public CompanyType getBusiness() {
        return business;
    }

    public void setBusiness(CompanyType business) {
        this.business = business;
    }

    public CompanyJobTitle getOccupation() {
        return occupation;
    }

    public void setOccupation(CompanyJobTitle occupation) {
        this.occupation = occupation;
    }

    /**
     * Returns the nested object, not one built from countryID or countryName.
     */
    public EditProfileLocatitonCountry getCountry() {
        return country;
    }

    /**
     * Changes only the nested object; countryID and countryName keep their old values.
     */
    public void setCountry(EditProfileLocatitonCountry country) {
        this.country = country;
    }

    public EditProfileLocatitonState getState() {
        return state;
    }

    /**
     * Changes only the nested state; stateID and stateName are left as they were.
     */
    public void setState(EditProfileLocatitonState state) {
        this.state = state;
    }


}
