/*
 * Represents one changeset entry parsed by Gson. Scalar fields describe the change: IDs, item,
 * folder, activity and parent type codes, a description, and the modify time as UTC text. Nested
 * objects carry the affected Folder, Document, Album, Image, Permission list and Project, and each
 * stays null when its key is absent. Accessors only pass references in and out, so getters return
 * the very objects and list Gson created, and changes made to them show through this changeset.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Changeset {

    /**
     * Unlike the other IDs, which are Long, this one is an Integer, so the incoming value must fit
     * in an int.
     */
    @SerializedName("ChangeSetID")
    @Expose
    private Integer changeSetID;
    @SerializedName("ChangeSetName")
    @Expose
    private String changeSetName;
    @SerializedName("Comments")
    @Expose
    private String comments;
    @SerializedName("ProjectID")
    @Expose
    private Long projectID;
    @SerializedName("ItemID")
    @Expose
    private Long itemID;
    /**
     * ItemType, FolderType, ActivityType and ParentType are integer codes kept as received, and
     * nothing in this class maps them to meanings.
     */
    @SerializedName("ItemType")
    @Expose
    private Integer itemType;
    @SerializedName("FolderType")
    @Expose
    private Integer folderType;
    @SerializedName("ParentFolderID")
    @Expose
    private Long parentFolderID;
    @SerializedName("RootFolderID")
    @Expose
    private Long rootFolderID;
    @SerializedName("ActivityType")
    @Expose
    private Integer activityType;
    @SerializedName("ActionDescription")
    @Expose
    private String actionDescription;
    /**
     * Stored as the raw string from ModifyDateUTCString, so converting it to a date is left to the
     * caller.
     */
    @SerializedName("ModifyDateUTCString")
    @Expose
    private String modifyDateUTCString;
    @SerializedName("ParentID")
    @Expose
    private Long parentID;
    @SerializedName("ParentType")
    @Expose
    private Integer parentType;
    @SerializedName("HasPermission")
    @Expose
    private Boolean hasPermission;
    @SerializedName("Folder")
    @Expose
    private Folder folder;
    @SerializedName("Document")
    @Expose
    private Document document;
    @SerializedName("Album")
    @Expose
    private Album album;
    /**
     * The JSON key is AlbumImage while the field and accessors are named image, so renaming the
     * field leaves parsing unchanged, but the SerializedName value must keep matching the key.
     */
    @SerializedName("AlbumImage")
    @Expose
    private Image image;
    /**
     * Starts as null rather than an empty list, so callers must null-check before iterating when
     * the Permission key is missing.
     */
    @SerializedName("Permission")
    @Expose
    private List<Permission> permission = null;
    @SerializedName("Project")
    @Expose
    private Project project;

    public Long getProjectID() {
        return projectID;
    }

    public void setProjectID(Long projectID) {
        this.projectID = projectID;
    }

    public Long getItemID() {
        return itemID;
    }

    public void setItemID(Long itemID) {
        this.itemID = itemID;
    }

    public Integer getItemType() {
        return itemType;
    }

    public void setItemType(Integer itemType) {
        this.itemType = itemType;
    }

    public Integer getFolderType() {
        return folderType;
    }

    public void setFolderType(Integer folderType) {
        this.folderType = folderType;
    }

    public Long getParentFolderID() {
        return parentFolderID;
    }

    public void setParentFolderID(Long parentFolderID) {
        this.parentFolderID = parentFolderID;
    }

    public Long getRootFolderID() {
        return rootFolderID;
    }

    public void setRootFolderID(Long rootFolderID) {
        this.rootFolderID = rootFolderID;
    }

    public Integer getActivityType() {
        return activityType;
    }

    public void setActivityType(Integer activityType) {
        this.activityType = activityType;
    }

    public String getActionDescription() {
        return actionDescription;
    }

    public void setActionDescription(String actionDescription) {
        this.actionDescription = actionDescription;
    }

    public String getModifyDateUTCString() {
        return modifyDateUTCString;
    }

    public void setModifyDateUTCString(String modifyDateUTCString) {
        this.modifyDateUTCString = modifyDateUTCString;
    }

    public Long getParentID() {
        return parentID;
    }

    public void setParentID(Long parentID) {
        this.parentID = parentID;
    }

    public Integer getParentType() {
        return parentType;
    }

    public void setParentType(Integer parentType) {
        this.parentType = parentType;
    }

    public Boolean getHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(Boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public Folder getFolder() {
        return folder;
    }

    public void setFolder(Folder folder) {
        this.folder = folder;
    }

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public Album getAlbum() {
        return album;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made through it alter this
     * changeset.
     */
    public List<Permission> getPermission() {
        return permission;
    }

    public void setPermission(List<Permission> permission) {
        this.permission = permission;
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public Integer getChangeSetID() {
        return changeSetID;
    }

    public void setChangeSetID(Integer changeSetID) {
        this.changeSetID = changeSetID;
    }

    public String getChangeSetName() {
        return changeSetName;
    }

    public void setChangeSetName(String changeSetName) {
        this.changeSetName = changeSetName;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
