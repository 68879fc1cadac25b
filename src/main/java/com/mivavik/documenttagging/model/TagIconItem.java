/*
 * Gson-mapped description of one tag icon placed on a document. It holds the image name, titles,
 * colour, rotation and page, plus the ids that link it to a document tag, an account and an icon.
 * Each field reads its capitalised JSON key through SerializedName, and toString prints every
 * field for logging.
 */
package com.mivavik.documenttagging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagIconItem {

    @SerializedName("IconImageName")
    @Expose
    private String iconImageName;
    @SerializedName("RotationAngle")
    @Expose
    private int rotationAngle;
    @SerializedName("IconSortTitle")
    @Expose
    private String iconSortTitle;
    @SerializedName("DocumentTagID")
    @Expose
    private int documentTagID;
    @SerializedName("PWAccountID")
    @Expose
    private int pWAccountID;
    @SerializedName("PageNo")
    @Expose
    private int pageNo;
    @SerializedName("SearchResultCount")
    @Expose
    private int searchResultCount;
    @SerializedName("IconTitle")
    @Expose
    private String iconTitle;
    /**
     * int here, while TagIconQRResponse holds the same TagIconID key as a Long, so values beyond
     * int range fail to parse into this model.
     */
    @SerializedName("TagIconID")
    @Expose
    private int tagIconID;
    @SerializedName("IconColor")
    @Expose
    private String iconColor;

    public String getIconImageName() {
        return iconImageName;
    }

    public void setIconImageName(String iconImageName) {
        this.iconImageName = iconImageName;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(int rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public String getIconSortTitle() {
        return iconSortTitle;
    }

    public void setIconSortTitle(String iconSortTitle) {
        this.iconSortTitle = iconSortTitle;
    }

    public int getDocumentTagID() {
        return documentTagID;
    }

    public void setDocumentTagID(int documentTagID) {
        this.documentTagID = documentTagID;
    }

    public int getPWAccountID() {
        return pWAccountID;
    }

    public void setPWAccountID(int pWAccountID) {
        this.pWAccountID = pWAccountID;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getSearchResultCount() {
        return searchResultCount;
    }

    public void setSearchResultCount(int searchResultCount) {
        this.searchResultCount = searchResultCount;
    }

    public String getIconTitle() {
        return iconTitle;
    }

    public void setIconTitle(String iconTitle) {
        this.iconTitle = iconTitle;
    }

    public int getTagIconID() {
        return tagIconID;
    }

    public void setTagIconID(int tagIconID) {
        this.tagIconID = tagIconID;
    }

    public String getIconColor() {
        return iconColor;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    /**
     * Wraps every value in single quotes, numbers included, and prints a null string as the word
     * null. For example, an unset title appears as iconTitle = 'null' and page 3 as pageNo = '3'.
     */
    @Override
    public String toString() {
        return
                "TagIconItem{" +
                        "iconImageName = '" + iconImageName + '\'' +
                        ",rotationAngle = '" + rotationAngle + '\'' +
                        ",iconSortTitle = '" + iconSortTitle + '\'' +
                        ",documentTagID = '" + documentTagID + '\'' +
                        ",pWAccountID = '" + pWAccountID + '\'' +
                        ",pageNo = '" + pageNo + '\'' +
                        ",searchResultCount = '" + searchResultCount + '\'' +
                        ",iconTitle = '" + iconTitle + '\'' +
                        ",tagIconID = '" + tagIconID + '\'' +
                        ",iconColor = '" + iconColor + '\'' +
                        "}";
    }
}
