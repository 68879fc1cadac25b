/*
 * Declares the events a useful-links screen reports: link added, maximum data reached, no network,
 * back pressed, and a delayed deletion returning a Timer.
 */
package com.mivavik.skysitewidgets.usefullinks

import com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink

import java.util.Timer

interface UsefulLinkCallback {
    fun onUsefulLinkAdded(usefulLink: AssetUsefulLink)

    fun onMaximumDataReached()

    fun onNetworkNotAvailable()

    fun onBackPressedClick()

    fun onUsefulLinkDeleted(usefulLink: AssetUsefulLink, delay: Long): Timer
}
