/*
 * Holds the metadata for one document or folder entry as plain mutable fields, each read and
 * written through its own getter and setter. No setter checks, converts or derives anything from
 * its argument. Most String fields start as an empty string, a handful of int fields start at -1,
 * and everything else starts at its Java default. A copy can be made in two ways: the copy
 * constructor reads every field through its getter, and clone() lets Object.clone copy the fields
 * directly. Both are shallow: the two CreatedBy references end up shared between source and copy.
 */
package com.mivavik.tileviewer.Utils;

import com.mivavik.tileviewer.markup.CreatedBy;

/**
 * Fields have no dependency on one another, so setters can be called in any order. The only state
 * shared between instances is a CreatedBy object handed over by copying or cloning.
 */
public class FolderFileInfo implements Cloneable {
	/**
	 * The String fields from here to originalFileHeight start as an empty string, so a fresh
	 * instance returns "" rather than null from their getters. Passing null to a setter replaces
	 * that default, and the getter then returns null.
	 */
	private String documentName = "";
	private String revisionDate = "";
	private String revisionName = "";
	private String createDate = "";
	private String pathName = "";
	private String pathFolderId = "";
	private String downloadUrl = "";
	private String markUpUrl = "";
	private String uploadUrl = "";
	private String originalFileName = "";
	private String originalExtension = "";
	private String discipline = "";
	private String description = "";
	private String folderName = "";
	private String thumbNailPath = "";
	/**
	 * Width and height are kept as text; nothing in this class parses them, so a caller that needs
	 * numbers must convert them and handle text that does not parse.
	 */
	private String originalFileWidth = "";
	private String originalFileHeight = "";
	/**
	 * Starts at -1 rather than 0, so getFileSize() on an instance whose size was never set returns
	 * -1. Code that sums or compares sizes has to allow for that negative value.
	 */
	private long fileSize = -1;

	/**
	 * These counters and ids have no initializer and so start at 0.
	 */
	private int parentFolderId;
	private int childFolderCount;
	private int documentCount;
	private int levelId;

	private int folderType;
	private int isVirtualFolder;
	private int projectDocumentId;
	private int revisionNumber;
	private int markUpCount;
	private int projectFolderId;
	/**
	 * uploadStatus, currentCheckoutStatus, storageId, ocrStatus, ordinalNumber, publishingSource
	 * and documentRevisionId start at -1, while the int fields around them start at 0. The copy
	 * constructor carries whichever value is present straight across.
	 */
	private int uploadStatus = -1;
	private int currentCheckoutStatus = -1;
	private int isMarkupExists;
	private int includeInLatestSet;
	private int storageId = -1;
	private int ocrStatus = -1;
	private int ordinalNumber = -1;
	private int publishingSource = -1;
	private int documentRevisionId = -1;
	private int refDocumentRevisionID;

	/**
	 * These is-named fields are ints, not booleans, and no setter limits them to particular
	 * values. Any int a caller stores is kept and returned unchanged.
	 */
	private int isFile;
	private int isLatestDrawing;
	private int fileDownloadStatus;
	private int markupDownloadStatus;
	private int totalPageCount;
	/**
	 * Both CreatedBy references are null until their setters are called, so callers of the getters
	 * must handle null on a fresh instance.
	 */
	private CreatedBy createdOrRevisedBy;
	private CreatedBy modifiedBy;

	private boolean isShortcutFile = false;
	private boolean displayProgressBar = false;

	/**
	 * viewerFlag starts at -1, like sessionId below; olderVersion and isDeletedFromServer start at
	 * 0.
	 */
	private int viewerFlag = -1;
	private int olderVersion;

	private int isDeletedFromServer;

	private int isSelectiveSync = 0;
	private int isClick = 0;

	private String projectName = "";
	private int matchFound;

	private boolean isMultipageDocumentClicked = false;
	private boolean isSelect = false;
	private boolean isDownloadCloudVisible = false;

	private int sessionId = -1;

	/**
	 * The old fields are kept apart from documentName, revisionNumber, folderName and
	 * revisionName. Setting a current value does not copy the previous one here, so a caller that
	 * needs the earlier value must store it itself before changing the current one.
	 */
	private String oldDocumentName = "";
	private int oldRevisionNumber;
	private String oldFolderName = "";
	private String oldRevisionName = "";

