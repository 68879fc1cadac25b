/*
 * Carries a floor's id, project id, name, creator id and creation date as Gson-mapped fields with
 * no initial values, so each stays null until it is set or read from JSON; toString returns the
 * name for display.
 */
package com.mivavik.skysitebusinessobject.entities.asset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Floor {
    @SerializedName("LocationFloorID")
    @Expose
    private Long locationFloorID;
    /**
     * The JSON key PINProjectID fills the field pINProjectID; the key, not the field name, must
     * match the JSON.
     */
    @SerializedName("PINProjectID")
    @Expose
    private Long pINProjectID;
    @SerializedName("FloorName")
    @Expose
    private String floorName;
    @SerializedName("CreateBy")
    @Expose
    private Long createBy;
    @SerializedName("CreateDate")
    @Expose
    private String createDate;

    public Long getLocationFloorID() {
        return locationFloorID;
    }

    public void setLocationFloorID(Long locationFloorID) {
        this.locationFloorID = locationFloorID;
    }

    public Long getPINProjectID() {
        return pINProjectID;
    }

    public void setPINProjectID(Long pINProjectID) {
        this.pINProjectID = pINProjectID;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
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

    /**
     * Returns null when floorName was never set.
     */
    @Override
    public String toString() {
        return floorName;
    }
}
