/*
 * Gson maps "result" to CommentModel items and "error" to the flag. A missing "error" reads as
 * false, so callers should also check that the list is not null.
 */
package com.mivavik.skysitebusinessobject.pdfmodel;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the report API with the comments of a report.
 */
public class CommentResponse {

    @SerializedName("result")
    @Expose
    private List<CommentModel> result;

    public List<CommentModel> getResult() {
        return result;
    }

    public void setResult(List<CommentModel> result) {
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
