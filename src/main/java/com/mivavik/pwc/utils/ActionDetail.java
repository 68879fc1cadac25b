/*
 * Gson model for one action result: the source file id and whether the action succeeded, mapped to
 * the JSON keys in the annotations.
 */
package com.mivavik.pwc.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionDetail {
	@Expose
	@SerializedName("SourceFileId")
	private String sourceFileId;
	/**
	 * Kept as a boxed Boolean, so it stays null when the key is absent instead of becoming false.
	 */
	@Expose
	@SerializedName("IsActionSucess")
	private Boolean isActionSucess;

	/**
	 * 
	 * @return The sourceFileId
	 */
	public String getSourceFileId() {
		return sourceFileId;
	}

	/**
	 * 
	 * @param sourceFileId
	 *            The SourceFileId
	 */
	public void setSourceFileId(String sourceFileId) {
		this.sourceFileId = sourceFileId;
	}

	/**
	 * 
	 * @return The isActionSucess
	 */
	public Boolean getIsActionSucess() {
		return isActionSucess;
	}

	/**
	 * 
	 * @param isActionSucess
	 *            The IsActionSucess
	 */
	public void setIsActionSucess(Boolean isActionSucess) {
		this.isActionSucess = isActionSucess;
	}
}
