/*
 * Notified by DataProvider when a work's data is fetched or the fetch fails.
 */
package com.mivavik.skysitemoduleinteractions.dataprovider

interface DataSourceCallback {
    fun onDataFetched(work: AbstractWork)
    fun onError(work: AbstractWork, message: String)
}
