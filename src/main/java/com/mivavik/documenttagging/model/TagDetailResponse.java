/*
 * Gson fills this from a reply whose body sits under the JSON key "data". The nested Data class
 * holds the pin as a TagObject and the deletions as TagAttachmentDeleteBody items, each bound to
 * one key of its own.
 */
package com.mivavik.documenttagging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mivavik.documenttagging.model.common.TagAttachmentDeleteBody;
import com.mivavik.documenttagging.model.common.TagObject;
import java.util.List;

/**
 * Answer to reading or updating one pin.
 */
public class TagDetailResponse {

    /**
     * Gson leaves this null when the reply has no "data" key, so callers check it before calling
     * getData().
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The pin itself, and the attachments deleted on the server since the device last looked.
     */
    public static class Data {

        @SerializedName("tagDetail")
        @Expose
        private TagObject tagDetail;

        /**
         * Null rather than an empty list when the server leaves the key out, so loops over it need
         * a null check first.
         */
        @SerializedName("deletedAttachments")
        @Expose
        private List<TagAttachmentDeleteBody> deletedAttachments;

        public TagObject getTagDetail() {
            return tagDetail;
        }

        public void setTagDetail(TagObject tagDetail) {
            this.tagDetail = tagDetail;
        }

        public List<TagAttachmentDeleteBody> getDeletedAttachments() {
            return deletedAttachments;
        }

        public void setDeletedAttachments(List<TagAttachmentDeleteBody> deletedAttachments) {
            this.deletedAttachments = deletedAttachments;
        }
    }
}
