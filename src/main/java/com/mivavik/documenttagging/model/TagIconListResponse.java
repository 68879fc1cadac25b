/*
 * Gson-mapped reply that lists tag icons. It carries the icon data, the ids of the campus owner
 * and the account admins, the recently used icons, and the deleted icons as one string. Each field
 * is filled only from its SerializedName key, so the Java field names don't affect mapping.
 */
package com.mivavik.documenttagging.model;

import com.mivavik.documenttagging.model.common.TagIconResponse;
import com.mivavik.skysitebusinessobject.entities.tagging.RecentIcon;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TagIconListResponse {

    @SerializedName("CampusOwner")
    @Expose
    private Long campusOwner;
    @SerializedName("AccountAdmins")
    @Expose
    private List<Long> accountAdmins;
    /**
     * Mapped from the JSON key count, not error, so getError and setError read and write that
     * count value.
     */
    @SerializedName("count")
    @Expose
    private Integer error;
    @SerializedName("data")
    @Expose
    private List<TagIconResponse> data = null;

    @SerializedName("DeletedTagIcons")
    @Expose
    private String deletedTagIcons;

    @SerializedName("RecentUsedPINIcons")
    @Expose
    private List<RecentIcon> recentIconList;

    public List<RecentIcon> getRecentIconList() {
        return recentIconList;
    }

    public void setRecentIconList(List<RecentIcon> recentIconList) {
        this.recentIconList = recentIconList;
    }

    public Long getCampusOwner() {
        return campusOwner;
    }

    public void setCampusOwner(Long campusOwner) {
        this.campusOwner = campusOwner;
    }

    public List<Long> getAccountAdmins() {
        return accountAdmins;
    }

    public void setAccountAdmins(List<Long> accountAdmins) {
        this.accountAdmins = accountAdmins;
    }

    public Integer getError() {
        return error;
    }

    public void setError(Integer error) {
        this.error = error;
    }

    public List<TagIconResponse> getData() {
        return data;
    }

    public void setData(List<TagIconResponse> data) {
        this.data = data;
    }

    public String getDeletedTagIcons() {
        return deletedTagIcons;
    }

    public void setDeletedTagIcons(String deletedTagIcons) {
        this.deletedTagIcons = deletedTagIcons;
    }

}
