/*
 * Holds SQL text for reading the app's local tables, built once when the class loads by joining
 * fixed clauses to table names from DBTables.
 */
package com.mivavik.pwc.utils;

import com.mivavik.framework.utils.DBTables;

public class InfolinkQuery {

	public static String SELECT_ALL_PROJECT = "SELECT * FROM " + DBTables.PROJECT_LIST;

	/**
	 * Same SQL text as IS_PROJECT_DOWNLOADED below; both read IsSynced for every project row.
	 */
	public static String SELECT_SYNC_STATUS_PROJECT = "SELECT IsSynced FROM " + DBTables.PROJECT_LIST;

	public static String SELECT_PROJECT_OWNER = "SELECT * FROM " + DBTables.PROJECT_OWNER;

	/**
	 * Keeps only rows whose isFavorite column equals 1.
	 */
	public static String SELECT_FAVORIT_PROJECT = "SELECT * FROM " + DBTables.PROJECT_LIST + " WHERE isFavorite=1";

	public static String SELECT_FOLDER = "SELECT * FROM " + DBTables.FOLDER;

	public static String SELECT_DOC = "SELECT * FROM " + DBTables.DOCUMENT;
	
	public static String SELECT_LICENSEINFO = "SELECT * FROM " + DBTables.LICENSE_INFO;
	
	public static String SELECT_PRODUCT = "SELECT * FROM " + DBTables.PRODUCT;
	
	public static String SELECT_USER = "SELECT * FROM " + DBTables.INFOLINK_USER;
	
	public static String IS_PROJECT_DOWNLOADED = "SELECT IsSynced FROM " + DBTables.PROJECT_LIST;
	
	public static String PERMISSION_STRING = "SELECT `PermissionStr` FROM " + DBTables.PERMISSION;
	
	public static String COUNT_DOCUMENT_DOWNLOADED = "SELECT count(*) FROM " + DBTables.DOCUMENT;
	
	public static String SELECT_PROJECT_INVITATION = "SELECT * FROM " + DBTables.PROJECT_INVITATION;
	public static String SELECT_ACCOUNT_SETTING = "SELECT * FROM " + DBTables.ACCOUNT_SETTINGS;
	public static String SELECT_SYNC_DOCUMENT_COUNT = "SELECT SyncDocumentCount FROM " + DBTables.PROJECT_LIST;
	public static String SELECT_SYNC_FAILED_DOCUMENT_COUNT = "SELECT FailedDocumentCount FROM " + DBTables.PROJECT_LIST;
	/**
	 * Reads the synced and failed document counts of each project together in one row, instead of
	 * two queries.
	 */
	public static String SELECT_SYNC_AND_FAILED_DOCUMENT_COUNT = "SELECT SyncDocumentCount" + " , " + "FailedDocumentCount FROM " + DBTables.PROJECT_LIST;



	public static String SELECT_OUTLOOK = "SELECT * FROM " + DBTables.OUTLOOK_MAIL;
	public static String SELECT_OUTLOOK_RECIPIENT = "SELECT * FROM " + DBTables.OUTLOOK_RECIPIENT;
	public static String SELECT_OUTLOOK_ATTACHMENT = "SELECT * FROM " + DBTables.OUTLOOK_ATTACHMENT;

    public static String SELECT_OUTLOOK_LATEST_SYNC_CONTEXT_FROM_PROJECT_TABLE = "SELECT StrOutlookSyncDate FROM " + DBTables.PROJECT_LIST;
	/**
	 * max() returns a single row, and its value is NULL when the mail table has no rows.
	 */
	public static String SELECT_OUTLOOK_LAST_SYNC_CONTEXT_IN_MODULE = "select max(StrOutlookSyncDate) as StrOutlookSyncDate FROM " + DBTables.OUTLOOK_MAIL;
	public static String SELECT_OUTLOOK_PERMISSION_OBJECT = "select * from "+ DBTables.PERMISSION ;
	
	/**
	 * Left-joins each mail to its attachments and recipients on OutlookMessageID. A mail with 2
	 * attachments and 3 recipients yields 6 rows, and a mail with neither still yields one row
	 * with NULL join columns. trim() removes any whitespace around the table names so the
	 * table.column references have no gap.
	 */
	public  static String SELECT_OUTLOOK_JOIN = "SELECT * FROM " +DBTables.OUTLOOK_MAIL +
			" LEFT JOIN " + DBTables.OUTLOOK_ATTACHMENT +
			" ON "+DBTables.OUTLOOK_MAIL.trim() +".OutlookMessageID="+ DBTables.OUTLOOK_ATTACHMENT.trim() +".OutlookMessageID"+
			" LEFT JOIN " + DBTables.OUTLOOK_RECIPIENT +
			" ON "+DBTables.OUTLOOK_MAIL.trim() +".OutlookMessageID="+ DBTables.OUTLOOK_RECIPIENT.trim() +".OutlookMessageID ";
	
	
}
