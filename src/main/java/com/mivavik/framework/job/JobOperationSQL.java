/*
 * Builds SQL text for the sync job queues over the document, page, image, markup, report and
 * template tables, and runs parameterized updates against the shared SQLite database from DbUtils.
 * An integer job type picks the table and the shape of each statement. Statements use ?
 * placeholders. Callers fill a HashMap from 1-based position to value in the order those
 * placeholders appear, then hand both to updateTable, which binds every value as a string. The
 * reset and recount methods chain these pieces: pick a builder and job type, fill the positional
 * map to match that statement, then execute. Static helpers read or write the SyncContext and
 * project tables directly.
 */
package com.mivavik.framework.job;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivavik.businessobject.models.Project;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.db.DbUtils;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.utils.DBTables;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Final with a private constructor, so the only instance is the one getInstance hands out; the
 * instance keeps no state of its own, and every method reads the database through DbUtils.
 */
public final class JobOperationSQL {
	
	/**
	 * Set lazily on the first getInstance call and never reset; the synchronized getInstance
	 * guards it.
	 */
	private static JobOperationSQL _jobMgr = null;
	/**
	 * Base count query with no WHERE clause; the two count methods append their own WHERE to it.
	 * It is public, static and not final, so reassigning it changes both counts.
	 */
	public static String COUNT_DOCUMENT_DOWNLOADED = "SELECT count(*) FROM "+DBTables.DOCUMENT;

	private JobOperationSQL() {
	}

	/**
	 * Returns the singleton instance of JobOperationSQL, creating it on first
	 * use.
	 * 
	 * @return JobOperationSQL singleton instance.
	 */
	public synchronized static JobOperationSQL getInstance() {
		// getInstance holds the class lock, so two threads cannot both see null here and each
		// create an instance.
		if (_jobMgr == null) {
			_jobMgr = new JobOperationSQL();
		}
		return _jobMgr;
	}


	/**
	 * checks document exist in db.or not
	 * 
	 * @param intJobType
	 * @param project
	 * @return boolean(yes/no)
	 */
	public boolean isDocumentClick(
			int intJobType, Project project) {

		// isDocumentClick, isPageClick and isPhotoClick all pass intJobType straight through, so
		// the type alone picks the table. isPageClick(0, p) checks the document table, and a type
		// other than 0, 4 or 5 checks the bare query prefix.
		return SQLOperation.isRecordExist(getOnDemandDownloadJobSQL(
				intJobType, project));
	}

	/**
	 * checks page exist in db.or not
	 * 
	 * @param intJobType
	 * @param project
	 * @return boolean(yes/no)
	 */
	public boolean isPageClick(int intJobType, Project project) {
		return SQLOperation.isRecordExist(getOnDemandDownloadJobSQL(
				intJobType, project));

	}

	/**
	 * checks photo exist in db.or not
	 * 
	 * @param intJobType
	 * @param project
	 * @return boolean(yes/no)
	 */
	public boolean isPhotoClick(int intJobType, Project project) {
		return SQLOperation.isRecordExist(getOnDemandDownloadJobSQL(
				intJobType, project));

	}

	/**
	 * gets document query
	 * 
	 * @param intJobType
	 * @param project
	 * @return document sql
	 */
	public String getOnDemandDownloadJobSQL(int intJobType,
			Project project) {
		// Values are concatenated into the text rather than bound, so the result can go straight
		// to SQLOperation.isRecordExist with no parameter map.
		StringBuilder onDemandDocumentdownloadSQL = new StringBuilder(
				"select * FROM ");
		// Types 0, 4 and 5 select from the document, page and image tables. Each matches IsSynced
		// 4 and a positive DownloadInitTime for the project and its own PWUserID.
		switch (intJobType) {
		case 0: {
			onDemandDocumentdownloadSQL.append(DBTables.DOCUMENT);
			onDemandDocumentdownloadSQL.append(" where ");
			onDemandDocumentdownloadSQL.append(" PINProjectID= ");
			onDemandDocumentdownloadSQL.append(project.getPINProjectID());
			onDemandDocumentdownloadSQL.append(" AND PWUserID=  ");
			onDemandDocumentdownloadSQL.append(project.getPWUserID());
			onDemandDocumentdownloadSQL.append(" AND IsSynced "
					+ " IN ( ");
			onDemandDocumentdownloadSQL.append(4);
			onDemandDocumentdownloadSQL.append(" )");
			onDemandDocumentdownloadSQL.append(" AND DownloadInitTime > 0 ");
			onDemandDocumentdownloadSQL.append(" AND UploadOrDownload =  ");
			onDemandDocumentdownloadSQL
					.append(0);
			break;
		}
		// Worked example for type 4 with project 12 and user 7: "select * FROM " + PAGE_INFO + "
		// where  PINProjectID= 12 AND PWUserID=  7 AND IsSynced  IN ( 4 ) AND DownloadInitTime > 0
		// AND PageNumber > 1 ".
		case 4: {
			onDemandDocumentdownloadSQL.append(DBTables.PAGE_INFO);
			onDemandDocumentdownloadSQL.append(" where ");
			onDemandDocumentdownloadSQL.append(" PINProjectID= ");
			onDemandDocumentdownloadSQL.append(project.getPINProjectID());
			onDemandDocumentdownloadSQL.append(" AND PWUserID=  ");
			onDemandDocumentdownloadSQL.append(project.getPWUserID());
			onDemandDocumentdownloadSQL.append(" AND IsSynced "
					+ " IN ( ");
			onDemandDocumentdownloadSQL.append(4);
			onDemandDocumentdownloadSQL.append(" )");
			onDemandDocumentdownloadSQL.append(" AND DownloadInitTime > 0 ");
			// Page 1 is excluded here, and this case has no UploadOrDownload filter, unlike the
			// document and image cases.
			onDemandDocumentdownloadSQL.append(" AND PageNumber > 1 ");
			break;
		}
		case 5: {
			onDemandDocumentdownloadSQL.append(DBTables.IMAGE);
			onDemandDocumentdownloadSQL.append(" where ");
			onDemandDocumentdownloadSQL.append(" PINProjectID= ");
			onDemandDocumentdownloadSQL.append(project.getPINProjectID());
			onDemandDocumentdownloadSQL.append(" AND PWUserID=  ");
			onDemandDocumentdownloadSQL.append(project.getPWUserID());
			onDemandDocumentdownloadSQL.append(" AND IsSynced "
					+ " IN ( ");
			onDemandDocumentdownloadSQL.append(4);
			onDemandDocumentdownloadSQL.append(" )");
			onDemandDocumentdownloadSQL.append(" AND DownloadInitTime > 0 ");
			onDemandDocumentdownloadSQL
					.append(" AND UploadOrDownload =  ");
			onDemandDocumentdownloadSQL.append(0);
			break;
		}
		// Any other type returns just "select * FROM " with no table name.
		default: {
			break;
		}
		}
		return onDemandDocumentdownloadSQL.toString();
	}

