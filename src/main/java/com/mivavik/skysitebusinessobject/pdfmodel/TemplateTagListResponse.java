package com.mivavik.skysitebusinessobject.pdfmodel;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the report API with the tags used by the templates of a project.
 */
public class TemplateTagListResponse {

    @SerializedName("result")
    @Expose
    private List<TemplateTag> result;

    public List<TemplateTag> getResult() {
        return result;
    }

    public void setResult(List<TemplateTag> result) {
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
