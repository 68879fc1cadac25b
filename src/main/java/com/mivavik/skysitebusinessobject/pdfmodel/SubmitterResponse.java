package com.mivavik.skysitebusinessobject.pdfmodel;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the report API with the submitters a search can filter on.
 */
public class SubmitterResponse {

    @SerializedName("result")
    @Expose
    private List<SubmitterList> result;

    public List<SubmitterList> getResult() {
        return result;
    }

    public void setResult(List<SubmitterList> result) {
        this.result = result;
    }


}
