/*
 * ViewModel holding drawer header state: the user's image URL and path, the original file name,
 * email and name, plus a campus label that starts as "Campuses", an observable image-from-path
 * flag starting false, and an optional adapter. All setters are private, so only this class can
 * assign these properties.
 */
package com.mivavik.skysitewidgets.slidingmenu.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import com.mivavik.skysitewidgets.slidingmenu.adapter.NavigationDrawerAdapter

class FragmentDrawerViewModel : ViewModel() {

    var userImageUrl: String? = null
        private set
    var userImagePath: String? = null
        private set
    var profileImageOriginalFileName : String? = null
        private set
    var userEmail: String? = null
        private set
    var userName: String? = null
        private set
    var campusName = ObservableField<String>("Campuses")
        private set
    var loadImageFromPath = ObservableBoolean(false)
        private set
    var adapter: NavigationDrawerAdapter? = null
        private set
}
