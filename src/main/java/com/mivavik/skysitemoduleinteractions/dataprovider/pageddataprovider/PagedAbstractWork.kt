/*
 * Defines one paged query: subclasses fetch a page from the network or the database as a pair of
 * next key and items, supply an ordering, and may filter cached items.
 */
package com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider

import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface

abstract class PagedAbstractWork<T>(val pagedRequest: PagedRequest) {

    val headerMap = HashMap<String, String>()

    /**
     * The returned key is the next offset; the data source treats a key of zero or less as the end
     * of the data.
     */
    abstract fun getNetworkData(
        networkInterface: NetworkInterface,
        offset: Int,
        pageSize: Int
    ): Pair<Int, List<T>>

    abstract fun getDBData(daoSession: DaoSession, offset: Int, pageSize: Int): Pair<Int, List<T>>

    /**
     * Null makes the cache a TreeSet with natural ordering; the ordering also decides which items
     * the set counts as duplicates.
     */
    abstract fun dataComparator(): Comparator<T>?

    open fun filterData(data: List<out T>): List<T> {
        @Suppress("UNCHECKED_CAST")
        return data as List<T>
    }
}
