/*
 * A mutable holder for what sqlQueryExecutor returns; each field keeps its zero, empty or false
 * default until set.
 */
package com.mivavik.skysitebusinessobject.intercomm

class SqlResult {
    var objectId: Long = 0
    var filePath: String = ""
    var destinationPath: String = ""
    var originalName = ""
    var objectRevisionId: Long = 0
    var sqlQueryExecutionStatus: Boolean = false
    var objectParentFolderId: Long = 0
    var userId: Long = 0
    var pinProjectId: Long = 0
}
