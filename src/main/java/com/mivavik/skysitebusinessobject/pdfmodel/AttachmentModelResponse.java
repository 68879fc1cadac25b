/*
 * Gson reads the "result" array into AttachmentModel objects and the "error" key into a boolean. A
 * reply without "result" leaves getResult() returning null rather than an empty list.
 */
package com.mivavik.skysitebusinessobject.pdfmodel;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the report API that adds attachments: the stored attachments.
 */
public class AttachmentModelResponse {

    @SerializedName("result")
    @Expose
    private List<AttachmentModel> result;

    public List<AttachmentModel> getResult() {
        return result;
    }

    public void setResult(List<AttachmentModel> result) {
        this.result = result;
    }

    @SerializedName("error")
    @Expose
    private boolean error;

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

}
