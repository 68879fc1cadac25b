/*
 * Serves pages to the paging library from a sorted cache that the factory shares, and tops the
 * cache up from the network or the database when it holds too few items. Each load calls the
 * synchronized getData. Without a filter, getData slices the cache directly. With a filter set, it
 * keeps fetching until enough filtered items exist. The add, remove and update helpers edit the
 * same cache, so the next load, or a source created later, sees the change.
 */
package com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider

import androidx.paging.PageKeyedDataSource
import com.mivavik.skysitemoduleinteractions.dataprovider.Request
import java.util.ArrayList
import java.util.TreeSet
import kotlin.math.min

class PagedDataSource<T : Any>(
    private val pagedAbstractWork: PagedAbstractWork<T>,
    private val localData: TreeSet<T>
) : PageKeyedDataSource<Int, T>() {

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, T>
    ) {
        val data = getData(0)
        // The previous key -1 means loadBefore never fetches; the next key is whatever getData
        // reports.
        callback.onResult(data.second, -1, data.first)
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, T>
    ) {

        // A key of zero or less marks the end, so no further page is requested.
        if (params.key > 0) {
            val data = getData(params.key)
            callback.onResult(data.second, data.first)
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, T>
    ) {
        if (params.key > 0) {
            val data = getData(params.key)
            callback.onResult(data.second, data.first)
        }
    }

    fun addData(item: T) {
        localData.add(item)
    }

    fun getItemCounts() = localData.size

    fun getItems(): TreeSet<T> = localData

    fun removeData(item: T) {
        localData.remove(item)
    }

    /**
     * Matches items by toString rather than by the comparator, then rebuilds the set from the
     * items that remain.
     */
    fun removeDataWithEqualityCheck(item: T) {
        val dataWithoutExtra = localData.filter {
            "$it" != "$item"
        }
        localData.clear()
        localData.addAll(dataWithoutExtra)
    }

    fun addAll(item: Collection<T>) {
        localData.addAll(item)
    }

    /**
     * Removes and then adds so that the new element replaces the stored one, since TreeSet.add
     * keeps the old element when the comparator calls them equal.
     */
    fun updateData(item: T) {
        if (localData.contains(item))
            removeData(item)
        addData(item)
    }

    fun clearCache() {
        localData.clear()
    }

    /**
     * Synchronized so that concurrent loads do not interleave fetches with cache writes.
     */
    @Synchronized
    private fun getData(
        offset: Int
    ): Pair<Int, List<T>> {
        var nextKey = -1
        return if (pagedAbstractWork.pagedRequest.filter == null) {
            val requestOffset = offset + pagedAbstractWork.pagedRequest.pageSize
            // Example: pageSize 20, offset 20 and 25 cached items give 40 > 25, so 15 items are
            // fetched from source offset 20, and the source supplies the next key.
            if (localData.size < requestOffset) {
                val newRequestOffset = pagedAbstractWork.pagedRequest.pageSize + offset - localData.size
                val data = getDataFromSource(offset, newRequestOffset)
                localData.addAll(data.second)
                nextKey = data.first
            } else {
                // The cache already covers the page, so the next key is the end of this page.
                nextKey = requestOffset
            }
            // Clamping keeps subList in range when the source returned fewer items than asked for,
            // which gives a short or empty page.
            val maxIndex = min(localData.size, pagedAbstractWork.pagedRequest.pageSize + offset)
            val fromIndex = min(offset, maxIndex)
            Pair(
                nextKey,
                localData.toList().subList(
                    fromIndex,
                    maxIndex
                )
            )
        } else {//when filter is needed
            // Counts filtered items from the start of the cache, so the page ends at offset +
            // pageSize in the filtered list.
            val requestSize = pagedAbstractWork.pagedRequest.pageSize + offset

            var sourceSize = localData.size
            var filteredData = pagedAbstractWork.filterData(localData.toList())

            // Fetch unfiltered pages at the cache size until enough items pass the filter or the
            // source returns a key of zero or less.
            while (filteredData.size < requestSize && sourceSize >= 0) {
                val newData = getDataFromSource(sourceSize, pagedAbstractWork.pagedRequest.pageSize)
                localData.addAll(newData.second)
                nextKey = newData.first
                filteredData = pagedAbstractWork.filterData(localData.toList())
                // A non-positive key ends the loop by setting sourceSize to -1; otherwise the next
                // fetch starts at that key.
                sourceSize = if (nextKey > 0) nextKey else -1
            }


            // When sourceSize is -1, the next key is -1 and loadAfter stops. For example, pageSize
            // 20, offset 0 and a source key of 60 give a next key of 20.
            nextKey = min(sourceSize, requestSize)
            val finalRequestSize = min(requestSize, filteredData.size)

            // If too few filtered items reach past the offset, the page is empty.
            if (finalRequestSize > offset) {
                Pair(
                    nextKey,
                    filteredData.subList(
                        offset,
                        finalRequestSize
                    )
                )
            } else {
                Pair(nextKey, ArrayList())
            }
        }
    }

    /**
     * Chooses the source by request mode. AUTO prefers the network and falls back to the database.
     * DB reads only the database. INTERNET reads the network only when it is available; otherwise
     * the method returns key -1 with no items.
     */
    private fun getDataFromSource(duplicateOffset: Int, pageSize: Int): Pair<Int, List<T>> {
        val mode = pagedAbstractWork.pagedRequest.requestMode
        when (mode) {
            Request.RequestMode.AUTO -> return if (PagedDataProvider.networkInterface.isNetworkAvailable())
                return pagedAbstractWork.getNetworkData(PagedDataProvider.networkInterface, duplicateOffset, pageSize)
            else
                return pagedAbstractWork.getDBData(PagedDataProvider.daoSession, duplicateOffset, pageSize)
            Request.RequestMode.DB -> return pagedAbstractWork.getDBData(
                PagedDataProvider.daoSession,
                duplicateOffset,
                pageSize
            )
            Request.RequestMode.INTERNET -> if (PagedDataProvider.networkInterface.isNetworkAvailable())
                return pagedAbstractWork.getNetworkData(PagedDataProvider.networkInterface, duplicateOffset, pageSize)
            else -> {
            }
        }

        return Pair(-1, ArrayList())
    }
}
