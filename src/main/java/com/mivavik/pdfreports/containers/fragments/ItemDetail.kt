/*
 * Holds the display fields shared by photos and linked files; skysiteId is mutable so a successful
 * archive upload can store the returned id.
 */
package com.mivavik.pdfreports.containers.fragments

data class ItemDetail(
    val extention: String?,
    val name: String?,
    val createByName: String?,
    val creationDate: String?,
    val size: Long?,
    var skysiteId: Long,
    val attachmentId: Long,
    val attachmentClientId: Long?,
    val isLinkedFile: Boolean
)
