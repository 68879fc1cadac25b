/*
 * Gson-mapped wrapper for a reply that holds an error flag and a list of tag assets. It is
 * Serializable, so the whole list can travel through Java serialization.
 */
package com.mivavik.documenttagging.model;

import com.mivavik.documenttagging.model.common.TagAssetResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TagAssetListResponse implements Serializable {
    /**
     * Fixed serialization version; changing it makes earlier serialized copies fail to load.
     */
    private static final long serialVersionUID = 10L;

    @SerializedName("error")
    @Expose
    private Boolean error;
    @SerializedName("result")
    @Expose
    private List<TagAssetResponse> result = null;

    public Boolean getError() {
        return error;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    public List<TagAssetResponse> getResult() {
        return result;
    }

    public void setResult(List<TagAssetResponse> result) {
        this.result = result;
    }

}
