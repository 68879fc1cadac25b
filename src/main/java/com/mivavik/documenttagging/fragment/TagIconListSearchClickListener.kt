/*
 * Click handler that opens a SearchView held in a shared reference cell.
 */
package com.mivavik.documenttagging.fragment

import android.view.View
import androidx.appcompat.widget.SearchView
import kotlin.jvm.internal.Ref

internal class TagIconListSearchClickListener(private val searchView: Ref.ObjectRef<*>) :
    View.OnClickListener {

    /**
     * The cast fails if the cell does not hold a SearchView at click time.
     */
    override fun onClick(v: View) {
        (searchView.element as SearchView).isIconified = false
    }
}
