/*
 * Records an icon a user used recently in a project, mapped by Gson from the JSON keys TagIconID,
 * ModifyDate, PWUserID and PINProjectID. It is also observable for data binding, serializable and
 * cloneable, and the getters and setters pass values through unchanged.
 */
package com.mivavik.skysitebusinessobject.entities.tagging;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecentIcon extends BaseObservable implements Serializable,Cloneable {

    private static final long serialVersionUID=10l;

    private Long recentTagIconId;

    @SerializedName("TagIconID")
    @Expose
    private Long tagIconId;

    @SerializedName("ModifyDate")
    @Expose
    private String modifyDate;

    /**
     * Primitive long, so a missing PWUserID or PINProjectID reads as 0, whereas a missing
     * TagIconID leaves the boxed tagIconId null.
     */
    @SerializedName("PWUserID")
    @Expose
    private long pwUserId;

    @SerializedName("PINProjectID")
    @Expose
    private long pinProjectId;

    public RecentIcon() {
    }

    public RecentIcon(Long recentTagIconId, Long tagIconId, String modifyDate, long pwUserId, long pinProjectId) {
        this.recentTagIconId = recentTagIconId;
        this.tagIconId = tagIconId;
        this.modifyDate = modifyDate;
        this.pwUserId = pwUserId;
        this.pinProjectId = pinProjectId;
    }

    public Long getTagIconId() {
        return tagIconId;
    }

    public void setTagIconId(Long tagIconId) {
        this.tagIconId = tagIconId;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public long getPwUserId() {
        return pwUserId;
    }

    public void setPwUserId(long pwUserId) {
        this.pwUserId = pwUserId;
    }

    public long getPinProjectId() {
        return pinProjectId;
    }

    public void setPinProjectId(long pinProjectId) {
        this.pinProjectId = pinProjectId;
    }

    public Long getRecentTagIconId() {
        return recentTagIconId;
    }

    public void setRecentTagIconId(Long recentTagIconId) {
        this.recentTagIconId = recentTagIconId;
    }


}
