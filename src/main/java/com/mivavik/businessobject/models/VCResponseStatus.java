/*
 * Holds a status result with an integer status code, width and height, sheet and tile information
 * as strings, and an enqueue flag. Each field has a plain getter and setter.
 */
package com.mivavik.businessobject.models;

public class VCResponseStatus {

    /**
     * With no initializer, the status code starts at 0 and the enqueue flag at false, so a fresh
     * object cannot be told apart from an explicit 0 or false.
     */
    int vcStatus;
    int width = 0;
    int height = 0;
    /**
     * The sheet count is a string, not a number, and defaults to "", so callers must parse it and
     * handle the empty case before doing arithmetic.
     */
    String sheetCount = "";
    String tilesAvailable = "";
    boolean enqueStatus;

    public int getVcStatus() {
        return vcStatus;
    }

    public void setVcStatus(int vcStatus) {
        this.vcStatus = vcStatus;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getSheetCount() {
        return sheetCount;
    }

    public void setSheetCount(String sheetCount) {
        this.sheetCount = sheetCount;
    }

    public String getTilesAvailable() {
        return tilesAvailable;
    }

    public void setTilesAvailable(String tilesAvailable) {
        this.tilesAvailable = tilesAvailable;
    }

    public boolean isEnqueStatus() {
        return enqueStatus;
    }

    public void setEnqueStatus(boolean enqueStatus) {
        this.enqueStatus = enqueStatus;
    }
}
