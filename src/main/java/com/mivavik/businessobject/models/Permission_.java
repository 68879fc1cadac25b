package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Access flags for one object, as parsed by Gson. A Boolean flag is null when its JSON key is
 * missing. emailArchive is a primitive, so a missing key leaves it at 0.
 */
public class Permission_ {

    @Expose
    @SerializedName("Read")
    private Boolean read;

    @Expose
    @SerializedName("Download")
    private Boolean download;

    @Expose
    @SerializedName("Upload")
    private Boolean upload;

    @Expose
    @SerializedName("Modify")
    private Boolean modify;

    @Expose
    @SerializedName("Delete")
    private Boolean delete;

    @Expose
    @SerializedName("CheckOut")
    private Boolean checkOut;

    @Expose
    @SerializedName("ChangeTask")
    private Boolean changeTask;

    @Expose
    @SerializedName("EmailArchive")
    private int emailArchive;

    // equipment flags, read at PermissionUtil.PermissionSet's VIEWEQUIPMENT (8), MODIFYEQUIPMENT (9), DELETEEQUIPMENT (10)
    @Expose
    @SerializedName("ViewEquipment")
    private boolean viewEquipment;

    @Expose
    @SerializedName("ModifyEquipment")
    private boolean modifyEquipment;

    @Expose
    @SerializedName("DeleteEquipment")
    private boolean deleteEquipment;

    /**
     * @return The read
     */
    public Boolean getRead() {
        return read;
    }

    /**
     * @param read The Read
     */
    public void setRead(Boolean read) {
        this.read = read;
    }

    /**
     * @return The download
     */
    public Boolean getDownload() {
        return download;
    }

    /**
     * @param download The Download
     */
    public void setDownload(Boolean download) {
        this.download = download;
    }

    /**
     * @return The upload
     */
    public Boolean getUpload() {
        return upload;
    }

    /**
     * @param upload The Upload
     */
    public void setUpload(Boolean upload) {
        this.upload = upload;
    }

    /**
     * @return The modify
     */
    public Boolean getModify() {
        return modify;
    }

    /**
     * @param modify The Modify
     */
    public void setModify(Boolean modify) {
        this.modify = modify;
    }

    /**
     * @return The delete
     */
    public Boolean getDelete() {
        return delete;
    }

    /**
     * @param delete The Delete
     */
    public void setDelete(Boolean delete) {
        this.delete = delete;
    }

    /**
     * @return The checkOut
     */
    public Boolean getCheckOut() {
        return checkOut;
    }

    /**
     * @param checkOut The CheckOut
     */
    public void setCheckOut(Boolean checkOut) {
        this.checkOut = checkOut;
    }

    /**
     * @return The changeTask
     */
    public Boolean getChangeTask() {
        return changeTask;
    }

    /**
     * @param changeTask The ChangeTask
     */
    public void setChangeTask(Boolean changeTask) {
        this.changeTask = changeTask;
    }

    /**
     * @return The emailArchive
     */
    public int getEmailArchive() {
        return emailArchive;
    }

    /**
     * @param emailArchive The EmailArchive
     */
    public void setEmailArchive(int emailArchive) {
        this.emailArchive = emailArchive;
    }

    /**
     * Packs the flags into a digit string in this fixed order: read, download, upload, modify,
     * delete, checkOut, changeTask, emailArchive, then the view, modify and delete equipment flags. Each flag is unboxed, so any null flag
     * throws NullPointerException. Example: true, false, true, true, false, false, true with
     * emailArchive 1 and no equipment flags gives "10110011000".
     */
    @Override
    public String toString() {
        String convertedP = (read) ? "1" : "0";
        String convertedPDW = (download) ? "1" : "0";
        String convertedPUP = (upload) ? "1" : "0";
        String convertedPM = (modify) ? "1" : "0";
        String convertedPDEL = (delete) ? "1" : "0";
        String convertedPCR = (checkOut) ? "1" : "0";
        String convertedPCHT = (changeTask) ? "1" : "0";
        // emailArchive is appended as a decimal number, not a single digit. The result is longer
        // than eight characters when it has several digits or is negative.
        return convertedP + convertedPDW + convertedPUP + convertedPM + convertedPDEL + convertedPCR + convertedPCHT + emailArchive
                + (viewEquipment ? "1" : "0") + (modifyEquipment ? "1" : "0") + (deleteEquipment ? "1" : "0");
    }
}
