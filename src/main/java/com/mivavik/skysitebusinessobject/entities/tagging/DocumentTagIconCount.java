/*
 * Carries a count of document tags that use one tag icon, keyed by icon, project, user and project
 * document, together with the last modification date of those tags. It is a plain holder with no
 * serialization annotations or validation. The no-argument constructor leaves every field null,
 * and the six-argument constructor fills them in declaration order.
 */
package com.mivavik.skysitebusinessobject.entities.tagging;


public class DocumentTagIconCount {

    private Long tagIconID;

    private Integer documentTagCount;

    /**
     * Kept as a raw String, unlike the Date fields of DocumentTag and TagIcon, so callers must
     * parse or compare it themselves.
     */
    private String documentTagLastModifyDate;

    private Long pinProjectID;

    private Long pwUserID;

    private Long projectDocumentID;

    /**
     * Arguments follow field order, so the count comes second and projectDocumentID last.
     */
    public DocumentTagIconCount(Long tagIconID, Integer documentTagCount, String documentTagLastModifyDate, Long pinProjectID, Long pwUserID, Long projectDocumentID) {
        this.tagIconID = tagIconID;
        this.documentTagCount = documentTagCount;
        this.documentTagLastModifyDate = documentTagLastModifyDate;
        this.pinProjectID = pinProjectID;
        this.pwUserID = pwUserID;
        this.projectDocumentID = projectDocumentID;
    }

    public DocumentTagIconCount() {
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

    public Long getPinProjectID() {
        return pinProjectID;
    }

    public void setPinProjectID(Long pinProjectID) {
        this.pinProjectID = pinProjectID;
    }

    public Long getPwUserID() {
        return pwUserID;
    }

    public void setPwUserID(Long pwUserID) {
        this.pwUserID = pwUserID;
    }

    public Long getProjectDocumentID() {
        return projectDocumentID;
    }

    public void setProjectDocumentID(Long projectDocumentID) {
        this.projectDocumentID = projectDocumentID;
    }
}
