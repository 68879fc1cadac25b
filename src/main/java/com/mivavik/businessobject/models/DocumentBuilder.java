/*
 * Makes a modified copy of a Document. The constructor copies fields from a source through the
 * setters, the change methods adjust paging and view name, and buildDocument hands back the copy
 * while the source object stays untouched.
 */
package com.mivavik.businessobject.models;

public class DocumentBuilder {

    /**
     * The copy being built. buildDocument returns this same instance, so later change calls on the
     * builder also alter a document that was already returned.
     */
    private Document document;

    /**
     * Copies through setters, so a null title or name throws NullPointerException from trim(), and
     * a null VCStatus throws from setVCStatus. The nested RevisedBy and CheckedBy references are
     * shared with the source, not cloned.
     */
    public DocumentBuilder(Document documentObject) {
        document = new Document();
        document.setProjectFolderID(documentObject.getProjectFolderID());
        document.setPINProjectID(documentObject.getPINProjectID());
        document.setCurrentCheckOutStatus(documentObject.getCurrentCheckOutStatus());
        document.setDocumentTitle(documentObject.getDocumentTitle());
        document.setDocumentDesc(documentObject.getDocumentDesc());
        document.setDocumentName(documentObject.getDocumentName());
        document.setSearchTag(documentObject.getSearchTag());
        document.setOriginalFileName(documentObject.getOriginalFileName());
        document.setOriginalExtension(documentObject.getOriginalExtension());
        document.setFilesize(documentObject.getFilesize());
        document.setUploadStatus(documentObject.getUploadStatus());
        document.setRevisionDate(documentObject.getRevisionDate());
        document.setRevisionNumber(documentObject.getRevisionNumber());
        document.setRevisedBy(documentObject.getRevisedBy());
        document.setCheckedBy(documentObject.getCheckedBy());
        document.setIsMarkupExists(documentObject.getIsMarkupExists());
        document.setMarkupCount(documentObject.getMarkupCount());
        document.setPathName(documentObject.getPathName());
        document.setPathFolderID(documentObject.getPathFolderID());
        document.setDownload(documentObject.getDownload());
        document.setView(documentObject.getView());
        document.setStorageID(documentObject.getStorageID());
        document.setTotalPages(documentObject.getTotalPages());
        // Runs setVCStatus's derivation, so the copy gets IsProtected 1 for statuses 4, 12, 13 or
        // 14 even though IsProtected itself is never copied. A source protected only through
        // setIsProtected yields a copy with the flag null.
        document.setVCStatus(documentObject.getVCStatus());
        document.setSheetDescription(documentObject.getSheetDescription());
        document.setDocumentRevisionID(documentObject.getDocumentRevisionID());
        document.setRowNumber(documentObject.getRowNumber());
        document.setEncryptDocumentRevisionID(documentObject.getEncryptDocumentRevisionID());
        document.setEncryptedPINProjectID(documentObject.getEncryptedPINProjectID());
        document.setEncryptedProjectDocumentID(documentObject.getEncryptedProjectDocumentID());
        document.setEncryptProjectFolderID(documentObject.getEncryptProjectFolderID());
        // rotationAngle, isSelected, isChecked and viewTimeStamp are not set here, so the copy
        // keeps their defaults.
        document.setViewerFlag(documentObject.getViewerFlag());
        document.setPWUserID(documentObject.getPWUserID());
        document.setIsSynced(documentObject.getIsSynced());
        document.setInProcess(documentObject.getInProcess());
        document.setDownloadInitTime(documentObject.getDownloadInitTime());
        document.setMarked(documentObject.isMarked());
        document.setUploadOrDownload(documentObject.getUploadOrDownload());
        document.setCurrentPage(documentObject.getCurrentPage());
        document.setProjectDocumentID(documentObject.getProjectDocumentID());
        document.setViewName(documentObject.getViewName());
    }

    /**
     * The int is autoboxed into the Integer field, so these change methods never store null. Each
     * returns this for chaining, e.g. new
     * DocumentBuilder(d).changeCurrentPage(3).changeTotalPages(10).buildDocument().
     */
    public DocumentBuilder changeCurrentPage(int pageNumber) {
        this.document.setCurrentPage(pageNumber);
        return this;
    }

    public DocumentBuilder changeTotalPages(int totalPages) {
        this.document.setTotalPages(totalPages);
        return this;
    }

    public DocumentBuilder changeViewName(String viewName) {
        this.document.setViewName(viewName);
        return this;
    }

    public Document buildDocument() {
        return this.document;
    }


}
