/*
 * Wraps a single AssetAttachments read by Gson from the lowercase JSON key "assetAttachments". The
 * field stays null when that key is absent.
 */
package com.mivavik.skysitebusinessobject.entities.jsonparsing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("assetAttachments")
    @Expose
    private AssetAttachments assetAttachments;

    public AssetAttachments getAssetAttachments() {
        return assetAttachments;
    }

    public void setAssetAttachments(AssetAttachments assetAttachments) {
        this.assetAttachments = assetAttachments;
    }

}
