/*
 * Pending edit state of a photo, with stable codes 0 to 3.
 */
package com.mivavik.skysitebusinessobject.entities.common

enum class PhotoChangeState(val code : Int) {
    NO_CHANGE(0),
    ADDED(1),
    UPDATED(2),
    DELETED(3)
}
