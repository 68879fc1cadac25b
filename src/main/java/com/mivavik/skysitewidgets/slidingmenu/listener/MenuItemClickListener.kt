/*
 * Callback for menu item clicks; callers may omit either argument, which defaults to null.
 */
package com.mivavik.skysitewidgets.slidingmenu.listener

import com.mivavik.skysitebusinessobject.NavDrawerItem

interface MenuItemClickListener {

    fun onItemClick(menuId: Int? = null, item: NavDrawerItem? = null)
}
