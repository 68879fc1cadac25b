/*
 * Carries a building's id, name, creator id and creation date as Gson-mapped fields. toString
 * returns the name, so anything that renders objects through toString shows that name.
 */
package com.mivavik.skysitebusinessobject.entities.asset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Building {

    @SerializedName("LocationBuildingID")
    @Expose
    private Long locationBuildingID;
    @SerializedName("BuildingName")
    @Expose
    private String buildingName;
    @SerializedName("CreateBy")
    @Expose
    private Long createBy;
    /**
     * Kept as the raw JSON string; nothing here parses it.
     */
    @SerializedName("CreateDate")
    @Expose
    private String createDate;

    public Building(Long locationBuildingID, String buildingName, Long createBy, String createDate) {
        this.locationBuildingID = locationBuildingID;
        this.buildingName = buildingName;
        this.createBy = createBy;
        this.createDate = createDate;
    }

    /**
     * Leaves every field null; Gson uses this constructor, so keys missing from the JSON stay
     * null.
     */
    public Building() {

    }

    public Long getLocationBuildingID() {
        return locationBuildingID;
    }

    public void setLocationBuildingID(Long locationBuildingID) {
        this.locationBuildingID = locationBuildingID;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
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
     * Returns null when buildingName was never set.
     */
    @Override
    public String toString() {
        return buildingName;
    }
}
