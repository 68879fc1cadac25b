/*
 * Creates a tag comment, storing it locally first and then posting it to the server. getDBData
 * writes the comment held by this work, and postRequestOnNetwork converts that comment to the
 * server model and sends it. parseNetworkData copies the server's comment id and create date onto
 * the same instance and calls getDBData again, so the stored row and the returned object carry the
 * server values. The PINProjectID header is set once at construction, and TokenKey is set on each
 * post.
 */
package com.mivavik.documenttagging.works.tagcommentwork

import com.mivavik.documenttagging.model.common.TagCommentResponse
import com.mivavik.documenttagging.utils.ModelConverter
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag
import com.mivavik.skysitebusinessobject.entities.tagging.TagComment
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken

import java.io.InputStreamReader

import org.json.JSONObject

class CreateTagCommentWork(request: Request, sourceCallback: DataSourceCallback) :
    AbstractWork(request, sourceCallback) {

    /**
     * The comment comes from obj and the tag from additionalData, and the casts fail at
     * construction if either type is wrong.
     */
    private val comment = request.obj as TagComment
    private val tag = request.additionalData as DocumentTag
    private val url = DataProvider.BASE_URL + "/documenttagcomments"

    init {
        headerMap["PINProjectID"] = tag.pinProjectId.toString()
    }

    override fun getDBData(daoSession: DaoSession): TagComment {
        // This runs both before the request and again from parseNetworkData, after the id and date
        // are filled in.
        daoSession.tagCommentDao.insertOrReplace(comment)
        return comment
    }

    override fun postRequestOnNetwork(
        networkInterface: NetworkInterface,
        networkCallback: NetworkCallback
    ) {
        headerMap["TokenKey"] = networkInterface.tokenKey
        val serverComment = ModelConverter.convertTagCommentToServer(comment)

        val tagCommentType =
            object : TypeToken<TagCommentResponse>() {}.type
        // The Gson output is parsed again into a JSONObject because performNetworkOperation takes
        // a JSONObject body.
        val json = BusinessObjectUtils.gsonInstance.toJson(serverComment, tagCommentType)
        val jsonObj = JSONObject(json)

        networkInterface.performNetworkOperation(
            url,
            headerMap,
            jsonObj,
            true,
            false,
            request.requestCode!!,
            networkCallback
        )
    }

    override fun parseNetworkData(inputStreamReader: InputStreamReader): TagComment {
        val tagCommentType =
            object : TypeToken<TagCommentResponse>() {}.type
        val serverComment =
            BusinessObjectUtils.gsonInstance.fromJson<TagCommentResponse>(
                inputStreamReader,
                tagCommentType
            )

        val clientComment =
            ModelConverter.convertTagCommentFromServer(serverComment)
        // Only the id and create date are taken from the reply, and every other field keeps the
        // client's values.
        comment.commentId = clientComment.commentId
        comment.createDate = clientComment.createDate
        // This uses the global DataProvider session, not one passed in by the caller.
        return getDBData(DataProvider.daoSession)
    }
}
