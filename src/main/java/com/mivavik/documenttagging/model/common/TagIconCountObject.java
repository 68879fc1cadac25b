/*
 * Pairs a tag icon id with its document tag count and last modify date read from JSON, and adds
 * client-side state: a selection flag, a page, the resolved TagIcon, a parsed Date and an int id.
 * The transient fields are skipped by Gson, so they must be set after parsing. getStringDate reads
 * the parsed Date, not the JSON string, so setLastModifyDate has to run before it.
 */
package com.mivavik.documenttagging.model.common;

import androidx.databinding.BaseObservable;

import com.mivavik.skysitebusinessobject.DateTimeUtil;
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TagIconCountObject extends BaseObservable {

    @SerializedName("TagIconID")
    @Expose
    private Long tagIconID;
    @SerializedName("DocumentTagCount")
    @Expose
    private Integer documentTagCount;
    @SerializedName("DocumentTagLastModifyDate")
    @Expose
    private String documentTagLastModifyDate;
    /**
     * transient keeps these fields out of Gson reading and writing, so after parsing they hold
     * their defaults: false and null.
     */
    private transient boolean selected;
    private transient Integer page;
    private transient TagIcon tagIcon;
    private transient Date lastModifyDate;
    /**
     * Not transient and not annotated with Expose, so whether Gson maps it depends on how the Gson
     * instance is configured.
     */
    int mId;

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }


    public Long getTagIconID() {
        return tagIconID;
    }

    public void setTagIconID(Long tagIconID) {
        this.tagIconID = tagIconID;
    }

    public Integer getDocumentTagCount() {
        return documentTagCount;
    }

    public void setDocumentTagCount(Integer documentTagCount) {
        this.documentTagCount = documentTagCount;
    }

    public String getDocumentTagLastModifyDate() {
        return documentTagLastModifyDate;
    }

    public void setDocumentTagLastModifyDate(String documentTagLastModifyDate) {
        this.documentTagLastModifyDate = documentTagLastModifyDate;
    }

    public TagIcon getTagIcon() {
        return tagIcon;
    }

    public void setTagIcon(TagIcon tagIcon) {
        this.tagIcon = tagIcon;
    }

    public Date getLastModifyDate() {
        return lastModifyDate;
    }

    public void setLastModifyDate(Date lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    /**
     * Formats lastModifyDate, not the raw documentTagLastModifyDate string, as month-day-year.
     * What it returns for a null date is decided by DateTimeUtil.
     */
    public String getStringDate() {
        return DateTimeUtil.parseDateToFormat(lastModifyDate, "MM-dd-yyyy");
    }

}
