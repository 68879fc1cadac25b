/*
 * Generic abstract base for controllers, bound to the BaseControllerListener contract.
 */
package com.mivavik.skysitewidgets.slidingmenu.controller

import com.mivavik.skysitewidgets.slidingmenu.listener.BaseControllerListener

abstract class BaseController<T>: BaseControllerListener<T> {
}
