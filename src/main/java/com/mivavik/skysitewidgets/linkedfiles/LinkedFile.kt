/*
 * Holds one linked file's metadata as an observable data-binding object that can be passed between
 * Android components in a Parcel. The secondary constructor, used by CREATOR.createFromParcel,
 * reads the fields in exactly the order writeToParcel writes them, so a field that is added or
 * moved must change both lists in step. Equality, hashing and the string form all rest on
 * attachmentClientId alone, so two instances with the same attachmentClientId count as the same
 * file in sets and lists, whatever their other fields hold.
 */
package com.mivavik.skysitewidgets.linkedfiles

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

class LinkedFile() : BaseObservable(), Parcelable {
    var filePath: String = ""
    var guid: String = ""
    var originalName: String = ""
    var extension: String = ""
    var date: String = ""
    var createByName: String = ""
    var attachmentName: String = ""
    var objectType: Int=1
    var assetId: Long = 0
    var fileID: Long = 0
    var fileSize: Long = 0
    var type: Int = 0
    var skysiteID: Long = 0
    var assetAttachmentId: Long = 0
    var attachmentClientId: Long = 0
    var fileStatus: Int = 0


    var firstName: String?=null
    var middleName: String?=null
    var lastName: String?=null



    /**
     * The !! reads assume the sender wrote non-null strings, which writeToParcel does for these
     * non-nullable properties; the three name fields stay nullable and are read without it.
     */
    constructor(parcel: Parcel) : this() {
        assetId = parcel.readLong()
        filePath = parcel.readString()!!
        fileID = parcel.readLong()
        fileSize = parcel.readLong()
        type = parcel.readInt()
        skysiteID = parcel.readLong()
        guid = parcel.readString()!!
        originalName = parcel.readString()!!
        extension = parcel.readString()!!
        date = parcel.readString()!!
        createByName = parcel.readString()!!
        assetAttachmentId = parcel.readLong()
        attachmentName = parcel.readString()!!
        attachmentClientId = parcel.readLong()
        objectType = parcel.readInt()
        fileStatus = parcel.readInt()
        firstName=parcel.readString()
        middleName=parcel.readString()
        lastName=parcel.readString()
    }


    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        } else if (LinkedFile::class.java != other.javaClass) {
            return false
        }
        // here you're sure that other is not null and it's a LinkedFile instance
        val linkedFile = other as LinkedFile
        return (linkedFile.attachmentClientId == this.attachmentClientId)
    }

    override fun toString(): String {
        return this.attachmentClientId.toString()
    }


    override fun hashCode(): Int {
        println("$fileID fileid")
        // toInt keeps only the low 32 bits, so ids 1 and 4294967297 share a hash code; equals
        // still tells them apart, which keeps hashing consistent with equality.
        return this.attachmentClientId.toInt()
    }



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(assetId)
        parcel.writeString(filePath)
        parcel.writeLong(fileID)
        parcel.writeLong(fileSize)
        parcel.writeInt(type)
        parcel.writeLong(skysiteID)
        parcel.writeString(guid)
        parcel.writeString(originalName)
        parcel.writeString(extension)
        parcel.writeString(date)
        parcel.writeString(createByName)
        parcel.writeLong(assetAttachmentId)
        parcel.writeString(attachmentName)
        parcel.writeLong(attachmentClientId)
        parcel.writeInt(objectType)
        parcel.writeInt(fileStatus)
        parcel.writeString(firstName)
        parcel.writeString(middleName)
        parcel.writeString(lastName)

    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LinkedFile> {
        override fun createFromParcel(parcel: Parcel): LinkedFile {
            return LinkedFile(parcel)
        }

        override fun newArray(size: Int): Array<LinkedFile?> {
            return arrayOfNulls(size)
        }
    }

}
