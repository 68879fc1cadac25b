/*
 * Declares no members, so implementers need not override anything.
 */
package com.mivavik.skysitewidgets.slidingmenu.listener

interface ActivityInteractionListener {
}
