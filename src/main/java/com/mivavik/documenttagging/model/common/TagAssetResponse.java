/*
 * Serializable, Gson-mapped description of one asset. It holds the asset name and serial number,
 * the building, floor and area it is located in (each as an id plus a display name), a photo
 * attachment id, an active flag, and the original file name and extension. It is the element type
 * of the result list in TagAssetListResponse. Being Serializable lets that list be serialized
 * together with its elements.
 */
package com.mivavik.documenttagging.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TagAssetResponse implements Serializable {
    /**
     * Fixed serialization version; altering it makes previously serialized copies fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 10L;

    @SerializedName("AssetName")
    @Expose
    private String assetName;
    @SerializedName("SerialNumber")
    @Expose
    private String serialNumber;
    /**
     * Each location level pairs a Long id with a name. The two are filled independently, so an id
     * can be present while its name is null.
     */
    @SerializedName("LocationBuildingID")
    @Expose
    private Long locationBuildingID;
    @SerializedName("BuildingName")
    @Expose
    private String buildingName;
    @SerializedName("LocationFloorID")
    @Expose
    private Long locationFloorID;
    @SerializedName("FloorName")
    @Expose
    private String floorName;
    @SerializedName("LocationAreaID")
    @Expose
    private Long locationAreaID;
    @SerializedName("AreaName")
    @Expose
    private String areaName;
    /**
     * Boxed Long, so it reads as null when the reply carries no PhotoAssetAttachmentID.
     */
    @SerializedName("PhotoAssetAttachmentID")
    @Expose
    private Long photoAssetAttachmentID;
    @SerializedName("AssetID")
    @Expose
    private Long assetID;
    /**
     * Unlike its neighbours, this field name starts with a capital letter. Gson maps it by the
     * SerializedName key, so the Java name has no effect on the JSON.
     */
    @SerializedName("IsActive")
    @Expose
    private Integer IsActive;
    @SerializedName("OriginalFileName")
    @Expose
    private String originalFileName;

    @SerializedName("OriginalExtension")
    @Expose
    private String originalExtension;

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getOriginalExtension() {
        return originalExtension;
    }

    public void setOriginalExtension(String originalExtension) {
        this.originalExtension = originalExtension;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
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

    public Long getLocationFloorID() {
        return locationFloorID;
    }

    public void setLocationFloorID(Long locationFloorID) {
        this.locationFloorID = locationFloorID;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public Long getLocationAreaID() {
        return locationAreaID;
    }

    public void setLocationAreaID(Long locationAreaID) {
        this.locationAreaID = locationAreaID;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public Long getPhotoAssetAttachmentID() {
        return photoAssetAttachmentID;
    }

    public void setPhotoAssetAttachmentID(Long photoAssetAttachmentID) {
        this.photoAssetAttachmentID = photoAssetAttachmentID;
    }

    public Long getAssetID() {
        return assetID;
    }

    public void setAssetID(Long assetID) {
        this.assetID = assetID;
    }

    public Integer getIsActive() {
        return IsActive;
    }

    /**
     * The parameter has the same name as the field, so the explicit this is what assigns the field
     * rather than the parameter.
     */
    public void setIsActive(Integer IsActive) {
        this.IsActive = IsActive;
    }

}
