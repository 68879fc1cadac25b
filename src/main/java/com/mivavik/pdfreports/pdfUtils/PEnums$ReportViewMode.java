package com.mivavik.pdfreports.pdfUtils;

public enum PEnums$ReportViewMode{
    New(0),
    Draft(1),
    Pending(2),
    View(3),
    Rejected(4);

    /**
     * The int given to each constant is discarded, so only the constant itself or its ordinal can
     * be read.
     */
    PEnums$ReportViewMode(int code) {
    }
}
