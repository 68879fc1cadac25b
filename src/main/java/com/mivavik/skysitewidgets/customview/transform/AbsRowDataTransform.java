package com.mivavik.skysitewidgets.customview.transform;

import java.util.ArrayList;
import java.util.List;

/**
 * Reorders a list for a horizontally paged grid of rowNum x columnNum cells: a grid layout fills
 * a page column by column, and the transform makes the items read row by row on each page.
 */
public abstract class AbsRowDataTransform<T> {
    private final int rowNum;
    private final int columnNum;

    public AbsRowDataTransform(int rowNum, int columnNum) {
        this.rowNum = rowNum;
        this.columnNum = columnNum;
    }

    /** Index in the source list of the item shown at the given grid position. */
    protected abstract int transformIndex(int position, int columnNum, int rowNum);

    /**
     * Full pages are reordered; the items of a last, partial page keep their order, since the
     * lists this feeds can't hold empty cells.
     */
    public List<T> transform(List<T> data) {
        int pagerSize = rowNum * columnNum;
        int fullPages = data.size() / pagerSize * pagerSize;
        List<T> result = new ArrayList<>(data.size());
        for (int i = 0; i < data.size(); i++) {
            result.add(i < fullPages ? data.get(transformIndex(i, columnNum, rowNum)) : data.get(i));
        }
        return result;
    }
}
