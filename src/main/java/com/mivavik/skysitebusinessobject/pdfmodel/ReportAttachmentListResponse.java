/*
 * Wraps a Gson-parsed list reply: the "count" key fills a boxed Long and "data" fills a list of
 * AttachmentModel items. Both stay null when their key is missing, so callers must check them
 * before unboxing or iterating.
 */
package com.mivavik.skysitebusinessobject.pdfmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportAttachmentListResponse {
    @SerializedName("count")
    @Expose
    private Long count;
    @SerializedName("data")
    @Expose
    private List<AttachmentModel> data = null;

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public List<AttachmentModel> getData() {
        return data;
    }

    public void setData(List<AttachmentModel> data) {
        this.data = data;
    }

}
