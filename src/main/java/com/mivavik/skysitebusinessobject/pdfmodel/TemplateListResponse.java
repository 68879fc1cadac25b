/*
 * Gson fills the template list, the "count" value, the deleted template ids and the "error" flag
 * from one reply. Keys that are absent leave the lists null, count 0 and error false.
 */
package com.mivavik.skysitebusinessobject.pdfmodel;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the report API with templates: the templates, their total count and the ids of templates
 * deleted on the server.
 */
public class TemplateListResponse {

    @SerializedName("result")
    @Expose
    private List<Template> result;
    /**
     * Read from its own key and never computed from result, so it need not equal
     * getResult().size().
     */
    @SerializedName("count")
    @Expose
    private int count;
    /**
     * Integer ids, while other ids in these models are Long; compare them to Long values with
     * care.
     */
    @SerializedName("deletedTemplates")
    @Expose
    private List<Integer> deletedTemplates;

    public List<Template> getResult() {
        return result;
    }

    public void setResult(List<Template> result) {
        this.result = result;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Integer> getDeletedTemplates() {
        return deletedTemplates;
    }

    public void setDeletedTemplates(List<Integer> deletedTemplates) {
        this.deletedTemplates = deletedTemplates;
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
