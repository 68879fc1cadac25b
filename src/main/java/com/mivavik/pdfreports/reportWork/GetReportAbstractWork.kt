/*
 * Base class for paged report works. Its comparator returns 1 for every pair, so a sort applies no
 * real ordering.
 */
package com.mivavik.pdfreports.reportWork

import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedAbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest

abstract class GetReportAbstractWork<T>(pagedRequest: PagedRequest) :
        PagedAbstractWork<T>(pagedRequest) {
    override fun dataComparator(): Comparator<T> {
        return object : Comparator<T> {
            override fun compare(p0: T, p1: T): Int {
                return 1
            }
        }
    }

}
