package com.mivavik.documenttagging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mivavik.documenttagging.model.common.TagIconCountObject;
import java.util.List;

/**
 * One page of the tag icons used on a document with their pin counts; count is the total on the server.
 */
public class TagIconCountListResponse {

    @SerializedName("count")
    @Expose
    private int count;

    @SerializedName("data")
    @Expose
    private List<TagIconCountObject> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<TagIconCountObject> getData() {
        return data;
    }

    public void setData(List<TagIconCountObject> data) {
        this.data = data;
    }
}
