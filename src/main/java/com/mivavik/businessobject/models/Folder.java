/*
 * Holds one folder record that Gson reads from and writes to JSON, with each exposed field bound
 * to a capitalized key through @SerializedName. Transient fields hold local state that Gson leaves
 * out of both reading and writing. Apart from the trimming in setFolderName, every accessor stores
 * or returns its field unchanged. FolderBuilder reads these getters to make copies.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Folder {


    /**
     * Explicit no-argument constructor, which Gson uses to create instances before it fills fields
     * by reflection; until then every boxed field is null, the booleans are false and VDocCount is
     * 0.
     */
    public Folder() {

    }

    /**
     * Gson writes these fields directly rather than through the setters, so a name parsed from
     * JSON skips the trimming done in setFolderName.
     */
    @SerializedName("ProjectFolderID")
    @Expose
    private Long projectFolderID;
    @SerializedName("FolderName")
    @Expose
    private String folderName;
    @SerializedName("ParentFolderID")
    @Expose
    private Long parentFolderID;
    @SerializedName("LevelID")
    @Expose
    private Integer levelID;
    /**
     * Nested object held by reference; the setter keeps the instance it is given, so a copy made
     * through FolderBuilder shares one CreatedBy object with its source.
     */
    @SerializedName("CreatedBy")
    @Expose
    private CreatedBy createdBy;
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    @SerializedName("ChildFolderCount")
    @Expose
    private Integer childFolderCount;
    @SerializedName("DocumentCount")
    @Expose
    private Integer documentCount;
    @SerializedName("PINProjectID")
    @Expose
    private Long pINProjectID;
    @SerializedName("PathName")
    @Expose
    private String pathName;
    @SerializedName("PathFolderID")
    @Expose
    private String pathFolderID;
    @SerializedName("FolderType")
    @Expose
    private Integer folderType;
    @SerializedName("DocumentID")
    @Expose
    private Long documentID;



    /**
     * Gson skips transient fields, so these never come from the payload and are reset to false,
     * null or 0 on every parse; they hold only state set through the setters below.
     */
    private transient boolean isMarked;
    private transient Long pWUserID;
    private transient boolean isSearch;
    private transient String searchString;
    /**
     * Primitive int, so it defaults to 0 rather than null, and FolderBuilder does not copy it into
     * new folders.
     */
    private transient int VDocCount;


    public  boolean isMarked() {
        return isMarked;
    }

    public  void setMarked(boolean marked) {
        isMarked = marked;
    }

    public Long getProjectFolderID() {
        return projectFolderID;
    }

    public void setProjectFolderID(Long projectFolderID) {
        this.projectFolderID = projectFolderID;
    }

    public String getFolderName() {
        return folderName;
    }

    /**
     * Trims surrounding whitespace, for example " Plans " is stored as "Plans"; trim is called on
     * the argument, so a null name throws NullPointerException and callers must pass a non-null
     * value.
     */
    public void setFolderName(String folderName) {
        this.folderName = folderName.trim();
    }

    public Long getParentFolderID() {
        return parentFolderID;
    }

    public void setParentFolderID(Long parentFolderID) {
        this.parentFolderID = parentFolderID;
    }

    public Integer getLevelID() {
        return levelID;
    }

    public void setLevelID(Integer levelID) {
        this.levelID = levelID;
    }

    public CreatedBy getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(CreatedBy createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Integer getChildFolderCount() {
        return childFolderCount;
    }

    public void setChildFolderCount(Integer childFolderCount) {
        this.childFolderCount = childFolderCount;
    }

    public Integer getDocumentCount() {
        return documentCount;
    }

    public void setDocumentCount(Integer documentCount) {
        this.documentCount = documentCount;
    }

    public Long getPINProjectID() {
        return pINProjectID;
    }

    public void setPINProjectID(Long pINProjectID) {
        this.pINProjectID = pINProjectID;
    }

    public String getPathName() {
        return pathName;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public String getPathFolderID() {
        return pathFolderID;
    }

    public void setPathFolderID(String pathFolderID) {
        this.pathFolderID = pathFolderID;
    }

    public Integer getFolderType() {
        return folderType;
    }

    public void setFolderType(Integer folderType) {
        this.folderType = folderType;
    }

    public Long getDocumentID() {
        return documentID;
    }

    public void setDocumentID(Long documentID) {
        this.documentID = documentID;
    }

    public Long getPWUserID() {
        return pWUserID;
    }

    public void setPWUserID(Long pWUserID) {
        this.pWUserID = pWUserID;
    }


    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }



    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public int getVDocCount() {
        return VDocCount;
    }

    public void setVDocCount(int VDocCount) {
        this.VDocCount = VDocCount;
    }
}
