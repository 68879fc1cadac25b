/*
 * WidgetConfiguration subclass adding nothing; it passes application type and item state to the
 * parent.
 */
package com.mivavik.skysitewidgets.tag

import com.mivavik.skysitewidgets.WidgetConfiguration

class TagConfiguration
    (applicationType: WidgetConfiguration.ApplicationType, itemState: WidgetConfiguration.ItemState) :
    WidgetConfiguration(applicationType, itemState) {

}
