/*
 * Request body carrying one tag attachment id, which Gson writes under the TagAttachmentID key.
 */
package com.mivavik.documenttagging.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagAttachmentDeleteBody {
    @Expose
    @SerializedName("TagAttachmentID")
    private Long tagAttachmentID;

    public Long getTagAttachmentID() {
        return tagAttachmentID;
    }

    public void setTagAttachmentID(Long tagAttachmentID) {
        this.tagAttachmentID = tagAttachmentID;
    }
}
