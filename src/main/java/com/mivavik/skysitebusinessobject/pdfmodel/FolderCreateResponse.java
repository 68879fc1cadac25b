/*
 * Gson target for a reply whose JSON object holds a result array; each element becomes a
 * FolderCreateModel, and the list stays null when the key is absent.
 */
package com.mivavik.skysitebusinessobject.pdfmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FolderCreateResponse implements Serializable {

    private static final long   serialVersionUID = 10L;

    @SerializedName("result")
    @Expose
    private List<FolderCreateModel> result;

    public List<FolderCreateModel> getResult() {
        return result;
    }

    public void setResult(List<FolderCreateModel> result) {
        this.result = result;
    }
}
