package com.mivavik.skysitebusinessobject.pdfmodel;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the report API with the contacts a template can be assigned to.
 */
public class TemplateContactResponse {

    @SerializedName("result")
    @Expose
    private List<TemplateContact> result;

    public List<TemplateContact> getResult() {
        return result;
    }

    public void setResult(List<TemplateContact> result) {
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
