/*
 * Maps one location area to and from JSON through Gson. The server's key names stay in
 * @SerializedName, while the Java fields use camel case. Its toString returns only areaName, so
 * any place that turns an Area into text shows the name, and it returns null when the name is
 * unset.
 */
package com.mivavik.skysitebusinessobject.entities.asset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Area {
    @SerializedName("LocationAreaID")
    @Expose
    private Long locationAreaID;
    @SerializedName("PINProjectID")
    @Expose
    private Long pINProjectID;
    @SerializedName("AreaName")
    @Expose
    private String areaName;
    @SerializedName("CreateBy")
    @Expose
    private Long createBy;
    /**
     * The date stays the raw JSON string; nothing here parses it.
     */
    @SerializedName("CreateDate")
    @Expose
    private String createDate;

    public Long getLocationAreaID() {
        return locationAreaID;
    }

    public void setLocationAreaID(Long locationAreaID) {
        this.locationAreaID = locationAreaID;
    }

    public Long getPINProjectID() {
        return pINProjectID;
    }

    public void setPINProjectID(Long pINProjectID) {
        this.pINProjectID = pINProjectID;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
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

    @Override
    public String toString() {
        return areaName;
    }
}
