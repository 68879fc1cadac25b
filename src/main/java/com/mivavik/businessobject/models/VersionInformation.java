/*
 * Holds one app version record: version code and name, the supported OS range, an update type and
 * message, a creation date and an active flag. Every field has a default of "" or 0, so the
 * getters never return null unless a setter was given null.
 */
package com.mivavik.businessobject.models;

public class VersionInformation {

    /**
     * Version strings stay text. Compared as strings, "10" sorts before "9", so numeric ordering
     * needs parsing first.
     */
    String mVersionCode = "";
    String mOSMinVersion = "";
    String mOSMaxVersion = "";
    /**
     * The update type and the active flag are raw ints that are not interpreted here; the default
     * 0 cannot be told apart from an explicit 0.
     */
    int mUpdateType = 0;
    String mUpdateMessage = "";
    String mCreateDate = "";
    String mVersionName = "";
    int mIsActive = 0;

    public String getVersionCode() {    return mVersionCode;  }

    public void setVersionCode(String versionCode) {    this.mVersionCode = versionCode;    }

    public String getOSMinVersion() {        return mOSMinVersion;    }

    public void setOSMinVersion(String OSMinVersion) {        this.mOSMinVersion = OSMinVersion;    }

    public String getOSMaxVersion() {        return mOSMaxVersion;    }

    public void setOSMaxVersion(String OSMaxVersion) {        this.mOSMaxVersion = OSMaxVersion;    }

    public int getUpdateType() {        return mUpdateType;    }

    public void setUpdateType(int updateType) {        this.mUpdateType = updateType;    }

    public String getUpdateMessage() {        return mUpdateMessage;    }

    public void setUpdateMessage(String updateMessage) {        this.mUpdateMessage = updateMessage;    }

    public String getCreateDate() {        return mCreateDate;    }

    public void setCreateDate(String createDate) {        this.mCreateDate = createDate;    }

    public String getVersionName() {        return mVersionName;    }

    public void setVersionName(String versionName) {        this.mVersionName = versionName;    }

    public int getIsActive() {        return mIsActive;    }
    /**
     * The parameter shadows the field's own name, so the assignment needs this. to reach the
     * field.
     */
    public void setIsActive(int mIsActive) {        this.mIsActive = mIsActive;    }
}
