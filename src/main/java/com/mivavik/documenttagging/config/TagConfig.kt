/*
 * Subclasses WidgetConfiguration, forwarding the given item state and application type to its
 * constructor and adding nothing.
 */
package com.mivavik.documenttagging.config

import com.mivavik.skysitewidgets.WidgetConfiguration

class TagConfig (
    itemState: WidgetConfiguration.ItemState,
    applicationType: WidgetConfiguration.ApplicationType
) : WidgetConfiguration(applicationType, itemState = itemState){

}
