package com.mivavik.documenttagging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Answer to a search of the tag icons on a document: the total found and the icons.
 */
public class TagIconSearchResponse {

    @SerializedName("TotalRecordCount")
    @Expose
    private int totalRecordCount;

    @SerializedName("Tags")
    @Expose
    private Tags tags;

    public int getTotalRecordCount() {
        return totalRecordCount;
    }

    public void setTotalRecordCount(int totalRecordCount) {
        this.totalRecordCount = totalRecordCount;
    }

    public Tags getTags() {
        return tags;
    }

    public void setTags(Tags tags) {
        this.tags = tags;
    }

    /**
     * The icons found on the document.
     */
    public static class Tags {

        @SerializedName("data")
        @Expose
        private List<TagIconItem> data;

        public List<TagIconItem> getData() {
            return data;
        }

        public void setData(List<TagIconItem> data) {
            this.data = data;
        }
    }
}
