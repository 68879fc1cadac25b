package com.mivavik.documenttagging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mivavik.documenttagging.model.common.TagCommentResponse;
import java.util.List;

/**
 * One page of a pin's comments; count is the total on the server, not the size of data.
 */
public class TagCommentListResponse {

    @SerializedName("count")
    @Expose
    private int count;

    @SerializedName("data")
    @Expose
    private List<TagCommentResponse> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<TagCommentResponse> getData() {
        return data;
    }

    public void setData(List<TagCommentResponse> data) {
        this.data = data;
    }
}
