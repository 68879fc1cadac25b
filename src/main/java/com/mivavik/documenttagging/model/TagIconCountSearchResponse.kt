/*
 * Gson model of a tag icon count search reply; private setters leave filling the fields to Gson.
 */
package com.mivavik.documenttagging.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TagIconCountSearchResponse {

    /**
     * Holds TotalRecordCount and stays 0 if it is absent, while tagIcons stays null.
     */
    @Expose
    @SerializedName("TotalRecordCount")
    var key: Int = 0
        private set

    @Expose
    @SerializedName("TagIcons")
    var tagIcons: List<TagIcon>? = null
        private set
}
