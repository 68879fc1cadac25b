/*
 * Kinds of equipment attachment, each paired with a fixed integer value.
 */
package com.mivavik.equipmentmanagement

object EquipmentEnums {
    enum class AttachmentType(val value: Int) {
        QrCode(0), Attachment(1), Photo(2), Video(3), PrimaryPhoto(4), Thumbnail(5)
    }


}
