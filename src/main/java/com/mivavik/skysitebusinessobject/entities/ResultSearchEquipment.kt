package com.mivavik.skysitebusinessobject.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of an equipment list: the items, and metadata whose first entry holds the total count.
 */
class ResultSearchEquipment<T> {
    @Expose
    @SerializedName("result")
    var result: T? = null

    @Expose
    @SerializedName("metadataarray")
    var metadataarray: List<Result.Metadatum?> = ArrayList()
}
