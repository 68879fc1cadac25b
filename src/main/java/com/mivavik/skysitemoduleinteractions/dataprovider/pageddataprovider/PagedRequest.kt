/*
 * A request with a page size of 20 by default; any non-null filter switches loading to the
 * filtered path.
 */
package com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider

import com.mivavik.skysitemoduleinteractions.dataprovider.Request

class PagedRequest(val pageSize: Int = 20) : Request() {
    var filter: Any? = null
}
