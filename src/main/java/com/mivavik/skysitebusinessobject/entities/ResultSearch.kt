package com.mivavik.skysitebusinessobject.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of a search: the found items, and metadata with the total count and the tag names of the
 * search.
 */
class ResultSearch<T> {
    @Expose
    @SerializedName("result")
    var result: T? = null

    @Expose
    @SerializedName("metadata")
    var metadata: Metadata? = null

    inner class Metadata {
        @Expose
        @SerializedName("total")
        var total: Int? = null

        @Expose
        @SerializedName("tagName")
        var tagName: ArrayList<String> = ArrayList()
    }
}
