/*
 * Holds license and package details that Gson parses from JSON, including a nested Product object.
 * Two transient account and user IDs are filled in by the caller, since Gson skips transient
 * fields. All accessors store and return values unchanged.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LicenseInfo {

    @SerializedName("Product")
    @Expose
    private Product product;
    /**
     * PackageID and PackageType are boxed Integers, so either is null when its key is missing from
     * the payload.
     */
    @SerializedName("PackageID")
    @Expose
    private Integer packageID;
    @SerializedName("UnitOfQty")
    @Expose
    private String unitOfQty;
    @SerializedName("FreeQuantity")
    @Expose
    private Integer freeQuantity;
    /**
     * Expiry date kept as the raw string from the payload; no parsing or validation happens here,
     * so callers must convert it before comparing dates.
     */
    @SerializedName("LicenseExpiryDate")
    @Expose
    private String licenseExpiryDate;
    @SerializedName("PackageType")
    @Expose
    private Integer packageType;


    /**
     * Transient, so these are never read from or written to JSON; they stay null until the setters
     * are called.
     */
    private transient Long pWAccountID;
    private transient Long pWUserID;

    public Integer getPackageID() {
        return packageID;
    }

    public void setPackageID(Integer packageID) {
        this.packageID = packageID;
    }

    public String getUnitOfQty() {
        return unitOfQty;
    }

    public void setUnitOfQty(String unitOfQty) {
        this.unitOfQty = unitOfQty;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Integer getFreeQuantity() {
        return freeQuantity;
    }

    public void setFreeQuantity(Integer freeQuantity) {
        this.freeQuantity = freeQuantity;
    }

    public String getLicenseExpiryDate() {
        return licenseExpiryDate;
    }

    public void setLicenseExpiryDate(String licenseExpiryDate) {
        this.licenseExpiryDate = licenseExpiryDate;
    }

    public Integer getPackageType() {
        return packageType;
    }

    public void setPackageType(Integer packageType) {
        this.packageType = packageType;
    }


    public Long getPWAccountID() {
        return pWAccountID;
    }

    public void setPWAccountID(Long pWAccountID) {
        this.pWAccountID = pWAccountID;
    }

    public Long getPWUserID() {
        return pWUserID;
    }

    public void setPWUserID(Long pWUserID) {
        this.pWUserID = pWUserID;
    }
}
