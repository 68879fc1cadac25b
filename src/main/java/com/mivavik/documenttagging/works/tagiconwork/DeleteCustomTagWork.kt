/*
 * Deletes a custom tag icon on the server and removes the same icon from the local database only
 * when the server reports success. postRequestOnNetwork sends an HTTP DELETE whose JSON body names
 * the icon and its account, with the project id from request.additionalData as a header.
 * parseNetworkData returns the server message in both outcomes, and getDBData returns a
 * placeholder object.
 */
package com.mivavik.documenttagging.works.tagiconwork

import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon
import com.mivavik.skysitemoduleinteractions.RequestMethod
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface

import java.io.InputStreamReader

import org.json.JSONObject

class DeleteCustomTagWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback)
{

    private var tagIcon = request.obj as TagIcon
    private val deleteUrl = DataProvider.BASE_URL_DOCUMENTTAG + "documenttagicons"
    private val pinProjectId = request.additionalData

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {
        headerMap["tokenKey"] = networkInterface.getTokenKey()
        headerMap["pinprojectid"] = pinProjectId.toString()

        val deleteJson = JSONObject()
        // tagIconId must be set; a null id throws before any request is made.
        deleteJson.put("TagIconID", tagIcon.tagIconId!!.toLong())
        deleteJson.put("PWAccountID", tagIcon.pwAccountID)
        networkInterface.performNetworkOperation(deleteUrl, headerMap, deleteJson, RequestMethod.DELETE, true, request.requestCode!!.toInt(), networkCallback)
    }


    override fun getDBData(daoSession: DaoSession): Any? {
        return Any()
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any {
        // Only the first line is parsed as JSON; an empty reply throws IndexOutOfBoundsException.
        val response = inputStreamReader.readLines()
        val data = JSONObject(response[0])
        // On error the message is returned and the local row is left in place.
        if(data.get("error") as Boolean){
            return data.get("message")
        }
        // The row deleted is the TagIcon passed in request.obj, and this runs only after the
        // server reports no error.
        DataProvider.daoSession.tagIconDao.delete(tagIcon)
        return data.get("message")
    }
}
