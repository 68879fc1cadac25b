/*
 * Supplies report linked files to the paging framework from the in-memory linkedFiles list, never
 * from the network. getNetworkData passes straight to getDBData, which returns that list with a
 * count of -1. filterData keeps the files whose names match the request's text filter, and
 * dataComparator orders them by attachment client id.
 */
package com.mivavik.pdfreports.reportWork

import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedAbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.mivavik.skysitewidgets.linkedfiles.LinkedFile

class GetReportLinkedFilesPagedWork(request: PagedRequest) : PagedAbstractWork<LinkedFile>(request) {
    /**
     * The list is public and mutable, and nothing in this class fills it, so pages hold whatever
     * callers have added.
     */
    val linkedFiles = ArrayList<LinkedFile>()

    override fun getNetworkData(networkInterface: NetworkInterface,
                                offset: Int, pageSize: Int): Pair<Int, List<LinkedFile>> {
        return getDBData(DataProvider.daoSession, offset, pageSize)
    }

    override fun getDBData(daoSession: DaoSession, offset: Int, pageSize: Int): Pair<Int, List<LinkedFile>> {
        return Pair(-1, linkedFiles)
    }

    override fun filterData(data: List<LinkedFile>): List<LinkedFile> {
        // A null or empty filter returns the input list itself, not a copy.
        val filter = pagedRequest.filter as String? ?: return data
        if (filter.isEmpty()) {
            return data
        }
        val filterText = filter.toLowerCase()

        val filteredItem = ArrayList<LinkedFile>()
        for (linkedFile in data) {
            // Matching ignores case. For example, the filter "Plan" becomes "plan" and matches
            // "Site PLAN.pdf".
            val lowerCaseName = linkedFile.originalName.toLowerCase()

            if (lowerCaseName.contains(filterText)) {
                filteredItem.add(linkedFile)
                continue
            }

            // Splits on single spaces and drops trailing empty pieces. One matching word adds the
            // file once, then break moves to the next file.
            for (filterPart in lowerCaseName.split(" ".toRegex()).dropLastWhile { it.isEmpty() }) {
                if (filterPart.contains(filterText)) {
                    filteredItem.add(linkedFile)
                    break
                }
            }
        }
        return filteredItem
    }

    override fun dataComparator(): Comparator<LinkedFile> {
        return object : Comparator<LinkedFile> {
            override fun compare(o1: LinkedFile, o2: LinkedFile): Int {
                val clientId1 = o1.attachmentClientId
                val clientId2 = o2.attachmentClientId

                // Sorts ascending by attachmentClientId. For example, ids 7 and 3 compare as 1, so
                // 3 comes first.
                return if (clientId1 < clientId2) -1 else if (clientId1 == clientId2) 0 else 1
            }
        }
    }

}
