/*
 * Holds one markup entry's name, path, file, project, user, revision and sync details in plain
 * fields that carry no Gson annotations and no transient markers. The accessors store and return
 * values unchanged.
 */
package com.mivavik.businessobject.models;

public class MarkUpInfo {

    /**
     * The int and long fields default to 0 and can never hold null, so an ID that was never set
     * reads the same as an ID of 0; the three String fields default to null.
     */
    private String markUpName;
    /**
     * projectFileID is an int while pWUserID and pINProjectID are long, so file IDs beyond the int
     * range cannot be stored here.
     */
    private int projectFileID;
    private String fileGUID;
    private long pWUserID;
    private int isSynced;
    private int inProcess;
    /**
     * Client and server markup IDs are kept side by side in separate fields; nothing in this class
     * links one to the other or derives one from the other.
     */
    private int clientMarkUpId;
    private int serverMarkUpId;
    private long pINProjectID;
    private int documentRevisionId;
    private String markUpPath;


    //region Getter and Setters

    public String getMarkUpName() {
        return markUpName;
    }

    public void setMarkUpName(String markUpName) {
        this.markUpName = markUpName;
    }

    public int getProjectFileID() {

        return projectFileID;
    }

    public void setProjectFileID(int projectFileID) {
        this.projectFileID = projectFileID;
    }

    public String getFileGUID() {
        return fileGUID;
    }

    public void setFileGUID(String fileGUID) {
        this.fileGUID = fileGUID;
    }

    public long getPWUserID() {
        return pWUserID;
    }

    public void setPWUserID(long pWUserID) {
        this.pWUserID = pWUserID;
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

    public int getClientMarkUpId() {
        return clientMarkUpId;
    }

    public void setClientMarkUpId(int clientMarkUpId) {
        this.clientMarkUpId = clientMarkUpId;
    }

    public int getServerMarkUpId() {
        return serverMarkUpId;
    }

    public void setServerMarkUpId(int serverMarkUpId) {
        this.serverMarkUpId = serverMarkUpId;
    }

    public long getPINProjectID() {
        return pINProjectID;
    }

    public void setPINProjectID(long pINProjectID) {
        this.pINProjectID = pINProjectID;
    }

    public int getDocumentRevisionId() {
        return documentRevisionId;
    }

    public void setDocumentRevisionId(int documentRevisionId) {
        this.documentRevisionId = documentRevisionId;
    }

    public String getMarkUpPath() {
        return markUpPath;
    }

    public void setMarkUpPath(String markUpPath) {
        this.markUpPath = markUpPath;
    }

    //endregion
}
