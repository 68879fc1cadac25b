package com.mivavik.tileviewer.Utils;

/**
 * The constructor overwrites these empty defaults with whatever is passed, null included.
 */
public class FileViewProp {
	String mOrgFileHeight = "";   // Height as per the file property or its Native height.
	String mOrgFileWidth = "";	// Width as per the file property or its Native width.
	String mOrgFilDimentionUnit = "";	// Dimension unit as per the file property or its Native unit.

	@Override
	public String toString() {
		// Prints the raw strings, so the height and width only make sense together with the unit.
		return "FileViewProp [orgFileHeight=" + mOrgFileHeight
				+ ", orgFileWidth=" + mOrgFileWidth + ", orgFilDimentionUnit="
				+ mOrgFilDimentionUnit + "]";
	}

	/**
	 * Values are stored as given, with no parsing, trimming or check that the unit fits the height
	 * and width.
	 */
	public FileViewProp(String orgFileHeight, String orgFileWidth,
			String orgFilDimentionUnit) {
		super();
		mOrgFileHeight = orgFileHeight;
		mOrgFileWidth = orgFileWidth;
		mOrgFilDimentionUnit = orgFilDimentionUnit;
	}

	public String getOrgFileHeight() {
		return mOrgFileHeight;
	}

	public void setOrgFileHeight(String orgFileHeight) {
		mOrgFileHeight = orgFileHeight;
	}

	public String getOrgFileWidth() {
		return mOrgFileWidth;
	}

	public void setOrgFileWidth(String orgFileWidth) {
		mOrgFileWidth = orgFileWidth;
	}

	public String getOrgFilDimentionUnit() {
		return mOrgFilDimentionUnit;
	}

	public void setOrgFilDimentionUnit(String orgFilDimentionUnit) {
		this.mOrgFilDimentionUnit = orgFilDimentionUnit;
	}

}