	/**
	 * gets the query for a particular job type
	 * 
	 * @param intJobType
	 * @return SQL query for a particular job type
	 */
	public String getJobSQL(int intJobType, Project project) {

		// Every value is a placeholder, bound in the order written. Type 0 takes 7 values:
		// project, user, InProcess, three IsSynced states and the limit. Type 2 takes 7, 4 takes 8
		// (PageNumber before the limit), 7 takes 6, 5 takes 8 and 6 takes 7. An unknown type
		// returns the bare "select * FROM ".
		StringBuilder jobSQL = new StringBuilder("select * FROM ");
		switch (intJobType) {

		case 0: {
			jobSQL.append(DBTables.DOCUMENT);
			jobSQL.append(" where ");
			jobSQL.append(" PINProjectID= ? ");
			jobSQL.append(" AND PWUserID= ? ");
			jobSQL.append(" AND InProcess= ? ");
			jobSQL.append(" AND IsSynced "
					+ " IN (?,?,?) ");
			// The DownloadInitTime filter adds no placeholder, so the bind positions stay the same
			// whether or not the project counts as partially synced.
			if (isProjectPartialSync(project)) {
				jobSQL.append(" AND DownloadInitTime > 0 ");
			}
			// Newest DownloadInitTime comes first, and the bound LIMIT caps how many rows one pass
			// picks up.
			jobSQL.append(" ORDER BY  DownloadInitTime desc ");
			jobSQL.append(" LIMIT  ? ");

			break;
		}

		// Type 2 matches only two IsSynced states and the bound UploadOrDownload value. It has no
		// ordering and no DownloadInitTime filter.
		case 2: {
			jobSQL.append(DBTables.DOCUMENT);
			jobSQL.append(" where ");
			jobSQL.append(" PINProjectID= ? ");
			jobSQL.append(" AND PWUserID= ? ");
			jobSQL.append(" AND InProcess= ? ");
			jobSQL.append(" AND IsSynced "
					+ " IN (?,?) ");
			jobSQL.append(" AND UploadOrDownload= ? ");
			jobSQL.append(" LIMIT  ? ");
			break;

		}

		case 4: {
			jobSQL.append(DBTables.PAGE_INFO);
			jobSQL.append(" where ");
			jobSQL.append(" PINProjectID= ? ");
			jobSQL.append(" AND PWUserID= ? ");
			jobSQL.append(" AND InProcess= ? ");
			jobSQL.append(" AND IsSynced "
					+ " IN (?,?,?) ");

			if (isProjectPartialSync(project)) {
				jobSQL.append(" AND DownloadInitTime > 0 ");
			}
			// Unlike the fixed "PageNumber > 1" in getOnDemandDownloadJobSQL, the page threshold
			// here is bound by the caller.
			jobSQL.append(" AND PageNumber > ? ");

			jobSQL.append(" ORDER BY  DownloadInitTime desc ");
			jobSQL.append(" LIMIT  ? ");
			break;
		}

		case 7: {
			// markup rows are read with an explicit column list
			jobSQL = new StringBuilder("select PWUserID, IsSynced,InProcess, ClientMarkUpId, ServerMarkUpId, PINProjectID, DocumentRevisionId, MarkUpPath, FileGUID, ProjectFileID, MarkUpName FROM ");
			jobSQL.append("  markup ");
			jobSQL.append(" where ");
			jobSQL.append(" PINProjectID= ? ");
			jobSQL.append(" AND PWUserID= ? ");
			jobSQL.append(" AND InProcess= ? ");
			jobSQL.append(" AND IsSynced "
					+ " IN (?,?) ");
			jobSQL.append(" LIMIT  ? ");
			break;
		}

		// Type 5 and type 6 both read images. Type 5 adds a third IsSynced slot, the optional
		// DownloadInitTime filter and newest-first ordering; type 6 has none of these.
		case 5: {
			jobSQL.append(DBTables.IMAGE);
			jobSQL.append(" where ");
			jobSQL.append(" PINProjectID= ? ");
			jobSQL.append(" AND PWUserID= ? ");
			jobSQL.append(" AND InProcess= ? ");
			jobSQL.append(" AND IsSynced "
					+ " IN (?,?,?) ");
			if (isProjectPartialSync(project)) {
				jobSQL.append(" AND DownloadInitTime > 0 ");
			}

			jobSQL.append(" AND UploadOrDownload= ? ");
			jobSQL.append(" ORDER BY  DownloadInitTime desc ");
			jobSQL.append(" LIMIT  ? ");
			break;
		}

		case 6: {
			jobSQL.append(DBTables.IMAGE);
			jobSQL.append(" where ");
			jobSQL.append(" PINProjectID= ? ");
			jobSQL.append(" AND PWUserID= ? ");
			jobSQL.append(" AND InProcess= ? ");
			jobSQL.append(" AND IsSynced "
					+ " IN (?,?) ");
			jobSQL.append(" AND UploadOrDownload= ? ");
			jobSQL.append(" LIMIT  ? ");
			break;
		}

		}

		return jobSQL.toString();
	}

	public String getUpdateDocumentVCStatusSQL(){
		// Five values, in this order: VCStatus, TotalPages, project, user and OriginalFileName.
		StringBuilder sql = new StringBuilder("UPDATE");
		sql.append(DBTables.DOCUMENT);
		sql.append(" SET VCStatus=? ");
		sql.append(",TotalPages=? ");
		sql.append(" WHERE PINProjectID = ? AND PWUserID = ? AND OriginalFileName=?");
		return sql.toString();
	}


	/**
	 * checks whether this projcet partial sync or not
	 * 
	 * @param project
	 * @return boolean(yes or no)
	 */
	public boolean isProjectPartialSync(Project project) {
		// True only for IsSynced 0, 3 or 1. Any other value, such as 2, makes getJobSQL leave out
		// the DownloadInitTime filter, so rows match however DownloadInitTime is set.
		return(project.getIsSynced() == 0 ||  
				project.getIsSynced() == 3 ||
				project.getIsSynced() == 1);
	}

	/**
	 * gets static update query for a particular job type
	 * 
	 * @param intJobType
	 * @return static update for a particular job type
	 */

