/*
 * Kind of media in a PhotoModel, with codes 0 and 1.
 */
package com.mivavik.skysitebusinessobject.entities.common

enum class PhotoType(val code : Int) {
    PHOTO(0),
    VIDEO(1)
}
