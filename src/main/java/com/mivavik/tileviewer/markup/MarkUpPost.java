/*
 * Saves markup JSON, either an array or a single object, to a local file through
 * ReadWriteJson.saveJsonAsFile and reports that call's boolean result.
 */
package com.mivavik.tileviewer.markup;

import com.mivavik.tileviewer.Utils.ReadWriteJson;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarkUpPost {

	String mUrl;

	public MarkUpPost() {
	}

	public MarkUpPost(String mUrl) {
		this.mUrl = mUrl;
	}

	/**
	 * Serialises with toString. Any exception, including a null argument, is caught, so the method
	 * returns false instead of throwing.
	 */
	public boolean saveMarkUpJsonInLocal(String filePath, JSONArray jsonArray) throws IOException {
		boolean success = false;
		try {
			ReadWriteJson readWriteJson = new ReadWriteJson();
			success = readWriteJson.saveJsonAsFile(filePath, jsonArray.toString());
		} catch (Exception e) {
		}
		return success;
	}

	public boolean saveMarkUpJsonInLocal(String filePath, JSONObject jsonObject) throws IOException {
		boolean success = false;
		try {
			ReadWriteJson readWriteJson = new ReadWriteJson();
			success = readWriteJson.saveJsonAsFile(filePath, jsonObject.toString());
		} catch (Exception e) {
		}
		return success;
	}

}
