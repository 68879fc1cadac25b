/*
 * Actions a document viewer exposes for tag pins: showing tags, hiding tags, handling QR-scanned
 * tags, reporting visible tag IDs, toggling a progress dialog and requesting pins.
 */
package com.mivavik.documenttagging.interfaces

import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag

interface ViewerTagInteraction {

    fun onLoadDocumentTag(tags: List<DocumentTag>?, isFromEquipment: Boolean = false)

    fun onHideDocumentTag(tags: List<DocumentTag>?)

    fun onQRScanFromPin(tags: List<DocumentTag>?, isFromEquipment: Boolean)

    fun getVisibleTagIds(): List<Long>

    fun showProgressDialog()

    fun hideProgressDialog()

    fun getTagPins(
        offset: Int = 0, equipmentId: Long = 0, projectDocumentId: Long = 0
    )
}
