/*
 * Gson reads the "result" array into TemplateSearch items and "metadata" into a Metadata holding
 * the total match count.
 */
package com.mivavik.skysitebusinessobject.pdfmodel;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the template search: the templates found and the search metadata.
 */
public class TemplateSearchResponse {

    @SerializedName("result")
    @Expose
    private List<TemplateSearch> result;
    /**
     * Null when the reply has no "metadata" key, so guard before calling getTotal().
     */
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;

    public List<TemplateSearch> getResult() {
        return result;
    }

    public void setResult(List<TemplateSearch> result) {
        this.result = result;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }


}
