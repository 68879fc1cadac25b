/*
 * Contains only an empty nested FileDownloadListener interface; neither type declares members.
 */
package com.mivavik.photodraw.util

interface DownloadTask {
    interface FileDownloadListener
}
