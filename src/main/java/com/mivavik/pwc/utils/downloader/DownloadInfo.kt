/*
 * Mutable holder for one download's parameters. DownloadTask reads the URL, path, name and
 * extension from it and writes back the normalized name, extension and generated path. It is open,
 * so it can be subclassed to carry extra fields.
 */
package com.mivavik.pwc.utils.downloader

open class DownloadInfo {
    var downloadIdentifier: String? = null
    var groupIdentifier: String? = null
    var objectId: Long? = null
    var attachmentId: Long? = null
    var pinProjectId: Long? = null
    var userId: Long? = null
    var accountId: Long? = null
    var downloadUrl: String? = null
    var storagePath: String? = null
    var fileName: String? = null
    var originalFileName: String? = null

    var originalExtension: String? = null
    var moduleType: String? = null

    var downloadingObjectType: DownloadingObjectType? =
        null //PHOTO = 1 VIDEO = 2 DOCUMENT = 3

    var baseUrl: String? = null

    enum class DownloadingObjectType(val code: Int) {
        PHOTO(1), VIDEO(2), DOCUMENT(3)
    }
}
