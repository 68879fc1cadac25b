/*
 * Creates data sources that all share one TreeSet cache, so a source recreated after invalidation
 * starts with the items already loaded.
 */
package com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider

import androidx.paging.DataSource
import java.util.TreeSet

class PagedDataSourceFactory<T : Any>(private val pagedAbstractWork: PagedAbstractWork<T>) :
    DataSource.Factory<Int, T>() {

    /**
     * Without a comparator the set uses natural ordering, so T must be Comparable.
     */
    private val localData =
        if (pagedAbstractWork.dataComparator() != null)
            TreeSet(pagedAbstractWork.dataComparator())
        else
            TreeSet<T>()

    override fun create() = PagedDataSource(pagedAbstractWork, localData)
}
