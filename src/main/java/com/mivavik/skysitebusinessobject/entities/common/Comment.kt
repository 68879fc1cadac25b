/*
 * Comment record with data-class equality over all six properties. clone makes a shallow copy, so
 * the copy and the original share the same mutable createDate.
 */
package com.mivavik.skysitebusinessobject.entities.common

import androidx.databinding.BaseObservable

import java.io.Serializable
import java.util.Date

data class Comment(
    var commentId : Int = 0,
    var commentText: String? = null,
    var createBy: Long = 0,
    var createDate: Date? = null,
    var createByName: String? = null,
    var clientId : Int = 0
) : BaseObservable(), Serializable ,Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Comment {
        return super.clone() as Comment
    }

}
