/*
 * Gson-mapped record of one annotation on a document revision. It says which revision, project and
 * page the annotation sits on, which object it refers to, who created it, whether it is deleted,
 * its rotation, and free-form additional data. All numeric fields are boxed Integers, so a key
 * missing from the reply reads back as null rather than 0. Unboxing any getter's result without a
 * null check can throw NullPointerException.
 */
package com.mivavik.documenttagging.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentAnnotation {

    @SerializedName("DocumentRevisionID")
    @Expose
    private Integer documentRevisionID;
    @SerializedName("PINProjectID")
    @Expose
    private Integer pINProjectID;
    @SerializedName("AnnotationName")
    @Expose
    private String annotationName;
    @SerializedName("ObjectID")
    @Expose
    private Integer objectID;
    /**
     * Kept as raw text; Gson stores it without parsing its contents.
     */
    @SerializedName("AdditionalData")
    @Expose
    private String additionalData;
    /**
     * Boxed Integer, unlike the int page in TagIconItem, so a missing PageNo stays null.
     */
    @SerializedName("PageNo")
    @Expose
    private Integer pageNo;
    /**
     * Held as an Integer rather than a boolean, so whatever number the reply carries is kept
     * unchanged.
     */
    @SerializedName("IsDeleted")
    @Expose
    private Integer isDeleted;
    @SerializedName("CreateBy")
    @Expose
    private Integer createBy;
    /**
     * A String here, while TagIconItem and TagIconQRResponse hold rotation as a number, so convert
     * before comparing values across these models.
     */
    @SerializedName("RotationAngle")
    @Expose
    private String rotationAngle;
    /**
     * Paired with objectID: the type field and the id are filled independently, so one can be set
     * while the other is null.
     */
    @SerializedName("ObjectType")
    @Expose
    private Integer objectType;
    @SerializedName("DocumentAnnotationID")
    @Expose
    private Integer documentAnnotationID;

    public Integer getDocumentRevisionID() {
        return documentRevisionID;
    }

    public void setDocumentRevisionID(Integer documentRevisionID) {
        this.documentRevisionID = documentRevisionID;
    }

    public Integer getPINProjectID() {
        return pINProjectID;
    }

    public void setPINProjectID(Integer pINProjectID) {
        this.pINProjectID = pINProjectID;
    }

    public String getAnnotationName() {
        return annotationName;
    }

    public void setAnnotationName(String annotationName) {
        this.annotationName = annotationName;
    }

    public Integer getObjectID() {
        return objectID;
    }

    public void setObjectID(Integer objectID) {
        this.objectID = objectID;
    }

    public String getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(String additionalData) {
        this.additionalData = additionalData;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Integer createBy) {
        this.createBy = createBy;
    }

    public String getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(String rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public Integer getObjectType() {
        return objectType;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
    }

    public Integer getDocumentAnnotationID() {
        return documentAnnotationID;
    }

    public void setDocumentAnnotationID(Integer documentAnnotationID) {
        this.documentAnnotationID = documentAnnotationID;
    }
}
