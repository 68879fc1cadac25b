/*
 * Holds a tag attached to a PDF report template, with Gson mapping TagID, TagName and the related
 * id keys, plus a local isChecked flag for selection. The fields are public, so they can be set
 * directly as well as through the accessors.
 */
package com.mivavik.skysitebusinessobject.pdfmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TemplateTag implements Serializable {

    private static final long serialVersionUID = 10L;

    public boolean isChecked;
    /**
     * Starts at 0L, but the four-argument constructor can replace it with null, and toString then
     * prints TagID:null.
     */
    @SerializedName("TagID")
    @Expose
    public Long tagId = 0L;
    @SerializedName("PDFReportTemplateID")
    @Expose
    public long pDFReportTemplateID;
    @SerializedName("TagName")
    @Expose
    public String tagName;
    @SerializedName("PINProjectID")
    @Expose
    public Long pINProjectID;

    public TemplateTag() {
    }

    /**
     * The parameter order differs from the field order: template id, tag id, project id, then
     * name.
     */
    public TemplateTag(long pDFReportTemplateID, Long tagId, Long pINProjectID, String tagName) {
        this.pDFReportTemplateID = pDFReportTemplateID;
        this.tagId = tagId;
        this.pINProjectID = pINProjectID;
        this.tagName = tagName;
    }

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Unlike setIsChecked, this returns the value just stored, so it can be used inline in a
     * condition. Both methods write the same field.
     */
    public boolean setChecked(boolean checked) {
        isChecked = checked;
        return isChecked;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public Long getPINProjectID() {
        return pINProjectID;
    }

    public void setPINProjectID(Long pINProjectID) {
        this.pINProjectID = pINProjectID;
    }

    public long getPDFReportTemplateID() {
        return pDFReportTemplateID;
    }

    public void setPDFReportTemplateID(long pDFReportTemplateID) {
        this.pDFReportTemplateID = pDFReportTemplateID;
    }

    @Override
    public String toString() {
        // Only the tag id and name appear, for example "{TagID:7, TagName:'Roof'}".
        return "{" +
                "TagID:" + tagId +
                ", TagName:'" + tagName + '\'' +
                '}';
    }
}
