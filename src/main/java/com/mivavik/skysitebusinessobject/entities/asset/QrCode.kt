/*
 * Holds a QR code's download URL from JSON and two local paths. The clone is shallow, which is
 * enough because all three fields are immutable strings.
 */
package com.mivavik.skysitebusinessobject.entities.asset

import androidx.databinding.BaseObservable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class QrCode : BaseObservable(), Serializable, Cloneable {

    @Expose
    @SerializedName("downloadURL")
    var downloadURL: String = ""

    var path : String = ""
    var printpath : String = ""

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
