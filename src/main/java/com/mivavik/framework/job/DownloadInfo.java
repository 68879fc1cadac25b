/*
 * Serializable record of one upload or download job: identifiers, URLs and paths, display text,
 * type and status codes, progress and file details. Every field starts at a non-null default of
 * zero or an empty string, so a fresh instance can be read without null checks until a setter
 * stores null. ArcJobAsyncTask writes progress into it. When a jobExecution call fails,
 * ArcJobAsyncTask sets its status to JobStatus.JOB_ERROR and returns it as the task result.
 */
package com.mivavik.framework.job;

import java.io.Serializable;

public class DownloadInfo implements  Serializable {
	/**
	 * Fixed value, so serialized instances stay readable after compatible changes such as adding
	 * fields; changing a field's type still breaks deserialization.
	 */
	private static final long serialVersionUID = 10L;
	private long jobId = 0;
	private String fileName ="";
    private String jobURL ="" ;
    /**
     * Boxed, so setJobProgress(null) is accepted; ArcJobAsyncTask.onCreateJOb passes this value
     * straight to onProgressUpdate.
     */
    private Integer mJobProgress = 0;
    private String jobFilePath = "";
    private String jobTypeObjectId = "";
    private int jobType = 0;
    /**
     * Plain int that holds status codes such as JobStatus.JOB_ERROR; no check limits it to known
     * values.
     */
    private int jobStatus = 0;
    /**
     * Boxed Longs, so their setters accept null in place of the 0 default.
     */
    private Long pINProjectID = 0l;
    private Long pWUserID = 0l;
    private String jobDescDisplay = "";
    private int jobPageNo = 0;
    private String thumbNailURL = "";
    /**
     * Int flags with no range check; any int is stored as given.
     */
    private int isMakingJobError = 0;
    private int isPreSignedUrlExist = 0;
    private String jobFileType = "";
    private String jobObjLogicalPath = "";
    private String mProjectName = "";
    private String mFileSize = "";
    private String mFileType = "";
    /**
     * Kept as an int rather than a boolean; this class gives its values no meaning.
     */
    private int mUploadOrDownload = 0;

    public String getFileType() {
        return mFileType;
    }

    public void setFileType(String mFileType) {
        this.mFileType = mFileType;
    }

    public String getFileSize() {
        return mFileSize;
    }

    public void setFileSize(String mFileSize) {
        this.mFileSize = mFileSize;
    }

    public int getUploadOrDownload() {
        return mUploadOrDownload;
    }

    public void setUploadOrDownload(int mUploadOrDownload) {
        this.mUploadOrDownload = mUploadOrDownload;
    }

    public String getProjectName() {
        return mProjectName;
    }

    public void setProjectName(String mProjectName) {
        this.mProjectName = mProjectName;
    }

    public String getJobObjLogicalPath() {
        return jobObjLogicalPath;
    }

    public void setJobObjLogicalPath(String jobObjLogicalPath) {
        this.jobObjLogicalPath = jobObjLogicalPath;
    }

    public String getJobDescDisplay() {
		return jobDescDisplay;
	}

	public void setJobDescDisplay(String jobDescDisplay) {
		this.jobDescDisplay = jobDescDisplay;
	}

	public String getThumbNailURL() {
		return thumbNailURL;
	}

	public void setThumbNailURL(String thumbNailURL) {
		this.thumbNailURL = thumbNailURL;
	}

	public int getJobPageNo() {
		return jobPageNo;
	}

	public void setJobPageNo(int jobPageNo) {
		this.jobPageNo = jobPageNo;
	}

	public int getIsMakingJobError() {
		return isMakingJobError;
	}

	public void setIsMakingJobError(int isMakingJobError) {
		this.isMakingJobError = isMakingJobError;
	}

	public int getIsPreSignedUrlExist() {
		return isPreSignedUrlExist;
	}

	public void setIsPreSignedUrlExist(int isPreSignedUrlExist) {
		this.isPreSignedUrlExist = isPreSignedUrlExist;
	}

	public String getJobFileType() {
		return jobFileType;
	}

	public void setJobFileType(String jobFileType) {
		this.jobFileType = jobFileType;
	}

	public Long getPWUserID() {
		return pWUserID;
	}

	public void setPWUserID(Long pWUserID) {
		this.pWUserID = pWUserID;
	}

	public Long getPINProjectID() {
		return pINProjectID;
	}

	public void setPINProjectID(Long pINProjectID) {
		this.pINProjectID = pINProjectID;
	}

	public int getJobStatus() {
		return jobStatus;
	}

	public void setJobStatus(int jobStatus) {
		this.jobStatus = jobStatus;
	}

	public String getJobTypeObjectId() {
		return jobTypeObjectId;
	}

	public void setJobTypeObjectId(String jobTypeObjectId) {
		this.jobTypeObjectId = jobTypeObjectId;
	}

	public int getJobType() {
		return jobType;
	}

	public void setJobType(int jobType) {
		this.jobType = jobType;
	}

	public long getJobId() {
		return jobId;
	}

	public void setJobId(long jobId) {
		this.jobId = jobId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getJobURL() {
		return jobURL;
	}

	public void setJobURL(String jobURL) {
		this.jobURL = jobURL;
	}

    /**
     * Returns null if null was set, and a caller that unboxes it to int then gets a
     * NullPointerException.
     */
    public Integer getJobProgress() {
        return mJobProgress;
    }

    public void setJobProgress(Integer jobProgress) {
        this.mJobProgress = jobProgress;
    }

    public String getJobFilePath() {
        return jobFilePath;
    }

    public void setJobFilePath(String jobFilePath) {
        this.jobFilePath = jobFilePath;
    }
}
