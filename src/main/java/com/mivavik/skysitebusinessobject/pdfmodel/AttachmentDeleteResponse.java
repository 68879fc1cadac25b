/*
 * Gson fills result from the "result" array, one ResultItem per deleted attachment, and error from
 * "error". If either key is absent, the list stays null and the flag false.
 */
package com.mivavik.skysitebusinessobject.pdfmodel;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the report API that deletes attachments: one item per deleted attachment.
 */
public class AttachmentDeleteResponse {

    @SerializedName("result")
    @Expose
    private List<ResultItem> result;

    public List<ResultItem> getResult() {
        return result;
    }

    public void setResult(List<ResultItem> result) {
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
