package com.mivavik.skysitebusinessobject.entities.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Entity for table "SKYSITE_TAG": a tag name of a project, also parsed from the server's tag lists.
 */
public class SkysiteTag implements Serializable {
    private static final long serialVersionUID = 10L;
    @SerializedName("TagID")
    @Expose
    private Long tagId;
    @SerializedName("PINProjectID")
    @Expose
    private Long pinProjectId;
    @SerializedName("TagName")
    @Expose
    private String tagName;

    private boolean checked;

    public SkysiteTag() {
    }

    public SkysiteTag(Long tagId, Long pinProjectId, String tagName) {
        this.tagId = tagId;
        this.pinProjectId = pinProjectId;
        this.tagName = tagName;
    }

    public Long getTagId() {
        return this.tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public Long getPinProjectId() {
        return this.pinProjectId;
    }

    public void setPinProjectId(Long pinProjectId) {
        this.pinProjectId = pinProjectId;
    }

    public String getTagName() {
        return this.tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /** Whether the tag widget shows this tag as selected; not a column of the tag table. */
    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** The tag's name: chips show it and are told apart by it. */
    @Override
    public String toString() {
        return tagName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SkysiteTag && java.util.Objects.equals(tagName, ((SkysiteTag) o).tagName);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(tagName);
    }
}
