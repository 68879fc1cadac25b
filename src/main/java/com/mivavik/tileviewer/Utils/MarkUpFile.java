/*
 * A serializable record describing one saved markup for a document. It holds ids for project,
 * file, server and client, the name and path, status, type, owning and creating user, public flag,
 * revision and page, entity and hyperlink counts, rotation and creation date. Its isCheck flag and
 * the two counts are what LoadAllAnnotationUtil reads to decide which markups and hyperlinks to
 * show. The first group of strings starts empty rather than null.
 */
package com.mivavik.tileviewer.Utils;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class MarkUpFile implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after compatible field changes; changing it
     * makes previously serialized objects fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * These strings start empty until a constructor or setter replaces them; a constructor given
     * null overwrites the empty value with null.
     */
    private String projectId = "";
    private String fileGUID = "";
    private String markupName = "";
    private String markupPath = "";
    private String serverMarkUpId = "";
    private String clientMarkUpId = "";
    private int markupStatus = 0;
    private int markupType = 0;
    private int userId = 0;
    private int createdById = 0;
    private boolean isPublic = false;
    /**
     * Starts at -1 when the no-argument or path-only constructor is used.
     */
    private long markUpId = -1;
    /**
     * Starts true and no constructor takes it as an argument, so a new record is shown until
     * something clears it.
     */
    private boolean isCheck = true;
    /**
     * From here on fields have no initializer: strings start null and ints start at 0 unless the
     * twenty-argument constructor sets them.
     */
    private String documentRevisionId;
    private String fileId;
    private int documentRevisionNo;
    private int pageNo;
    private String createdByName;
    private int entityCount;
    private int hyperlinkCount;
    private int rotationAngle;
    /**
     * No constructor sets the creation date; only setCreateDate does.
     */
    private String mCreateDate;

    /**
     * Leaves every field at its default.
     */
    public MarkUpFile() {

    }

    /**
     * Sets only the path; every other field keeps its default.
     */
    public MarkUpFile(String markupPath) {
        this.markupPath = markupPath;
    }

    /**
     * Leaves revision, page, creator name, both counts and rotation at null or 0. With both counts
     * at 0, loadHyperlink in LoadAllAnnotationUtil sees the entity and hyperlink counts as equal.
     */
    public MarkUpFile(String projectId, String fileGUID, String markupName, String markupPath,
                      int markupStatus, int markupType, int userId, String serverMarkUpId,
                      String clientMarkUpId, int createdById, boolean isPublic,
                      long markUpId) {
        this.serverMarkUpId = serverMarkUpId;
        this.clientMarkUpId = clientMarkUpId;
        this.projectId = projectId;
        this.fileGUID = fileGUID;
        this.markupName = markupName;
        this.markupPath = markupPath;
        this.markupStatus = markupStatus;
        this.markupType = markupType;
        this.userId = userId;
        this.createdById = createdById;
        this.isPublic = isPublic;
        this.markUpId = markUpId;

    }

    /**
     * Sets every field except isCheck and the creation date.
     */
    public MarkUpFile(String projectId, String fileGUID, String markupName, String markupPath, int markupStatus,
                      int markupType, int userId, String serverMarkUpId, String clientMarkUpId,
                      int createdById, boolean isPublic,
                      long markUpId, String documentRevisionId, String fileId, int documentRevisionNo,
                      int pageNo, int entityCount, int hyperlinkCount, String createdByName, int rotationAngle) {
        this.serverMarkUpId = serverMarkUpId;
        this.clientMarkUpId = clientMarkUpId;
        this.projectId = projectId;
        this.fileGUID = fileGUID;
        this.markupName = markupName;
        this.markupPath = markupPath;
        this.markupStatus = markupStatus;
        this.markupType = markupType;
        this.userId = userId;
        this.createdById = createdById;
        this.isPublic = isPublic;
        this.markUpId = markUpId;
        this.documentRevisionId = documentRevisionId;
        this.fileId = fileId;
        this.documentRevisionNo = documentRevisionNo;
        this.pageNo = pageNo;
        this.createdByName = createdByName;
        this.entityCount = entityCount;
        this.hyperlinkCount = hyperlinkCount;
        this.rotationAngle = rotationAngle;

    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getFileGUID() {
        return fileGUID;
    }

    public void setFileGUID(String fileGUID) {
        this.fileGUID = fileGUID;
    }

    public String getMarkUpName() {
        return markupName;
    }

    /**
     * Writes markupName, the value returned by getMarkUpName; no other setter writes that field.
     */
    public void setMarkUp(String id) {
        this.markupName = id;
    }

    public String getMarkUpPath() {
        return markupPath;
    }

    public void setMarkUpPath(String markupPath) {
        this.markupPath = markupPath;
    }

    public int getMarkUpStatus() {
        return markupStatus;
    }

    public void setMarkUpStatus(int markupStatus) {
        this.markupStatus = markupStatus;
    }

    public int getMarkUpType() {
        return markupType;
    }

    public void setMarkUpType(int markupType) {
        this.markupType = markupType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getServerMarkUpId() {
        return serverMarkUpId;
    }

    public void setServerMarkUpId(String serverMarkUpId) {
        this.serverMarkUpId = serverMarkUpId;
    }

    public String getClientMarkUpId() {
        return clientMarkUpId;
    }

    public void setClientMarkUpId(String clientMarkUpId) {
        this.clientMarkUpId = clientMarkUpId;
    }

    /**
     * Reads createdById, which is set through the constructors or setCreatedByUserId.
     */
    public int getCreatedByUserId() {
        return createdById;
    }

    public void setCreatedByUserId(int createdById) {
        this.createdById = createdById;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public long getMarkUpId() {
        return markUpId;
    }

    public void setMarkUpId(long markUpId) {
        this.markUpId = markUpId;
    }

    /**
     * Compared with the entity count in loadHyperlink: when the two are equal, checking this
     * hyperlink entry also checks an unchecked markup with the same key.
     */
    public int getHyperlinkCount() {
        return hyperlinkCount;
    }

    public void setHyperlinkCount(int hyperlinkCount) {
        this.hyperlinkCount = hyperlinkCount;
    }

    /**
     * Set by checkUncheckAndLoadAllMarkup and loadHyperlink; loadCheckedAnnotation replays only
     * entries where it is true.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getDocumentRevisionId() {
        return documentRevisionId;
    }

    public void setDocumentRevisionId(String documentRevisionId) {
        this.documentRevisionId = documentRevisionId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getDocumentRevisionNo() {
        return documentRevisionNo;
    }

    public void setDocumentRevisionNo(int documentRevisionNo) {
        this.documentRevisionNo = documentRevisionNo;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Stays 0 unless the twenty-argument constructor or this setter supplies it.
     */
    public int getEntityCount() {
        return entityCount;
    }

    public void setEntityCount(int entityCount) {
        this.entityCount = entityCount;
    }

    public String getCreateDate() {
        return mCreateDate;
    }

    public void setCreateDate(String mCreateDate) {
        this.mCreateDate = mCreateDate;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(int rotationAngle) {
        this.rotationAngle = rotationAngle;
    }
}
