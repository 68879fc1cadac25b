/*
 * Callers pass this interface into ActivityInteractions methods so the host can report selections,
 * dismissals, saves, downloads and tag picks back. Its accessor pairs have default bodies that
 * read and write companion-object fields. Every implementation therefore shares one value each for
 * state, count, fragment, asset, mode and tag, and a value set through one instance is seen by all
 * others. Implementers need to supply only the six abstract methods.
 */
package com.mivavik.skysitemoduleinteractions.activityinteractions

import androidx.fragment.app.Fragment
import com.mivavik.skysitebusinessobject.entities.asset.Asset
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag

interface ActivityCallback {
    fun onItemSelected(selectedItemList: ArrayList<*>)
    fun onAddFragmentDismiss()
    fun onSaveButtonClicked(directoryId: Long)
    fun selectedImageList(mMarkedImages: ArrayList<Any>)
    fun onFacilitiesFileDownloadCompleted(any: Any?)

    fun itemState(): Any? = Companion.itemState
    fun itemState(state: Any?) {
        Companion.itemState = state
    }

    fun remainingSelectCount(): Int = Companion.remainingSelectCount
    fun remainingSelectCount(mRemainingSelectCount: Int) {
        Companion.remainingSelectCount = mRemainingSelectCount
    }

    fun itemFragment(): Fragment? = Companion.fragment
    fun itemFragment(mFrag: Fragment?) {
        Companion.fragment = mFrag
    }

    fun itemAsset(): Asset? = Companion.asset
    fun itemAsset(mAsset: Asset?) {
        Companion.asset = mAsset
    }

    /**
     * While visibilityMode is 5377 or 5378, each call returns a new empty DocumentTag and ignores
     * the stored tag. With the initial mode of -5376, the stored tag is returned.
     */
    fun documentTag(): DocumentTag {
        val mode = visibilityMode()
        if (mode == 5377 || mode == 5378) {
            return DocumentTag()
        }
        return mDocumentTag
    }

    fun documentTag(documentTag: DocumentTag) {
        mDocumentTag = documentTag
    }

    fun visibilityMode(): Int = Companion.visibilityMode
    fun visibilityMode(mode: Int) {
        Companion.visibilityMode = mode
    }

    /**
     * actions to perform on selection of tag
     */
    fun onTagSelected(documentTag: DocumentTag)

    companion object {
        private var remainingSelectCount: Int = 0
        private var itemState: Any? = null
        private var fragment: Fragment? = null
        private var asset: Asset? = null
        // The start value matches neither mode that documentTag() checks.
        private var visibilityMode: Int = -5376
        // Because it starts as an empty DocumentTag, documentTag() never returns null.
        private var mDocumentTag: DocumentTag = DocumentTag()

    }
}
