/*
 * Holds one product record as Gson reads it: quantities as Double, dates as raw strings, and
 * account and user IDs as Long, each from the JSON key in its annotation. Every field is boxed, so
 * any key missing from the reply leaves null.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The product of a licence (table product).
 */
public class Product {

    /**
     * A Double even though it holds an ID, so a whole-number JSON value such as 3 becomes 3.0. Two
     * Double objects compare by value only through equals or after unboxing.
     */
    @SerializedName("ProductID")
    @Expose
    private Double productID;
    /**
     * Qty and QtyInBytes are stored separately; neither is computed from the other or from
     * unitOfQty.
     */
    @SerializedName("Qty")
    @Expose
    private Double qty;
    @SerializedName("QtyInBytes")
    @Expose
    private Double qtyInBytes;
    /**
     * Activation and expiry dates stay raw strings; no date logic happens in this class.
     */
    @SerializedName("ActivatedDate")
    @Expose
    private String activatedDate;
    @SerializedName("ExpiryDate")
    @Expose
    private String expiryDate;
    /**
     * The available amounts are likewise separate stored values, not derived from qty.
     */
    @SerializedName("AvailableQty")
    @Expose
    private Double availableQty;
    @SerializedName("AvailableQtyInBytes")
    @Expose
    private Double availableQtyInBytes;
    /**
     * Long, the same type as pWAccountID in InfolinkUser.
     */
    @SerializedName("PWAccountID")
    @Expose
    private Long pWAccountID;
    @SerializedName("UnitOfQty")
    @Expose
    private String unitOfQty;
    /**
     * Long, the same type as pWUserID in InfolinkUser.
     */
    @SerializedName("PWUserID")
    @Expose
    private Long pWUserID;

    public Double getProductID() {
        return productID;
    }

    public void setProductID(Double productID) {
        this.productID = productID;
    }

    public Double getQty() {
        return qty;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }

    public Double getQtyInBytes() {
        return qtyInBytes;
    }

    public void setQtyInBytes(Double qtyInBytes) {
        this.qtyInBytes = qtyInBytes;
    }

    public String getActivatedDate() {
        return activatedDate;
    }

    public void setActivatedDate(String activatedDate) {
        this.activatedDate = activatedDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public Double getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(Double availableQty) {
        this.availableQty = availableQty;
    }

    public Double getAvailableQtyInBytes() {
        return availableQtyInBytes;
    }

    public void setAvailableQtyInBytes(Double availableQtyInBytes) {
        this.availableQtyInBytes = availableQtyInBytes;
    }

    public Long getPWAccountID() {
        return pWAccountID;
    }

    public void setPWAccountID(Long pWAccountID) {
        this.pWAccountID = pWAccountID;
    }

    public String getUnitOfQty() {
        return unitOfQty;
    }

    public void setUnitOfQty(String unitOfQty) {
        this.unitOfQty = unitOfQty;
    }

    public Long getPWUserID() {
        return pWUserID;
    }

    public void setPWUserID(Long pWUserID) {
        this.pWUserID = pWUserID;
    }


}
