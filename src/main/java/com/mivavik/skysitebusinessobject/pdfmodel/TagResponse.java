package com.mivavik.skysitebusinessobject.pdfmodel;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the report API with the tags of templates.
 */
public class TagResponse {

    @SerializedName("result")
    @Expose
    private List<TemplateTag> result;

    public List<TemplateTag> getResult() {
        return result;
    }

    public void setResult(List<TemplateTag> result) {
        this.result = result;
    }


}
