package com.mivavik.tileviewer.Utils;

import java.util.ArrayList;

/**
 * This class is common storage for temporary storing data
 *
 */
public class CommonStorageInfo {

    /**
     * Starts null, so callers get null from getUri until a uri is set.
     */
    private String uri = null;

    private String annotSubject;

    /**
     * The array is stored and returned by reference, not copied, so a caller's later edits show up
     * here.
     */
    private float[] annotArray;

    /**
     * is used for error handling
     */
    private String customErrorMsg = "";
    /**
     * The message and the flag are set separately; setting one never changes the other.
     */
    private boolean isError = false;

    private String projectName;
    private String folderName;

    /**
     * These ints read 0 until set, so an unset id or count cannot be told apart from a real 0.
     */
    private int levelType;
    private int folderType;
    private int pinPrjId;
    private int parentFolderId;
    private int folderCount;
    private int fileCount;
    /** is used for storing path of the folder */
    private String pathFolderId;
    /** is used for checking the project folder share */
    private boolean isProjectFolderShare = false;
    
    /**
     * Null until set; the list is stored and returned by reference, so callers share and can
     * change it.
     */
    private ArrayList<FolderFileInfo> folderFileInfo;
    
	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
	public String getAnnotSubject()
    {
        return annotSubject;
    }
    public void setAnnotSubject(String annotSubject)
    {
        this.annotSubject = annotSubject;
    }

    public float[] getAnnotArray()
    {
        return annotArray;
    }
    public void setAnnotArray(float[] annotArray)
    {
        this.annotArray = annotArray;
    }

    public String getCustomErrorMsg() {
        return customErrorMsg;
    }

    public void setCustomErrorMsg(String customErrorMsg) {
        this.customErrorMsg = customErrorMsg;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean isError) {
        this.isError = isError;
    }
    /** is used to get the project id */
    public int getPinPrjId()
    {
        return pinPrjId;
    }
    public void setPinPrjId(int pinPrjId)
    {
        this.pinPrjId = pinPrjId;
    }
    /** is used to get Parent Folder Id of the selected folder */
    public int getParentFolderId()
    {
        return parentFolderId;
    }
    public void setParentFolderId(int parentFolderId)
    {
        this.parentFolderId = parentFolderId;
    }

    public int getFolderCount()
    {
        return folderCount;
    }
    public void setFolderCount(int folderCount)
    {
        this.folderCount = folderCount;
    }

    public int getFileCount()
    {
        return fileCount;
    }
    public void setFileCount(int fileCount)
    {
        this.fileCount = fileCount;
    }
    public int getLevelType() {
		return levelType;
	}
	public void setLevelType(int levelType) {
		this.levelType = levelType;
	}
	/**
     * is used to get type of the folder
     */
    public int getFolderType()
    {
        return folderType;
    }
    public void setFolderType(int folderType)
    {
        this.folderType = folderType;
    }

    /**
     * is used to get name of the folder
     */
    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
    
    public ArrayList<FolderFileInfo> getFolderFileInfo() {
		return folderFileInfo;
	}

	public void setFolderFileInfo(ArrayList<FolderFileInfo> folderFileInfo) {
		this.folderFileInfo = folderFileInfo;
	}
	
    /**
     * is used to get path of folder in the hierarchy
     */
    public String getPathFolderId() {
        return pathFolderId;
    }
    public void setPathFolderId(String pathFolderId) {
        this.pathFolderId = pathFolderId;
    }

    /**
     * is used to get value of project folder share in the hierarchy
     */
    public boolean isProjectFolderShare() {
        return isProjectFolderShare;
    }
    /**
     * The setter's name differs from the getter's, so tools that pair getters and setters by name
     * will not match them.
     */
    public void setIsProjectFolderShare(boolean isProjectFolderShare) {
        this.isProjectFolderShare = isProjectFolderShare;
    }
}
