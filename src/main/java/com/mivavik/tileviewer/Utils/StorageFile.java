/*
 * Serializable record of one stored file: its project, folder and file identifiers, name,
 * extension, path, status codes, size, revision, thumbnail path, a server-deletion flag, markup
 * files and per-page info. The no-argument constructor fills string fields with empty text, except
 * fileId and documentRevisionId, which get "0", and leaves both lists null. The full constructor
 * stores its arguments as given and never sets pageInfoArray, so that list stays null until
 * setPageInfoArray is called. Getters and setters hand the stored lists over directly, so callers
 * share them rather than getting copies.
 */
package com.mivavik.tileviewer.Utils;

import com.mivavik.businessobject.models.PageInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class StorageFile implements Serializable {
	/**
	 * Fixed serialization version; changing it makes streams written with the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String projectId;
	private String folderId;
	private String fileId;
	private String GUID;
	private String fileName;
	private String fileExtension;
	private String pathName;
	private String pathFolderId;
	private int fileStatus;
	private long fileSize;
	private int serverMarkupStatus;
	private String documentRevisionId;
	private int viewerFlag;
	private String thumbNailPath;
	private boolean isDeletedFromServer;
	/**
	 * Serializing this object requires each element to be serializable, or writing throws
	 * NotSerializableException; null by default.
	 */
	private ArrayList<MarkUpFile> markUpFile;
	private int totalPages;
	/**
	 * Only setPageInfoArray assigns this list, and like markUpFile its elements must be
	 * serializable for the object to serialize.
	 */
	private ArrayList<PageInfo> pageInfoArray;

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	/**
	 * totalPages is not assigned here and keeps its default of 0.
	 */
	public StorageFile() {
		projectId = "";
		folderId = "";
		fileId = "0";
		GUID = "";
		fileName = "";
		fileExtension = "";
		pathName = "";
		pathFolderId = "";
		fileStatus = 0;
		fileSize = 0;
		serverMarkupStatus = 0;
		viewerFlag = 0;
		documentRevisionId = "0";
		thumbNailPath = "";
		isDeletedFromServer = false;
		markUpFile = null;
		pageInfoArray = null;
	}

	/**
	 * Arguments map to fields by position, not name: filesize goes to fileSize, revisionId to
	 * documentRevisionId, fileFlag to viewerFlag and markupArray to markUpFile. Null arguments are
	 * stored unchanged.
	 */
	public StorageFile(String projectId, String folderId, String fileId,
			String GUID, String fileName, String fileExtension, long filesize,
			String pathName, String pathFolderId, int fileStatus,
			int serverMarkupStatus, String revisionId, int fileFlag,
			String thumbNailPath, boolean isDeletedFromServer,
			ArrayList<MarkUpFile> markupArray, int totalPages) {
		this.projectId = projectId;
		this.folderId = folderId;
		this.fileId = fileId;
		this.GUID = GUID;
		this.fileName = fileName;
		this.fileExtension = fileExtension;
		this.fileSize = filesize;
		this.pathName = pathName;
		this.pathFolderId = pathFolderId;
		this.fileStatus = fileStatus;
		this.serverMarkupStatus = serverMarkupStatus;
		this.documentRevisionId = revisionId;
		this.markUpFile = markupArray;
		this.viewerFlag = fileFlag;
		this.thumbNailPath = thumbNailPath;
		this.isDeletedFromServer = isDeletedFromServer;
		this.totalPages = totalPages;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getFolderId() {
		return folderId;
	}

	public void setFolderId(String folderId) {
		this.folderId = folderId;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getGUID() {
		return GUID;
	}

	/**
	 * The parameter is spelled gUID, so the field is assigned without this.
	 */
	public void setGUID(String gUID) {
		GUID = gUID;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getViewerFlag() {
		return viewerFlag;
	}

	public void setViewerFlag(int viewerFlag) {
		this.viewerFlag = viewerFlag;
	}

	public String getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}

	public String getPathName() {
		return pathName;
	}

	public void setPathName(String pathName) {
		this.pathName = pathName;
	}

	public String getPathFolderId() {
		return pathFolderId;
	}

	public void setPathFolderId(String pathFolderId) {
		this.pathFolderId = pathFolderId;
	}

	/**
	 * Returns the stored list itself, which may be null, so changes made through it also change
	 * this object.
	 */
	public ArrayList<MarkUpFile> getMarkUpFileArray() {
		return this.markUpFile;
	}

	public void setMarkUpFileArray(ArrayList<MarkUpFile> markUpArray) {
		this.markUpFile = markUpArray;
	}

	public int getFileStatus() {
		return fileStatus;
	}

	public void setFileStatus(int fileStatus) {
		this.fileStatus = fileStatus;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public int getServerMarkupStatus() {
		return serverMarkupStatus;
	}

	public void setServerMarkupStatus(int serverMarkupStatus) {
		this.serverMarkupStatus = serverMarkupStatus;
	}

	public String getDocumentRevisionId() {
		return documentRevisionId;
	}

	public void setDocumentRevisionId(String revisionId) {
		this.documentRevisionId = revisionId;
	}

	public String getThumbNailPath() {
		return thumbNailPath;
	}

	public void setThumbNailPath(String thumbNailPath) {
		this.thumbNailPath = thumbNailPath;
	}

	/**
	 * Named with a get prefix rather than is, so bean tools that look for isDeletedFromServer or
	 * getDeletedFromServer will not match it.
	 */
	public boolean getIsDeletedFromServer() {
		return isDeletedFromServer;
	}

	public void setIsDeletedFromServer(boolean isDeletedFromServer) {
		this.isDeletedFromServer = isDeletedFromServer;
	}

	/**
	 * @return the pageInfoArray
	 */
	public ArrayList<PageInfo> getPageInfoArray() {
		return pageInfoArray;
	}

	/**
	 * @param pageInfoArray the pageInfoArray to set
	 */
	public void setPageInfoArray(ArrayList<PageInfo> pageInfoArray) {
		this.pageInfoArray = pageInfoArray;
	}
}
