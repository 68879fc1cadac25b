package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of access to one object in a project. The access flags live in the nested
 * Permission_.
 */
public class Permission {

    @Expose
    @SerializedName("ProjectID")
    private Long projectID;

    @Expose
    @SerializedName("ObjectID")
    private Long objectID;

    @Expose
    @SerializedName("ObjectType")
    private Long objectType;

    @Expose
    @SerializedName("Permission")
    private Permission_ permission;

    /**
     * These three fields are transient, so Gson neither reads nor writes them. They hold local
     * state only. The JSON key "EmailArchive" is parsed into Permission_, never into this
     * emailArchive. This one is a primitive, so it is 0 until set.
     */
    private transient String permissionStr;
    transient int emailArchive;
    transient String PWUserID;


    /**
     * @return The projectID
     */
    public Long getProjectID() {
        return projectID;
    }

    /**
     * @param projectID The ProjectID
     */
    public void setProjectID(Long projectID) {
        this.projectID = projectID;
    }

    /**
     * @return The objectID
     */
    public Long getObjectID() {
        return objectID;
    }

    /**
     * @param objectID The ObjectID
     */
    public void setObjectID(Long objectID) {
        this.objectID = objectID;
    }

    /**
     * @return The objectType
     */
    public Long getObjectType() {
        return objectType;
    }

    /**
     * @param objectType The ObjectType
     */
    public void setObjectType(Long objectType) {
        this.objectType = objectType;
    }

    /**
     * @return The permission
     */
    public Permission_ getPermission() {
        return permission;
    }

    /**
     * @param permission The Permission
     */
    public void setPermission(Permission_ permission) {
        this.permission = permission;
    }

    /**
     * @return The permissionStr
     */
    public String getPermissionStr() {
        return permissionStr;
    }

    /**
     * @param permissionStr The permissionStr
     */
    public void setPermissionStr(String permissionStr) {
        this.permissionStr = permissionStr;
    }

    /**
     * @return The emailArchive
     */
    public int getEmailArchive() {
        return emailArchive;
    }

    /**
     * @param emailArchive The emailArchive
     */
    public void setEmailArchive(int emailArchive) {
        this.emailArchive = emailArchive;
    }

    /**
     * @return The PWUserID
     */
    public String getPWUserID() {
        return PWUserID;
    }

    /**
     * @param PWUserID The PWUserID
     */
    public void setPWUserID(String PWUserID) {
        this.PWUserID = PWUserID;
    }
}
