/*
 * Holds the network interface and DAO session that the data sources read from, and turns a paged
 * work into LiveData of paged lists. init must run before any page loads, because the lateinit
 * fields are read during loading.
 */
package com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface

object PagedDataProvider {
    internal lateinit var networkInterface: NetworkInterface
    lateinit var daoSession: DaoSession
    fun init(networkInterface: NetworkInterface, daoSession: DaoSession) {
        this.networkInterface = networkInterface
        this.daoSession = daoSession
    }

    fun <T : Any> getData(abstractWork: PagedAbstractWork<T>): LiveData<PagedList<T>> {
        // Placeholders are on, and the prefetch distance is two pages: with the default page size
        // of 20, a load starts once access comes within 40 items of the loaded edge.
        val myPagingConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(abstractWork.pagedRequest.pageSize)
            .setPrefetchDistance(abstractWork.pagedRequest.pageSize * 2)
            .build()

        val pagedDataSourceFactory = PagedDataSourceFactory(abstractWork)

        return LivePagedListBuilder(pagedDataSourceFactory, myPagingConfig).build()
    }
}
