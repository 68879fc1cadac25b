/*
 * Holds one annotation object, or a list of them, with its page number, and doubles as a
 * Comparator that orders instances by page number ascending.
 */
package com.mivavik.tileviewer.export_utils;

import java.util.ArrayList;
import java.util.Comparator;

public class AnnotationBurning implements Comparator<AnnotationBurning> {

    public int pageNo;
    public Object annotObject;

    ArrayList<Object> annotObjectList;

    public AnnotationBurning() {

    }
    public AnnotationBurning(Object annotObject, int pageNo) {
        this.pageNo=pageNo;
        this.annotObject=annotObject;

    }
    /**
     * Leaves annotObject null, so readers that test annotObject with instanceof skip entries built
     * this way.
     */
    public AnnotationBurning(ArrayList<Object> annotObjectList, int pageNo) {
        this.pageNo=pageNo;
        this.annotObjectList=annotObjectList;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int compare(AnnotationBurning o1, AnnotationBurning o2) {
        if (o1.getPageNo() > o2.getPageNo())
            return 1;
        else if (o1.getPageNo() < o2.getPageNo())
            return -1;
        else
            return 0;
    }
}
