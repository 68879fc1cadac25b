/*
 * Creates a custom tag icon on the server and saves the returned icon to the local database.
 * postRequestOnNetwork builds the JSON body from the icon in request.obj. parseNetworkData turns
 * the server reply into a new TagIcon, inserts it and returns it, or returns the server message on
 * error. The directory passed as request.extraData is used only to build the icon's file path from
 * the reply.
 */
package com.mivavik.documenttagging.works.tagiconwork

import android.graphics.Color
import android.util.Log

import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface

import java.io.File
import java.io.InputStreamReader
import java.util.Date

import org.json.JSONObject

class CreateCustomTagWork(request: Request, sourceCallback: DataSourceCallback) : AbstractWork(request, sourceCallback)
{
    private val url = DataProvider.BASE_URL_DOCUMENTTAG + "documenttagicons"

    private val tagIcon = request.obj as TagIcon
    private val TAG_ICON_PATH_INTERNAL: String

    init {
        TAG_ICON_PATH_INTERNAL = request.extraData.toString()
    }

    override fun postRequestOnNetwork(networkInterface: NetworkInterface, networkCallback: NetworkCallback) {


        // Header names here are lowercase and go into the headerMap inherited from AbstractWork.
        headerMap["tokenKey"] = networkInterface.getTokenKey()
        headerMap["pinprojectid"] = tagIcon.pinProjectId.toString()

        val body = JSONObject()
        body.put("IconImageName", tagIcon.iconImageName)
        body.put("IconTitle", tagIcon.iconImageName)
        body.put("IconSortTitle", tagIcon.iconTitle)
        // Drop the alpha byte of the ARGB hex string
        val hexColor = Integer.toHexString(tagIcon.iconColor).substring(2)
        // For example, iconColor 0xFF3366CC prints as ff3366cc, and dropping the first two
        // characters sends 3366cc.
        body.put("IconColor", hexColor)
        networkInterface.performNetworkOperation(url, headerMap, body, true, true, request.requestCode!!.toInt(), networkCallback)
    }

    /**
     * No cached lookup: it logs and returns a new, empty TagIcon without touching daoSession.
     */
    override fun getDBData(daoSession: DaoSession): TagIcon? {
        Log.i("RES", "DB")
        return TagIcon()
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): Any {

        // Only the first line of the reply is parsed, so the JSON must arrive on a single line; an
        // empty reply throws IndexOutOfBoundsException.
        val result = inputStreamReader.readLines()
        val json = JSONObject(result[0])
        val tagIcon = TagIcon()
        // An error reply returns the message object instead of a TagIcon and writes nothing; a
        // missing or non-Boolean error field throws.
        if(json.get("error") as Boolean)
        {
            return json.get("message")
        }
        // Each field is read through toString and then converted, so numeric fields sent as
        // strings also parse.
        val jsonChild = JSONObject(json.get("data").toString())
        tagIcon.tagIconId = jsonChild.get("TagIconID").toString().toLong()
        tagIcon.iconImageName = jsonChild.get("IconImageName").toString()
        // The stored icon is not tied to a project: pinProjectId is always 0 here.
        tagIcon.pinProjectId = 0
        tagIcon.pwUserId = jsonChild.get("CreateBy").toString().toLong()
        tagIcon.pwAccountID = jsonChild.get("PWAccountID").toString().toLong()
        // A positive PWAccountID fills in short name and color as well; zero or negative stores
        // only title and path, leaving iconColor at the TagIcon default.
        if(jsonChild.get("PWAccountID").toString().toLong() > 0)
        {
            tagIcon.iconTitle = jsonChild.get("IconTitle").toString()
            tagIcon.iconShortName = jsonChild.get("IconSortTitle").toString()
            // For directory /data/icons and IconTitle Pump this gives /data/icons/Pump.png.
            tagIcon.iconLocalPath = File(TAG_ICON_PATH_INTERNAL, File.separator+jsonChild.get("IconTitle")+".png").absolutePath

            // The color is accepted with or without a leading #, so 3366cc and #3366cc both parse;
            // Color.parseColor throws on any other format.
            if(jsonChild.get("IconColor").toString().contains('#'))
            {
                tagIcon.iconColor = Color.parseColor(jsonChild.get("IconColor").toString())
            }
            else
            {
                tagIcon.iconColor = Color.parseColor("#"+jsonChild.get("IconColor"))
            }
        }
        else
        {
            tagIcon.iconTitle = jsonChild.get("IconTitle").toString()
            tagIcon.iconLocalPath = File(TAG_ICON_PATH_INTERNAL, File.separator+jsonChild.get("IconTitle")+".png").absolutePath

        }
        // The creation date is the device time at parse, not a value from the server.
        tagIcon.createDate = Date(System.currentTimeMillis())
        // A plain insert runs only on the success path, after every field has been read.
        DataProvider.daoSession.tagIconDao.insert(tagIcon)
        return tagIcon
    }

}
