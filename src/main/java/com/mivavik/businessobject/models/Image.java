/*
 * Carries one image record that Gson reads from JSON, keyed by capitalized names such as ImageName
 * and ProjectAlbumImageID. Transient fields alongside hold local state that Gson neither reads nor
 * writes. The class implements Marker by storing a plain boolean in isMarked. The accessors pass
 * values through unchanged, except for four setters that trim their argument.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Image implements Marker {
    @SerializedName("ProjectAlbumID")
    @Expose
    private Long projectAlbumID;
    @SerializedName("ShareLink")
    @Expose
    private String shareLink;
    @SerializedName("AlbumName")
    @Expose
    private String albumName;
    @SerializedName("ImageName")
    @Expose
    private String imageName;
    @SerializedName("DownLoadUrl")
    @Expose
    private String downloadUrl;
    @SerializedName("UploadUrl")
    @Expose
    private String uploadUrl;
    @SerializedName("OriginalFileName")
    @Expose
    private String originalFileName;
    @SerializedName("ThumbnailUrl")
    @Expose
    private String thumbnailUrl;
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    @SerializedName("ImageDescription")
    @Expose
    private String imageDescription;
    /**
     * Boxed Long, so a missing ImageSize key leaves it null, and callers that unbox it need a null
     * check first.
     */
    @SerializedName("ImageSize")
    @Expose
    private Long imageSize;
    @SerializedName("ImageTitle")
    @Expose
    private String imageTitle;
    /**
     * ProjectAlbumImageID and ProjectAlbumID are separate keys; the first names the image entry
     * and the second the album it belongs to, and nothing here keeps them consistent.
     */
    @SerializedName("ProjectAlbumImageID")
    @Expose
    private Long projectAlbumImageID;
    @SerializedName("StorageID")
    @Expose
    private Long storageID;
    @SerializedName("PINProjectID")
    @Expose
    private Long pINProjectID;



    /**
     * These transient fields are skipped by Gson, so after each parse the boxed ones are null and
     * isMarked is false until the setters below are called.
     */
    private transient Long pWUserID;
    private transient Integer uploadOrDownload;
    private transient Long downloadInitTime;
    private transient Integer inProcess;
    private transient Integer isSynced;
    private transient Integer isChecked;
    private transient boolean isMarked;



    //region getter and setters
    public Integer getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Integer isChecked) {
        this.isChecked = isChecked;
    }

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

    public String getImageDescription() {
        return imageDescription;
    }

    public void setImageDescription(String imageDescription) {
        this.imageDescription = imageDescription;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    /**
     * Trims before storing, so a null title throws NullPointerException. The same rule holds for
     * setOriginalFileName, setAlbumName and setImageName. Values parsed by Gson bypass these
     * setters and keep any surrounding whitespace.
     */
    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle.trim();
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
        this.originalFileName = originalFileName.trim();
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
        this.albumName = albumName.trim();
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName.trim();
    }


    public Long getStorageID() {
        return storageID;
    }

    public void setStorageID(Long storageID) {
        this.storageID = storageID;
    }

    public Long getDownloadInitTime() {
        return downloadInitTime;
    }

    public void setDownloadInitTime(Long downloadInitTime) {
        this.downloadInitTime = downloadInitTime;
    }

    public Integer getInProcess() {
        return inProcess;
    }

    public void setInProcess(Integer inProcess) {
        this.inProcess = inProcess;
    }

    public Integer getIsSynced() {
        return isSynced;
    }

    public void setIsSynced(Integer isSynced) {
        this.isSynced = isSynced;
    }

    public Long getPWUserID() {
        return pWUserID;
    }

    public void setPWUserID(Long pWUserID) {
        this.pWUserID = pWUserID;
    }

    /**
     * Marker implementation backed by the transient field, so the mark lives only in memory and is
     * lost whenever the object is rebuilt from JSON.
     */
    @Override
    public boolean isMarked() {
        return isMarked;
    }
    @Override
    public void setMarked(boolean marked) {
        isMarked = marked;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public Integer getUploadOrDownload() {
        return uploadOrDownload;
    }

    public void setUploadOrDownload(Integer uploadOrDownload) {
        this.uploadOrDownload = uploadOrDownload;
    }



    //endregion
}
