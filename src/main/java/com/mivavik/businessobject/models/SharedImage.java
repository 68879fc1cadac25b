/*
 * Holds one shared album image: its project, album and image IDs, names, size, storage ID,
 * thumbnail URL and share link, mapped by Gson from the keys in @SerializedName. Each field has a
 * plain getter and setter that store and return values unchanged. The accessors are declared in a
 * different order from the fields, which has no effect on serialization.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SharedImage {

    /**
     * All ID fields are boxed Longs, so any key missing from the JSON stays null, and unboxing it
     * into a long throws NullPointerException.
     */
    @SerializedName("PINProjectID")
    @Expose
    private Long pINProjectID;
    @SerializedName("ProjectAlbumID")
    @Expose
    private Long projectAlbumID;
    @SerializedName("ProjectAlbumImageID")
    @Expose
    private Long projectAlbumImageID;
    /**
     * The album name, image name and original file name are kept separately, so the displayed
     * image name may differ from the uploaded file's name; nothing here derives one from another.
     */
    @SerializedName("AlbumName")
    @Expose
    private String albumName;
    @SerializedName("ImageName")
    @Expose
    private String imageName;
    /**
     * The size is a boxed Long with no unit attached and no conversion applied; callers must know
     * the unit the server uses.
     */
    @SerializedName("ImageSize")
    @Expose
    private Long imageSize;
    @SerializedName("OriginalFileName")
    @Expose
    private String originalFileName;
    @SerializedName("StorageID")
    @Expose
    private Long storageID;
    /**
     * The thumbnail URL and share link are stored as plain strings with no format checks, so an
     * empty or malformed value reaches callers unchanged.
     */
    @SerializedName("ThumbnailUrl")
    @Expose
    private String thumbnailUrl;
    @SerializedName("ShareLink")
    @Expose
    private String shareLink;

    public Long getProjectAlbumImageID() {
        return projectAlbumImageID;
    }

    public void setProjectAlbumImageID(Long projectAlbumImageID) {
        this.projectAlbumImageID = projectAlbumImageID;
    }

    public Long getProjectAlbumID() {
        return projectAlbumID;
    }

    public void setProjectAlbumID(Long projectAlbumID) {
        this.projectAlbumID = projectAlbumID;
    }

    public Long getImageSize() {
        return imageSize;
    }

    public void setImageSize(Long imageSize) {
        this.imageSize = imageSize;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public Long getPINProjectID() {
        return pINProjectID;
    }

    public void setPINProjectID(Long pINProjectID) {
        this.pINProjectID = pINProjectID;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    /**
     * Returns null if the JSON had no "StorageID" key.
     */
    public Long getStorageID() {
        return storageID;
    }

    public void setStorageID(Long storageID) {
        this.storageID = storageID;
    }

    public String getShareLink() {
        return shareLink;
    }

    /**
     * The setter only changes this in-memory object; no link is generated or validated here.
     */
    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

}
