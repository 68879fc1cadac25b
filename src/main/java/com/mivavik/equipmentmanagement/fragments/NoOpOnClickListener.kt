/*
 * Singleton click listener whose onClick ignores every click.
 */
package com.mivavik.equipmentmanagement.fragments

import android.view.View

internal object NoOpOnClickListener : View.OnClickListener {

    override fun onClick(v: View?) {}

}
