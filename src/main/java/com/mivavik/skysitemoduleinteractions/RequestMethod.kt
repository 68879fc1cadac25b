package com.mivavik.skysitemoduleinteractions

/**
 * RequestMethod specifies which request method is to be used.
 */
enum class RequestMethod {
    /**
     * The constant names are spelled like the HTTP method tokens.
     */
    GET, POST, HEAD, OPTIONS, PUT, DELETE, TRACE, PATCH
}