	public String getJobUpdateSQLAfterCheck(int intJobType) {
		// Cases 0 and 2 build the same document statement, and cases 5 and 6 the same image
		// statement. All take seven values: InProcess, IsSynced, DownloadInitTime, IsChecked,
		// project, user, then the file or image name. Other types return just "UPDATE".
		StringBuilder jobUpdateSQL = new StringBuilder("UPDATE");
		switch (intJobType) {
		case 0: {
			jobUpdateSQL.append(DBTables.DOCUMENT);
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=? , DownloadInitTime=? , IsChecked=?  WHERE PINProjectID = ? AND PWUserID = ? AND OriginalFileName=?");
			break;
		}

		case 2: {
			jobUpdateSQL.append(DBTables.DOCUMENT);
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=? , DownloadInitTime=? ,IsChecked=? WHERE PINProjectID = ? AND PWUserID = ? AND OriginalFileName=?");
			break;
		}

		case 6: {
			jobUpdateSQL.append(DBTables.IMAGE);
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=? , DownloadInitTime=? ,IsChecked=? WHERE PINProjectID = ? AND PWUserID = ? AND ImageName=?");
			break;
		}
		case 5: {
			jobUpdateSQL.append(DBTables.IMAGE);
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=? , DownloadInitTime=? ,IsChecked=? WHERE PINProjectID = ? AND PWUserID = ? AND ImageName=?");
			break;
		}

		}

		return jobUpdateSQL.toString();
	}

	/**
	 * gets static update query for a particular job type
	 * 
	 * @param intJobType
	 * @return static update for a particular job type
	 */

	public String getJobUpdateSQLAfterFileUploadComplete(int intJobType) {
		// Types 2 and 6 also set UploadOrDownload as the fifth value, making eight placeholders.
		// Type 5 takes seven and leaves UploadOrDownload as it was. Type 0 is not handled and
		// yields just "UPDATE".
		StringBuilder jobUpdateSQL = new StringBuilder("UPDATE");
		switch (intJobType) {
		case 2: {
			jobUpdateSQL.append(DBTables.DOCUMENT);
			jobUpdateSQL
					.append(" SET InProcess=? ,  IsSynced=? , DownloadInitTime=? ,IsChecked=? , UploadOrDownload =? WHERE PINProjectID = ? AND PWUserID = ? AND OriginalFileName=?");
			break;
		}

		case 5: {
			jobUpdateSQL.append(DBTables.IMAGE);
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=? , DownloadInitTime=? ,IsChecked=? WHERE PINProjectID = ? AND PWUserID = ? AND ImageName=?");
			break;
		}

		case 6: {
			jobUpdateSQL.append(DBTables.IMAGE);
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=? , DownloadInitTime=? ,IsChecked=? , UploadOrDownload=? WHERE PINProjectID = ? AND PWUserID = ? AND ImageName=?");
			break;
		}

		}

		return jobUpdateSQL.toString();
	}

	/**
	 * updates project document total downloaded count.
	 * @return sql
	 */
	public String getUpdateProjectDocumentSyncCount(){
		// Three values: the count, then project and user. deleteProcessAccordingProject binds 0
		// here, and updateProjectTable binds the value from getDownloadedDocumentCount.
		StringBuilder sql = new StringBuilder("UPDATE");
		sql.append(DBTables.PROJECT_LIST);
		sql.append(" SET SyncDocumentCount=?");
		sql.append(" WHERE PINProjectID = ? AND PWUserID = ?");
		return sql.toString();
	}

	/**
	 * updates project document total download failed count.
	 * @return sql
	 */
	public String getUpdateProjectDocumentSyncFailedCount(){
		StringBuilder sql = new StringBuilder("UPDATE");
		sql.append(DBTables.PROJECT_LIST);
		sql.append(" SET FailedDocumentCount=?");
		sql.append(" WHERE PINProjectID = ? AND PWUserID = ?");
		return sql.toString();
	}

	/**
	 * gets static update query for a particular job type
	 * 
	 * @param intJobType
	 * @return static update for a particular job type
	 */
	public String getJobUpdateSQL(int intJobType) {
		// Placeholder counts differ by type. Types 0, 2, 5 and 6 take six values, and 4 takes
		// seven with PageNumber last. Type 7 takes five and does not touch DownloadInitTime. Types
		// 10, 15 and 14 each set a single document column and take four.
		StringBuilder jobUpdateSQL = new StringBuilder("UPDATE");
		switch (intJobType) {
		case 0: {
			jobUpdateSQL.append(DBTables.DOCUMENT);
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=? , DownloadInitTime=?  WHERE PINProjectID = ? AND PWUserID = ? AND OriginalFileName=?");
			break;
		}

		case 2: {
			jobUpdateSQL.append(DBTables.DOCUMENT);
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=? , DownloadInitTime=?  WHERE PINProjectID = ? AND PWUserID = ? AND OriginalFileName=?");
			break;
		}

		case 4: {
			jobUpdateSQL.append(DBTables.PAGE_INFO);
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=? , DownloadInitTime=? WHERE PINProjectID = ? AND PWUserID = ? AND OriginalFileName=? AND PageNumber=?");
			break;
		}

		case 5: {
			jobUpdateSQL.append(DBTables.IMAGE);
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=? , DownloadInitTime=?  WHERE PINProjectID = ? AND PWUserID = ? AND ImageName=?");
			break;
		}

		case 6: {
			jobUpdateSQL.append(DBTables.IMAGE);
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=? , DownloadInitTime=?  WHERE PINProjectID = ? AND PWUserID = ? AND ImageName=?");
			break;
		}

		case 7: {
			jobUpdateSQL.append("  markup ");
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=?  WHERE PINProjectID = ?  AND PWUserID = ? AND ClientMarkUpId=?");
			break;
		}

		case 10: {
			jobUpdateSQL.append(DBTables.DOCUMENT);
			jobUpdateSQL
					.append(" SET IsMarkupExists=? WHERE PINProjectID = ? AND PWUserID = ? AND OriginalFileName=?");
			break;
		}

		case 15: {
			jobUpdateSQL.append(DBTables.DOCUMENT);
			jobUpdateSQL
					.append(" SET IsProtected=?  WHERE PINProjectID = ? AND PWUserID = ? AND OriginalFileName=?");
			break;
		}

		case 14: {
			jobUpdateSQL.append(DBTables.DOCUMENT);
			jobUpdateSQL
					.append(" SET VCStatus=?  WHERE PINProjectID = ? AND PWUserID = ? AND OriginalFileName=? AND VCStatus NOT IN ('12')");
			break;
		}



		}
		return jobUpdateSQL.toString();
	}

