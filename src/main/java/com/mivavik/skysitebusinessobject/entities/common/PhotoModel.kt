/*
 * Photo or video record with local paths, remote URLs, sync status and edit state. Its equality
 * ignores every field except originalFileName, so sets and list lookups treat two models with the
 * same file name as one.
 */
package com.mivavik.skysitebusinessobject.entities.common

import androidx.databinding.BaseObservable

import java.io.Serializable
import java.util.Date

data class PhotoModel(
    var id: Int? = null,
    var photoPath: String?= null,
    var thumbnailPath: String?= null,
    var thumbnailUrl: String?= null,
    var photoUrl: String?= null,
    var isSaved: Boolean?= null,
    var type: PhotoType?= null,
    var downloadStatus : PhotoDownloadStatus?= null,
    var skysiteImageID: Long?= null,
    var createDate: Date?= null,
    var originalFileName: String?= null,
    var photoName : String? = null,
    var changeState : PhotoChangeState? = PhotoChangeState.NO_CHANGE
) : BaseObservable(), Serializable , Cloneable{

    /**
     * Shallow copy: the clone shares the createDate instance with the original.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): PhotoModel {
        return super.clone() as PhotoModel
    }

    /**
     * Compares originalFileName with case kept, so two models that both have a null name count as
     * equal. A null or non-PhotoModel argument falls back to identity, which returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is PhotoModel) {
            return this.originalFileName.equals(other.originalFileName, false)
        }
        return super.equals(other)
    }

    /**
     * Matches equals: null names hash to 0, and equal names give equal hashes.
     */
    override fun hashCode(): Int {
        return originalFileName?.hashCode() ?: 0
    }
}
