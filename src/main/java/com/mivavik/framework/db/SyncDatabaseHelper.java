/*
 * Builds and migrates the local SQLite database "sync.db" through one shared helper whose schema
 * version is 8. A new file goes through onCreate, which applies the steps version1 to version6 in
 * order and then builds two more tables. An older file goes through onUpgrade, which runs only the
 * steps newer than its stored version. Each step relies on the tables and columns left by the
 * steps before it, so their order matters. Builders that use CREATE TABLE IF NOT EXISTS are called
 * from several paths, while plain CREATE and ALTER statements must run exactly once per database.
 */
package com.mivavik.framework.db;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.mivavik.businessobject.models.OutlookMail;
import com.mivavik.businessobject.models.Permission;
import com.mivavik.businessobject.models.Project;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.skysitebusinessobject.DbUtil;

import java.io.File;

public class SyncDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * File name under the app's database directory; changing it makes the helper open a new, empty
	 * database instead of the existing one.
	 */
	public static final String DB_NAME = "sync.db";
	/**
	 * The one shared helper, created lazily by getInstance and kept for the life of the process,
	 * so every caller works with the same underlying database object.
	 */
	private static SyncDatabaseHelper sInstance;

	/**
	 * Private, so callers can get the helper only through getInstance; ARCFrameWork must already
	 * hold a context when the first call arrives.
	 */
	private SyncDatabaseHelper() {
		// The framework compares 8 with the version stored in the file: a new file goes to
		// onCreate, a lower number to onUpgrade, and a higher one to the default onDowngrade,
		// which throws. Raising this number needs a matching guarded branch in onUpgrade.
		super(ARCFrameWork.getContext(), DB_NAME, null, 8);
	}

	/**
	 * synchronized makes the null check and the construction atomic, so two threads calling at
	 * once cannot build two helpers for the same file.
	 */
	public static synchronized SyncDatabaseHelper getInstance() {
		if (sInstance == null) {
			sInstance = new SyncDatabaseHelper();
			// Write-ahead logging is enabled once, before any caller opens the database, so reads
			// can proceed while a write is in progress.
			sInstance.setWriteAheadLoggingEnabled(true);
		}
		return sInstance;
	}

	/**
	 * Only checks whether a file exists at the app's database path for the given name; it neither
	 * opens the file nor triggers onCreate. For DB_NAME it stays false until something calls
	 * getWritableDatabase or getReadableDatabase, because the constructor does not create the
	 * file.
	 */
	public boolean databaseExist(String databaseName) {
		String databasePath = ARCFrameWork.getContext().getDatabasePath(databaseName).getPath();
		File databaseFile = new File(databasePath);
		return databaseFile.exists();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper runs this inside a transaction, so an exception from any step rolls
		// back the whole schema and leaves the version unset.
		Log.i("MIGRATE", "SYNC onCreate");
		// version1 builds the base tables, and version2 to version6 then alter them exactly as an
		// upgrade would, so a new file ends up with the same columns as a migrated one.
		version1(db);
		version2(db);
		version3(db);
		version4(db);
		version5(db);
		version6(db);
		// version7 to version9 are not called here: version1 already declares the CustomProperty
		// columns that version9 adds, and version7 needs an existing TAG_ICON table.
		DbUtil.INSTANCE.createPriorityTable(db);
		// Runs last on both paths; IF NOT EXISTS makes a repeat call harmless.
		createProjectOwnerTableIfNotExists(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("MIGRATE", "SYNC onUpgrade " + oldVersion + " : " + newVersion);
		// The guards are independent rather than an else-chain, so an old file falls through every
		// later step in order. For example, from 3 to 8 the steps run are version4, version5,
		// version6, the priority table, then version7, version8 and version9. version1 never runs
		// here because any stored file is at least at version 1.
		if (oldVersion < 2) {
			version2(db);
		}
		if (oldVersion < 3) {
			version3(db);
		}
		if (oldVersion < 4) {
			version4(db);
		}
		if (oldVersion < 5) {
			version5(db);
		}
		if(oldVersion < 6) {
			version6(db);
		}
		if(oldVersion < 7) {
			DbUtil.INSTANCE.createPriorityTable(db);
		}
		// Schema version 8 groups three steps, so a file at version 7 receives all of them in one
		// upgrade.
		if(oldVersion < 8) {
			version7(db);
			version8(db);
			version9(db);
		}
		// Runs on every upgrade, whatever oldVersion is, because the statement is idempotent.
		createProjectOwnerTableIfNotExists(db);
	}

	/**
	 * Builds the base tables with plain CREATE TABLE, so it must run only on an empty database; a
	 * second run throws at the first table that already exists. Many tables carry PWUserID, and
	 * several put it in a composite primary key, so the same server id can be stored once per
	 * user.
	 */
	private void version1(SQLiteDatabase db) {
		// AccountSettingsAL
		db.execSQL("CREATE TABLE AccountSettings ( Key TEXT, Value TEXT, PWUserID INTEGER )");

		// AlbumAL
		db.execSQL("CREATE TABLE Album ( ProjectAlbumID INTEGER NOT NULL, "
				+"PINProjectID INTEGER DEFAULT 0, "
				+"ParentAlbumID INTEGER DEFAULT 0, "
				+"AlbumName TEXT DEFAULT '', "
				+"LevelID INTEGER DEFAULT 0, "
				+"ChildAlbumCount INTEGER DEFAULT 0, "
				+"ImageCount INTEGER DEFAULT 0, "
				+"CreateDate TEXT DEFAULT '', "
				+"PWUserID INTEGER NOT NULL, "
				+"PRIMARY KEY (ProjectAlbumID,PWUserID) )");
		
		// custom property table
		db.execSQL("CREATE TABLE CustomProperty ("
				+"AccountId INTEGER NOT NULL , " 
				+"UserId INTEGER NOT NULL , " 
				+"CustomAttributeID INTEGER, " 
				+"CustomPropertyID INTEGER, " 
				+"PropertyName TEXT, "
				+"PropertyType INTEGER, " 
				+"DataType INTEGER, " 
				+"MultiSelectionEnabled BOOL, " 
				+"IsChecked BOOL, "
				+"Value TEXT, " 
				+"SpinnerSelectedItem INTEGER, "
				+"pinProjectID INTEGER, "
				+"OrdinalNum INTEGER)");
		
		// FolderAL
		db.execSQL("CREATE TABLE Folder ( ProjectFolderID INTEGER NOT NULL, "
				+"FolderName TEXT DEFAULT '', "
				+"ParentFolderID INTEGER DEFAULT 0, "
				+"LevelID INTEGER DEFAULT 0, "
				+"CreateDate TEXT DEFAULT '', "
				+"ChildFolderCount INTEGER DEFAULT 0, "
				+"DocumentCount INTEGER DEFAULT 0, "
				+"PINProjectID INTEGER DEFAULT 0, "
				+"PathName TEXT DEFAULT '', "
				+"PathFolderID TEXT DEFAULT '', "
				+"FolderType INTEGER DEFAULT 0, "
				+"DocumentID INTEGER DEFAULT 0, "
				+"CreatedBy INTEGER DEFAULT 0, "
				+"PWUserID INTEGER NOT NULL , "
				+"PRIMARY KEY (PWUserID, ProjectFolderID) )");
		

		// ImageAL
		db.execSQL("CREATE TABLE Image ( ProjectAlbumImageID INTEGER NOT NULL, "
				+"ProjectAlbumID INTEGER DEFAULT 0, "
				+"ImageDescription TEXT DEFAULT '', "
				+"ImageTitle TEXT DEFAULT '', "
				+"ImageSize INTEGER DEFAULT 0, "
				+"OriginalFileName TEXT DEFAULT '', "
				+"ThumbnailUrl TEXT DEFAULT '', "
				+"PINProjectID INTEGER DEFAULT 0, "
				+"AlbumName TEXT DEFAULT '', "
				+"ImageName TEXT DEFAULT '', "
				+"StorageID INTEGER DEFAULT 0, "
				+"PWUserID INTEGER NOT NULL, "
				+"IsSynced INTEGER DEFAULT 0, "
				+"InProcess INTEGER DEFAULT 0, "
				+"DownloadInitTime INTEGER DEFAULT 0, "
				+"CreateDate TEXT DEFAULT '', "
				+"DownLoadUrl TEXT DEFAULT '', "
				+"UploadUrl TEXT DEFAULT '', "
				+"ShareLink TEXT DEFAULT '', "
				+"UploadOrDownload INTEGER DEFAULT 0, "
				+"IsChecked INTEGER DEFAULT 0, "
				+"PRIMARY KEY (ProjectAlbumImageID, PWUserID) )");

		// InfolinkUserAL
		db.execSQL("CREATE TABLE InfolinkUser ( CompanyName TEXT, "
				+"Address1 TEXT, "
				+"Address2 TEXT, "
				+"City TEXT, "
				+"StateName TEXT, "
				+"CountryName TEXT, "
				+"ZipCode TEXT, "
				+"Phone TEXT, "
				+"WebURL TEXT, "
				+"PhoneWork TEXT, "
				+"PhoneExt TEXT, "
				+"PhoneAfterHrs TEXT, "
				+"Pager TEXT, "
				+"PhoneMobile TEXT, "
				+"WorkingDays TEXT, "
				+"WorkingStartHours TEXT, "
				+"WorkingEndHours TEXT, "
				+"Title TEXT, "
				+"LastLoginDate TEXT, "
				+"PWUserID INTEGER, "
				+"PWAccountID INTEGER, "
				+"PWContactID INTEGER, "
				+"FirstName TEXT, "
				+"MiddleName TEXT, "
				+"LastName TEXT, "
				+"Email TEXT, "
				+"UserName TEXT, "
				+"LastSyncContext TEXT DEFAULT (''),"
				+"ProfilePicName TEXT)");
		

		// MarkUpAL
		db.execSQL("CREATE TABLE MarkUp ( PINProjectID INTEGER NOT NULL, "
				+"FileGUID TEXT NOT NULL, "
				+"MarkUpName TEXT NOT NULL, "
				+"MarkUpPath TEXT, "
				+"MarkUpType INTEGER NOT NULL DEFAULT '0', "
				+"IsSynced INTEGER NOT NULL DEFAULT '0', "
				+"ServerMarkUpId INTEGER NOT NULL DEFAULT '0', "
				+"ClientMarkUpId INTEGER NOT NULL DEFAULT '0', "
				+"PWUserID INTEGER, "
				+"CreatedByUserId INTEGER, "
				+"InProcess INTEGER NOT NULL DEFAULT '0', "
				+"IsPublic INTEGER NOT NULL DEFAULT '0', "
				+"MarkUpId INTEGER NOT NULL DEFAULT '0' PRIMARY KEY AUTOINCREMENT, "
				+"HyperlinkCount INTEGER, "
				+"IsCheck INTEGER DEFAULT (1), "
				+"DocumentRevisionId INTEGER, "
				+"ProjectFileID INTEGER, "
				+"DocumentRevisionNo INTEGER, "
				+"PageNo INTEGER DEFAULT '0', "
				+"EntityCount INTEGER DEFAULT '0', "
				+"CreatedByName TEXT, "
				+"CreateDate TEXT DEFAULT ('') )");
		

		// PageInfoAL
		db.execSQL("CREATE TABLE PageInfo ( PINProjectID INTEGER DEFAULT 0, "
				+"PageNumber INTEGER DEFAULT 0 NOT NULL , "
				+"PageWidth INTEGER DEFAULT 0, "
				+"PageHeight INTEGER DEFAULT 0, "
				+"OriginalWidth INTEGER DEFAULT 0, "
				+"OriginalHeight INTEGER DEFAULT 0, "
				+ " OriginalFileName TEXT DEFAULT '' NOT NULL, "
				+"DocumentName TEXT DEFAULT '', "
				+"DocumentRevisionID INTEGER DEFAULT 0,  "
				+"PWUserID INTEGER DEFAULT 0 NOT NULL , "
				+"IsSynced INTEGER DEFAULT 0, "
				+"InProcess INTEGER DEFAULT 0, "
				+"DownloadInitTime INTEGER DEFAULT 0  "
				+", PRIMARY KEY (PWUserID, OriginalFileName ,PageNumber) )");

		// PermissionAL
		db.execSQL("CREATE TABLE Permission ( ProjectID INTEGER DEFAULT (0), "
				+"ObjectID INTEGER DEFAULT (0), "
				+"ObjectType INTEGER DEFAULT (0), "
				+"ReadPermission INTEGER DEFAULT (0), "
				+"DownloadPermission INTEGER DEFAULT (0), "
				+"UploadPermission INTEGER DEFAULT (0), "
				+"ModifyPermission INTEGER DEFAULT (0), "
				+"DeletePermission INTEGER DEFAULT (0), "
				+"CheckOutPermission INTEGER DEFAULT (0), "
				+"ChangeTaskPermission INTEGER DEFAULT (0), "
				+"PWUserID INTEGER DEFAULT (0), "
				+"PermissionStr TEXT DEFAULT ('') "
				+",Equipment INTEGER DEFAULT (0)"
                +",Pin INTEGER DEFAULT (0)"
                +",PDFForm INTEGER DEFAULT (0)"
                +",Emergency INTEGER DEFAULT (0)"
                +",Building INTEGER DEFAULT (0)"
                +",TenantImprovements INTEGER DEFAULT (0)"
                +")");

		// SyncContextAL
		db.execSQL("CREATE TABLE SyncContext ( ObjectId INTEGER DEFAULT 0, "
				+"ObjectType INTEGER DEFAULT 0, "
				+"PwUserId INTEGER DEFAULT 0, "
				+"PINProjectID INTEGER DEFAULT 0, "
				+"LastSyncContext TEXT DEFAULT '' )");


		// DocumentAL
		db.execSQL("CREATE TABLE document ( ProjectFolderID INTEGER DEFAULT (0), "
				+"PINProjectID INTEGER DEFAULT (0), "
				+"ProjectDocumentID INTEGER NOT NULL, "
				+"CurrentCheckOutStatus INTEGER DEFAULT (0), "
				+"DocumentTitle TEXT DEFAULT (''), "
				+"DocumentDesc TEXT DEFAULT (''), "
				+"DocumentName TEXT DEFAULT (''), "
				+"SearchTag TEXT DEFAULT (''), "
				+"OriginalFileName TEXT DEFAULT (''), "
				+"OriginalExtension TEXT DEFAULT (''), "
				+"Filesize INTEGER DEFAULT (0), "
				+"UploadStatus INTEGER DEFAULT (0), "
				+"RevisionDate TEXT DEFAULT (''), "
				+"RevisionNumber INTEGER DEFAULT (0), "
				+"IsMarkupExists TEXT DEFAULT (''), "
				+"MarkupCount INTEGER DEFAULT (0), "
				+"PathName TEXT DEFAULT (''), "
				+"PathFolderID TEXT DEFAULT (''), "
				+"Download TEXT DEFAULT (''), "
				+"View TEXT DEFAULT (''), "
				+"StorageID INTEGER DEFAULT (0), "
				+"TotalPages INTEGER DEFAULT (0), "
				+"VCStatus INTEGER DEFAULT (0), "
				+"SheetDescription TEXT DEFAULT (''), "
				+"DocumentRevisionID INTEGER DEFAULT (0), "
				+"RowNumber INTEGER DEFAULT (0), "
				+"EncryptDocumentRevisionID TEXT DEFAULT (''), "
				+"EncryptedPINProjectID TEXT DEFAULT (''), "
				+"EncryptedProjectDocumentID TEXT DEFAULT (''), "
				+"EncryptProjectFolderID TEXT DEFAULT (''), "
				+"RevisedBy INTEGER DEFAULT (0), "
				+"CheckedBy INTEGER DEFAULT (0), "
				+"PWUserID INTEGER NOT NULL, "
				+"IsSynced INTEGER DEFAULT (0), "
				+"InProcess INTEGER DEFAULT (0), "
				+"DownloadInitTime INTEGER DEFAULT (0), "
				+"ViewerFlag INTEGER DEFAULT (0), "
				+"UploadOrDownload INTEGER DEFAULT (0), "
				+"IsChecked INTEGER DEFAULT (0), "
				+"PRIMARY KEY (PWUserID, ProjectDocumentID) )");

		// LicenseInfoAL
		db.execSQL("CREATE TABLE licenseinfo ( PackageID REAL,"
				+" UnitOfQty TEXT,"
				+" FreeQuantity REAL,"
				+" LicenseExpiryDate TEXT,"
				+" PackageType REAL,"
				+" PWAccountID REAL,"
				+" Product TEXT ,"
				+" PWUserID INTEGER)");

		// LicenseAL
		db.execSQL("CREATE TABLE product ( ProductID REAL, "
				+"Qty REAL, "
				+"QtyInBytes TEXT, "
				+"ActivatedDate TEXT, "
				+"ExpiryDate TEXT, "
				+"AvailableQty TEXT, "
				+"AvailableQtyInBytes TEXT, "
				+"PWAccountID REAL, "
				+"UnitOfQty TEXT, "
				+"PWUserID INTEGER )");
		

		// ProjectAL
		db.execSQL("CREATE TABLE project ( PINProjectID INTEGER NOT NULL DEFAULT (0), "
				+"ProjectNumber TEXT DEFAULT (''), "
				+"ProjectName TEXT DEFAULT (''), "
				+"ResponseStatus INTEGER DEFAULT (0), "
				+"UserLicenseType INTEGER DEFAULT (0), "
				+"IsFavorite INTEGER DEFAULT (0), "
				+"EnableNotifyOnDownload INTEGER DEFAULT (0), "
				+"IsArchived INTEGER DEFAULT (0), "
				+"IsCabinet INTEGER DEFAULT (0), "
				+"IsSynced INTEGER DEFAULT (0), "
				+"DownloadInitTime INTEGER DEFAULT (0), "
				+"PWUserID INTEGER NOT NULL DEFAULT (0), "
				+"ProjectOwner INTEGER DEFAULT (0), "
				+"StorageInBytes TEXT DEFAULT (''), "
				+"DocumentCount INTEGER DEFAULT (0), "
				+"FolderCount INTEGER DEFAULT (0), "
				+"City TEXT DEFAULT (''), "
				+"ProjectEndDate TEXT DEFAULT (''), "
				+"ProjectStartDate TEXT DEFAULT (''), "
				+"LastSyncContext TEXT DEFAULT (''), "
				+"ProjectAddress1 TEXT DEFAULT (''), "
				+"ProjectAddress2 TEXT DEFAULT (''), "
				+"Zip TEXT DEFAULT (''), "
				+"HyperlinkNavOption INTEGER DEFAULT (0), "
				+"ProjectDescription TEXT DEFAULT (''), "
				+"PWAccountID INTEGER DEFAULT (0), "
				+"PWContactID INTEGER DEFAULT (0), "
				+"FirstName TEXT DEFAULT (''), "
				+"MiddleName TEXT DEFAULT (''), "
				+"LastName TEXT DEFAULT (''), "
				+"Email TEXT DEFAULT (''), "
				+"UserName TEXT DEFAULT (''), "
				+"SyncDocumentCount INTEGER DEFAULT (0), "
				+"FailedDocumentCount INTEGER DEFAULT (0), "
				+"CountryName TEXT DEFAULT (''), "
				+"StateName TEXT DEFAULT (''), "
				+"CompanyName TEXT DEFAULT (''),"
				+"StateID LONG DEFAULT (0),"
				+"CountryID LONG DEFAULT (0),"
				+"OwnerPhone TEXT DEFAULT (''), "

				+"PRIMARY KEY(PINProjectID,PWUserID) )");

		// ProjectInvitationAL
		db.execSQL("CREATE TABLE projectInvitation( ProjectResponseID REAL, "
				+"ResponseStatus REAL, "
				+"ProjectNumber TEXT, "
				+"PINProjectID REAL, "
				+"ProjectName TEXT, "
				+"ProjectStartDate TEXT, "
				+"InvitedByName TEXT, "
				+"ProjectOwnerName TEXT, "
				+"City TEXT, "
				+"StateName TEXT, "
				+"Zip TEXT, "
				+"PWUserID INTEGER DEFAULT (0), "
				+"CountryName TEXT, "
				+"ThumbnailOriginalFileName TEXT,"
				+"ThumbnailName TEXT,"
				+"ProjectAddress TEXT)");

		// VersionInfo
		db.execSQL("CREATE TABLE VersionInfo( VersionCode TEXT DEFAULT (''),"
				+"OSMinVersion TEXT DEFAULT (''),"
				+"OSMaxVersion TEXT DEFAULT (''),"
				+"UpdateType INTEGER DEFAULT 0,"
				+"UpdateMessage TEXT DEFAULT (''),"
				+"CreateDate TEXT DEFAULT ('')"
				+")");

		// The Outlook tables are created here with IF NOT EXISTS and again from version4, which
		// follows in onCreate; the second call finds them present and changes nothing.
		createOutlookTableIfNotExists(db);
	}

	/**
	 * Drops and rebuilds VersionInfo with VersionName and IsActive added, so any rows already in
	 * it are lost. The remaining statements are plain ALTERs, which throw if the column already
	 * exists.
	 */
	private void version2(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS 'VersionInfo'");
		//VERSION INFO
		db.execSQL("CREATE TABLE VersionInfo( VersionName TEXT DEFAULT (''),"
				+"VersionCode TEXT DEFAULT (''),"
				+"OSMinVersion TEXT DEFAULT (''),"
				+"OSMaxVersion TEXT DEFAULT (''),"
				+"UpdateType INTEGER DEFAULT 0,"
				+"UpdateMessage TEXT DEFAULT (''),"
				+"CreateDate TEXT DEFAULT (''),"
				+"IsActive INTEGER DEFAULT 0"
				+")");

		// Add column IndexProjectDocumentInfo
		String query = "ALTER TABLE project ADD IndexProjectDocumentInfo TEXT DEFAULT ('')";
		db.execSQL(query);

		// Add column IsDashboardActive
		query = "ALTER TABLE project ADD IsDashboardActive INTEGER DEFAULT (1)";
		db.execSQL(query);


		//Add Column TimeZone
		query = "ALTER TABLE InfolinkUser ADD TimeZone TEXT DEFAULT ''";
		db.execSQL(query);
		
		//Add view Date Time stamp
		query = "ALTER TABLE document ADD ViewTimeStamp TEXT DEFAULT ''";
		db.execSQL(query);

		//Add folder document count
		query = "ALTER TABLE folder ADD VDocCount INTEGER DEFAULT (0)";
		// SQLite ignores case in table names, so "folder" here refers to the Folder table built in
		// version1.
		db.execSQL(query);
	}

	/**
	 * Adds profile columns to InfolinkUser and angle columns to PageInfo, MarkUp and Document. It
	 * then creates four lookup tables, each holding an integer id and a description text.
	 */
	private void version3(SQLiteDatabase db){
		String query = "";
		query = "ALTER TABLE InfolinkUser ADD ProjectRoleID INTEGER";
		db.execSQL(query);

		query = "ALTER TABLE InfolinkUser ADD RoleDescription TEXT";
		db.execSQL(query);

		query = "ALTER TABLE InfolinkUser ADD BusinessID INTEGER";
		db.execSQL(query);

		query = "ALTER TABLE InfolinkUser ADD BusinessName TEXT";
		db.execSQL(query);

		query = "ALTER TABLE InfolinkUser ADD OccupationID INTEGER";
		db.execSQL(query);

		query = "ALTER TABLE InfolinkUser ADD OccupationName TEXT";
		db.execSQL(query);

		query = "ALTER TABLE InfolinkUser ADD CountryID INTEGER";
		db.execSQL(query);

		query = "ALTER TABLE InfolinkUser ADD StateID INTEGER";
		db.execSQL(query);


		query = "ALTER TABLE InfolinkUser ADD OtherValueBusiness TEXT";
		db.execSQL(query);

		query = "ALTER TABLE InfolinkUser ADD OtherValueOccupation TEXT";
		db.execSQL(query);

		// Each entry is a full column definition handed to SQLOperation.alterAddMultipleColumns
		// with the table name. TileAngle alone defaults to -1; the other angles default to 0.
		String[] columns = {
				"PageAngle INTEGER DEFAULT 0",
				"ViewerAngle INTEGER DEFAULT 0",
				"TileAngle INTEGER DEFAULT -1",
				"PreExistMarkupAngle INTEGER DEFAULT 0"
		};
		SQLOperation.alterAddMultipleColumns(db,"PageInfo",columns);

		//markupSync
		columns = new String[]{
				"RotationAngle INTEGER DEFAULT 0"
		};
		SQLOperation.alterAddMultipleColumns(db,"MarkUp",columns);

		columns = new String[]{
				"IsProtected INTEGER DEFAULT 0"
		};
		// "Document" and the lower-case "document" from version1 name the same table, because
		// SQLite ignores case in table names.
		SQLOperation.alterAddMultipleColumns(db,"Document",columns);

		// Plain CREATE TABLE, so these four tables must not exist yet when this step runs.
		query = "CREATE TABLE EditProfileLocatitonCountry ( CountryID INTEGER NOT NULL, "
				+"CountryName TEXT )";
		db.execSQL(query);

		query = "CREATE TABLE CompanyType ( PropertyID INTEGER NOT NULL, "
				+"PropertyDesc TEXT )";
		db.execSQL(query);

		query = "CREATE TABLE CompanyJobTitle ( PropertyID INTEGER NOT NULL, "
				+"PropertyDesc TEXT )";
		db.execSQL(query);

		query = "CREATE TABLE ProjectRole ( CodeID INTEGER NOT NULL, "
				+"CodeDesc TEXT )";
		db.execSQL(query);

		// The package lookup can fail, so it is wrapped; any exception is printed, the migration
		// goes on, and the document rows are left unchanged.
		try {
			PackageInfo pInfo  = ARCFrameWork.getContext().getPackageManager().getPackageInfo(ARCFrameWork.getContext().getPackageName(), 0);
			int version        = pInfo.versionCode;
			// The reset below runs only when the installed app's versionCode equals 25; for any
			// other build it is skipped.
			if(version == 25){

				// Rows whose ProjectDocumentID appears among rows with ViewerFlag 3 and IsSynced 2
				// get InProcess and IsSynced set to 0 and DownloadInitTime set to the current Unix
				// time in seconds from strftime('%s','now'). Because the match is by id alone,
				// every row sharing such an id is reset, whatever its PWUserID or its own flags.
				query = "UPDATE document" +" SET InProcess=0, DownloadInitTime=(SELECT strftime('%s','now')), IsSynced=0"+
						" where ProjectDocumentID in (SELECT ProjectDocumentID FROM document"+
						" WHERE ViewerFlag=3 AND IsSynced = 2)";
				db.execSQL(query);

			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        catch (Exception e) {
            e.printStackTrace();
        }

	}

	/**
	 * Table names come from getSimpleName() of Project, Permission and OutlookMail, so renaming
	 * one of those model classes changes which table is altered.
	 */
	private void version4(SQLiteDatabase db){
		String [] columns = {
				"DefaultEmail TEXT DEFAULT '' "
		};
		SQLOperation.alterAddMultipleColumns(db, Project.class.getSimpleName(),columns);

		String[] columns1 = {
				"EmailArchive INTEGER DEFAULT (0)"
		};

		SQLOperation.alterAddMultipleColumns(db, Permission.class.getSimpleName(),columns1);

		// Must come before the Outlook ALTERs below, which need OutlookAttachment and OutlookMail
		// to exist.
		createOutlookTableIfNotExists(db);

		String[] columns2 = {
				"PINProjectID INTEGER DEFAULT (0)"
		};

		// OutlookAttachment's create statement has no PINProjectID, so the column is added here.
		SQLOperation.alterAddMultipleColumns(db, "OutlookAttachment",columns2);

		String[] columns3 = {
				"StrCreateDate TEXT DEFAULT ''",
				"StrOutlookSyncDate TEXT DEFAULT ''",
				"UnHtmlMessageBody TEXT DEFAULT '' ",
				"IsAccessToDelete TEXT DEFAULT '' "
		};

		SQLOperation.alterAddMultipleColumns(db, OutlookMail.class.getSimpleName(),columns3);

	}

	/**
	 * Repeats version4 when the OutlookMail table exists, then adds five Project columns. In
	 * onCreate, version4 has just run, so the repeat meets columns that are already there. Any
	 * exception from the repeat is caught and printed, so the Project columns below are still
	 * added.
	 */
	private void version5(SQLiteDatabase db) {

		try {
			if(SQLOperation.checkForTableExists(db,OutlookMail.class.getSimpleName()))
				version4(db);

		} catch (Exception e) {
			e.printStackTrace();
		}

		String[] columns = {
				"LastViewed INTEGER DEFAULT (0) ",
				"CampusImage TEXT DEFAULT '' ",
				"CampusOriginalFileName TEXT DEFAULT '' ",
				"EmergencyStartFile TEXT DEFAULT '' " ,
				"TiStartFile TEXT DEFAULT '' "
		};

		SQLOperation.alterAddMultipleColumns(db, Project.class.getSimpleName(),columns);

	}

	/**
	 * Creates syncdocument and adds three equipment columns to Permission. Both sit in one try
	 * block, so if the CREATE throws, for example because the table already exists, the ALTER is
	 * skipped and the exception is only printed.
	 */
	private void version6(SQLiteDatabase db) {

		try {
			// PWUserID has no declared type, so SQLite gives it no type affinity and stores each
			// value in the form it is given.
			db.execSQL("CREATE TABLE syncdocument( PINProjectID INTEGER DEFAULT (0),"
                    +"PWUserID NOT NULL,"
                    +"ProjectDocumentID INTEGER NOT NULL"
                    +")");

            String[] columns = {
                "ViewEquipment INTEGER DEFAULT (0)",
                "ModifyEquipment INTEGER DEFAULT (0)",
                "DeleteEquipment INTEGER DEFAULT (0)"
            };

            SQLOperation.alterAddMultipleColumns(db, Permission.class.getSimpleName(), columns);
        } catch (Exception e) {
			e.printStackTrace();
		}

	}



	/**
	 * Removes the cached tag icon files and every TAG_ICON row, then adds five TAG_ICON columns.
	 * TAG_ICON must already exist; otherwise the DELETE throws and the surrounding upgrade
	 * transaction rolls back.
	 */
	private void version7(SQLiteDatabase db) {

		// Delete Tag icon folder and files
			File iconFolder = new File(Environment.getExternalStorageDirectory(),
					File.separator + "INFOLINK" + File.separator
					+ "TAG_ICONS");
			// listFiles returns null when the folder cannot be read, which is why the null check
			// precedes the loop.
			if (iconFolder.exists() && iconFolder.isDirectory()) {
				File[] subFiles = iconFolder.listFiles();
				if (subFiles != null) {
					// Only direct children are deleted, and File.delete removes a directory only
					// when it is empty. The final folder delete therefore succeeds only if no
					// child was a non-empty subfolder; the results of each delete call are
					// ignored.
					for (File f : subFiles){
						f.delete();
					}
				}
				iconFolder.delete();
			}

		db.execSQL("DELETE FROM TAG_ICON");

		// Plain ALTERs, so each column must be absent; a second run of this step throws at
		// ICON_SHORT_NAME.
		db.execSQL("ALTER TABLE TAG_ICON ADD ICON_SHORT_NAME TEXT DEFAULT ''");
		db.execSQL("ALTER TABLE TAG_ICON ADD ICON_COLOR INTEGER DEFAULT 0");
		db.execSQL("ALTER TABLE TAG_ICON ADD PW_ACCOUNT_ID LONG DEFAULT 0");
		db.execSQL("ALTER TABLE TAG_ICON ADD CAMPUS_OWNER LONG DEFAULT 0");
		db.execSQL("ALTER TABLE TAG_ICON ADD ACCOUNT_ADMINS TEXT DEFAULT ''");

	}
	private void version8(SQLiteDatabase db){
		// IF NOT EXISTS lets this step run again without error. Because _id is a single INTEGER
		// primary key, SQLite uses it as the rowid alias.
		db.execSQL("CREATE TABLE IF NOT EXISTS RECENT_ICON ( _id INTEGER NOT NULL, "
				+"TAG_ICON_ID INTEGER DEFAULT 0, "
				+"MODIFY_DATE TEXT DEFAULT '', "
				+"PW_USER_ID INTEGER DEFAULT 0, "
				+"PIN_PROJECT_ID INTEGER DEFAULT 0, "
				+"PRIMARY KEY (_id) )");
	}

	/**
	 * Adds the two CustomProperty columns that version1 already declares for new files, which is
	 * why only onUpgrade calls it. A CustomProperty table that already holds either column makes
	 * this step throw.
	 */
	private void version9(SQLiteDatabase db){
		db.execSQL("ALTER TABLE CustomProperty ADD pinProjectID INTEGER DEFAULT (0)");
		db.execSQL("ALTER TABLE CustomProperty ADD  OrdinalNum INTEGER DEFAULT (0)");
	}

	/**
	 * ProjectOwner is named by DBTables.PROJECT_OWNER; it holds the owners that project replies carry.
	 */
	private void createProjectOwnerTableIfNotExists(SQLiteDatabase db){
		// Mirrors the owner fields of project (user, account, name parts, email and user name)
		// plus PINProjectID to link each row to a project. There is no primary key, so identical
		// rows can be inserted more than once.
		db.execSQL("CREATE TABLE IF NOT EXISTS ProjectOwner ( PWUserID INTEGER DEFAULT (0), "
				+"PWAccountID INTEGER DEFAULT (0), FirstName TEXT, MiddleName TEXT, LastName TEXT, "
				+"Email TEXT, UserName TEXT, PINProjectID INTEGER DEFAULT (0) )");
	}

	/**OUTLOOK TABLES*/
	private void createOutlookTableIfNotExists(SQLiteDatabase db){

		// Each Outlook table keys rows by PWUserID plus its own id, so the same message,
		// attachment or recipient id can be stored once per user.
		db.execSQL(" CREATE TABLE IF NOT EXISTS OutlookRecipient( "
				+" OutlookMessageID INTEGER DEFAULT (0), "
				+" MessageRecipientID INTEGER DEFAULT (0), "
				+" RecipientType INTEGER DEFAULT (0), "
				+" PWContactID INTEGER DEFAULT (0), "
				+" PWUserID INTEGER DEFAULT (0), "
				+" Email TEXT DEFAULT '', "
				+" PRIMARY KEY (PWUserID, MessageRecipientID) "
				+")");

		// SQLite accepts "DOUBLE INTEGER" as a type name; since it contains "INT", FileSize and
		// StorageID get integer affinity.
		db.execSQL(" CREATE TABLE IF NOT EXISTS OutlookAttachment( "
				+" OutlookMessageID INTEGER DEFAULT (0), "
				+" OutlookAttachmentID INTEGER DEFAULT (0), "
				+" DocumentName TEXT DEFAULT '', "
				+" OriginalFileName TEXT DEFAULT '', "
				+" OriginalExtension TEXT DEFAULT '', "
				+" FileSize DOUBLE INTEGER DEFAULT (0), "
				+" PWUserID INTEGER DEFAULT (0), "
				+" StorageID DOUBLE INTEGER DEFAULT (0), "
				+" PRIMARY KEY (PWUserID, OutlookAttachmentID) "
				+" )");


		// OutlookMail declares PINProjectID here, unlike OutlookAttachment, which receives it from
		// version4; version4 also appends the date-string, plain-body and delete-access columns to
		// this table.
		db.execSQL(" CREATE TABLE IF NOT EXISTS OutlookMail( "
				+" OutlookMessageID INTEGER DEFAULT (0), "
				+" SenderPWUserID INTEGER DEFAULT (0), "
				+" PINProjectID INTEGER DEFAULT (0), "
				+" MessageType INTEGER DEFAULT (0), "
				+" PWUserID INTEGER DEFAULT (0), "
				+" MessageSubject TEXT DEFAULT '', "
				+" MessageText TEXT DEFAULT '', "
				+" ProjectName TEXT DEFAULT '', "
				+" AttachmentCount INTEGER DEFAULT (0), "
				+" TotalAttachmentFileSize INTEGER DEFAULT (0), "
				+" ComposerEmail TEXT DEFAULT '', "
				+" ComposerName TEXT DEFAULT '', "
				+" PCModuleId INTEGER DEFAULT (0), "
				+" CreateDate TEXT DEFAULT '', "
				+" IsDeleted TEXT DEFAULT '', "
				+" MailType INTEGER DEFAULT (0), "
				+" PRIMARY KEY (PWUserID, OutlookMessageID) "
				+" )");
	}

}
