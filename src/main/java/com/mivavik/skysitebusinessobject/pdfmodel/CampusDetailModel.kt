/*
 * A nav drawer item with an image number and editable detail text.
 */
package com.mivavik.skysitebusinessobject.pdfmodel

import com.mivavik.skysitebusinessobject.NavDrawerItem

class CampusDetailModel : NavDrawerItem() {
    /**
     * This is a val, so it always stays 0.
     */
    val moduleImage: Int? = 0
    var moduleDetails: String? = ""

}
