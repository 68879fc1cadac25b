package com.mivavik.skysitewidgets.customview;

import com.mivavik.skysitewidgets.customview.transform.AbsRowDataTransform;

import java.util.List;

/**
 * Prepares a list for a paged grid (see AbsRowDataTransform).
 */
public final class GridPagerUtils {
    private GridPagerUtils() {
    }

    public static <T> List<T> transformAndFillEmptyData(AbsRowDataTransform<T> transform, List<T> data) {
        return transform.transform(data);
    }
}
