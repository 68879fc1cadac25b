/*
 * Holds a list of folder search results typed as Object, so callers must cast each element; the
 * list reference is stored exactly as given.
 */
package com.mivavik.pwc.utils;

import java.util.ArrayList;

/**
 * 
 * 
 * 
 * pojo class used to capture folder result.
 * 
 * 
 */

public class SearchFolderResult {

    private ArrayList<Object> searchFolderlist;

    public SearchFolderResult(ArrayList<Object> searchFolderlist) {
        super();
        this.searchFolderlist = searchFolderlist;
    }

    public ArrayList<Object> getSearchFolderlist() {
        return searchFolderlist;
    }

    public void setSearchFolderlist(ArrayList<Object> searchFolderlist) {
        this.searchFolderlist = searchFolderlist;
    }

}