	private int isFolderShare = 0;
	private int isRootFolderShare = 0;
	private int userRoleID = 0;
	private int currentPage = 0;
	/**
	 * These five fields have package access and no initializer. The two Strings therefore start as
	 * null, unlike the other String fields, and the three booleans start false. Classes in the
	 * same package can assign them directly without going through the setters.
	 */
	String AccessibilityType;
	String ProjectExtensionCreateBy;
	boolean IsPasswordProtected;
	boolean AutoHyperlinkEnabled;
	boolean ReviewAutoHyperlinkEnabled;

	/**
	 * Leaves every field at the default given in its declaration.
	 */
	public FolderFileInfo() {
		super();
	}

	/**
	 * Builds a field-by-field copy of fileInfo by reading each value through its getter. A null
	 * argument throws NullPointerException at the first getter call. A field added to the class
	 * must also be added here, or copies will silently hold that field's default instead of the
	 * source's value.
	 */
	public FolderFileInfo(FolderFileInfo fileInfo) {
		documentName = fileInfo.getDocumentName();
		revisionDate = fileInfo.getRevisionDate();
		revisionName = fileInfo.getRevisionName();
		createDate = fileInfo.getCreateDate();
		pathName = fileInfo.getPathName();
		pathFolderId = fileInfo.getPathFolderId();
		downloadUrl = fileInfo.getDownloadUrl();
		markUpUrl = fileInfo.getMarkUpUrl();
		uploadUrl = fileInfo.getUploadUrl();
		originalFileName = fileInfo.getOriginalFileName();
		originalExtension = fileInfo.getOriginalExtension();
		discipline = fileInfo.getDiscipline();
		description = fileInfo.getDescription();
		folderName = fileInfo.getFolderName();
		thumbNailPath = fileInfo.getThumbNailPath();
		originalFileWidth = fileInfo.getOriginalFileWidth();
		originalFileHeight = fileInfo.getOriginalFileHeight();
		fileSize = fileInfo.getFileSize();

		parentFolderId = fileInfo.getParentFolderId();
		childFolderCount = fileInfo.getChildFolderCount();
		documentCount = fileInfo.getDocumentCount();
		levelId = fileInfo.getLevelId();

		folderType = fileInfo.getFolderType();
		isVirtualFolder = fileInfo.getIsVirtualFolder();
		projectDocumentId = fileInfo.getProjectDocumentId();
		revisionNumber = fileInfo.getRevisionNumber();
		markUpCount = fileInfo.getMarkUpCount();
		projectFolderId = fileInfo.getProjectFolderId();
		// pinProjectId is declared further down, after the constructors. Declaration order does
		// not matter for this assignment, because Java runs all field initializers before the
		// constructor body.
		pinProjectId = fileInfo.getPinProjectId();
		uploadStatus = fileInfo.getUploadStatus();
		currentCheckoutStatus = fileInfo.getCurrentCheckoutStatus();
		isMarkupExists = fileInfo.getIsMarkupExists();
		includeInLatestSet = fileInfo.getIncludeInLatestSet();
		storageId = fileInfo.getStorageId();
		ocrStatus = fileInfo.getOcrStatus();
		ordinalNumber = fileInfo.getOrdinalNumber();
		publishingSource = fileInfo.getPublishingSource();
		documentRevisionId = fileInfo.getDocumentRevisionId();
		refDocumentRevisionID = fileInfo.getRefDocumentRevisionID();

		// sessionId is read here along with the file-state fields, even though it is declared
		// further down. Only the value matters, not the order of assignment, since each assignment
		// touches a different field.
		sessionId = fileInfo.getSessionId();
		isFile = fileInfo.getIsFile();
		isLatestDrawing = fileInfo.getIsLatestDrawing();
		fileDownloadStatus = fileInfo.getFileDownloadStatus();
		markupDownloadStatus = fileInfo.getMarkupDownloadStatus();
		totalPageCount = fileInfo.getTotalPageCount();
		// Only the reference is copied, so the copy and the source share the same
		// CreatedBy objects. A change made through one is seen through the other. The
		// String fields above are shared too, but they cannot be changed.
		createdOrRevisedBy = fileInfo.getCreatedOrRevisedBy();
		modifiedBy = fileInfo.getModifiedBy();
		isShortcutFile = fileInfo.isShortcutFile();
		displayProgressBar = fileInfo.isDisplayProgressBar();
		viewerFlag = fileInfo.getViewerFlag();
		olderVersion = fileInfo.getOlderVersion();

		isDeletedFromServer = fileInfo.getIsDeletedFromServer();
		isSelectiveSync = fileInfo.getIsSelectiveSync();
		isClick = fileInfo.getIsClick();
		matchFound = fileInfo.getMatchFound();

		projectName = fileInfo.getProjectName();
		isMultipageDocumentClicked = fileInfo.isMultipageDocumentClicked();
		isSelect = fileInfo.isSelect();
		isDownloadCloudVisible = fileInfo.isDownloadCloudVisible();

		oldDocumentName = fileInfo.getOldDocumentName();
		oldRevisionNumber = fileInfo.getOldRevisionNumber();
		oldFolderName = fileInfo.getOldFolderName();
		oldRevisionName = fileInfo.getOldRevisionName();

		isFolderShare = fileInfo.getIsFolderShare();
		isRootFolderShare = fileInfo.getIsRootFolderShare();
		userRoleID = fileInfo.getUserRoleID();
		currentPage = fileInfo.getCurrentPage();

		AccessibilityType = fileInfo.getAccessibilityType();
		ProjectExtensionCreateBy = fileInfo.getProjectExtensionCreateBy();
		IsPasswordProtected = fileInfo.isPasswordProtected();
		AutoHyperlinkEnabled = fileInfo.isAutoHyperlinkEnabled();
		ReviewAutoHyperlinkEnabled = fileInfo.isReviewAutoHyperlinkEnabled();
	}

