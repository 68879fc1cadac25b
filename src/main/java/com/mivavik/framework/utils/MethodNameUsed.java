/*
 * Holds string names for operations, written in lower camel case like Java method names. The
 * compiler ties none of them to a real method, so renaming a method elsewhere leaves these strings
 * unchanged.
 */
package com.mivavik.framework.utils;

public interface MethodNameUsed {

	public static final String METHOD_JOB_EXECUTION = "jobExecution";

	/**
	 * A constant's name and its value can differ: DELETE_PROJECT holds "deleteProjectFromOffline",
	 * and a string comparison sees only that value.
	 */
	public static final String DELETE_PROJECT = "deleteProjectFromOffline";

	public static final String GET_OUT_LOOK_MAILS_LIST = "getOutlookMails";
	public static final String GET_CHAIN_SET_OUTLOOK_MAIL= "getChainSetOutlookMail";
	public static final String GET_FOLDER_FILE_LIST = "getDocumentFolderList";
	public static final String GET_FOLDER_FILE_LIST_BY_PROJECTID = "getDocumentFolderListByProjectId";
	public static final String GET_FOLDER_LIST_FOR_EQUIPMENT = "getFolderListForEquipment";

	public static final String GET_USER_INFO = "getUserInfo";

	public static final String GET_RECENT_PROJECT_LIST_FROM_DB = "getRecentProjectListFromDb";
	public static final String GET_PROJECT_LIST_FROM_DB = "getProjectListFromDb";
	public static final String GET_PROJECT_INVITATION_FROM_DB = "getProjectInvitationFromDB";
	public static final String GET_PROJECT_INVITATION = "getProjectInvitation";
	public static final String GET_SEARCH_FOLDER_LIST_MOVE_FROM_DB = "getSearchFolderListMoveFromDB";
	public static final String GET_FOLDER_LIST = "getFolderList";

	public static final String NETWORK_COMMUNICATION = "networkCommunication";

	public static final String LOCAL_SEARCH_FILE_FOLDER  = "getFileImageLocalSearch";
	public static final String GET_PROFILE_LICENSE_INFO  = "getProfileLicenseInfo";
	
	public static final String DOWNLOAD_OUTLOOK_MAIL ="downloadOutlookMail";
}
