/*
 * Carries one request's settings and results: DataProvider sets requestCode and reads requestMode,
 * and stores the network stream and then the final result in resultData.
 */
package com.mivavik.skysitemoduleinteractions.dataprovider

open class Request {
    var requestCode: Int? = null
    var requestMode = RequestMode.AUTO
    var obj: Any? = null
    var resultData: Any? = null
    var additionalData: Any? = null
    var additionalDataMore: Any? = null
    var extraData: Any? = null
    var pwUserID: Long? = null

    enum class RequestMode {
        AUTO, INTERNET, DB
    }


}