	/**
	 * Declared after the constructors but initialized like every other field: it is 0 before
	 * either constructor body runs, until the copy constructor or setPinProjectId sets it.
	 */
	private int pinProjectId;

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public String getDocumentName() {
		return documentName;
	}

	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}

	public String getRevisionDate() {
		return revisionDate;
	}

	public void setRevisionDate(String revisionDate) {
		this.revisionDate = revisionDate;
	}

	public String getRevisionName() {
		return revisionName;
	}

	public void setRevisionName(String revisionName) {
		this.revisionName = revisionName;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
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

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getMarkUpUrl() {
		return markUpUrl;
	}

	public void setMarkUpUrl(String markUpUrl) {
		this.markUpUrl = markUpUrl;
	}

	public String getUploadUrl() {
		return uploadUrl;
	}

	public void setUploadUrl(String uploadUrl) {
		this.uploadUrl = uploadUrl;
	}

	public String getOriginalFileName() {
		return originalFileName;
	}

	public void setOriginalFileName(String originalFileName) {
		this.originalFileName = originalFileName;
	}

	public String getOriginalExtension() {
		return originalExtension;
	}

	public void setOriginalExtension(String originalExtension) {
		this.originalExtension = originalExtension;
	}

	public String getDiscipline() {
		return discipline;
	}

	public void setDiscipline(String discipline) {
		this.discipline = discipline;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public String getThumbNailPath() {
		return thumbNailPath;
	}

	public void setThumbNailPath(String thumbNailPath) {
		this.thumbNailPath = thumbNailPath;
	}

	/**
	 * Returns -1 for an instance whose size was never set, including copies of such an instance.
	 */
	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getOriginalFileWidth() {
		return originalFileWidth;
	}

	public void setOriginalFileWidth(String originalFileWidth) {
		this.originalFileWidth = originalFileWidth;
	}

	public String getOriginalFileHeight() {
		return originalFileHeight;
	}

	public void setOriginalFileHeight(String originalFileHeight) {
		this.originalFileHeight = originalFileHeight;
	}

	public int getParentFolderId() {
		return parentFolderId;
	}

	public void setParentFolderId(int parentFolderId) {
		this.parentFolderId = parentFolderId;
	}

	public int getChildFolderCount() {
		return childFolderCount;
	}

	public void setChildFolderCount(int childFolderCount) {
		this.childFolderCount = childFolderCount;
	}

	public int getDocumentCount() {
		return documentCount;
	}

	public void setDocumentCount(int documentCount) {
		this.documentCount = documentCount;
	}

	public int getLevelId() {
		return levelId;
	}

	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}

	public int getFolderType() {
		return folderType;
	}

	public void setFolderType(int folderType) {
		this.folderType = folderType;
	}

	public int getIsVirtualFolder() {
		return isVirtualFolder;
	}

	public void setIsVirtualFolder(int isVirtualFolder) {
		this.isVirtualFolder = isVirtualFolder;
	}

	public int getProjectDocumentId() {
		return projectDocumentId;
	}

	public void setProjectDocumentId(int projectDocumentId) {
		this.projectDocumentId = projectDocumentId;
	}

	public int getRevisionNumber() {
		return revisionNumber;
	}

	public void setRevisionNumber(int revisionNumber) {
		this.revisionNumber = revisionNumber;
	}

	public int getMarkUpCount() {
		return markUpCount;
	}

	public void setMarkUpCount(int markUpCount) {
		this.markUpCount = markUpCount;
	}

	public int getProjectFolderId() {
		return projectFolderId;
	}

	public void setProjectFolderId(int projectFolderId) {
		this.projectFolderId = projectFolderId;
	}

	public int getPinProjectId() {
		return pinProjectId;
	}

	public void setPinProjectId(int pinProjectId) {
		this.pinProjectId = pinProjectId;
	}

	public int getUploadStatus() {
		return uploadStatus;
	}

	public void setUploadStatus(int uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	public int getCurrentCheckoutStatus() {
		return currentCheckoutStatus;
	}

	public void setCurrentCheckoutStatus(int currentCheckoutStatus) {
		this.currentCheckoutStatus = currentCheckoutStatus;
	}

	public int getIsMarkupExists() {
		return isMarkupExists;
	}

	public void setIsMarkupExists(int isMarkupExists) {
		this.isMarkupExists = isMarkupExists;
	}

	public int getIncludeInLatestSet() {
		return includeInLatestSet;
	}

	public void setIncludeInLatestSet(int includeInLatestSet) {
		this.includeInLatestSet = includeInLatestSet;
	}

	public int getStorageId() {
		return storageId;
	}

	public void setStorageId(int storageId) {
		this.storageId = storageId;
	}

	public int getOcrStatus() {
		return ocrStatus;
	}

	public void setOcrStatus(int ocrStatus) {
		this.ocrStatus = ocrStatus;
	}

	public int getOrdinalNumber() {
		return ordinalNumber;
	}

	public void setOrdinalNumber(int ordinalNumber) {
		this.ordinalNumber = ordinalNumber;
	}

	public int getPublishingSource() {
		return publishingSource;
	}

	public void setPublishingSource(int publishingSource) {
		this.publishingSource = publishingSource;
	}

	public int getDocumentRevisionId() {
		return documentRevisionId;
	}

	public void setDocumentRevisionId(int documentRevisionId) {
		this.documentRevisionId = documentRevisionId;
	}

	public int getRefDocumentRevisionID() {
		return refDocumentRevisionID;
	}

	public void setRefDocumentRevisionID(int refDocumentRevisionID) {
		this.refDocumentRevisionID = refDocumentRevisionID;
	}

	public int getSessionId() {
		return sessionId;
	}

	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}

	public int getIsFile() {
		return isFile;
	}

	public void setIsFile(int isFile) {
		this.isFile = isFile;
	}

	public int getIsLatestDrawing() {
		return isLatestDrawing;
	}

	public void setIsLatestDrawing(int isLatestDrawing) {
		this.isLatestDrawing = isLatestDrawing;
	}

	public int getFileDownloadStatus() {
		return fileDownloadStatus;
	}

	public void setFileDownloadStatus(int fileDownloadStatus) {
		this.fileDownloadStatus = fileDownloadStatus;
	}

	public int getMarkupDownloadStatus() {
		return markupDownloadStatus;
	}

	public void setMarkupDownloadStatus(int markupDownloadStatus) {
		this.markupDownloadStatus = markupDownloadStatus;
	}

	public int getTotalPageCount() {
		return totalPageCount;
	}

	public void setTotalPageCount(int totalPageCount) {
		this.totalPageCount = totalPageCount;
	}

	/**
	 * Returns the stored reference itself, not a copy. Changes made through it are seen by every
	 * FolderFileInfo that shares the object through the copy constructor or clone().
	 */
	public CreatedBy getCreatedOrRevisedBy() {
		return createdOrRevisedBy;
	}

	/**
	 * Replaces only this instance's reference. Copies made earlier keep pointing at the previous
	 * CreatedBy object.
	 */
	public void setCreatedOrRevisedBy(CreatedBy createdOrRevisedBy) {
		this.createdOrRevisedBy = createdOrRevisedBy;
	}

	public CreatedBy getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(CreatedBy modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

	public boolean isShortcutFile() {
		return isShortcutFile;
	}

	public void setShortcutFile(boolean isShortcutFile) {
		this.isShortcutFile = isShortcutFile;
	}

	public boolean isDisplayProgressBar() {
		return displayProgressBar;
	}

	public void setDisplayProgressBar(boolean displayProgressBar) {
		this.displayProgressBar = displayProgressBar;
	}

	public int getViewerFlag() {
		return viewerFlag;
	}

	public void setViewerFlag(int viewerFlag) {
		this.viewerFlag = viewerFlag;
	}

	public int getOlderVersion() {
		return olderVersion;
	}

	public void setOlderVersion(int olderVersion) {
		this.olderVersion = olderVersion;
	}

	public int getIsDeletedFromServer() {
		return isDeletedFromServer;
	}

	public void setIsDeletedFromServer(int isDeletedFromServer) {
		this.isDeletedFromServer = isDeletedFromServer;
	}

	public String getOldDocumentName() {
		return oldDocumentName;
	}

	public void setOldDocumentName(String oldDocumentName) {
		this.oldDocumentName = oldDocumentName;
	}

	public int getOldRevisionNumber() {
		return oldRevisionNumber;
	}

	public void setOldRevisionNumber(int oldRevisionNumber) {
		this.oldRevisionNumber = oldRevisionNumber;
	}

	public String getOldFolderName() {
		return oldFolderName;
	}

	public void setOldFolderName(String oldFolderName) {
		this.oldFolderName = oldFolderName;
	}

	public String getOldRevisionName() {
		return oldRevisionName;
	}

	public void setOldRevisionName(String oldRevisionName) {
		this.oldRevisionName = oldRevisionName;
	}

	public int getIsSelectiveSync() {
		return isSelectiveSync;
	}

	public void setIsSelectiveSync(int isSelectiveSync) {
		this.isSelectiveSync = isSelectiveSync;
	}

	public int getIsClick() {
		return isClick;
	}

	public void setIsClick(int isClick) {
		this.isClick = isClick;
	}

	public int getMatchFound() {
		return matchFound;
	}

	public void setMatchFound(int matchFound) {
		this.matchFound = matchFound;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public boolean isMultipageDocumentClicked() {
		return isMultipageDocumentClicked;
	}

	public void setMultipageDocumentClicked(boolean isMultipageDocumentClicked) {
		this.isMultipageDocumentClicked = isMultipageDocumentClicked;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public boolean isDownloadCloudVisible() {
		return isDownloadCloudVisible;
	}

	/**
	 * Pairs with isDownloadCloudVisible(); unlike the other boolean setters here, this name keeps
	 * the Is prefix, so callers must use it as written.
	 */
	public void setIsDownloadCloudVisible(boolean isDownloadCloudVisible) {
		this.isDownloadCloudVisible = isDownloadCloudVisible;
	}

	public int getIsFolderShare() {
		return isFolderShare;
	}

	public void setIsFolderShare(int isFolderShare) {
		this.isFolderShare = isFolderShare;
	}

	public int getIsRootFolderShare() {
		return isRootFolderShare;
	}

	public void setIsRootFolderShare(int isRootFolderShare) {
		this.isRootFolderShare = isRootFolderShare;
	}

	public int getUserRoleID() {
		return userRoleID;
	}

	public void setUserRoleID(int userRoleID) {
		this.userRoleID = userRoleID;
	}

	/**
	 * Returns null on a fresh instance, because the field has no initializer, unlike the other
	 * String getters, which return "".
	 */
	public String getAccessibilityType() {
		return AccessibilityType;
	}

	public void setAccessibilityType(String accessibilityType) {
		AccessibilityType = accessibilityType;
	}

	public String getProjectExtensionCreateBy() {
		return ProjectExtensionCreateBy;
	}

	public void setProjectExtensionCreateBy(String projectExtensionCreateBy) {
		ProjectExtensionCreateBy = projectExtensionCreateBy;
	}

	/**
	 * Reads the package-access field IsPasswordProtected, which starts false and may also be
	 * changed directly by same-package code.
	 */
	public boolean isPasswordProtected() {
		return IsPasswordProtected;
	}

	public void setPasswordProtected(boolean passwordProtected) {
		IsPasswordProtected = passwordProtected;
	}

	public boolean isAutoHyperlinkEnabled() {
		return AutoHyperlinkEnabled;
	}

	public void setAutoHyperlinkEnabled(boolean autoHyperlinkEnabled) {
		AutoHyperlinkEnabled = autoHyperlinkEnabled;
	}

	public boolean isReviewAutoHyperlinkEnabled() {
		return ReviewAutoHyperlinkEnabled;
	}

	public void setReviewAutoHyperlinkEnabled(boolean reviewAutoHyperlinkEnabled) {
		ReviewAutoHyperlinkEnabled = reviewAutoHyperlinkEnabled;
	}

	/**
	 * Object.clone copies each field value as it stands, so the result matches what the copy
	 * constructor builds, shared CreatedBy references included. Because this class implements
	 * Cloneable, the call does not throw CloneNotSupportedException here. The result is typed
	 * Object, so callers must cast it back to FolderFileInfo.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
