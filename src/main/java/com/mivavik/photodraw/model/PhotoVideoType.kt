/*
 * Tells photos from videos, each with a fixed integer code.
 */
package com.mivavik.photodraw.model

enum class PhotoVideoType(val code: Int) {
    PHOTO(0),
    VIDEO(1);
}
