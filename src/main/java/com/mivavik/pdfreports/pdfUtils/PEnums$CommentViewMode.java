package com.mivavik.pdfreports.pdfUtils;

public enum PEnums$CommentViewMode{
    New(0),
    Edit(1),
    View(2);

    /**
     * The int given to each constant is not stored, so the code cannot be read back.
     */
    PEnums$CommentViewMode(int code) {
    }
}
