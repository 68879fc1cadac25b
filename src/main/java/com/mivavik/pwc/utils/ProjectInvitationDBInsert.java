/*
 * Fetches the current user's project invitations from a web service and keeps them in the local
 * invitation table. getProjectInvitation requests the list and passes the response to
 * saveProjectInvitation. That method parses the response file with Gson into the shared
 * mProjectInvitation field and writes each invitation, keyed on PINProjectID, with PWUserID taken
 * from preferences. countProjectInvitation parses the same kind of response only to count it, and
 * it too overwrites that field. getProjectInvitationFromDB reads the stored rows back for the
 * current user.
 */
package com.mivavik.pwc.utils;

import android.content.Context;
import android.util.Log;

import com.mivavik.businessobject.models.ProjectInvitation;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.DBTables;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.webservice.WebApi;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 
 * Insert ProjectIvitations data to DB
 * 
 */

public class ProjectInvitationDBInsert {

    /**
     * Holds the list from the last parse by saveProjectInvitation or countProjectInvitation; it is
     * null after a failed parse.
     */
    ArrayList<ProjectInvitation> mProjectInvitation;
    Context mContext;

    public ProjectInvitationDBInsert(Context context) {
        this.mContext = context;
    }

    /**
     * Returns false only when no response object comes back; any other response goes to
     * saveProjectInvitation, whose result is returned.
     */
    public boolean getProjectInvitation() {
        String mWSUrl = WebApi.getInstance().getProjectInvitation();
        ServerResponse mServerResponse = NetworkOperation.getInstance(mContext).networkCommunication(mWSUrl, ResponseUtils.makeProfileHeaderInfo(), new JSONObject(), new JSONArray(), true, false);
        if (mServerResponse != null) {
            return saveProjectInvitation(mServerResponse);
        }
        return false;
    }

    /**
     * Returns true only when at least one invitation is parsed and written. An empty list or a
     * parse failure gives false.
     */
    public boolean saveProjectInvitation(ServerResponse mServerResponse) {

        String pServerRespLoc = mServerResponse.getServerResponseStr().getNetworkStreamFilePath();
        Type mListType = new TypeToken<List<ProjectInvitation>>() {
        }.getType();
        // try-with-resources closes the reader; any exception, such as a missing file, leaves the
        // field null.
        try (Reader mReader = InfolinkUtils.getInputStreamReaderFromFile(pServerRespLoc)) {
            mProjectInvitation = InfolinkUtils.getGsonInstance().fromJson(mReader, mListType);
        } catch (Exception e) {
            mProjectInvitation = null;
            e.printStackTrace();
        }

        if (mProjectInvitation == null)
            return false;

        if (mProjectInvitation.size() > 0) {
            HashMap<String, Object> mReplacableClassAtributesHashMap;
            for (ProjectInvitation mProjectInvi : mProjectInvitation) {
                mReplacableClassAtributesHashMap = new HashMap<String, Object>();
                // The current user's id from preferences replaces the object's own PWUserID when
                // the row is written.
                mReplacableClassAtributesHashMap.put("PWUserID", FrameworkUtil.getPrefLong("PWUserID"));
                HashMap<Object, Object> mWhereClause = new HashMap<Object, Object>();
                // The existing row is matched on PINProjectID alone, without the user id.
                mWhereClause.put("PINProjectID", mProjectInvi.getPINProjectID());
                SQLOperation.insertWithSpecialValues(mProjectInvi, mReplacableClassAtributesHashMap, null, DBTables.PROJECT_INVITATION, mWhereClause);
            }
            return true;
        }

        return false;
    }

    /**
     * Only counts the parsed invitations and writes nothing to the database. It returns 0 for a
     * null, empty or unreadable response.
     */
    public int countProjectInvitation(ServerResponse mServerResponse) {

        String pServerRespLoc = mServerResponse.getServerResponseStr().getNetworkStreamFilePath();
        Type mListType = new TypeToken<List<ProjectInvitation>>() {
        }.getType();
        try (Reader mReader = InfolinkUtils.getInputStreamReaderFromFile(pServerRespLoc)) {
            mProjectInvitation = InfolinkUtils.getGsonInstance().fromJson(
                    mReader,
                    mListType);
        } catch (Exception e) {
            mProjectInvitation = null;
            e.printStackTrace();
        }

        if (mProjectInvitation == null)
            return 0;

        if (mProjectInvitation.size() > 0) {
            return mProjectInvitation.size();
        }

        return 0;
    }

    public ArrayList<ProjectInvitation> getProjectInvitationFromDB() {
        // PWUserID is a long preference, so it is appended to the SQL as a plain number.
        String mProjectInviSQL = InfolinkQuery.SELECT_PROJECT_INVITATION + "WHERE  PWUserID=" + FrameworkUtil.getPrefLong("PWUserID");
        Collection<ProjectInvitation> mProjectInvitation = null;
        try {
            mProjectInvitation = SQLOperation.select(ProjectInvitation.class,
                    mProjectInviSQL);
        } catch (Exception e) {
            // A failed query is only logged, so the caller gets an empty list rather than an
            // exception.
            Log.v("error", e.toString());
        }

        if (mProjectInvitation == null) {
            return new ArrayList<ProjectInvitation>();
        }
        // Returns a new ArrayList copy of the selected collection, never null.
        return new ArrayList<ProjectInvitation>(mProjectInvitation);
    }

}
