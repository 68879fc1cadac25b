/*
 * Holds one named web link attached to an asset, mapped to JSON keys through Gson annotations. It
 * extends BaseObservable for data binding, but its setters only assign values. The ids default to
 * zero and the strings to empty.
 */
package com.mivavik.skysitebusinessobject.entities.asset;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssetUsefulLink extends BaseObservable implements Serializable, Cloneable {

    /**
     * A fixed serialVersionUID keeps earlier Java-serialized links readable while this value stays
     * the same.
     */
    private static final long serialVersionUID = 10L;
    @SerializedName("AssetLinkID")
    @Expose
    private Long AssetLinkId = 0l;
    @SerializedName("AssetID")
    @Expose
    private Long AssetId = 0l;
    @SerializedName("LinkName")
    @Expose
    private String LinkName = "";
    @SerializedName("UsefulLink")
    @Expose
    private String UsefulLink = "";

    public AssetUsefulLink() {

    }

    /**
     * All four arguments are stored as passed, so a null replaces the non-null default.
     */
    public AssetUsefulLink(Long AssetLinkId, Long AssetId, String LinkName, String UsefulLink) {
        this.AssetLinkId = AssetLinkId;
        this.AssetId = AssetId;
        this.LinkName = LinkName;
        this.UsefulLink = UsefulLink;
    }

    public Long getAssetLinkId() {
        return this.AssetLinkId;
    }

    public void setAssetLinkId(Long AssetLinkId) {
        this.AssetLinkId = AssetLinkId;
    }

    public Long getAssetId() {
        return this.AssetId;
    }

    public void setAssetId(Long AssetId) {
        this.AssetId = AssetId;
    }

    public String getLinkName() {
        return this.LinkName;
    }

    public void setLinkName(String LinkName) {
        this.LinkName = LinkName;
    }

    public String getUsefulLink() {
        return this.UsefulLink;
    }

    public void setUsefulLink(String UsefulLink) {
        this.UsefulLink = UsefulLink;
    }
}
