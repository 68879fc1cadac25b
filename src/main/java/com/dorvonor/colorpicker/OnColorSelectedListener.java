/*
 * Callback that receives a chosen color and its integer target tag.
 */
package com.dorvonor.colorpicker;

public interface OnColorSelectedListener{

    void colorSelected(Integer color, int colorFor);
}
