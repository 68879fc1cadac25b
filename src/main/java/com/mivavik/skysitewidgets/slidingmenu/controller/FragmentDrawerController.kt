/*
 * Drawer controller typed over a list of NavDrawerItem. It takes menu item clicks through
 * MenuItemClickListener and plain view clicks through View.OnClickListener.
 */
package com.mivavik.skysitewidgets.slidingmenu.controller

import android.view.View

import com.mivavik.skysitebusinessobject.NavDrawerItem
import com.mivavik.skysitewidgets.slidingmenu.listener.MenuItemClickListener

class FragmentDrawerController: BaseController<List<NavDrawerItem>>(), MenuItemClickListener, View.OnClickListener {

    override fun onItemClick(menuId: Int?, item: NavDrawerItem?) {
        TODO("Not yet implemented")
    }

    override fun onClick(view: View?) {
        TODO("Not yet implemented")
    }

}
