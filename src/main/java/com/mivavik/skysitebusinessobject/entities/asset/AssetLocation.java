/*
 * Holds one project location record, mapping building, floor, address and area text plus several
 * ids to JSON keys through Gson annotations. One constructor fills every field with 0 or an empty
 * string, while the other copies its eight arguments unchanged. Getters and setters read and
 * replace single fields without raising data-binding notifications.
 */
package com.mivavik.skysitebusinessobject.entities.asset;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * There is no override of equals or hashCode, so two locations with the same ProjectLocationID
 * compare by object identity.
 */
public class AssetLocation extends BaseObservable implements Serializable, Cloneable {
    /**
     * Fixed stream version for Java serialization; it must stay the same for stored instances to
     * deserialize.
     */
    private static final long serialVersionUID = 10L;

    /**
     * Starts every field at 0 or an empty string so that no getter on a new object returns null.
     */
    public AssetLocation() {
        this.projectLocationId = 0l;
        this.pinProjectId = 0l;
        this.building = "";
        this.floor = "";
        this.address = "";
        this.area = "";
        this.createBy = 0l;
        this.createDate = "";
    }


    @Expose
    @SerializedName("ProjectLocationID")
    private Long projectLocationId;

    @Expose
    @SerializedName("PINProjectID")
    private Long pinProjectId;

    @Expose
    @SerializedName("Building")
    private String building;

    @Expose
    @SerializedName("Floor")
    private String floor;

    @Expose
    @SerializedName("Address")
    private String address;

    @Expose
    @SerializedName("Area")
    private String area;

    @Expose
    @SerializedName("CreateBy")
    private Long createBy;

    @Expose
    @SerializedName("CreateDate")
    private String createDate;

    /**
     * Assigns the arguments as given, so null arguments leave null fields, unlike the no-argument
     * constructor.
     */
    public AssetLocation(Long projectLocationId, Long pinProjectId, String building,
                         String floor, String address, String area, Long createBy,
                         String createDate) {
        this.projectLocationId = projectLocationId;
        this.pinProjectId = pinProjectId;
        this.building = building;
        this.floor = floor;
        this.address = address;
        this.area = area;
        this.createBy = createBy;
        this.createDate = createDate;
    }

    public Long getProjectLocationId() {
        return projectLocationId;
    }

    public void setProjectLocationId(Long projectLocationId) {
        this.projectLocationId = projectLocationId;
    }

    public Long getPinProjectId() {
        return pinProjectId;
    }

    public void setPinProjectId(Long pinProjectId) {
        this.pinProjectId = pinProjectId;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
