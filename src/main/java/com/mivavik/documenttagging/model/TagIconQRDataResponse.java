package com.mivavik.documenttagging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mivavik.documenttagging.model.common.TagIconQRResponse;
import java.util.List;

/**
 * The Tags part of a QR search answer: the pins of the scanned equipment on the document.
 */
public class TagIconQRDataResponse {

    @SerializedName("data")
    @Expose
    private List<TagIconQRResponse> data;

    public List<TagIconQRResponse> getData() {
        return data;
    }

    public void setData(List<TagIconQRResponse> data) {
        this.data = data;
    }
}
