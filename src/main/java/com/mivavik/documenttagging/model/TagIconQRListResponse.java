/*
 * Gson-mapped reply with an error code and a Tags object. It extends BaseObservable for data
 * binding, but its setters call no notify method, so they refresh no bound views.
 */
package com.mivavik.documenttagging.model;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagIconQRListResponse extends BaseObservable {
    @SerializedName("error")
    @Expose
    private Integer error;
    @SerializedName("Tags")
    @Expose
    private TagIconQRDataResponse tags = null;

    public Integer getError() {
        return error;
    }

    public void setError(Integer error) {
        this.error = error;
    }

    public TagIconQRDataResponse getTags() {
        return tags;
    }

    public void setTags(TagIconQRDataResponse tags) {
        this.tags = tags;
    }
}
