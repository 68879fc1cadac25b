/*
 * Declares a click listener type for recent photos.
 */
package com.mivavik.camera.recentphotos

interface RecentPhotoClickListener
