package com.mivavik.photodraw.model

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableInt
import java.io.Serializable
import java.util.Date

data class PhotoVideo(

    var id: Long? = 0,                                                      // Actual photo id
    var attachmentClientId: Long? = 0,                                      // Attachment client id
    var photoPath: String? = "",                                            // Local photo/video path
    var thumbnailPath: String? = "",                                        // Local Thumbnail Photo path
    var thumbnailUrl: String? = "",                                         // Remote Thumbnail Photo url
    var photoUrl: String? = "",                                             // Remote Photo url
    var isSaved: Boolean? = false,                                        // To check if photo is saved or not
    var isDisplayPicture: Boolean? = false,                               // To check if photo is Profile Photo or not
    var isFromDocPin: Boolean? = false,

    var type: PhotoVideoType? = null,
    var downloadStatus: PhotoVideoDownloadStatus? = null,
    var skysiteImageID: Long? = 0,
    var createDate: Date? = null,
    var creationDate: String? = "",                                         // photo creation date
    var createdBy: String = "",
    var originalFileName: String? = "",                                     // Photo Original File Name
    var photoName: String? = "",                                            // Photo Name
    var changeState: PhotoChangeState? = PhotoChangeState.NO_CHANGE,

    var attachmentType: Int? = null,
    var fileSize: Long? = 0,
    var fileExtention: String? = "",
    private var preSignedRetrievingUrl: String? = "",
    var uploadProgressPercentage: ObservableInt? = ObservableInt(0),
    var isSelected: Boolean = false,
    var firstName: String? = "",                                            // Creator First Name
    var middleName: String? = "",                                           // Creator Middle Name
    var lastName: String? = "",                                             // Creator Last Name
    var createByName: String? = "",                                         // Creator Full Name
    var showMakeDPButton: Boolean = true,
    var baseUrl: String = "",
    var moduleType: String = "PWC",
    var isSync: Int = 5
) : BaseObservable(), Serializable, Cloneable {

    // Object.clone copies field values only, so the copy shares the same uploadProgressPercentage
    // and createDate objects with the original.
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): PhotoVideo {
        return super.clone() as PhotoVideo
    }

    // Equality rests only on originalFileName, compared case-sensitively, so entries with
    // different ids but the same name are equal, and two null names are equal too. Any other type
    // falls back to identity.
    override fun equals(other: Any?): Boolean {
        if (other != null && other is PhotoVideo) {
            return this.originalFileName.equals(other.originalFileName, false)
        } else {
            return super.equals(other)
        }
    }

    // Hashes only originalFileName, in line with equals.
    override fun hashCode(): Int {
        return originalFileName?.hashCode() ?: 0
    }

    // Gives just the original file name, or "null" when it is unset.
    override fun toString(): String {
        return originalFileName.toString()
    }
}
