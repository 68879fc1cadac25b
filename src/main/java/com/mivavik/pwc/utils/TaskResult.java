package com.mivavik.pwc.utils;

import com.mivavik.framework.utils.InfolinkEnums;

/*
 * Common task result: holds the success flag, error messages and the response data of a task.
 */
/**
 * The Class TaskResult.
 */
public class TaskResult {

	/**
	 * The task type is fixed at construction, and SearchHelper.deserializeResponse branches on it.
	 */
	private InfolinkEnums.TaskType taskType;
	/**
	 * Holds whatever the task produced, for example a List<SearchAttribute> for
	 * FETCH_CUSTOM_PROPERTY_ATTRIBUTE. Callers must cast it.
	 */
	private Object data;
	private String errorMsg;
	private String shareUrl;
	/**
	 * This flag stays false until setSuccess(true) is called.
	 */
	private boolean success;
	private String webErrorMessage;

	/**
	 * Instantiates a new task result.
	 *
	 * @param taskType The task type
	 */
	public TaskResult(InfolinkEnums.TaskType taskType) {
		this.taskType = taskType;
	}

	/**
	 * Checks if is success.
	 *
	 * @return the boolean
	 */
	public Boolean isSuccess() {
		// This boxes a primitive, so the result is never null.
		return success;
	}

	/**
	 * Sets the success.
	 *
	 * @param success The success flag
	 */
	public void setSuccess(boolean success) {
		this.success = success;
	}

	/**
	 * Gets the share url.
	 *
	 * @return the share url
	 */
	public String getShareUrl() {
		return shareUrl;
	}

	/**
	 * Sets the share url.
	 *
	 * @param shareUrl The share url
	 */
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	/**
	 * Gets the error msg.
	 *
	 * @return the error msg
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * Sets the error msg.
	 *
	 * @param errorMsg The errorMsg
	 */
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	/**
	 * Gets the task type.
	 *
	 * @return the task type
	 */
	public InfolinkEnums.TaskType getTaskType() {
		return taskType;
	}

	/**
	 * The data.
	 *
	 * @return the data
	 */
	public Object getData() {
		return data;
	}

	/**
	 * Sets the data.
	 *
	 * @param data The data
	 */
	public void setData(Object data) {
		this.data = data;
	}

	/**
	 * Gets the web error message.
	 *
	 * @return the web error message
	 */
	public String getWebErrorMessage() {
		return webErrorMessage;
	}

	/**
	 * Sets the web error message.
	 *
	 * @param webErrorMessage The webErrorMessage
	 */
	public void setWebErrorMessage(String webErrorMessage) {
		this.webErrorMessage = webErrorMessage;
	}
}
