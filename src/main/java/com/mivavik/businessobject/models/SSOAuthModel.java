/*
 * Carries the single-sign-on settings of one account, read from or written to JSON through Gson's
 * @SerializedName keys. Every field has three accessors: a getter, a void setter, and a
 * with-method that returns the same object so calls can be chained. Setters and with-methods store
 * their argument as given, with no validation, so null and empty values pass through. No field
 * depends on another, so they can be set in any order.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SSOAuthModel {

    @SerializedName("AccountsSSOID")
    @Expose
    private String accountsSSOID;
    /**
     * Boxed Integer, so an absent key gives null rather than 0.
     */
    @SerializedName("PWAccountID")
    @Expose
    private Integer pWAccountID;
    @SerializedName("CompanyName")
    @Expose
    private String companyName;
    @SerializedName("DomainName")
    @Expose
    private String domainName;
    @SerializedName("DomainUrl")
    @Expose
    private String domainUrl;
    /**
     * The SSO type is kept as a raw number and is not interpreted anywhere in this class, so any
     * mapping from value to behaviour lives in the callers.
     */
    @SerializedName("SSOType")
    @Expose
    private Integer sSOType;
    @SerializedName("SSOApiUrl")
    @Expose
    private String sSOApiUrl;
    @SerializedName("CreateBy")
    @Expose
    private Integer createBy;
    /**
     * The creation date stays a plain string and is never parsed, so its format is whatever the
     * JSON supplies.
     */
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    /**
     * The sign-in, sign-out and SAML response URLs are all stored verbatim, with no check that
     * they are well formed.
     */
    @SerializedName("SigninRequestURL")
    @Expose
    private String signinRequestURL;
    @SerializedName("SignoutRequestURL")
    @Expose
    private String signoutRequestURL;
    /**
     * The certificate is held as text exactly as received; no decoding or verification happens in
     * this model.
     */
    @SerializedName("CertificateValue")
    @Expose
    private String certificateValue;
    /**
     * The deleted flag is a numeric Integer rather than a boolean, so Gson reads it from a JSON
     * number, and a missing key leaves it null.
     */
    @SerializedName("IsDeleted")
    @Expose
    private Integer isDeleted;
    @SerializedName("SamlResponseURL")
    @Expose
    private String samlResponseURL;

    public String getAccountsSSOID() {
        return accountsSSOID;
    }

    /**
     * The setter and the matching with-method have the same effect on the field; the with-method
     * only adds the return of this.
     */
    public void setAccountsSSOID(String accountsSSOID) {
        this.accountsSSOID = accountsSSOID;
    }

    /**
     * Chaining mutates and returns this same instance, not a copy. For example, new
     * SSOAuthModel().withCompanyName(a).withDomainName(b) yields one object holding both values.
     */
    public SSOAuthModel withAccountsSSOID(String accountsSSOID) {
        this.accountsSSOID = accountsSSOID;
        return this;
    }

    public Integer getPWAccountID() {
        return pWAccountID;
    }

    public void setPWAccountID(Integer pWAccountID) {
        this.pWAccountID = pWAccountID;
    }

    public SSOAuthModel withPWAccountID(Integer pWAccountID) {
        this.pWAccountID = pWAccountID;
        return this;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public SSOAuthModel withCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public SSOAuthModel withDomainName(String domainName) {
        this.domainName = domainName;
        return this;
    }

    public String getDomainUrl() {
        return domainUrl;
    }

    public void setDomainUrl(String domainUrl) {
        this.domainUrl = domainUrl;
    }

    public SSOAuthModel withDomainUrl(String domainUrl) {
        this.domainUrl = domainUrl;
        return this;
    }

    /**
     * Returns null when the JSON had no "SSOType" key, so callers comparing it with == on ints
     * must unbox with care.
     */
    public Integer getSSOType() {
        return sSOType;
    }

    public void setSSOType(Integer sSOType) {
        this.sSOType = sSOType;
    }

    public SSOAuthModel withSSOType(Integer sSOType) {
        this.sSOType = sSOType;
        return this;
    }

    public String getSSOApiUrl() {
        return sSOApiUrl;
    }

    public void setSSOApiUrl(String sSOApiUrl) {
        this.sSOApiUrl = sSOApiUrl;
    }

    public SSOAuthModel withSSOApiUrl(String sSOApiUrl) {
        this.sSOApiUrl = sSOApiUrl;
        return this;
    }

    public Integer getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Integer createBy) {
        this.createBy = createBy;
    }

    public SSOAuthModel withCreateBy(Integer createBy) {
        this.createBy = createBy;
        return this;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public SSOAuthModel withCreateDate(String createDate) {
        this.createDate = createDate;
        return this;
    }

    public String getSigninRequestURL() {
        return signinRequestURL;
    }

    public void setSigninRequestURL(String signinRequestURL) {
        this.signinRequestURL = signinRequestURL;
    }

    public SSOAuthModel withSigninRequestURL(String signinRequestURL) {
        this.signinRequestURL = signinRequestURL;
        return this;
    }

    public String getSignoutRequestURL() {
        return signoutRequestURL;
    }

    public void setSignoutRequestURL(String signoutRequestURL) {
        this.signoutRequestURL = signoutRequestURL;
    }

    public SSOAuthModel withSignoutRequestURL(String signoutRequestURL) {
        this.signoutRequestURL = signoutRequestURL;
        return this;
    }

    public String getCertificateValue() {
        return certificateValue;
    }

    public void setCertificateValue(String certificateValue) {
        this.certificateValue = certificateValue;
    }

    public SSOAuthModel withCertificateValue(String certificateValue) {
        this.certificateValue = certificateValue;
        return this;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Like every other with-method here, this one overwrites the field even with null.
     */
    public SSOAuthModel withIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
        return this;
    }

    public String getSamlResponseURL() {
        return samlResponseURL;
    }

    public void setSamlResponseURL(String samlResponseURL) {
        this.samlResponseURL = samlResponseURL;
    }

    /**
     * This is the last of the chainable with-methods; it returns this so the builder-style
     * sequence can end on any field.
     */
    public SSOAuthModel withSamlResponseURL(String samlResponseURL) {
        this.samlResponseURL = samlResponseURL;
        return this;
    }
}
