/*
 * Callback, used by HSVValueSlider, for colors chosen with a target tag.
 */
package com.dorvonor.colorpicker;

public interface OnColorSelectedListenerFromSettings {

    void colorSelectedFromSettings(Integer color, int colorFor);
}
