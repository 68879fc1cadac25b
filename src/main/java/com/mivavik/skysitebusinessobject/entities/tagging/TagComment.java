/*
 * Plain holder for one comment on a tag. The no-argument constructor leaves all eight fields null,
 * and the full constructor assigns them in declaration order. The author is kept twice, as the id
 * createBy and the display text createByName.
 */
package com.mivavik.skysitebusinessobject.entities.tagging;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity for table "TAG_COMMENT": a comment on a document tag.
 */
public class TagComment implements Serializable {
    /**
     * Changing this breaks reading back instances serialized with the old value.
     */
    private static final long serialVersionUID = 10L;
    private Long commentId;
    private Long tagId;
    private String comment;
    private Date createDate;
    private Long createBy;
    private String createByName;
    private Long pinProjectId;
    private Long pwUserId;

    public TagComment() {
    }

    /**
     * Argument order matches the fields; commentId, tagId, createBy, pinProjectId and pwUserId are
     * all Long, so a swap among them is not caught at compile time.
     */
    public TagComment(Long commentId, Long tagId, String comment, Date createDate, Long createBy, String createByName, Long pinProjectId, Long pwUserId) {
        this.commentId = commentId;
        this.tagId = tagId;
        this.comment = comment;
        this.createDate = createDate;
        this.createBy = createBy;
        this.createByName = createByName;
        this.pinProjectId = pinProjectId;
        this.pwUserId = pwUserId;
    }

    public Long getCommentId() {
        return this.commentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public Long getTagId() {
        return this.tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Date getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Long getCreateBy() {
        return this.createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public String getCreateByName() {
        return this.createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public Long getPinProjectId() {
        return this.pinProjectId;
    }

    public void setPinProjectId(Long pinProjectId) {
        this.pinProjectId = pinProjectId;
    }

    public Long getPwUserId() {
        return this.pwUserId;
    }

    public void setPwUserId(Long pwUserId) {
        this.pwUserId = pwUserId;
    }
}
