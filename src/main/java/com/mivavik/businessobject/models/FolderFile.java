package com.mivavik.businessobject.models;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One page of a project's folders and documents, as the project items reply sends them.
 */
public class FolderFile {

    @SerializedName("Folders")
    @Expose
    private List<Folder> folders;
    @SerializedName("Documents")
    @Expose
    private List<Document> documents;

    public List<Folder> getFolders() {
        return folders;
    }

    public void setFolders(List<Folder> folders) {
        this.folders = folders;
    }

    public List<Document> getDocuments() {
        return documents;
    }

    public void setDocuments(List<Document> documents) {
        this.documents = documents;
    }


}
