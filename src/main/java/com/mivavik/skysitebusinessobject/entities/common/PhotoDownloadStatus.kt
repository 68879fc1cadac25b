/*
 * Download state of a photo, with codes 0 to 2 in order.
 */
package com.mivavik.skysitebusinessobject.entities.common

enum class PhotoDownloadStatus(val code : Int) {
    NOT_SYNCED(0),
    IN_PROGRESS(1),
    SYNCED(2)
}
