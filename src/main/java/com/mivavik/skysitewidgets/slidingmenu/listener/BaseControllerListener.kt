/*
 * Generic interface with no members, parameterised by a controller's data type.
 */
package com.mivavik.skysitewidgets.slidingmenu.listener

interface BaseControllerListener<T> {
}
