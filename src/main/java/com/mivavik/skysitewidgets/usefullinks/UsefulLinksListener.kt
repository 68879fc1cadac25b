/*
 * Receives the user actions on useful-link views: item click, add, save, back and cancel.
 */
package com.mivavik.skysitewidgets.usefullinks

import com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink

interface UsefulLinksListener {
    fun onUsefulLinkItemClicked(usefulLink: AssetUsefulLink)

    fun onAddUsefulLinkClicked()

    fun onSaveClicked(usefulLink: AssetUsefulLink)

    fun onBackPressedClick()

    fun onCancelClick()

}
