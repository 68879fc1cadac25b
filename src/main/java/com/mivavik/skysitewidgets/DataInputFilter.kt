package com.mivavik.skysitewidgets

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter of the widgets' data fields: drops emoji and other pictographic symbols, which the
 * server's data fields don't take, and keeps all other text as typed.
 */
class DataInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        var changed = false
        var i = start
        while (i < end) {
            val codePoint = Character.codePointAt(source, i)
            val type = Character.getType(codePoint)
            if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                changed = true
            } else {
                kept.appendCodePoint(codePoint)
            }
            i += Character.charCount(codePoint)
        }
        // null keeps the source unchanged
        return if (changed) kept else null
    }
}
