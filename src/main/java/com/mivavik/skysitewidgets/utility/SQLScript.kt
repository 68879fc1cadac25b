/*
 * Builds SQL SELECT strings for the DOCUMENT and IMAGE tables, filtered by the project and user
 * IDs read from ActivityInteractionManager at each call.
 */
package com.mivavik.skysitewidgets.utility

import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager

object SQLScript {
    fun createDocQuery(documentID: Long): String {
        // With document ID 42 the query ends in ProjectDocumentID= '42', so the number is written
        // as a quoted literal.
        return "SELECT * FROM DOCUMENT WHERE PINProjectID = ${ActivityInteractionManager.activityInteractions.pinProjectId} AND PWUserId = ${ActivityInteractionManager.activityInteractions.currentUserId} AND ProjectDocumentID= '$documentID'"
    }
    fun createImageQuery(albumImageId: Long): String {
        return "SELECT * FROM IMAGE WHERE PINProjectID = ${ActivityInteractionManager.activityInteractions.pinProjectId} AND PWUserId = ${ActivityInteractionManager.activityInteractions.currentUserId} AND ProjectAlbumImageID = '$albumImageId'"
    }
}
