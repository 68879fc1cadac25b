/*
 * Holds one album record that Gson maps from JSON keys such as ProjectAlbumID and AlbumName. It
 * also keeps two values that exist only on the client: a user ID and the marked flag that the
 * Marker interface reads and writes through isMarked and setMarked.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Album implements Marker {

    @SerializedName("ProjectAlbumID")
    @Expose
    private Long projectAlbumID;
    @SerializedName("PINProjectID")
    @Expose
    private Long pINProjectID;
    /**
     * ParentAlbumID, LevelID and ChildAlbumCount are stored exactly as received, and nothing here
     * checks them against each other.
     */
    @SerializedName("ParentAlbumID")
    @Expose
    private Long parentAlbumID;
    @SerializedName("AlbumName")
    @Expose
    private String albumName;
    @SerializedName("LevelID")
    @Expose
    private Integer levelID;
    @SerializedName("ChildAlbumCount")
    @Expose
    private Integer childAlbumCount;
    @SerializedName("ImageCount")
    @Expose
    private Integer imageCount;

    public String getCreateDate() {
        return createDate;
    }

    public Long getPWUserID() {
        return pWUserID;
    }

    public void setPWUserID(Long PWUserID) {
        this.pWUserID = PWUserID;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Kept as the raw JSON string with no date parsing, so any format checks are left to the
     * caller.
     */
    @SerializedName("CreateDate")
    @Expose
    private String createDate;

    /**
     * Because the field is transient, Gson skips it in both directions, so it is null on a freshly
     * parsed album until setPWUserID is called.
     */
    private transient Long pWUserID;

    public Long getProjectAlbumID() {
        return projectAlbumID;
    }

    public void setProjectAlbumID(Long projectAlbumID) {
        this.projectAlbumID = projectAlbumID;
    }

    public Long getPINProjectID() {
        return pINProjectID;
    }

    public void setPINProjectID(Long pINProjectID) {
        this.pINProjectID = pINProjectID;
    }

    public Long getParentAlbumID() {
        return parentAlbumID;
    }

    public void setParentAlbumID(Long parentAlbumID) {
        this.parentAlbumID = parentAlbumID;
    }

    public String getAlbumName() {
        return albumName;
    }

    /**
     * Trimming means a null name throws NullPointerException. Gson fills albumName by reflection
     * without calling this setter, so names parsed from JSON keep their whitespace.
     */
    public void setAlbumName(String albumName) {
        this.albumName = albumName.trim();
    }

    public Integer getLevelID() {
        return levelID;
    }

    public void setLevelID(Integer levelID) {
        this.levelID = levelID;
    }

    public Integer getChildAlbumCount() {
        return childAlbumCount;
    }

    public void setChildAlbumCount(Integer childAlbumCount) {
        this.childAlbumCount = childAlbumCount;
    }

    public Integer getImageCount() {
        return imageCount;
    }

    public void setImageCount(Integer imageCount) {
        this.imageCount = imageCount;
    }

    /**
     * This flag is also transient, so it is never sent and a parsed album starts unmarked.
     */
    private transient boolean isMarked;

    @Override
    public boolean isMarked() {
        return isMarked;
    }

    @Override
    public void setMarked(boolean isMarked) {
        this.isMarked = isMarked;
    }
}