	/**
	 * Cases 8 and 9 match on the current IsSynced instead of a name. A single call therefore
	 * updates every document (8) or image (9) row of the project in that state, with the state
	 * bound last. Case 11 sets only TotalPages, and case 7 sets no IsChecked.
	 */
	public String getJobUpdateSQLDocImage(int intJobType) {
		StringBuilder jobUpdateSQL = new StringBuilder("UPDATE");
		switch (intJobType) {
		case 0: {
			jobUpdateSQL.append(DBTables.DOCUMENT);
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=? , DownloadInitTime=? , IsChecked=? WHERE PINProjectID = ? AND PWUserID = ? AND OriginalFileName=?");
			break;
		}

		case 2: {
			jobUpdateSQL.append(DBTables.DOCUMENT);
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=? , DownloadInitTime=? , IsChecked=? WHERE PINProjectID = ? AND PWUserID = ? AND OriginalFileName=?");
			break;
		}
		case 4: {
			jobUpdateSQL.append(DBTables.PAGE_INFO);
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=? , DownloadInitTime=? , IsChecked=? WHERE PINProjectID = ? AND PWUserID = ? AND OriginalFileName=? AND PageNumber=?");
			break;

		}
		case 6: {
			jobUpdateSQL.append(DBTables.IMAGE);
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=? , DownloadInitTime=? , IsChecked=? WHERE PINProjectID = ? AND PWUserID = ? AND ImageName=?");
			break;
		}

		case 7: {
			jobUpdateSQL.append("  markup ");
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=?  WHERE PINProjectID = ?  AND PWUserID = ? AND ClientMarkUpId=?");
			break;
		}

		case 8: {
			jobUpdateSQL.append(DBTables.DOCUMENT);
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=? , DownloadInitTime=? , IsChecked=? WHERE PINProjectID = ? AND PWUserID = ? AND IsSynced=?");
			break;
		}

		case 9: {
			jobUpdateSQL.append(DBTables.IMAGE);
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=? , DownloadInitTime=? , IsChecked=? WHERE PINProjectID = ? AND PWUserID = ? AND IsSynced=?");
			break;
		}

		case 5: {
			jobUpdateSQL.append(DBTables.IMAGE);
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=? , DownloadInitTime=? , IsChecked=? WHERE PINProjectID = ? AND PWUserID = ? AND ImageName=?");
			break;

		}

		case 11: {
			jobUpdateSQL.append(DBTables.DOCUMENT);
			jobUpdateSQL
					.append(" SET TotalPages=? WHERE PINProjectID = ? AND PWUserID = ? AND OriginalFileName=?");
			break;
		}

		}
		return jobUpdateSQL.toString();
	}

	/**
	 * gets the update query run after an upload has finished
	 * 
	 * @param intJobType
	 * @return update query for a particular job type
	 */
	public String getJobUpdateSQLAfterS3Upload(int intJobType) {
		// Stores server-side identifiers after an upload. Type 2 writes four document ids and
		// takes seven values. Type 7 also marks the markup row's InProcess and IsSynced and takes
		// eight. Type 6 writes ProjectAlbumImageID and takes four.
		StringBuilder jobUpdateSQL = new StringBuilder("UPDATE");
		switch (intJobType) {
		case 2: {
			jobUpdateSQL.append(DBTables.DOCUMENT);
			jobUpdateSQL
					.append(" SET ProjectDocumentID=? , DocumentRevisionID=? , RevisionNumber=? , StorageID=?   WHERE PINProjectID = ? AND PWUserID = ? AND OriginalFileName=?");
			break;
		}

		case 7: {
			jobUpdateSQL.append("  markup ");
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=? ,MarkUpName=? , ServerMarkUpId=? , MarkUpPath=? WHERE PINProjectID = ? AND PWUserID = ? AND ClientMarkUpId=?");
			break;
		}

		case 6: {
			jobUpdateSQL.append(DBTables.IMAGE);
			jobUpdateSQL
					.append(" SET ProjectAlbumImageID=?  WHERE PINProjectID = ? AND PWUserID = ? AND ImageName=?");
			break;
		}
		}
		return jobUpdateSQL.toString();
	}

	/**
	 * gets static update query for a particular job type
	 * 
	 * @param intJobType
	 * @return static update for a particular job type
	 */
	public String getJobUpdateSyncTimeSQL(int intJobType) {
		// Image cases 6 and 5 match on ProjectAlbumImageID rather than ImageName, so they reach
		// only rows where that id has already been stored. Case 5 also resets DownloadInitTime,
		// which adds a third SET value before the WHERE values.
		StringBuilder jobUpdateSQL = new StringBuilder("UPDATE");
		switch (intJobType) {
		case 0: {
			jobUpdateSQL.append(DBTables.DOCUMENT);
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=?  WHERE PINProjectID = ? AND PWUserID = ? AND OriginalFileName=?");
			break;
		}

		case 6: {
			jobUpdateSQL.append(DBTables.IMAGE);
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=?  WHERE PINProjectID = ? AND PWUserID = ? AND ProjectAlbumImageID=?");
			break;
		}

		case 4: {
			jobUpdateSQL.append(DBTables.PAGE_INFO);
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=?  WHERE PINProjectID = ? AND PWUserID = ? AND OriginalFileName=? AND PageNumber=?");
			break;

		}

		case 5: {
			jobUpdateSQL.append(DBTables.IMAGE);
			jobUpdateSQL
					.append(" SET InProcess=? , IsSynced=?, DownloadInitTime=?  WHERE PINProjectID = ? AND PWUserID = ? AND ProjectAlbumImageID=?");
			break;

		}
		}

		return jobUpdateSQL.toString();
	}

	/**
	 * gets job reset query for a particular job type
	 * 
	 * @param intJobType
	 * @param isCall
	 * @return reset query for a particular job type
	 */
	public String getJobResetSQL(int intJobType, boolean isCall) {
		// With isCall true, every row of the project and user is updated; documents and images
		// also get IsChecked. With isCall false, only rows whose IsSynced equals the last bound
		// value change. Documents and images take six values either way. Pages take five or six,
		// and markup takes four or five.
		StringBuilder jobResetSQL = new StringBuilder("UPDATE");
		switch (intJobType) {
		case 0:
		case 2: {
			jobResetSQL.append(DBTables.DOCUMENT);
			if (isCall) {
				jobResetSQL
						.append(" SET InProcess=? , IsSynced=? ,DownloadInitTime=? , IsChecked = ? WHERE PINProjectID = ? AND PWUserID = ?  ");
			} else {
				jobResetSQL
						.append(" SET InProcess=? , IsSynced=? ,DownloadInitTime=?  WHERE PINProjectID = ? AND PWUserID = ? AND IsSynced = ?");
			}
			break;

		}

		case 5:
		case 6: {
			jobResetSQL.append(DBTables.IMAGE);
			if (isCall) {
				jobResetSQL
						.append(" SET InProcess=? , IsSynced=? ,DownloadInitTime=? ,IsChecked = ?  WHERE PINProjectID = ? AND PWUserID = ? ");
			} else {
				jobResetSQL
						.append(" SET InProcess=? , IsSynced=? ,DownloadInitTime=?  WHERE PINProjectID = ? AND PWUserID = ? AND IsSynced = ?");
			}
			break;

		}

		case 7: {
			jobResetSQL.append("  markup ");
			if (isCall) {
				jobResetSQL
						.append(" SET InProcess=? , IsSynced=?   WHERE PINProjectID = ? AND PWUserID = ?  ");
			} else {
				jobResetSQL
						.append(" SET InProcess=? , IsSynced=?   WHERE PINProjectID = ? AND PWUserID = ? AND IsSynced = ?");
			}
			break;
		}

		case 4: {
			jobResetSQL.append(DBTables.PAGE_INFO);
			if (isCall) {
				jobResetSQL
						.append(" SET InProcess=? , IsSynced=? ,DownloadInitTime=?   WHERE PINProjectID = ? AND PWUserID = ?  ");
			} else {
				jobResetSQL
						.append(" SET InProcess=? , IsSynced=? ,DownloadInitTime=?  WHERE PINProjectID = ? AND PWUserID = ? AND IsSynced = ?");
			}
			break;

		}

		}
		return jobResetSQL.toString();
	}

