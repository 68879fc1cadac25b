/*
 * Reports a search and whether the search button started it.
 */
package com.mivavik.skysitewidgets

import android.view.View

interface SearchClick {
    fun onSearchClick(searchValueEditText: View, isFromSearchButton: Boolean)
}
