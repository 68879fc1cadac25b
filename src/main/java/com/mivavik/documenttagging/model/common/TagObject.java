/*
 * Mirrors one document tag as it is exchanged in JSON, combining icon details also found in
 * TagIconResponse with the tag's page placement, text and per-tag counts. Gson fills and writes
 * the fields through their @SerializedName keys, and @Expose keeps them included when unannotated
 * fields are excluded. The order in which fields are declared has no effect on that mapping,
 * including for the fields declared after some accessors. The accessors hold no logic.
 */
package com.mivavik.documenttagging.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagObject {
    @SerializedName("IconTitle")
    @Expose
    private String iconTitle;
    @SerializedName("IconColor")
    @Expose
    private String iconColor;
    /**
     * This is a primitive, so an absent PWAccountID reads as 0 instead of null.
     */
    @SerializedName("PWAccountID")
    @Expose
    private long pwAccountId;
    @SerializedName("IconSortTitle")
    @Expose
    private String iconSortTitle;
    /**
     * The boxed identifiers and pageNo stay null when their keys are absent, so code that unboxes
     * them must check for null first.
     */
    @SerializedName("DocumentTagID")
    @Expose
    private Long documentTagID;
    @SerializedName("ProjectDocumentID")
    @Expose
    private Long projectDocumentId;
    @SerializedName("PageNo")
    @Expose
    private Integer pageNo;

    @SerializedName("TagIconID")
    @Expose
    private Long tagIconID;
    @SerializedName("TagDescription")
    @Expose
    private String tagDescription;
    @SerializedName("Note")
    @Expose
    private String note;
    /**
     * This is a Long here, unlike the primitive long used for CreateBy in TagIconResponse, so a
     * missing value is null rather than 0.
     */
    @SerializedName("CreateBy")
    @Expose
    private Long createBy;
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    /**
     * These counts are boxed Integer and can be null, whereas pendingReportsCount below is a
     * primitive int that defaults to 0.
     */
    @SerializedName("CommentCount")
    @Expose
    private Integer commentCount;
    @SerializedName("EquipmentsCount")
    @Expose
    private Integer equipmentsCount;
    @SerializedName("ReportsCount")
    @Expose
    private Integer reportsCount;
    @SerializedName("DocumentCount")
    @Expose
    private Integer documentCount;
    /**
     * The value is kept as opaque text; this class neither parses nor checks its content.
     */
    @SerializedName("AdditionalData")
    @Expose
    private String additionalData;
    /**
     * Any integer Gson reads is stored unchanged, with no range enforced, so 450 or -90 pass
     * through as given.
     */
    @SerializedName("RotationAngle")
    @Expose
    private Integer rotationAngle;
    /**
     * This flag is an Integer rather than a boolean, so the JSON value must be numeric; it is null
     * when the key is missing.
     */
    @SerializedName("IsPublic")
    @Expose
    private Integer isPublic;
    @SerializedName("ImageCount")
    @Expose
    private Integer imageCount;
    @SerializedName("VideoCount")
    @Expose
    private Integer videoCount;

    public String getIconColor() {
        return iconColor;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    public long getPwAccountId() {
        return pwAccountId;
    }

    public void setPwAccountId(long pwAccountId) {
        this.pwAccountId = pwAccountId;
    }

    public String getIconSortTitle() {
        return iconSortTitle;
    }

    public void setIconSortTitle(String iconSortTitle) {
        this.iconSortTitle = iconSortTitle;
    }

    /**
     * This holds JSON as plain text, so the JSON value must itself be a string, because Gson's
     * String handling rejects a nested object in this position.
     */
    @SerializedName("AnnotationJson")
    @Expose
    private String annotationJson;

    @SerializedName("IconImageName")
    @Expose
    private String iconImageName;

    /**
     * This is a primitive int, so an absent IsDeleted reads as 0.
     */
    @SerializedName("IsDeleted")
    @Expose
    private int isDeleted;

    @SerializedName("PendingReportsCount")
    @Expose
    private int pendingReportsCount;


    public Long getDocumentTagID() {
        return documentTagID;
    }

    public void setDocumentTagID(Long documentTagID) {
        this.documentTagID = documentTagID;
    }

    public Long getProjectDocumentId() {
        return projectDocumentId;
    }

    public void setProjectDocumentId(Long projectDocumentId) {
        this.projectDocumentId = projectDocumentId;
    }

    /**
     * Returns the boxed value; assigning it to an int when PageNo was missing throws a
     * NullPointerException.
     */
    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Long getTagIconID() {
        return tagIconID;
    }

    public void setTagIconID(Long tagIconID) {
        this.tagIconID = tagIconID;
    }

    public String getTagDescription() {
        return tagDescription;
    }

    public void setTagDescription(String tagDescription) {
        this.tagDescription = tagDescription;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getEquipmentsCount() {
        return equipmentsCount;
    }

    public void setEquipmentsCount(Integer equipmentsCount) {
        this.equipmentsCount = equipmentsCount;
    }

    public Integer getReportsCount() {
        return reportsCount;
    }

    public void setReportsCount(Integer reportsCount) {
        this.reportsCount = reportsCount;
    }

    public Integer getDocumentCount() {
        return documentCount;
    }

    public void setDocumentCount(Integer documentCount) {
        this.documentCount = documentCount;
    }

    public String getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(String additionalData) {
        this.additionalData = additionalData;
    }

    public Integer getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(Integer rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    /**
     * Returns the raw number as received; interpreting it is left to callers.
     */
    public Integer getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(Integer isPublic) {
        this.isPublic = isPublic;
    }

    public Integer getImageCount() {
        return imageCount;
    }

    public void setImageCount(Integer imageCount) {
        this.imageCount = imageCount;
    }

    public Integer getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(Integer videoCount) {
        this.videoCount = videoCount;
    }

    public String getIconTitle() {
        return iconTitle;
    }

    public void setIconTitle(String iconTitle) {
        this.iconTitle = iconTitle;
    }


    /**
     * Returns the text unparsed, so callers must decode it themselves.
     */
    public String getAnnotationJson() {
        return annotationJson;
    }

    public void setAnnotationJson(String annotationJson) {
        this.annotationJson = annotationJson;
    }

    public String getIconImageName() {
        return iconImageName;
    }

    public void setIconImageName(String iconImageName) {
        this.iconImageName = iconImageName;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Never null: yields 0 when the key was absent.
     */
    public int getPendingReportsCount() {
        return pendingReportsCount;
    }

    public void setPendingReportsCount(int pendingReportsCount) {
        this.pendingReportsCount = pendingReportsCount;
    }
}
