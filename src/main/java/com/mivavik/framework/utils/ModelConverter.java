/*
 * Copies the same set of job fields between DownloadInfo and JobInfo in both directions, feeding
 * each getter into the matching setter. Only the direction into JobInfo passes String fields
 * through emptyIfNull, so a DownloadInfo converted to JobInfo and back has any null file name, URL
 * or path replaced by "". The converter keeps no state.
 */
package com.mivavik.framework.utils;

import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo;

public class ModelConverter {

	/**
	 * Not a singleton: each call allocates a new converter. Since it holds no fields, separate
	 * instances behave the same.
	 */
	public static ModelConverter getInstance(){
		return new ModelConverter();
	}

	/**
	 * No string passes through emptyIfNull in this direction, so a null in JobInfo stays
	 * null here. A null argument throws NullPointerException on the first getter.
	 */
	public DownloadInfo convertJobInfoToDownloadInfo(JobInfo mJobInfo)
	{

		DownloadInfo mDownloadInfo = new DownloadInfo();
		// The setter order carries no meaning. The M-prefixed getters, such as getMFileSize, feed
		// the unprefixed setters, such as setFileSize.
		mDownloadInfo.setFileName(mJobInfo.getFileName());
		mDownloadInfo.setIsMakingJobError(mJobInfo.isMakingJobError());
		mDownloadInfo.setIsPreSignedUrlExist(mJobInfo.isPreSignedUrlExist());
		mDownloadInfo.setJobDescDisplay(mJobInfo.getJobDescDisplay());
		mDownloadInfo.setJobFilePath(mJobInfo.getJobFilePath());
		mDownloadInfo.setJobFileType(mJobInfo.getJobFileType());
		mDownloadInfo.setJobId(mJobInfo.getJobId());
		mDownloadInfo.setJobObjLogicalPath(mJobInfo.getJobObjLogicalPath());
		mDownloadInfo.setJobPageNo(mJobInfo.getJobPageNo());
		mDownloadInfo.setJobStatus(mJobInfo.getJobStatus());
		mDownloadInfo.setJobType(mJobInfo.getJobType());
		mDownloadInfo.setJobTypeObjectId(mJobInfo.getJobTypeObjectId());
		mDownloadInfo.setJobURL(mJobInfo.getJobURL());
		mDownloadInfo.setFileSize(mJobInfo.getMFileSize());
		mDownloadInfo.setFileType(mJobInfo.getMFileType());
		mDownloadInfo.setJobProgress(mJobInfo.getMJobProgress());
		mDownloadInfo.setProjectName(mJobInfo.getMProjectName());
		mDownloadInfo.setUploadOrDownload(mJobInfo.getMUploadOrDownload());
		mDownloadInfo.setPINProjectID(mJobInfo.getPINProjectID());
		mDownloadInfo.setPWUserID(mJobInfo.getPWUserID());
		mDownloadInfo.setThumbNailURL(mJobInfo.getThumbNailURL());

		return mDownloadInfo;
	}

	/**
	 * Fields wrapped in emptyIfNull reach JobInfo as "" instead of null. All other fields
	 * are passed across as they are. A null argument throws NullPointerException.
	 */
	public JobInfo convertDownloadInfoToJobInfo(DownloadInfo mDownloadInfo)
	{

		JobInfo mJobInfo = new JobInfo();
		mJobInfo.setFileName(emptyIfNull(mDownloadInfo.getFileName()));
		mJobInfo.setMakingJobError(mDownloadInfo.getIsMakingJobError());
		mJobInfo.setPreSignedUrlExist(mDownloadInfo.getIsPreSignedUrlExist());
		mJobInfo.setJobDescDisplay(emptyIfNull(mDownloadInfo.getJobDescDisplay()));
		mJobInfo.setJobFilePath(emptyIfNull(mDownloadInfo.getJobFilePath()));
		mJobInfo.setJobFileType(emptyIfNull(mDownloadInfo.getJobFileType()));
		mJobInfo.setJobId(mDownloadInfo.getJobId());
		mJobInfo.setJobObjLogicalPath(emptyIfNull(mDownloadInfo.getJobObjLogicalPath()));
		mJobInfo.setJobPageNo(mDownloadInfo.getJobPageNo());
		mJobInfo.setJobStatus(mDownloadInfo.getJobStatus());
		mJobInfo.setJobType(mDownloadInfo.getJobType());
		mJobInfo.setJobTypeObjectId(emptyIfNull(mDownloadInfo.getJobTypeObjectId()));
		mJobInfo.setJobURL(emptyIfNull(mDownloadInfo.getJobURL()));
		// fileSize goes through emptyIfNull, which takes a String, so the size travels as text and
		// a missing size arrives as "", not "0".
		mJobInfo.setMFileSize(emptyIfNull(mDownloadInfo.getFileSize()));
		mJobInfo.setMFileType(emptyIfNull(mDownloadInfo.getFileType()));
		mJobInfo.setMJobProgress(mDownloadInfo.getJobProgress());
		mJobInfo.setMProjectName(emptyIfNull(mDownloadInfo.getProjectName()));
		mJobInfo.setMUploadOrDownload(mDownloadInfo.getUploadOrDownload());
		mJobInfo.setPINProjectID(mDownloadInfo.getPINProjectID());
		mJobInfo.setPWUserID(mDownloadInfo.getPWUserID());
		mJobInfo.setThumbNailURL(emptyIfNull(mDownloadInfo.getThumbNailURL()));
		return mJobInfo;
	}

	/**
	 * Maps null to "" and returns any other string unchanged, including "" and whitespace-only
	 * text. It is public and keeps no state, so other callers can use it as well.
	 */
	public String emptyIfNull(String message)
	{
		return message==null?"":message;
	}

}
