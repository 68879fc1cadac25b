/*
 * Paging settings that Gson serializes as CurrentPageNo and PageSize; the fields are private, so
 * they are read only through serialization.
 */
package com.mivavik.documenttagging.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PageInfo(
    @Expose
    @SerializedName("CurrentPageNo")
    private val currentPageNo: Int,

    @Expose
    @SerializedName("PageSize")
    private val pageSize: Int
)
