package com.mivavik.skysitebusinessobject.entities.tagging;

import lombok.Getter;
import lombok.Setter;

/**
 * Per-icon tag count scoped by user, project and document. The no-arg constructor leaves every
 * field null. documentTagLastModifyDate stays a raw String and is not parsed.
 */
public class DocumentTagIconCount {

    @Getter
    @Setter
    private Long tagIconID;

    @Getter
    @Setter
    private Integer documentTagCount;

    @Getter
    @Setter
    private String documentTagLastModifyDate;

    @Getter
    @Setter
    private Long pinProjectID;

    @Getter
    @Setter
    private Long pwUserID;

    @Getter
    @Setter
    private Long projectDocumentID;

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
}
