/*
 * A photo's pending change state, each with a fixed integer code.
 */
package com.mivavik.photodraw.model

enum class PhotoChangeState(val code: Int) {
    NO_CHANGE(0),
    ADDED(1),
    UPDATED(2),
    DELETED(3);
}
