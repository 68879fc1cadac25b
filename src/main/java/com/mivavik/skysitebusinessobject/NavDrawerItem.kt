/*
 * Holds one drawer row's settings as nullable, mutable properties with defaults; it extends
 * BaseObservable and is open to subclasses.
 */
package com.mivavik.skysitebusinessobject

import androidx.databinding.BaseObservable

open class NavDrawerItem : BaseObservable() {
    var title: String? = ""
    var menuId: Int? = -18
    var iconId: Int? = 0
    var rowType: Int? = null
    var value: Any? = null
    var shouldClickable: Int? = 1
    var showNotify: Int? = 0
    var visibilityState : Int? = 1
    var showBottomDivider : Boolean? = true
}
