package com.mivavik.documenttagging.customPin

/**
 * One colour of the custom pin palette: its index in customPinColors, the ARGB value, and whether
 * it carries the tick.
 */
class ColorItem {
    var id: Int = 0
    var value: Int = 0
    var selectionStatus: Boolean = false
}
