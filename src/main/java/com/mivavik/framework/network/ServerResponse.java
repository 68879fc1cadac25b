package com.mivavik.framework.network;

import java.util.ArrayList;

/**
 * isError tells which part to read. serverResponseStr stays null unless set, so check isError
 * before using it. The error list starts empty, not null.
 */
public class ServerResponse{

	// Error response
	private boolean isError =false;
	private ArrayList<CustomError> customErrorList=new ArrayList<CustomError>();
	private CustomError mCustError=null;
	// Success response
	private CustomResponse serverResponseStr=null;	
	
	/**
	 * @return the isError
	 */
	public boolean isError() {
		return isError;
	}
	/**
	 * @param isError the isError to set
	 */
	public void setError(boolean isError) {
		this.isError = isError;
	}
	
	/**
	 * @return the customErrorList
	 */
	public ArrayList<CustomError> getCustomErrorList() {
		return customErrorList;
	}
	/**
	 * @param customErrorList the customErrorList to set
	 */
	public void setCustomErrorList(ArrayList<CustomError> customErrorList) {
		this.customErrorList = customErrorList;
	}
	public CustomError getCustError() {
		return mCustError;
	}
	public void setCustError(CustomError mCustError) {
		this.mCustError = mCustError;
	}
	public CustomResponse getServerResponseStr() {
		return serverResponseStr;
	}
	public void setServerResponseStr(CustomResponse serverResponseStr) {
		this.serverResponseStr = serverResponseStr;
	}

}
