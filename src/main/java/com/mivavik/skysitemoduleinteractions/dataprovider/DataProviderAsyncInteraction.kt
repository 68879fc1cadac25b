/*
 * Receives a background task's outcome for a work: its result or an error message.
 */
package com.mivavik.skysitemoduleinteractions.dataprovider

interface DataProviderAsyncInteraction {
    fun onDataFetchCompleted(result: Any?, work: AbstractWork)
    fun onError(message: String, work: AbstractWork)
}
