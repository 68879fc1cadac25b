/*
 * Generic receiver for search results of type T and their total size.
 */
package com.mivavik.equipmentmanagement.interfaces

interface OnSearchDataReceived<T> {
    fun onDataReceived(list: T)
    fun getTotalList(size: Int)
}