	/**
	 * gets the query clearing all queued document downloads; isCall is not used
	 */
	public String getJobRemoveAllSQL(int intJobType, boolean isCall) {
		// Only type 0 is built; any other type returns just "UPDATE". It takes six values, the
		// last being the IsSynced state to clear.
		StringBuilder jobResetSQL = new StringBuilder("UPDATE");
		switch (intJobType) {
		case 0: {
			jobResetSQL.append(DBTables.DOCUMENT);
			jobResetSQL
					.append(" SET InProcess=? , IsSynced=? ,DownloadInitTime=?  WHERE PINProjectID = ? AND PWUserID = ? AND IsSynced = ?");

			break;

		}

		}
		return jobResetSQL.toString();
	}

	/**
	 * gets the query resetting failed jobs of a particular job type so they can
	 * be taken again
	 */
	public String getJobErrorResetToTakeJobSQL(int intJobType, boolean isCall) {
		// Same layout as getJobResetSQL, but the isCall false form matches two IsSynced states.
		// That gives seven values for documents, images and pages, and six for markup, report and
		// template. Cases 17 and 18 build the same REPORT statement with an IN_PROCESS column.
		// Case 16 targets TEMPLATE, where the IsSynced column is named IS_SYNCED.
		StringBuilder jobResetSQL = new StringBuilder("UPDATE");
		switch (intJobType) {
		case 0:
		case 2: {
			jobResetSQL.append(DBTables.DOCUMENT);
			if (isCall) {
				jobResetSQL
						.append(" SET InProcess=? , IsSynced=? ,DownloadInitTime=? , IsChecked = ? WHERE PINProjectID = ? AND PWUserID = ?  ");
			} else {
				jobResetSQL
						.append(" SET InProcess=? , IsSynced=? ,DownloadInitTime=?  WHERE PINProjectID = ? AND PWUserID = ? AND IsSynced  IN (?,?)");
			}
			break;

		}

		case 5:
		case 6: {
			jobResetSQL.append(DBTables.IMAGE);
			if (isCall) {
				jobResetSQL
						.append(" SET InProcess=? , IsSynced=? ,DownloadInitTime=? ,IsChecked = ?  WHERE PINProjectID = ? AND PWUserID = ? ");
			} else {
				jobResetSQL
						.append(" SET InProcess=? , IsSynced=? ,DownloadInitTime=?  WHERE PINProjectID = ? AND PWUserID = ? AND IsSynced  IN (?,?)");
			}
			break;

		}

		case 7: {
			jobResetSQL.append("  markup ");
			if (isCall) {
				jobResetSQL
						.append(" SET InProcess=? , IsSynced=?   WHERE PINProjectID = ? AND PWUserID = ?  ");
			} else {
				jobResetSQL
						.append(" SET InProcess=? , IsSynced=?   WHERE PINProjectID = ? AND PWUserID = ? AND IsSynced  IN (?,?)");
			}
			break;
		}

		case 4: {
			jobResetSQL.append(DBTables.PAGE_INFO);
			if (isCall) {
				jobResetSQL
						.append(" SET InProcess=? , IsSynced=? ,DownloadInitTime=?   WHERE PINProjectID = ? AND PWUserID = ?  ");
			} else {
				jobResetSQL
						.append(" SET InProcess=? , IsSynced=? ,DownloadInitTime=?  WHERE PINProjectID = ? AND PWUserID = ? AND IsSynced  IN (?,?)");
			}
			break;

		}

		case 17: {
			jobResetSQL.append(" REPORT");
			if (isCall) {
				jobResetSQL
						.append(" SET IN_PROCESS=? , IsSynced=?   WHERE PINProjectID = ? AND PWUserID = ?  ");
			} else {
				jobResetSQL
						.append(" SET IN_PROCESS=? , IsSynced=?   WHERE PINProjectID = ? AND PWUserID = ? AND IsSynced  IN (?,?)");
			}
			break;

		}

		case 18: {
			jobResetSQL.append(" REPORT");
			if (isCall) {
				jobResetSQL
						.append(" SET IN_PROCESS=? , IsSynced=?   WHERE PINProjectID = ? AND PWUserID = ?  ");
			} else {
				jobResetSQL
						.append(" SET IN_PROCESS=? , IsSynced=?   WHERE PINProjectID = ? AND PWUserID = ? AND IsSynced  IN (?,?)");
			}
			break;
		}

		case 16: {
			jobResetSQL.append(" TEMPLATE");
			if (isCall) {
				jobResetSQL
						.append(" SET IN_PROCESS=? , IS_SYNCED=?   WHERE PINProjectID = ? AND PWUserID = ?  ");
			} else {
				jobResetSQL
						.append(" SET IN_PROCESS=? , IS_SYNCED=?   WHERE PINProjectID = ? AND PWUserID = ? AND IS_SYNCED  IN (?,?)");
			}
			break;

		}
		}

		return jobResetSQL.toString();
	}

	/**
	 * gets the query updating the sync state of a project
	 */
	public String getProjectListUpdateSQL() {
		// Three values: the new IsSynced, then project and user.
		StringBuilder jobUpdateSQL = new StringBuilder("UPDATE");
		jobUpdateSQL.append(DBTables.PROJECT_LIST);
		jobUpdateSQL
				.append("SET IsSynced=?  WHERE PINProjectID = ? AND PWUserID = ? ");
		return jobUpdateSQL.toString();
	}

