/*
 * Serializable holder of a header name and an integer mode, plus either two local paths or a file
 * name, project ID, report flag and GUID string. Each constructor fills one of these two groups
 * and leaves the other at its defaults. The getters and setters then read or change any field, and
 * fileModified changes only through its setter.
 */
package com.mivavik.skysitebusinessobject.pdfmodel;

import java.io.Serializable;

public class FormPdfConfig implements Serializable {

    private static final long serialVersionUID = 10L;
    private String            fileLocalPath;
    private String            headerName;
    private int               pdfMode;
    private String            tempLocalPath;
    private String            originalFileName;
    private long pinProjectId;
    private boolean isReport;
    private String tempFileGuid;
    /**
     * Neither constructor sets this flag, so it starts false until setFileModified changes it.
     */
    private boolean fileModified;

    /**
     * Path-based form: originalFileName and tempFileGuid stay null, pinProjectId stays 0 and
     * isReport stays false.
     */
    public FormPdfConfig(String fileLocalPath, String headerName, int pdfMode, String tempLocalPath) {
        this.fileLocalPath = fileLocalPath;
        this.headerName = headerName;
        this.pdfMode = pdfMode;
        this.tempLocalPath = tempLocalPath;
    }

    /**
     * Name-based form: fileLocalPath and tempLocalPath stay null until their setters are called.
     */
    public FormPdfConfig(String originalFileName, String headerName, int pdfMode, long pinProjectId, boolean isReport,
                         String tempFileGuid) {
        this.originalFileName = originalFileName;
        this.headerName = headerName;
        this.pdfMode = pdfMode;
        this.pinProjectId = pinProjectId;
        this.isReport = isReport;
        this.tempFileGuid = tempFileGuid;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public String getHeaderName() {
        return headerName;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public int getPdfMode() {
        return pdfMode;
    }

    public void setPdfMode(int pdfMode) {
        this.pdfMode = pdfMode;
    }

    public String getTempLocalPath() {
        return tempLocalPath;
    }

    public void setTempLocalPath(String tempLocalPath) {
        this.tempLocalPath = tempLocalPath;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public long getPinProjectId() {
        return pinProjectId;
    }

    public void setPinProjectId(long pinProjectId) {
        this.pinProjectId = pinProjectId;
    }

    /**
     * The getter and setter use boolean bean naming, isReport() and setReport(), instead of
     * repeating the field name.
     */
    public boolean isReport() {
        return isReport;
    }

    public void setReport(boolean report) {
        isReport = report;
    }

    public String getTempFileGuid() {
        return tempFileGuid;
    }

    public void setTempFileGuid(String tempFileGuid) {
        this.tempFileGuid = tempFileGuid;
    }

    public boolean isFileModified() {
        return fileModified;
    }

    public void setFileModified(boolean fileModified) {
        this.fileModified = fileModified;
    }

    @Override
    public String toString() {
        // Lists all nine instance fields and wraps the string ones in quotes, so a null string
        // prints as 'null' inside quotes.
        return "FormPdfConfig{" +
                "fileLocalPath='" + fileLocalPath + '\'' +
                ", headerName='" + headerName + '\'' +
                ", pdfMode=" + pdfMode +
                ", tempLocalPath='" + tempLocalPath + '\'' +
                ", originalFileName='" + originalFileName + '\'' +
                ", pinProjectId=" + pinProjectId +
                ", isReport=" + isReport +
                ", tempFileGuid='" + tempFileGuid + '\'' +
                ", fileModified=" + fileModified +
                '}';
    }
}
