/*
 * Generic response envelope mapped by Gson. The payload may arrive under either result or data,
 * both typed T, alongside optional metadata entries and a count of unspecified JSON type.
 */
package com.mivavik.skysitebusinessobject.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Result<T> {

    @Expose
    @SerializedName("result")
    var result: T? = null

    @Expose
    @SerializedName("data")
    var data: T? = null

    @Expose
    @SerializedName("metadata")
    var metadata: List<Metadatum>? = null

    @Expose
    @SerializedName("count")
    var count: Any? = null

    /**
     * One metadata entry, carrying a count and a list of deleted IDs.
     */
    class Metadatum : Serializable {
        @Expose
        @SerializedName("Cnt")
        var cnt: Int? = null

        @Expose
        @SerializedName("DeletedIDs")
        var deletedIdList: List<Long>? = null

    }
}
