/*
 * Describes one tag icon: its title, image file name, local path, sync and download flags, owning
 * user, project and account, and display color. Instances come from the full constructor or the
 * defaultIcon factory. Equality and hashing use only tagIconId, so icons are treated as
 * interchangeable whenever their ids match, for example in sets or in List.contains. TAG_ICON_PATH
 * is computed once when the class is first used and is shared by all instances.
 */
package com.mivavik.skysitebusinessobject.entities.tagging;

import android.os.Environment;

import androidx.databinding.BaseObservable;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class TagIcon extends BaseObservable implements Serializable, Cloneable {

    private static final long serialVersionUID=10l;
    /**
     * The child path's leading separator is joined onto the external storage root rather than
     * treated as absolute. If the root is /storage/emulated/0, the result is
     * /storage/emulated/0/INFOLINK/TAG_ICONS.
     */
    public static final String TAG_ICON_PATH = new File(Environment.getExternalStorageDirectory() ,
            File.separator + "INFOLINK" + File.separator + "TAG_ICONS").getAbsolutePath();
    private Long tagIconId;

    private String iconTitle;
    private String iconImageName;
    private Date createDate;
    private Date modifyDate;
    private String iconLocalPath;
    private int isSynced;
    private int inProcess;
    private long downloadInitTime;
    private long pwUserId;
    private long pinProjectId;
    private String iconShortName;
    private int iconColor;
    private long pwAccountID;
    private long campusOwner;
    /**
     * The only field with an explicit default, so the no-argument constructor yields "" here but
     * null for the other strings.
     */
    private String accountAdmins="";

    public TagIcon() {
    }

    public TagIcon(Long tagIconId, String iconTitle, String iconImageName,
                   Date createDate, Date modifyDate, String iconLocalPath, int isSynced
            , int inProcess, long downloadInitTime, long pwUserId, long pinProjectId, String iconShortName, int iconColor, long pwAccountID, long campusOwner, String accountAdmins) {
        this.tagIconId = tagIconId;
        this.iconTitle = iconTitle;
        this.iconImageName = iconImageName;
        this.createDate = createDate;
        this.modifyDate = modifyDate;
        this.iconLocalPath = iconLocalPath;
        this.isSynced = isSynced;
        this.inProcess = inProcess;
        this.downloadInitTime = downloadInitTime;
        this.pwUserId = pwUserId;
        this.pinProjectId = pinProjectId;
        this.iconShortName = iconShortName;
        this.iconColor = iconColor;
        this.pwAccountID = pwAccountID;
        this.campusOwner = campusOwner;
        this.accountAdmins = accountAdmins;
    }

    /**
     * Builds a placeholder with id 0, title "Change icon", both dates set to now, and every other
     * number and string zero or empty. Because equals compares ids only, any two default icons are
     * equal, even for different users or projects.
     */
    public static TagIcon defaultIcon(long userID, long projectID){
        return new TagIcon(0L,"Change icon","",new Date(),new Date(),"",0,0
                ,0,userID,projectID,"",0,0,0,"");
    }

    public long getCampusOwner() {
        return campusOwner;
    }

    public void setCampusOwner(long campusOwner) {
        this.campusOwner = campusOwner;
    }

    public String getAccountAdmins() {
        return accountAdmins;
    }

    public void setAccountAdmins(String accountAdmins) {
        this.accountAdmins = accountAdmins;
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

    public Long getTagIconId() {
        return tagIconId;
    }

    public void setTagIconId(Long tagIconId) {
        this.tagIconId = tagIconId;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getIconLocalPath() {
        return iconLocalPath;
    }

    public void setIconLocalPath(String iconLocalPath) {
        this.iconLocalPath = iconLocalPath;
    }

    public int getIsSynced() {
        return isSynced;
    }

    public void setIsSynced(int isSynced) {
        this.isSynced = isSynced;
    }

    public int getInProcess() {
        return inProcess;
    }

    public void setInProcess(int inProcess) {
        this.inProcess = inProcess;
    }

    public long getDownloadInitTime() {
        return this.downloadInitTime;
    }

    public void setDownloadInitTime(long downloadInitTime) {
        this.downloadInitTime = downloadInitTime;
    }

    public long getPwUserId() {
        return pwUserId;
    }

    public void setPwUserId(long pwUserId) {
        this.pwUserId = pwUserId;
    }

    public long getPinProjectId() {
        return pinProjectId;
    }

    public void setPinProjectId(long pinProjectId) {
        this.pinProjectId = pinProjectId;
    }

    /**
     * Compares only tagIconId, so two icons with the same id but different titles or paths count
     * as equal; Objects.equals also makes two null ids equal.
     */
    @Override
    public boolean equals(Object obj) {
        TagIcon tagIcon=((TagIcon) obj);
        return Objects.equals(tagIcon.tagIconId, this.tagIconId);
    }

    /**
     * Hashes the same single field that equals compares, keeping both consistent for hash-based
     * collections.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(tagIconId);
    }

    public int getIconColor() {
        return iconColor;
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }

    public long getPwAccountID() {
        return pwAccountID;
    }

    public void setPwAccountID(long pwAccountID) {
        this.pwAccountID = pwAccountID;
    }

    public String getIconShortName() {
        return iconShortName;
    }

    public void setIconShortName(String iconShortName) {
        this.iconShortName = iconShortName;
    }
}
