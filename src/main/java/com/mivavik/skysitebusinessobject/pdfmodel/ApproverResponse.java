package com.mivavik.skysitebusinessobject.pdfmodel;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the report API with the approvers a search can filter on.
 */
public class ApproverResponse {

    @SerializedName("result")
    @Expose
    private List<ApproverList> result;

    public List<ApproverList> getResult() {
        return result;
    }

    public void setResult(List<ApproverList> result) {
        this.result = result;
    }


}
