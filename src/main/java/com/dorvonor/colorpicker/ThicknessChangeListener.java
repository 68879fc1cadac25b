/*
 * Callbacks that report integer progress for the thickness and opacity controls.
 */
package com.dorvonor.colorpicker;

public interface ThicknessChangeListener {

    void onThinknessProgressChange(Integer progress);
    void onOpacityProgressChange(Integer progress);

}
