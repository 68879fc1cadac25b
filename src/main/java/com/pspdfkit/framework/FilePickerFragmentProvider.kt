package com.pspdfkit.framework

import android.annotation.SuppressLint
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Provides access to [DefaultFilePickerFragment].
 */
class FilePickerFragmentProvider {
    companion object {
        /**
         * Adds the [DefaultFilePickerFragment] if it isn't added yet and passes along the callback
         * that receives the picker result.
         */
        @JvmStatic
        @SuppressLint("CommitTransaction")
        fun showFilePicker(fragmentManager: FragmentManager, pickCallback: (Int?, Int?, Intent?) -> Unit): Fragment {
            // Reuses a fragment already registered under this tag, so repeated calls never add a
            // second picker. The cast throws if another fragment type holds the tag.
            val filePickerFragment = (fragmentManager.findFragmentByTag("com.pspdfkit.framework.document.editor.DefaultFilePickerHandler.FRAGMENT_TAG")
                ?: DefaultFilePickerFragment()) as DefaultFilePickerFragment
            // In case the file picker is already added we want to switch out the previous callback.
            filePickerFragment.resultCallback = pickCallback
            if (!filePickerFragment.isAdded) {
                fragmentManager.beginTransaction().apply {
                    add(filePickerFragment, "com.pspdfkit.framework.document.editor.DefaultFilePickerHandler.FRAGMENT_TAG")
                    // commitNow adds the fragment synchronously, so it is attached on return and
                    // the next call finds it by tag.
                    commitNow()
                }
            }
            return filePickerFragment
        }
    }
}
