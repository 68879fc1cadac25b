/*
 * Declares a listener interface with no members, so implementers need no methods.
 */
package com.mivavik.skysitewidgets.customview

interface OnSnapPositionChangeListener {
}
