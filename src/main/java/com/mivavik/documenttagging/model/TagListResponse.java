/*
 * Gson-mapped tag list reply: a count, the current tags under data and the removed tags under
 * DeletedTags, both as TagObject lists.
 */
package com.mivavik.documenttagging.model;

import com.mivavik.documenttagging.model.common.TagObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TagListResponse {

    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("data")
    @Expose
    private List<TagObject> data = null;
    @SerializedName("DeletedTags")
    @Expose
    private List<TagObject> deletedTagList = null;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<TagObject> getData() {
        return data;
    }

    public void setData(List<TagObject> data) {
        this.data = data;
    }

    public List<TagObject> getDeletedTagList() {
        return deletedTagList;
    }

    public void setDeletedTagList(List<TagObject> deletedTagList) {
        this.deletedTagList = deletedTagList;
    }
}
