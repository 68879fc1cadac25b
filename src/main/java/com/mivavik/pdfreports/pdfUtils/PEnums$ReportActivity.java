package com.mivavik.pdfreports.pdfUtils;

/**
 * getType returns 0 for ZERO and 1 for ONE, the only two values.
 */
public enum PEnums$ReportActivity{ZERO(0), ONE(1);
    private int type;

    PEnums$ReportActivity(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