	/**
	 * Matches only IsSynced 1 and, unlike getSyncedProjectListSQL, has no user filter, so it
	 * returns matching projects for every user.
	 */
	public String getSyncedProjectListSQLTemp() {
		StringBuilder jobUpdateSQL = new StringBuilder();
		jobUpdateSQL.append("select distinct* from ");
		jobUpdateSQL.append(DBTables.PROJECT_LIST);
		jobUpdateSQL.append(" where IsSynced = 1");
		return jobUpdateSQL.toString();
	}

	public String getSyncedProjectListSQL() {
		StringBuilder jobUpdateSQL = new StringBuilder();
		// Produces "... where IsSynced  IN (  2 , 3 , 1  ) AND PWUserID='<id>' order by  IsSynced
		// desc". Projects in state 3 come first, then 2, then 1. The user id is read from
		// FrameworkUtil each time this is called.
		jobUpdateSQL
				.append("select distinct* from ")
				.append(DBTables.PROJECT_LIST)
				.append(" where IsSynced ").append(" IN (  ")
				.append(2)
				.append(" , ").append(3)
				.append(" , ").append(1)
				.append("  ) AND PWUserID='" +  FrameworkUtil.getUserId() + "' order by  IsSynced desc");
		return jobUpdateSQL.toString();
	}

	/**
	 * gets project list by sync type
	 * 
	 * @param intSyncType
	 * @return project list by sync type
	 */
	public String getSyncedTypeProjectListSQL(int intSyncType) {
		StringBuilder jobUpdateSQL = new StringBuilder();
		jobUpdateSQL.append("select distinct* from ");
		jobUpdateSQL.append(DBTables.PROJECT_LIST);
		// No user filter, so projects of every user in the given state are returned.
		jobUpdateSQL.append(" where IsSynced = '" + intSyncType + "'");
		return jobUpdateSQL.toString();
	}

	/**
	 * Filters by project and state but not by user.
	 */
	public String getProjectIsSyncSQL(long lngProjectId, int intSyncType) {
		StringBuilder jobUpdateSQL = new StringBuilder();
		jobUpdateSQL.append("select * from ");
		jobUpdateSQL.append(DBTables.PROJECT_LIST);
		jobUpdateSQL.append(" where IsSynced = '" + intSyncType + "'")
				.append(" AND PINProjectID= '" + lngProjectId + "'");

		return jobUpdateSQL.toString();
	}

	/**
	 * Scoped to the user id from FrameworkUtil at call time, so it finds nothing for a project
	 * stored under another user.
	 */
	public String getProjectDetailSQL(long lngProjectId) {
		StringBuilder jobUpdateSQL = new StringBuilder();
		jobUpdateSQL.append("select * from ");
		jobUpdateSQL.append(DBTables.PROJECT_LIST);
		jobUpdateSQL.append(" where  PINProjectID= '" + lngProjectId + "' "
				+ " and PWUserID= '"
				+  FrameworkUtil.getUserId() + "'");
		return jobUpdateSQL.toString();
	}

	/**
	 * Same filter as getProjectDetailSQL but reads only the IsSynced column.
	 */
	public String getProjectStatus(long lngProjectId) {
		StringBuilder jobUpdateSQL = new StringBuilder();
		jobUpdateSQL.append("select IsSynced from ");
		jobUpdateSQL.append(DBTables.PROJECT_LIST);
		jobUpdateSQL.append(" where  PINProjectID= '" + lngProjectId + "' "
				+ " and PWUserID= '"
				+  FrameworkUtil.getUserId() + "'");
		return jobUpdateSQL.toString();
	}

	/**
	 * updates the table with the given sql and parameters
	 * 
	 * @param sql
	 * @param map
	 */
	public void updateTable(String sql,
			HashMap<Object, Object> map) {
		// Map keys must be Integer positions starting at 1, matching the ? order of the SQL. Every
		// value is bound as text through toString. A null value, a non-Integer key or a position
		// past the last placeholder throws; the catch below logs it and the update does not run.
		// Placeholders with no map entry stay NULL.
		SQLiteStatement stmt = null;
		try {
			stmt = DbUtils.getInstance().getDBInstance().compileStatement(sql);
			for (Map.Entry<Object, Object> m : map.entrySet()) {

				stmt.bindString((Integer) m.getKey(), m.getValue().toString());

			}
			// The affected row count is discarded, and failures are only printed, so callers
			// cannot tell whether any row changed.
			stmt.executeUpdateDelete();

			stmt.clearBindings();
			stmt.releaseReference();
			stmt.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Reached even when binding throws, so the compiled statement is closed on every path.
			if (stmt != null)
				stmt.close();
		}
	}

	/**
	 * sends the given intent as a local broadcast so the running job can stop
	 */
	public static void terminateJob(Intent intent, int jobType) {
		// Sent through LocalBroadcastManager, so the intent stays inside this app process and only
		// receivers registered with that same manager get it.
		LocalBroadcastManager.getInstance(ARCFrameWork.getContext())
				.sendBroadcast(intent);
	}

