/*
 * Reply to creating a tag. Gson fills the new tag and its document annotation from the capitalised
 * JSON keys DocumentTag and DocumentAnnotation.
 */
package com.mivavik.documenttagging.model;

import com.mivavik.documenttagging.model.common.DocumentAnnotation;
import com.mivavik.documenttagging.model.common.TagObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagCreateResponse {

    @SerializedName("DocumentAnnotation")
    @Expose
    private DocumentAnnotation documentAnnotation;
    @SerializedName("DocumentTag")
    @Expose
    private TagObject documentTag;


    public TagObject getDocumentTag() {

        return documentTag;
    }

    public void setDocumentTag(TagObject documentTag) {
        this.documentTag = documentTag;
    }

    public DocumentAnnotation getDocumentAnnotation() {

        return documentAnnotation;
    }

    public void setDocumentAnnotation(DocumentAnnotation documentAnnotation) {
        this.documentAnnotation = documentAnnotation;
    }

}
