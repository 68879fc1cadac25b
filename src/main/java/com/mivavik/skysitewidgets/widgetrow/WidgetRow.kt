/*
 * Holds one widget row's title, mutable count and action string; it is observable for data
 * binding, serializable, and compares by value over all three fields.
 */
package com.mivavik.skysitewidgets.widgetrow

import androidx.databinding.BaseObservable

import java.io.Serializable

class WidgetRow(
    val title: String,
    var count: Int,
    val action: String
): BaseObservable(), Serializable {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is WidgetRow -> title == other.title && count == other.count
                    && action == other.action
            else -> false
        }
    }

    /**
     * Hashes the same three fields as equals, so equal rows give equal hashes; count is mutable,
     * so changing it alters the hash of a row already stored in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + count
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return "WidgetRow(title=$title, count=$count, action=$action)"
    }
}