	/**
	 * Deletes the project's page-info and markup rows and clears its markup sync context. It then
	 * sets InProcess, IsSynced, DownloadInitTime and IsChecked to 0 on every document and image
	 * row, resets markup flags and zeroes both document counts on the project row. The deletes
	 * filter by the project's PWUserID, while the updates bind FrameworkUtil.getUserId().
	 */
	public void deleteProcessAccordingProject(Project project) {
		HashMap<Object, Object> data = new HashMap<Object, Object>();
		// Positions 1 to 6 follow getJobResetSQL(…, true) for documents and images: InProcess,
		// IsSynced, DownloadInitTime, IsChecked, project, user.
		data.put(1, 0);
		data.put(2, 0);
		data.put(3, 0);
		data.put(4, 0);
		data.put(5, project.getPINProjectID());
		data.put(6, FrameworkUtil.getUserId());
		HashMap<Object, Object> where = new HashMap<Object, Object>();
		where.put("PWUserID", project.getPWUserID());
		where.put("PINProjectID", project.getPINProjectID());
		SQLOperation.delete(where, DBTables.PAGE_INFO);
		SQLOperation.delete(where, "  markup ");
		// Writes an empty LastSyncContext for this project's markup entry in SyncContext.
		updateProjectLastSynchdatetime("", project);

		JobOperationSQL.getInstance().updateTable(
				JobOperationSQL.getInstance().getJobResetSQL(0, true),
				data);
		JobOperationSQL.getInstance().updateTable(
				JobOperationSQL.getInstance().getJobResetSQL(5, true),
				data);
		// Cleared because the markup reset has only four placeholders; leftover keys 5 and 6 would
		// bind out of range and make updateTable skip the statement.
		data.clear();
		data.put(1, 0);
		data.put(2, 0);
		data.put(3, project.getPINProjectID());
		data.put(4, FrameworkUtil.getUserId());
		JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobResetSQL(
				7, true), data);
		data.clear();
		data.put(1, 0);
		data.put(2, project.getPINProjectID());
		data.put(3, FrameworkUtil.getUserId());
		JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getUpdateProjectDocumentSyncCount(), data);
		data.clear();
		// A fresh map with the same three positions as the success count: count, project, user.
		HashMap<Object, Object> failedData = new HashMap<Object, Object>();
		failedData.put(1, 0);
		failedData.put(2, project.getPINProjectID());
		failedData.put(3, FrameworkUtil.getUserId());
		JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getUpdateProjectDocumentSyncFailedCount(), failedData);


	}

	/**
	 * For every project of the current user whose IsSynced is 2, 3 or 1, document, page and image
	 * rows in IsSynced 1 move to InProcess 100 and IsSynced 100, with DownloadInitTime set to 0.
	 * Markup rows in state 1 go back to 0. If the project select throws, projectList stays null
	 * and nothing is reset.
	 */
	public void jobResetWhileExceptionProcessAccordingProject() {
		HashMap<Object, Object> jobData = new HashMap<Object, Object>();
		Collection<Project> projectList = null;
		try {
			projectList = SQLOperation.select(Project.class,
					JobOperationSQL.getInstance().getSyncedProjectListSQL());
		} catch (Exception e) {
		}
		if (projectList == null) {
			return;
		}
		for (Project project : projectList) {

			// Positions follow getJobResetSQL(…, false): InProcess, IsSynced, DownloadInitTime,
			// project, user and the IsSynced state to match. All five document, page and image
			// variants take exactly these six, so one map serves them all.
			jobData.put(1, 100);
			jobData.put(2, 100);
			jobData.put(3, 0);
			jobData.put(4, project.getPINProjectID());
			jobData.put(5, FrameworkUtil.getUserId());
			jobData.put(6, 1);

			JobOperationSQL.getInstance().updateTable(
					JobOperationSQL.getInstance().getJobResetSQL(0, false),
					jobData);

			JobOperationSQL.getInstance().updateTable(
					JobOperationSQL.getInstance().getJobResetSQL(4,
							false), jobData);
			JobOperationSQL.getInstance().updateTable(
					JobOperationSQL.getInstance().getJobResetSQL(5, false),
					jobData);
			JobOperationSQL.getInstance().updateTable(
					JobOperationSQL.getInstance().getJobResetSQL(2, false),
					jobData);

			JobOperationSQL.getInstance().updateTable(
					JobOperationSQL.getInstance().getJobResetSQL(6, false),
					jobData);

			// The markup reset has five placeholders with no DownloadInitTime, so the map is
			// rebuilt. The next iteration overwrites keys 1 to 6 before using them again.
			jobData.clear();
			jobData.put(1, 0);
			jobData.put(2, 0);
			jobData.put(3, project.getPINProjectID());
			jobData.put(4, FrameworkUtil.getUserId());
			jobData.put(5, 1);

			JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobResetSQL(
					7, false), jobData);


		}

	}

	/**
	 * Only updates an existing SyncContext row for this user, project and the Markup object type;
	 * if none matches, no row is created. Any exception, such as a null PWUserID, is swallowed, so
	 * the caller sees no failure.
	 */
	public static void updateProjectLastSynchdatetime(String syncContext,
			Project project) {
		try {
			ContentValues content = new ContentValues();
			content.put("LastSyncContext", syncContext);

			DbUtils.getInstance()
					.getDBInstance()
					.update("SyncContext", content,
							"PwUserId = ? AND PINProjectID = ? AND ObjectType = ?",
							new String[] { project.getPWUserID().toString(),
									String.valueOf(project.getPINProjectID()),
									String.valueOf(InfolinkEnums.SyncContextType.Markup.getCode()) });
		} catch (Exception ex) {
		}
	}

	/**
	 * True once at least one matching SyncContext row exists, whatever its LastSyncContext holds.
	 * The loop walks the remaining rows but cannot change the result.
	 */
	public static boolean checkMarkUpSyncContextExist(Project project) {
		SQLiteDatabase dbInstance = DbUtils.getInstance().getDBInstance();
		boolean blnResult = false;
		Cursor cursor = dbInstance
				.rawQuery(
						"SELECT LastSyncContext FROM SyncContext WHERE PwUserId = ? AND PINProjectID = ? AND ObjectType = ? ",
						new String[] { project.getPWUserID().toString(),
								String.valueOf(project.getPINProjectID()),
								String.valueOf(InfolinkEnums.SyncContextType.Markup.getCode()) });
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					do {
						blnResult = true;

					} while (cursor.moveToNext());
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();
			}
		}
		return blnResult;

	}

	/**
	 * Returns null when no project row with UserLicenseType '3' matches. With several matching
	 * rows, the last one read wins. The id is read with getInt, so it is a 32-bit value widened to
	 * Long.
	 */
	public static Long getAccountIdForShareProject(long projectId) {
		SQLiteDatabase dbInstance = DbUtils.getInstance().getDBInstance();
		Long blnResult = null;

		Cursor cursor = dbInstance
				.rawQuery(
						"select PWAccountID from project WHERE PINProjectID = ? and UserLicenseType='3'",
						new String[] { String.valueOf(projectId) });
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					do {
						int accountIdtemp = cursor.getInt(cursor
								.getColumnIndex("PWAccountID"));
						blnResult = new Long(accountIdtemp);
					} while (cursor.moveToNext());
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();
			}
		}
		return blnResult;

	}

	/**
	 * Same values as one pass of jobResetWhileExceptionProcessAccordingProject, applied to one
	 * project: document and image rows in IsSynced 1 move to 100. Page and markup rows are not
	 * touched.
	 */
	public void resetProjectDataWhereJobInProcessState(Project project) {
		HashMap<Object, Object> jobData = new HashMap<Object, Object>();

		jobData.put(1, 100);
		jobData.put(2, 100);
		jobData.put(3, 0);
		jobData.put(4, project.getPINProjectID());
		jobData.put(5, FrameworkUtil.getUserId());
		jobData.put(6, 1);

		JobOperationSQL.getInstance().updateTable(
				JobOperationSQL.getInstance().getJobResetSQL(0, false),
				jobData);

		JobOperationSQL.getInstance().updateTable(
				JobOperationSQL.getInstance().getJobResetSQL(5, false),
				jobData);
		JobOperationSQL.getInstance().updateTable(
				JobOperationSQL.getInstance().getJobResetSQL(2, false),
				jobData);

		JobOperationSQL.getInstance().updateTable(
				JobOperationSQL.getInstance().getJobResetSQL(6, false),
				jobData);

	}

	/**
	 * This method used to process all data of error job for a particular
	 * project while stop the error.
	 * 
	 * @param project
	 *            : Project object
	 */
	public void processErrorJobAccordingProject(Project project) {
		// Seven positions for getJobErrorResetToTakeJobSQL(…, false): InProcess 0, IsSynced 0,
		// DownloadInitTime 0, project, user, then the two states 100 and 1. Document and image
		// rows in either state return to 0.
		HashMap<Object, Object> jobData = new HashMap<Object, Object>();
		jobData.put(1, 0);
		jobData.put(2, 0);
		jobData.put(3, 0);
		jobData.put(4, project.getPINProjectID());
		jobData.put(5, FrameworkUtil.getUserId());
		jobData.put(6, 100);
		jobData.put(7, 1);

		JobOperationSQL.getInstance().updateTable(
				JobOperationSQL.getInstance().getJobErrorResetToTakeJobSQL(
						0, false), jobData);

		JobOperationSQL.getInstance().updateTable(
				JobOperationSQL.getInstance().getJobErrorResetToTakeJobSQL(
						5, false), jobData);
		JobOperationSQL.getInstance().updateTable(
				JobOperationSQL.getInstance().getJobErrorResetToTakeJobSQL(
						2, false), jobData);

		JobOperationSQL.getInstance().updateTable(
				JobOperationSQL.getInstance().getJobErrorResetToTakeJobSQL(
						6, false), jobData);

		try {
			// Report and template resets take six values: InProcess, IsSynced, project, user and
			// the two IsSynced states to reset.
			HashMap<Object, Object> reportData = new HashMap<Object, Object>();
			reportData.put(1, 0);
			reportData.put(2, 0);
			reportData.put(3, project.getPINProjectID());
			reportData.put(4, FrameworkUtil.getUserId());
			reportData.put(5, 100);
			reportData.put(6, 1);
			JobOperationSQL
					.getInstance()
					.updateTable(
							JobOperationSQL
									.getInstance()
									.getJobErrorResetToTakeJobSQL(
											17, false),
							reportData);
			JobOperationSQL
					.getInstance()
					.updateTable(
							JobOperationSQL.getInstance().getJobErrorResetToTakeJobSQL(
									16, false),
							reportData);
			JobOperationSQL
					.getInstance()
					.updateTable(
							JobOperationSQL.getInstance().getJobErrorResetToTakeJobSQL(
									18, false),
							reportData);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Markup's error reset has no DownloadInitTime, so its six values start the project at
		// position 3.
		jobData.clear();
		jobData.put(1, 0);
		jobData.put(2, 0);
		jobData.put(3, project.getPINProjectID());
		jobData.put(4, FrameworkUtil.getUserId());
		jobData.put(5, 100);
		jobData.put(6, 1);

		JobOperationSQL.getInstance().updateTable(
				JobOperationSQL.getInstance().getJobErrorResetToTakeJobSQL(
						7, false), jobData);
		
		// Passing 100 makes updateProjectTable recount the IsSynced 100 documents into
		// FailedDocumentCount after the resets above.
		updateProjectTable(100, project.getPINProjectID(), FrameworkUtil.getUserId());

	}
	
	/**
	 * updates the project table columns:SyncDocumentCount and FailedDocumentCount
	 * @param iSyncState
	 * @param lngProjectID
	 * @param lngUserID
	 */
	public void updateProjectTable(int iSyncState, Long lngProjectID, Long lngUserID){
		// States 2 and 3 recompute SyncDocumentCount from documents with IsSynced 2; state 100
		// recomputes FailedDocumentCount from documents with IsSynced 100. Any other state writes
		// nothing. The count queries filter on FrameworkUtil.getUserId(), while the update binds
		// lngUserID.
		HashMap<Object, Object> data = new HashMap<Object, Object>();
		if(iSyncState==2){
			data.put(1, getInstance().getDownloadedDocumentCount(lngProjectID));
			data.put(2, lngProjectID);
			data.put(3, lngUserID);
			getInstance().updateTable(getInstance().getUpdateProjectDocumentSyncCount(), data);
		}else if(iSyncState==100){
			HashMap<Object, Object> failedData = new HashMap<Object, Object>();
			failedData.put(1, getInstance().getDownloadFailedDocumentCount(lngProjectID));
			failedData.put(2, lngProjectID);
			failedData.put(3, lngUserID);
			getInstance().updateTable(getInstance().getUpdateProjectDocumentSyncFailedCount(), failedData);
		}else if(iSyncState==3){
			data.put(1, getInstance().getDownloadedDocumentCount(lngProjectID));
			data.put(2, lngProjectID);
			data.put(3, lngUserID);
			getInstance().updateTable(getInstance().getUpdateProjectDocumentSyncCount(), data);
		}
	}
	
	/**
	 * method returns the count of document for which downloads were failed.
	 * @param lngProjectID
	 * @return count
	 */
	public int getDownloadFailedDocumentCount(Long lngProjectID){
		// For project 12 and user 7 this runs "SELECT count(*) FROM " + DOCUMENT + " WHERE
		// PINProjectID=12 AND IsSynced=100  AND PWUserID=7". A null project id appends the text
		// "null", so "PINProjectID=null" matches no row and the count is 0.
		StringBuilder query = new StringBuilder(COUNT_DOCUMENT_DOWNLOADED);
		query.append(" WHERE PINProjectID=");
		query.append(lngProjectID);
		query.append(" AND IsSynced=");
		query.append("100 ");
		query.append(" AND PWUserID=");
		query.append(FrameworkUtil.getUserId());
		return SQLOperation.rowCount(query.toString());
	}
	
	/**
	 * method returns the count of document for which downloads were successful.
	 * @param lngProjectID
	 * @return count
	 */
	public int getDownloadedDocumentCount(Long lngProjectID){
		// Same query shape as getDownloadFailedDocumentCount, matching IsSynced 2 instead of 100.
		StringBuilder query = new StringBuilder(COUNT_DOCUMENT_DOWNLOADED);
		query.append(" WHERE PINProjectID=");
		query.append(lngProjectID);
		query.append(" AND IsSynced=");
		query.append("2 ");
		query.append(" AND PWUserID=");
		query.append(FrameworkUtil.getUserId());
		return SQLOperation.rowCount(query.toString());
	}


	/**
	 * Three values: the IsFavorite value, then project and user.
	 */
	public String getProjectListUpdateSQLForFavorit() {
		StringBuilder jobUpdateSQL = new StringBuilder("UPDATE");
		jobUpdateSQL.append(DBTables.PROJECT_LIST);
		jobUpdateSQL
				.append("SET IsFavorite=?  WHERE PINProjectID = ? AND PWUserID = ? ");
		return jobUpdateSQL.toString();
	}


}
