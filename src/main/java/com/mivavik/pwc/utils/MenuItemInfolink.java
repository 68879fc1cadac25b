/*
 * Holds one boolean per menu action, which sets which options a screen shows; all start false,
 * some set explicitly and the rest by default.
 */
package com.mivavik.pwc.utils;

public class MenuItemInfolink {

    private boolean download;
    private boolean sync;
    private boolean search;
    private boolean info;
    private boolean invitation;
    private boolean isMoveActive;
    /**
     * move and isMoveActive are separate flags, each with its own getter and setter.
     */
    private boolean move = false;
    private boolean searchMove;
    private boolean saveFile;
    private boolean recentfiles = false;
    private boolean deleteOutLook;

    /**
     * searchMove and deleteOutLook are set false here, which equals their default value.
     */
    public MenuItemInfolink() {
        searchMove = false;
        deleteOutLook = false;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public boolean isSearch() {
        return search;
    }

    public void setSearch(boolean search) {
        this.search = search;
    }

    public boolean isInfo() {
        return info;
    }

    public void setInfo(boolean info) {
        this.info = info;
    }

    public boolean isInvitation() {
        return invitation;
    }

    public void setInvitation(boolean invitation) {
        this.invitation = invitation;
    }

    public boolean isMoveActive() {
        return isMoveActive;
    }

    public void setMoveActive(boolean isMoveActive) {
        this.isMoveActive = isMoveActive;
    }


    public boolean isMove() {
        return move;
    }

    public void setMove(boolean move) {
        this.move = move;
    }

    public boolean isSaveFile() {
        return saveFile;
    }

    public void setSaveFile(boolean saveFile) {
        this.saveFile = saveFile;
    }


    public boolean isRecentfiles() {
        return recentfiles;
    }

    public void setRecentfiles(boolean recentfiles) {
        this.recentfiles = recentfiles;
    }

    public boolean isSearchMove() {
        return searchMove;
    }

    public void setSearchMove(boolean searchMove) {
        this.searchMove = searchMove;
    }

    public boolean isDeleteOutLook() {
        return deleteOutLook;
    }

    public void setDeleteOutLook(boolean deleteOutLook) {
        this.deleteOutLook = deleteOutLook;
    }

}
