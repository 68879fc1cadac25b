/*
 * Holds a successful server reply: body text, a stream reader, a header map, and the path of a
 * file into which the body was streamed. AmazonS3 reads bucket JSON from that path and then
 * deletes the file.
 */
package com.mivavik.framework.network;

import java.io.InputStreamReader;
import java.util.HashMap;

public class CustomResponse {

	private String mBodyInfo = "";
	private InputStreamReader mInputStreamReader = null;
	/**
	 * Null until set, unlike the empty-string defaults of the text fields.
	 */
	private HashMap<String, String> mHeaderInfo;
	private String mNetworkStreamFilePath = "";
	

	public String getNetworkStreamFilePath() {
		return mNetworkStreamFilePath;
	}

	public void setNetworkStreamFilePath(String mNetworkStreamFilePath) {
		this.mNetworkStreamFilePath = mNetworkStreamFilePath;
	}

	public InputStreamReader getmInputStreamReader() {
		return mInputStreamReader;
	}

	public void setmInputStreamReader(InputStreamReader mInputStreamReader) {
		this.mInputStreamReader = mInputStreamReader;
	}

	public HashMap<String, String> getmHeaderInfo() {
		return mHeaderInfo;
	}

	public void setmHeaderInfo(HashMap<String, String> mHeaderInfo) {
		this.mHeaderInfo = mHeaderInfo;
	}

	/**
	 * @return the mBodyInfo
	 */
	public String getmBodyInfo() {
		return mBodyInfo;
	}

	/**
	 * @param mBodyInfo the mBodyInfo to set
	 */
	public void setmBodyInfo(String mBodyInfo) {
		this.mBodyInfo = mBodyInfo;
	}

}
