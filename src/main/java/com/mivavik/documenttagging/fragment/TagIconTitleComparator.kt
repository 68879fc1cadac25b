/*
 * Orders tag icons by title, ignoring case.
 */
package com.mivavik.documenttagging.fragment

import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon

class TagIconTitleComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // Items that are not TagIcon make the cast throw; lowercasing puts "beam" before "Column".
        val str1 = (o1 as TagIcon).iconTitle.toLowerCase()
        val str2 = (o2 as TagIcon).iconTitle.toLowerCase()
        return compareValues(str1, str2)
    }
}
