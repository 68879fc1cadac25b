/*
 * Carries one server error as an HTTP status code, a custom error code, a message and a project
 * name, and can be sent through an Android Parcel. Only the message is written and read back, so a
 * rebuilt instance has status and code -1 and an empty project name.
 */
package com.mivavik.framework.network;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomError implements Parcelable {

	/**
	 * A value of -1 in either code means its setter was never called.
	 */
	private int mHttpStatusCode = -1;
	private int mCustomErrorCode = -1;
	private String mCustomErrorMsg = "";
	private String projectName = "";

	public CustomError() {
		
	}

	public int getmHttpStatusCode() {
		return mHttpStatusCode;
	}

	public void setHttpStatusCode(int mHttpStatusCode) {
		this.mHttpStatusCode = mHttpStatusCode;
	}

	public int getmCustomErrorCode() {
		return mCustomErrorCode;
	}

	public void setmCustomErrorCode(int mCustomErrorCode) {
		this.mCustomErrorCode = mCustomErrorCode;
	}

	public String getmCustomErrorMsg() {
		return mCustomErrorMsg;
	}

	public void setmCustomErrorMsg(String mCustomErrorMsg) {
		this.mCustomErrorMsg = mCustomErrorMsg;
	}
	
	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}



	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mCustomErrorMsg);
	}

	/**
	 * Reads fields in the order writeToParcel wrote them, so the two must change together.
	 */
	public static final Parcelable.Creator<CustomError> CREATOR = new Parcelable.Creator<CustomError>() {
		@Override
		public CustomError createFromParcel(Parcel in) {
			CustomError error = new CustomError();
			error.mCustomErrorMsg = in.readString();
			return error;
		}

		@Override
		public CustomError[] newArray(int size) {
			return new CustomError[size];
		}
	};
	
}
