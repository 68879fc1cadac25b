/*
 * Observable model of one labelled input field whose text gravity is fixed when built: top for
 * multi-line fields, vertical centre otherwise.
 */
package com.mivavik.skysitewidgets.parts.partdata

import android.view.Gravity

import androidx.databinding.BaseObservable

class ViewPartItemModel(
	val headerText: String,
	val hintText: String,
	val isMultiLine: Boolean,
	var isEnabled: Boolean,
) :
	BaseObservable()
{
	var textGravity = -999
		private set

	init
	{
		textGravity = if (isMultiLine)
		{
			Gravity.TOP
		}
		else
		{
			Gravity.CENTER_VERTICAL
		}
	}


}
