/*
 * A serializable, mutable record of one job's fields. It is built by
 * JobManagerAppInteraction.convertJob and passed to status and progress listeners. JobManager
 * reads only jobType, to choose which listeners get it. Every field has a default, so a new
 * instance is usable as is.
 */
package com.mivavik.skysitemoduleinteractions.jobmanager

import java.io.Serializable

class JobInfo : Serializable {

    var jobId = 0L
    var jobType = 0
    var jobObjLogicalPath: String = ""
    var fileName: String = ""
    var mProjectName: String = ""
    var mFileSize: String = ""
    var mFileType: String = ""
    var mUploadOrDownload = 0

    var jobStatus = 0
    var mJobProgress: Int? = 0
    var jobPageNo = 0

    var thumbNailURL: String = ""
    var jobDescDisplay: String = ""

    var isPreSignedUrlExist = 0
    var isMakingJobError = 0

    var jobTypeObjectId: String = ""
    var pINProjectID:Long? = 0
    var pWUserID: Long? = 0

    var jobURL: String = ""
    var jobFilePath: String = ""
    var jobFileType: String = ""
}
