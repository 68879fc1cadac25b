/*
 * Maps a list position to a new index inside pages of two rows by the given column count, keeping
 * each page's offset.
 */
package com.mivavik.skysitewidgets.customview.transform;

/**
 * 两行布局数据转换算法
 */

public class TwoRowDataTransform<T> extends AbsRowDataTransform<T> {
    public TwoRowDataTransform(int columnCount) {
        super(2, columnCount);
    }

    @Override
    protected int transformIndex(int position, int columnNum, int rowNum) {

        int pagerSize = columnNum * rowNum;

        int pagerIndex = position / pagerSize;
        int currentPagerPosition = position % pagerSize;

        int resultPosition;
        // With 4 columns, position 12 is page 1, offset 4; 4 divides evenly, so 1 + 8 = 9.
        // Position 9 has offset 1, so 0 + 2 + 8 = 10.
        if (currentPagerPosition % columnNum == 0) {
            resultPosition = (currentPagerPosition / columnNum);
        } else {
            resultPosition = (currentPagerPosition / columnNum + rowNum);
        }


        resultPosition += pagerIndex * pagerSize;

        return resultPosition;
    }
}
