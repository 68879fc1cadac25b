/*
 * Gson model for a reply that carries a download link, mapping the DownloadURL key and the
 * lowercase downloadurl key to two separate nullable properties.
 */
package com.mivavik.equipmentmanagement

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DownloadModelClass {
    @SerializedName("DownloadURL")
    @Expose
    val downloadURL: String? = null

    @SerializedName("downloadurl")
    @Expose
    val downloadURL_Tag: String? = null
}
