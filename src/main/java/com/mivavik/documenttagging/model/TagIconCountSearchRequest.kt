/*
 * Request body for a tag icon count search, serialized by Gson; every field is private, so the
 * object is only built and sent.
 */
package com.mivavik.documenttagging.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TagIconCountSearchRequest(
    @Expose
    @SerializedName("PINProjectID")
    private val pINProjectID: String,

    @Expose
    @SerializedName("IsNotGlobalSearch")
    private val isNotGlobalSearch: Int,

    @Expose
    @SerializedName("ObjectID")
    private val objectID: String,

    @Expose
    @SerializedName("SearchKey")
    private val searchKey: String,

    @Expose
    @SerializedName("SearchModules")
    private val searchModule: String,

    @Expose
    @SerializedName("PageInfo")
    private val pageInfo: PageInfo
)
