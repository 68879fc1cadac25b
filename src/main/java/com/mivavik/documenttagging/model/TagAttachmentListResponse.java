/*
 * Gson-mapped page of tag attachments: a total count and the data list, each filled from its
 * matching JSON key.
 */
package com.mivavik.documenttagging.model;

import com.mivavik.documenttagging.model.common.TagAttachmentResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TagAttachmentListResponse {

    @SerializedName("count")
    @Expose
    private Long count;
    @SerializedName("data")
    @Expose
    private List<TagAttachmentResponse> data = null;

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public List<TagAttachmentResponse> getData() {
        return data;
    }

    public void setData(List<TagAttachmentResponse> data) {
        this.data = data;
    }

}
