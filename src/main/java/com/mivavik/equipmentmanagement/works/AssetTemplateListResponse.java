/*
 * Gson model for a template-list reply: the "error" flag and the "data" array of asset form
 * templates, both read-only through getters; either stays null when the reply omits its key.
 */
package com.mivavik.equipmentmanagement.works;

import androidx.databinding.BaseObservable;

import com.mivavik.skysitebusinessobject.entities.asset.AssetFormTemplate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssetTemplateListResponse extends BaseObservable {

    @SerializedName("error")
    @Expose
    private Boolean error;

    @SerializedName("data")
    @Expose
    private List<AssetFormTemplate> data = null;

    public Boolean getError() {
        return error;
    }

    public List<AssetFormTemplate> getData() {
        return data;
    }

}
