/*
 * Gson-mapped entry for one tag icon placed on a document page. It holds the annotation as a JSON
 * string, the icon id, title and image name, plus the page, rotation and document tag id.
 */
package com.mivavik.documenttagging.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagIconQRResponse {

    @SerializedName("AnnotationJson")
    @Expose
    private String annotationJson;
    @SerializedName("TagIconID")
    @Expose
    private Long tagIconID;
    @SerializedName("IconTitle")
    @Expose
    private String iconTitle;
    @SerializedName("IconImageName")
    @Expose
    private String iconImageName;
    @SerializedName("PageNo")
    @Expose
    private Integer pageNo;
    /**
     * An Integer here but a String in DocumentAnnotation; a missing key gives null.
     */
    @SerializedName("RotationAngle")
    @Expose
    private Integer rotationAngle;
    @SerializedName("DocumentTagID")
    @Expose
    private Long documentTagID;

    public String getAnnotationJson() {
        return annotationJson;
    }

    public void setAnnotationJson(String annotationJson) {
        this.annotationJson = annotationJson;
    }

    public Long getTagIconID() {
        return tagIconID;
    }

    public void setTagIconID(Long tagIconID) {
        this.tagIconID = tagIconID;
    }

    public String getIconTitle() {
        return iconTitle;
    }

    public void setIconTitle(String iconTitle) {
        this.iconTitle = iconTitle;
    }

    public String getIconImageName() {
        return iconImageName;
    }

    public void setIconImageName(String iconImageName) {
        this.iconImageName = iconImageName;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(Integer rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public Long getDocumentTagID() {
        return documentTagID;
    }

    public void setDocumentTagID(Long documentTagID) {
        this.documentTagID = documentTagID;
    }

}
