/*
 * Gson model of a key-value pair under the JSON names Key and Value.
 */
package com.mivavik.documenttagging.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TagIcon {

    @Expose
    @SerializedName("Key")
    val key: String = ""

    @Expose
    @SerializedName("Value")
    val value: String = ""
}
