/*
 * Makes a new Folder copied from an existing one, then lets the caller set its search flag and
 * search string through chained calls before taking the result. The constructor does all the
 * copying, the change methods mutate that same copy, and buildFolder hands it out.
 */
package com.mivavik.businessobject.models;

public class FolderBuilder {
    private Folder folder;
    /**
     * Copies the persisted fields plus pWUserID and the marked flag; isSearch, searchString and
     * VDocCount are not copied and start at false, null and 0. The name passes through
     * setFolderName, so it is trimmed and must not be null, and CreatedBy is shared by reference
     * with the source.
     */
    public FolderBuilder(Folder folderSetup) {
        folder = new Folder();
        folder.setProjectFolderID(folderSetup.getProjectFolderID());
        folder.setFolderName(folderSetup.getFolderName());
        folder.setParentFolderID(folderSetup.getParentFolderID());
        folder.setLevelID(folderSetup.getLevelID());
        folder.setCreatedBy(folderSetup.getCreatedBy());
        folder.setCreateDate(folderSetup.getCreateDate());
        folder.setChildFolderCount(folderSetup.getChildFolderCount());
        folder.setDocumentCount(folderSetup.getDocumentCount());
        folder.setPINProjectID(folderSetup.getPINProjectID());
        folder.setPathName(folderSetup.getPathName());
        folder.setPathFolderID(folderSetup.getPathFolderID());
        folder.setFolderType(folderSetup.getFolderType());
        folder.setDocumentID(folderSetup.getDocumentID());
        folder.setPWUserID(folderSetup.getPWUserID());
        folder.setMarked(folderSetup.isMarked());
    }

    public FolderBuilder changeIsSearch(boolean isSearch) {
        folder.setSearch(isSearch);
        return this;
    }
    public FolderBuilder changeSearchString(String searchString){
        folder.setSearchString(searchString);
        return this;
    }
    /**
     * Returns the same instance on every call, so change calls made after building still alter a
     * folder that has already been handed out.
     */
    public Folder buildFolder() {
        return folder;
    }
}
