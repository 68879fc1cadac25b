/*
 * Carries one tag icon record between JSON and Java: Gson maps each field to the capitalised key
 * named in its @SerializedName, and @Expose keeps the field included when Gson is set to skip
 * unannotated fields. The accessors only read and write fields, with no checks or derived values.
 */
package com.mivavik.documenttagging.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagIconResponse{

	@SerializedName("IconTitle")
	@Expose
	private String iconTitle;

	/**
	 * Both dates stay as the raw JSON strings; nothing here parses them or checks their format.
	 */
	@SerializedName("ModifyDate")
	@Expose
	private String modifyDate;

	@SerializedName("CreateDate")
	@Expose
	private String createDate;

	@SerializedName("IconColor")
	@Expose
	private String iconColor;

	@SerializedName("IconImageName")
	@Expose
	private String iconImageName;

	/**
	 * This is a boxed Long, so a missing or null TagIconID stays null, while the primitive
	 * pwAccountId and createBy fall back to 0.
	 */
	@SerializedName("TagIconID")
	@Expose
	private Long tagIconID;

	@SerializedName("PWAccountID")
	@Expose
	private long pwAccountId;
	@SerializedName("IconSortTitle")
	@Expose
	private String iconSortTitle;

	@SerializedName("CreateBy")
	@Expose
	private long createBy;


	public Long getTagIconID() {
		return tagIconID;
	}

	public void setTagIconID(Long tagIconID) {
		this.tagIconID = tagIconID;
	}

	public String getIconTitle() {
		return iconTitle;
	}

	public void setIconTitle(String iconTitle) {
		this.iconTitle = iconTitle;
	}

	public String getIconImageName() {
		return iconImageName;
	}

	public void setIconImageName(String iconImageName) {
		this.iconImageName = iconImageName;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getIconColor() {
		return iconColor;
	}

	public void setIconColor(String iconColor) {
		this.iconColor = iconColor;
	}

	/**
	 * Returns 0 rather than null when PWAccountID was absent from the JSON.
	 */
	public long getPwAccountId() {
		return pwAccountId;
	}

	public void setPwAccountId(long pwAccountId) {
		this.pwAccountId = pwAccountId;
	}

	public long getCreateBy() {
		return createBy;
	}

	public void setCreateBy(long createBy) {
		this.createBy = createBy;
	}

	public String getIconSortTitle() {
		return iconSortTitle;
	}

	public void setIconSortTitle(String iconSortTitle) {
		this.iconSortTitle = iconSortTitle;
	}

}
