/*
 * Describes one document page. The five exposed fields carry the page number and sizes to and from
 * JSON. The twelve transient fields carry local state, which Gson skips by default: owning
 * revision, document and file names, user and project ids, sync and processing flags, download
 * start time and four rotation angles. The class is also its own Comparator, so any instance, even
 * an empty one, can sort a list of pages by pageNumber.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

public class PageInfo implements Comparator<PageInfo> {

    @Expose
    @SerializedName("pageNumber")
    private Integer pageNumber;

    /**
     * pageWidth and pageHeight are Double while OriginalWidth and OriginalHeight are Integer;
     * nothing here converts or relates one pair to the other.
     */
    @Expose
    @SerializedName("pageWidth")
    private Double pageWidth;

    @Expose
    @SerializedName("pageHeight")
    private Double pageHeight;

    @Expose
    @SerializedName("OriginalWidth")
    private Integer OriginalWidth;

    @Expose
    @SerializedName("OriginalHeight")
    private Integer OriginalHeight;

    /**
     * From here on the fields are transient, so parsing from JSON leaves them null and only their
     * setters fill them.
     */
    private transient Long documentRevisionID;

    private transient String documentName;

    private transient String originalFileName;

    private transient Long pWUserID;

    private transient Long pINProjectID;

    private transient Integer isSynced;

    private transient Integer inProcess;

    private transient Long downloadInitTime;

    /**
     * The four angle fields are independent Integers; nothing here keeps them in step or limits
     * them to a range.
     */
    private transient Integer pageAngle;

    private transient Integer tileAngle;

    private transient Integer viewerAngle;

    private transient Integer preExistMarkupAngle;


    public Long getDocumentRevisionID() {
        return documentRevisionID;
    }

    public void setDocumentRevisionID(Long documentRevisionID) {
        this.documentRevisionID = documentRevisionID;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public Long getPWUserID() {
        return pWUserID;
    }

    public void setPWUserID(Long PWUserID) {
        this.pWUserID = PWUserID;
    }

    public Long getPINProjectID() {
        return pINProjectID;
    }

    public void setPINProjectID(Long PINProjectID) {
        this.pINProjectID = PINProjectID;
    }


    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Double getPageWidth() {
        return pageWidth;
    }

    public void setPageWidth(Double pageWidth) {
        this.pageWidth = pageWidth;
    }

    public Double getPageHeight() {
        return pageHeight;
    }

    public void setPageHeight(Double pageHeight) {
        this.pageHeight = pageHeight;
    }

    public Integer getOriginalWidth() {
        return OriginalWidth;
    }

    public void setOriginalWidth(Integer originalWidth) {
        OriginalWidth = originalWidth;
    }

    public Integer getOriginalHeight() {
        return OriginalHeight;
    }

    public void setOriginalHeight(Integer originalHeight) {
        OriginalHeight = originalHeight;
    }

    public Integer getIsSynced() {
        return isSynced;
    }

    public void setIsSynced(Integer isSynced) {
        this.isSynced = isSynced;
    }

    public Integer getInProcess() {
        return inProcess;
    }

    public void setInProcess(Integer inProcess) {
        this.inProcess = inProcess;
    }

    public Long getDownloadInitTime() {
        return downloadInitTime;
    }

    public void setDownloadInitTime(Long downloadInitTime) {
        this.downloadInitTime = downloadInitTime;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public Integer getPageAngle() {
        return pageAngle;
    }

    public void setPageAngle(Integer pageAngle) {
        this.pageAngle = pageAngle;
    }

    public Integer getTileAngle() {
        return tileAngle;
    }

    public void setTileAngle(Integer tileAngle) {
        this.tileAngle = tileAngle;
    }

    public Integer getViewerAngle() {
        return viewerAngle;
    }

    public void setViewerAngle(Integer viewerAngle) {
        this.viewerAngle = viewerAngle;
    }

    public Integer getPreExistMarkupAngle() {
        return preExistMarkupAngle;
    }

    public void setPreExistMarkupAngle(Integer preExistMarkupAngle) {
        this.preExistMarkupAngle = preExistMarkupAngle;
    }

    /**
     * Orders pages by ascending page number. Equal numbers give 0. A null page number throws
     * NullPointerException when it is unboxed.
     */
    @Override
    public int compare(PageInfo object1, PageInfo object2) {
        // Compares the unboxed numbers; for pages 3 and 5 this test fails and control falls to the
        // else branch.
        if (object1.getPageNumber() > object2.getPageNumber()) {
            return 1;
        } else {
            // equals compares values, while == on two Integer objects compares references and can
            // miss equal numbers outside the small cached range. Pages 3 and 5 give -1 here, and
            // pages 5 and 5 give 0.
            return object1.getPageNumber().equals(object2.getPageNumber()) ? 0 : -1;
        }
    }

}
