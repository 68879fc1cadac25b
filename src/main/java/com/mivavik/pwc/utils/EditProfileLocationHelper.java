/*
 * Fetches lookup lists (countries, states, company types, job titles and project roles) from the
 * web service, posts profile updates, and caches most of the lists in SQLite for later reads. Each
 * network method builds a URL with its query string and sends it with a TokenKey header through
 * NetworkOperation. It then hands the reply to deserializeResponse, which switches on the
 * TaskResult's task type to parse the streamed response file with Gson. Country, company type, job
 * title and project role lists are written back into their tables by replacing the old rows. The
 * fetch* read methods later load these tables through the same shared database handle.
 * saveUserInfo parses a user record in the same way and stores it in both the database and shared
 * preferences.
 */
package com.mivavik.pwc.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.mivavik.businessobject.models.CompanyJobTitle;
import com.mivavik.businessobject.models.CompanyType;
import com.mivavik.businessobject.models.EditProfileLocatitonCountry;
import com.mivavik.businessobject.models.EditProfileLocatitonState;
import com.mivavik.businessobject.models.InfolinkUser;
import com.mivavik.businessobject.models.ProjectRole;
import com.mivavik.framework.db.DbUtils;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.webservice.WebApi;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditProfileLocationHelper {
    /**
     * Shared database handle from DbUtils; every insert, delete and cached read in this class goes
     * through it.
     */
    private SQLiteDatabase db;
    /**
     * Used to get the NetworkOperation instance and, in saveUserInfo, the AppCredPref preferences.
     */
    private Context mContext;
    public static final String METHOD_FETCH_LOCATION_COUNTRY = "fetchCountry";
    public static final String METHOD_FETCH_LOCATION_STATE = "fetchState";
    public static final String METHOD_PROFILE_UPDATE = "updateProfile";
    public static final String METHOD_COMPANYDETAILS = "getCompanyDetails";
    public static final String METHOD_PROJECTROLE = "getProjectRole";
    
    public EditProfileLocationHelper(Context context){
        db = DbUtils.getInstance().getDBInstance();
        this.mContext = context;
    }
    
    /**
     * Requests countries with action=1 and an empty JSON body and array. On success the TaskResult
     * carries the parsed list, and the country table has already been refilled by
     * deserializeResponse. A thrown exception makes its message the error text. A null response or
     * a failed parse gives the server's custom error message, or an empty string when there was no
     * response at all.
     */
    public TaskResult fetchCountry(){
        // getCountryState gives the base URL shared with fetchState; the action value in the query
        // is what separates the two requests.
        StringBuilder methodUrl = new StringBuilder(WebApi.getInstance()
                .getCountryState());
        methodUrl.append("?action=1");
        TaskResult tResult = new TaskResult(InfolinkEnums.TaskType.FETCH_LOCATION_COUNTRY);
        ServerResponse response = null;

        try {
            
            // A fresh header map per call, so the token is read at call time and a changed token
            // takes effect on the next request.
            HashMap<String, String> requestProperty = new HashMap<String, String>();
            requestProperty.put("TokenKey",
                    FrameworkUtil.getTokenKey());
            // updateProfile passes true as the last flag together with its JSON body; every other
            // request here passes false with an empty JSON object.
            response = NetworkOperation.getInstance(mContext)
                    .networkCommunication(methodUrl.toString(), requestProperty,
                            new JSONObject(), new JSONArray(), true, false);
            // A null response skips parsing and falls through to the failure path below with an
            // empty error message.
            if (response != null) {
                if (deserializeResponse(response, tResult)) {
                    tResult.setSuccess(true);
                    tResult.setErrorMsg(null);
                    return tResult;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            tResult.setSuccess(false);
            tResult.setErrorMsg(e.getMessage());
            return tResult;
        }
        tResult.setSuccess(false);
        // Reached when the response was null or deserializeResponse returned false; the error text
        // then comes from the response's custom error object.
        tResult.setErrorMsg(response != null ? response.getCustError().getmCustomErrorMsg() : "");
        return tResult;
    }
    /**
     * Same flow as fetchCountry, but with action=2 and the country ID appended; for example,
     * countryID 5 gives "?action=2&countryId=5". The parsed states are returned only in the
     * TaskResult, and no table is written for them.
     */
    public TaskResult fetchState(int countryID){
        StringBuilder methodUrl = new StringBuilder(WebApi.getInstance()
                .getCountryState());
        methodUrl.append("?action=2" + "&countryId=" + countryID);
        TaskResult tResult = new TaskResult(InfolinkEnums.TaskType.FETCH_LOCATION_STATE);
        ServerResponse response = null;

        try {
            
            HashMap<String, String> requestProperty = new HashMap<String, String>();
            requestProperty.put("TokenKey",
                    FrameworkUtil.getTokenKey());
            response = NetworkOperation.getInstance(mContext)
                    .networkCommunication(methodUrl.toString(), requestProperty,
                            new JSONObject(), new JSONArray(), true, false);
            if (response != null) {
                if (deserializeResponse(response, tResult)) {
                    tResult.setSuccess(true);
                    tResult.setErrorMsg(null);
                    return tResult;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            tResult.setSuccess(false);
            tResult.setErrorMsg(e.getMessage());
            return tResult;
        }
        tResult.setSuccess(false);
        tResult.setErrorMsg(response != null ? response.getCustError().getmCustomErrorMsg() : "");
        return tResult;
    }
    /**
     * Sends the given JSON object as the body with a JSON Content-Type header. Success depends
     * only on the response not being flagged as an error. The reply body is never parsed, so the
     * TaskResult carries no data.
     */
    public TaskResult updateProfile(JSONObject jsonObject){
        StringBuilder methodUrl = new StringBuilder(WebApi.getInstance()
                .updateProfile());
        TaskResult tResult = new TaskResult(InfolinkEnums.TaskType.UPDATE_PROFILE);
        ServerResponse response = null;
        try {
            
            HashMap<String, String> requestProperty = new HashMap<String, String>();
            requestProperty.put("TokenKey",
                    FrameworkUtil.getTokenKey());
            requestProperty.put("Content-Type",
                    "application/json");
            response = NetworkOperation.getInstance(mContext)
                    .networkCommunication(methodUrl.toString(), requestProperty,
                            jsonObject, new JSONArray(), true, true);
            if (response != null) {
                if (deserializeResponse(response, tResult)) {
                    tResult.setSuccess(true);
                    tResult.setErrorMsg(null);
                    return tResult;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            tResult.setSuccess(false);
            tResult.setErrorMsg(e.getMessage());
            return tResult;
        }
        tResult.setSuccess(false);
        tResult.setErrorMsg(response != null ? response.getCustError().getmCustomErrorMsg() : "");
        return tResult;
    }
    
    /**
     * The type value sets both the Type query parameter and the task type, and so which branch of
     * deserializeResponse handles the reply. Type 4 yields company types cached in CompanyType,
     * and type 3 yields job titles cached in CompanyJobTitle.
     */
    public TaskResult getCompanyDetails(int type){
        StringBuilder methodUrl = new StringBuilder(WebApi.getInstance()
                .getCompanyDetails());
        methodUrl.append("?Type=" + type);
        TaskResult tResult = null;
        if(type == 4){
        	//Get Company
         tResult = new TaskResult(InfolinkEnums.TaskType.FETCH_COMPANY_LIST);
        }else if(type == 3){
        	//Get Job Title
         tResult = new TaskResult(InfolinkEnums.TaskType.FETCH_JOB_TITLE);
        }
        ServerResponse response = null;

        try {
            
            HashMap<String, String> requestProperty = new HashMap<String, String>();
            requestProperty.put("TokenKey",
                    FrameworkUtil.getTokenKey());
            response = NetworkOperation.getInstance(mContext)
                    .networkCommunication(methodUrl.toString(), requestProperty,
                            new JSONObject(), new JSONArray(), true, false);
            if (response != null) {
                if (deserializeResponse(response, tResult)) {
                    tResult.setSuccess(true);
                    tResult.setErrorMsg(null);
                    return tResult;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            tResult.setSuccess(false);
            tResult.setErrorMsg(e.getMessage());
            return tResult;
        }
        tResult.setSuccess(false);
        tResult.setErrorMsg(response != null ? response.getCustError().getmCustomErrorMsg() : "");
        return tResult;
    }
    
    /**
     * Fetches project roles with no query parameters; a successful parse also replaces the
     * ProjectRole table.
     */
    public TaskResult getProjectRole(){
        StringBuilder methodUrl = new StringBuilder(WebApi.getInstance()
                .getProjectRole());
        TaskResult tResult = new TaskResult(InfolinkEnums.TaskType.FETCH_PROJECT_ROLE);
        ServerResponse response = null;

        try {
            
            HashMap<String, String> requestProperty = new HashMap<String, String>();
            requestProperty.put("TokenKey",
                    FrameworkUtil.getTokenKey());
            response = NetworkOperation.getInstance(mContext)
                    .networkCommunication(methodUrl.toString(), requestProperty,
                            new JSONObject(), new JSONArray(), true, false);
            if (response != null) {
                if (deserializeResponse(response, tResult)) {
                    tResult.setSuccess(true);
                    tResult.setErrorMsg(null);
                    return tResult;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            tResult.setSuccess(false);
            tResult.setErrorMsg(e.getMessage());
            return tResult;
        }
        tResult.setSuccess(false);
        tResult.setErrorMsg(response != null ? response.getCustError().getmCustomErrorMsg() : "");
        return tResult;
    }

    /**
     * For each list task, when the response is not an error, it opens a reader on the file the
     * network layer streamed the body into. It parses that file with Gson into a list of the
     * matching model, caches the list where the task calls for it, and stores it as the TaskResult
     * data. It returns false when the response is an error, the reader can't be opened, parsing or
     * caching throws, or the task type has no case.
     */
    private boolean deserializeResponse(ServerResponse serverResponse,
            TaskResult tResult) {
        boolean result = true;
        Type listType = null;
        List<?> serverData = null;
        // Declared outside the switch so the single close after it covers whichever case opened a
        // reader.
        InputStreamReader reader = null;

        switch (tResult.getTaskType()) {
        case FETCH_LOCATION_COUNTRY:
            if (!serverResponse.isError()) {
                // The anonymous TypeToken subclass keeps the list's element type, which Gson needs
                // because a plain List class loses it at runtime.
                listType = new TypeToken<List<EditProfileLocatitonCountry>>() {
                }.getType();
                try {
                    reader = InfolinkUtils.getInputStreamReaderFromFile(serverResponse
                            .getServerResponseStr().getNetworkStreamFilePath());
                    if (reader != null) {
                        // If the stream file is empty, Gson returns null: nothing is cached, the
                        // data is null and the result stays true.
                        serverData = InfolinkUtils.getGsonInstance()
                                .fromJson(reader, listType);
                        // Store server data in database
                        insertCountry ((List<EditProfileLocatitonCountry>) serverData);
                        tResult.setData(serverData);
                    } else {
                        result = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                } finally {
                    // The response file is removed whatever happened in the try block, so each
                    // reply can be parsed only once; the reader opened on it is closed only at the
                    // end of the method.
                    FrameworkUtil.deleteFile(serverResponse.getServerResponseStr()
                            .getNetworkStreamFilePath());
                }
            } else {
                result = false;
            }
            break;
        case FETCH_LOCATION_STATE:
            if (!serverResponse.isError()) {
                listType = new TypeToken<List<EditProfileLocatitonState>>() {
                }.getType();
                try {
                    reader = InfolinkUtils.getInputStreamReaderFromFile(serverResponse
                            .getServerResponseStr().getNetworkStreamFilePath());
                    if (reader != null) {
                        serverData = InfolinkUtils.getGsonInstance()
                                .fromJson(reader, listType);
                        // Unlike the other lists, states are handed back without being written to
                        // the database.
                        tResult.setData(serverData);
                    } else {
                        result = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                } finally {
                    FrameworkUtil.deleteFile(serverResponse.getServerResponseStr()
                            .getNetworkStreamFilePath());
                }
            } else {
                result = false;
            }
            break;
        case UPDATE_PROFILE:
            // Only the error flag is checked; no reader is opened, so this case has nothing to
            // close or delete.
            if (serverResponse.isError()) {
                result = false;
            }
            break;
        case FETCH_COMPANY_LIST:
            if(!serverResponse.isError()){
                listType = new TypeToken<List<CompanyType>>() {
                }.getType();
                try {
                    reader = InfolinkUtils.getInputStreamReaderFromFile(serverResponse
                            .getServerResponseStr().getNetworkStreamFilePath());
                    if (reader != null) {
                        serverData = InfolinkUtils.getGsonInstance()
                                .fromJson(reader, listType);
                        // Replaces the whole CompanyType table; a null or empty list leaves the
                        // old rows in place.
                        insertCompanyType((List<CompanyType>)serverData);
                        tResult.setData(serverData);
                    } else {
                        result = false;
                    }
                }catch(Exception e){
                	e.printStackTrace();
                	result = false;
                }finally {
                    FrameworkUtil.deleteFile(serverResponse.getServerResponseStr()
                            .getNetworkStreamFilePath());
                }
            }else
            {
                result = false;
            }
        	break;
        case FETCH_JOB_TITLE:
            if(!serverResponse.isError()){
                listType = new TypeToken<List<CompanyJobTitle>>() {
                }.getType();
                try {
                    reader = InfolinkUtils.getInputStreamReaderFromFile(serverResponse
                            .getServerResponseStr().getNetworkStreamFilePath());
                    if (reader != null) {
                        serverData = InfolinkUtils.getGsonInstance()
                                .fromJson(reader, listType);
                        // Replaces the CompanyJobTitle table with the parsed titles before they
                        // are handed to the caller.
                        insertCompanyJobTitle((List<CompanyJobTitle>)serverData);
                        tResult.setData(serverData);
                    } else {
                        result = false;
                    }
                }catch(Exception e){
                	e.printStackTrace();
                	result = false;
                }finally {
                    FrameworkUtil.deleteFile(serverResponse.getServerResponseStr()
                            .getNetworkStreamFilePath());
                }
            }else
            {
                result = false;
            }
            break;
        case FETCH_PROJECT_ROLE:
            if (!serverResponse.isError()){
                listType = new TypeToken<List<ProjectRole>>() {
                }.getType();
                try {
                    reader = InfolinkUtils.getInputStreamReaderFromFile(serverResponse
                            .getServerResponseStr().getNetworkStreamFilePath());
                    if (reader != null) {
                        serverData = InfolinkUtils.getGsonInstance()
                                .fromJson(reader, listType);
                        // Replaces the ProjectRole table with the parsed roles before they are
                        // handed to the caller.
                        insertProjectRole ((List<ProjectRole>)serverData);
                        tResult.setData(serverData);
                    } else {
                        result = false;
                    }
                }catch(Exception e){
                	e.printStackTrace();
                	result = false;
                }finally {
                    FrameworkUtil.deleteFile(serverResponse.getServerResponseStr()
                            .getNetworkStreamFilePath());
                }
            }else {
                result = false;
            }

            break;
        // Any other task type counts as a failure, so the caller reports the response's custom
        // error text.
        default:
            result = false;
            break;
        }

        // A close failure is only logged and does not change the returned result.
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Parses an InfolinkUser from the given file and deletes the file whether parsing worked or
     * not. When a user was read, it saves the user to the InfolinkUser table and copies key fields
     * into the AppCredPref preferences.
     */
    private void saveUserInfo(String filePath) {
        InfolinkUser infolinkUser = null;
        try (InputStreamReader reader = InfolinkUtils
                    .getInputStreamReaderFromFile(filePath)) {
            if (reader != null) {
                infolinkUser = InfolinkUtils.getGsonInstance().fromJson(reader,
                        InfolinkUser.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FrameworkUtil.deleteFile(filePath);
        }
        if (infolinkUser != null) {
            // The user ID is concatenated into the query as a number.
            String selectQuery = "SELECT * FROM InfolinkUser"
                    + " WHERE InfolinkUser.PWUserID="
                    + infolinkUser.getPWUserID();
            InfolinkUser existingInfolinkUser = null;
            try {
                List<InfolinkUser> infolinkUserList = (List<InfolinkUser>) SQLOperation.<InfolinkUser> select(
                        InfolinkUser.class, selectQuery);
                // With no stored row, get(0) throws; the catch leaves existingInfolinkUser null,
                // so the user is saved as new.
                existingInfolinkUser = infolinkUserList.get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A non-empty stored sync context overrides whatever the parsed user carries, so a
            // fresh server copy does not reset it.
            if (existingInfolinkUser != null
                    && !TextUtils.isEmpty(existingInfolinkUser
                            .getLastSyncContext())) {
                infolinkUser.setLastSyncContext(existingInfolinkUser
                        .getLastSyncContext());
            }

            // Default to PST when no time zone is given
            if (infolinkUser.getTimeZone() == null) {
                infolinkUser.setTimeZone("pst");
            }

            // PWUserID is the column used to relate the written row to an existing one.
            HashMap<Object, Object> relateColumns = new HashMap<Object, Object>();
            HashMap<Object, Object> columnValuePairs = new HashMap<Object, Object>();
            relateColumns.put("PWUserID", infolinkUser.getPWUserID());
            columnValuePairs.put("PWUserID", infolinkUser.getPWUserID());
            // These properties are left out of the row written to the InfolinkUser table.
            List<String> excludeProperties = new ArrayList<String>();
            excludeProperties.add("accountSettingses");
            excludeProperties.add("business");
            excludeProperties.add("occupation");
            excludeProperties.add("country");
            excludeProperties.add("state");
            SQLOperation.insertWithSpecialValuesWithoutUrlDecoding(
                    infolinkUser, null, excludeProperties,
                    InfolinkUser.class.getSimpleName(), relateColumns);

            // commit writes synchronously, so the values are stored by the time the method
            // returns.
            SharedPreferences.Editor editor = mContext.getSharedPreferences(
                    "AppCredPref", Context.MODE_PRIVATE).edit();
            editor.putLong("PWUserID",
                    infolinkUser.getPWUserID());
            editor.putString("PWUserName",
                    infolinkUser.getUserName());
            editor.putLong("PWAccountID",
                    infolinkUser.getPWAccountID());
            editor.putString("PWCompanyName",
                    infolinkUser.getCompanyName());
            editor.putString("WorkPhone",
                    infolinkUser.getPhone());
            // displayName holds the user name, the same value as PWUserName.
            editor.putString("displayName", infolinkUser.getUserName());
            editor.putString("userTimeZone",infolinkUser.getTimeZone());
            editor.commit();
        }
    }
    
     /**
      * Clears the table only when the new list has entries, then inserts one row per non-null
      * country. An exception mid-loop is logged and ends the loop, keeping the rows already
      * inserted; the calls are not wrapped in a transaction.
      */
     public void insertCountry (List<EditProfileLocatitonCountry> countryList) {
    	 if((countryList!=null) && (!countryList.isEmpty()))
    	 {
    	deleteTable("EditProfileLocatitonCountry");
            try{
                for(EditProfileLocatitonCountry country:countryList){
                	if(country!= null)
                	{
                    ContentValues values = new ContentValues();
                    values.put("CountryID",country.getCountryID());
                    values.put("CountryName", country.getCountryName());
                    db.insert("EditProfileLocatitonCountry", null, values);
                	}
                }
            }catch(Exception e){
                Log.e("COUNTRY",""+e.getMessage());
            }
    	 }
     }
     /**
      * Same replace pattern for company types, storing PropertyID and PropertyDesc per non-null
      * entry.
      */
     public void insertCompanyType (List<CompanyType> companyTypesList) {
    	 if((companyTypesList!=null) && (!companyTypesList.isEmpty())){
    	deleteTable("CompanyType");
         try{
        	 for(CompanyType companyType:companyTypesList){
        		 if(companyType != null)
        		 {
        		 ContentValues values = new ContentValues();
        		 values.put("PropertyID",companyType.getPropertyID());
        		 values.put("PropertyDesc",companyType.getPropertyDesc());
        		 db.insert("CompanyType", null, values);
        		 }
        	 }
         }catch(Exception e){
        	 Log.e("STATE",""+e.getMessage());
         }
      }
     }
     /**
      * Same replace pattern for project roles, storing CodeID and CodeDesc per non-null entry.
      */
     public void insertProjectRole (List<ProjectRole> projectRolesList) {
    	 if((projectRolesList!=null) && (!projectRolesList.isEmpty())){
    	deleteTable("ProjectRole");
    	 try{
        	 for(ProjectRole projectRole:projectRolesList){
        		 if(projectRole != null)
        		 {
        		  ContentValues values = new ContentValues();
        		  values.put("CodeID",projectRole.getCodeID());
        		  values.put("CodeDesc",projectRole.getCodeDesc());
        		  db.insert("ProjectRole", null, values);
        		 }
        	 }
         }catch(Exception e){
        	 Log.e("Role",""+e.getMessage());
         }
    	 }
     }
     /**
      * Same replace pattern for job titles, storing PropertyID and PropertyDesc per non-null
      * entry.
      */
     public void insertCompanyJobTitle(List<CompanyJobTitle> companyJobTitlesList) {
    	 if((companyJobTitlesList!=null) && (!companyJobTitlesList.isEmpty())){
    	deleteTable("CompanyJobTitle");
    	 try{
        	 for(CompanyJobTitle companyJobTitle:companyJobTitlesList){
        		 if(companyJobTitle != null)
        		 {
        		  ContentValues values = new ContentValues();
        		  values.put("PropertyID",companyJobTitle.getPropertyID());
        		  values.put("PropertyDesc",companyJobTitle.getPropertyDesc());
        		  db.insert("CompanyJobTitle", null, values);
        		 }
        	 }
         }catch(Exception e){
        	 Log.e("STATE",""+e.getMessage());
         }
    	 }
     }
     
     /**
      * Removes every row but keeps the table, and the callers in this class pass fixed table
      * names. A failure is only logged, and the callers go on to insert regardless.
      */
     public void deleteTable(String tableName){
    	 try{
    		 db.execSQL("delete from "+ tableName); 
    	 }catch(Exception e){
    	 Log.e("DELETE",""+e.getMessage());
    	 }
     }
     
    
     
     /**
      * Reads the cached countries in table order, since the query has no ORDER BY. Any exception
      * is swallowed and the rows read so far are returned; an empty table gives an empty list,
      * never null.
      */
     public ArrayList<EditProfileLocatitonCountry> fetchCountrys() {
		String selectQuery = "SELECT * from EditProfileLocatitonCountry";
		ArrayList<EditProfileLocatitonCountry> countryList = new ArrayList<EditProfileLocatitonCountry>();
		EditProfileLocatitonCountry country = null;
		Cursor cursor = null;
		try{
		cursor = db.rawQuery(selectQuery, null);
	
		if (cursor != null && cursor.moveToFirst()) {
			do {
				country = new EditProfileLocatitonCountry();
				country.setCountryID(cursor.getInt(cursor.getColumnIndex("CountryID")));
				country.setCountryName(cursor.getString(cursor.getColumnIndex("CountryName")));
				countryList.add(country);
			} while (cursor.moveToNext());
		}
		}catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return countryList;
       }
     /**
      * Reads company types sorted by description, but holds back the row with PropertyID 106 and
      * appends it after the loop. For example, sorted rows A(106), B, C come out as B, C, A.
      */
     public ArrayList<CompanyType> fetchCompanyTypes() {
 		String selectQuery = "SELECT * from CompanyType order by PropertyDesc Asc";
 		ArrayList<CompanyType> companyTypeList = new ArrayList<CompanyType>();
 		CompanyType companyType = null;
 		CompanyType companyTypeCC = null;
 		Cursor cursor = null;
 		try{
 		cursor = db.rawQuery(selectQuery, null);
 	
 		if (cursor != null && cursor.moveToFirst()) {
 			do {
 				companyTypeCC = new CompanyType();
 				companyTypeCC.setPropertyID(cursor.getLong(cursor.getColumnIndex("PropertyID")));
 				companyTypeCC.setPropertyDesc(cursor.getString(cursor.getColumnIndex("PropertyDesc")));
 				if (companyTypeCC.getPropertyID() == 106L) // this type is placed last in the list
 						{
 					companyType = companyTypeCC;
 				} else {
 					companyTypeList.add(companyTypeCC);
 				}
 			} while (cursor.moveToNext());
 		}
 		}catch (Exception e) {
 		} finally {
 			if (cursor != null) {
 				cursor.close();
 			}
 		}
 		// Appended even when the read loop threw partway, as long as the held-back row had already
 		// been read.
 		if (companyType != null) {
 			companyTypeList.add(companyType);
 		}
 		return companyTypeList;
        }
     /**
      * Reads project roles sorted by CodeDesc, with no row moved; errors are swallowed and
      * whatever was read is returned.
      */
     public ArrayList<ProjectRole> fetchProjectRoles() {
  		String selectQuery = "SELECT * from ProjectRole order by CodeDesc Asc";
  		ArrayList<ProjectRole> projectRolesList = new ArrayList<ProjectRole>();
  		ProjectRole projectRole = null;
  		Cursor cursor = null;
  		try{
  		cursor = db.rawQuery(selectQuery, null);
  	
  		if (cursor != null && cursor.moveToFirst()) {
  			do {
  				projectRole = new ProjectRole();
  				projectRole.setCodeID(cursor.getLong(cursor.getColumnIndex("CodeID")));
  				projectRole.setCodeDesc(cursor.getString(cursor.getColumnIndex("CodeDesc")));
  				projectRolesList.add(projectRole);
  			} while (cursor.moveToNext());
  		}
  		}catch (Exception e) {
  		} finally {
  			if (cursor != null) {
  				cursor.close();
  			}
  		}
  		return projectRolesList;
         }
     /**
      * Same scheme as fetchCompanyTypes, except the row held back and moved to the end is the one
      * with PropertyID 1018.
      */
     public ArrayList<CompanyJobTitle> fetchCompanyJobTitles() {
   		String selectQuery = "SELECT * from CompanyJobTitle order by PropertyDesc Asc";
   		ArrayList<CompanyJobTitle> companyJobTitlesList = new ArrayList<CompanyJobTitle>();
   		CompanyJobTitle companyJobTitle = null;
   		CompanyJobTitle companyJobTitleCC = null;
   		Cursor cursor = null;
   		try{
   		cursor = db.rawQuery(selectQuery, null);
   	
   		if (cursor != null && cursor.moveToFirst()) {
   			do {
   				companyJobTitleCC = new CompanyJobTitle();
   				companyJobTitleCC.setPropertyID(cursor.getLong(cursor.getColumnIndex("PropertyID")));
   				companyJobTitleCC.setPropertyDesc(cursor.getString(cursor.getColumnIndex("PropertyDesc")));
   				if (companyJobTitleCC.getPropertyID() == 1018L) // this title is placed last in the list
   						{
   					companyJobTitle = companyJobTitleCC;
   				} else {
   					companyJobTitlesList.add(companyJobTitleCC);
   				}
   			} while (cursor.moveToNext());
   		}
   		}catch (Exception e) {
   		} finally {
   			if (cursor != null) {
   				cursor.close();
   			}
   		}
   		if (companyJobTitle != null) {
   			companyJobTitlesList.add(companyJobTitle);
   		}
   		return companyJobTitlesList;
          }
}
