/*
 * Download sync states of a photo or video, from unsynced to synced.
 */
package com.mivavik.photodraw.model

enum class PhotoVideoDownloadStatus(code: Int){
    NOT_SYNCED(0),
    IN_PROGRESS(1),
    SYNCED(2);
}
