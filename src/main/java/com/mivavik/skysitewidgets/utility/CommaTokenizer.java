/*
 * Splits a MultiAutoCompleteTextView's text into entries separated by ';' or ','. findTokenStart
 * and findTokenEnd bound the entry around the cursor. terminateToken appends a separator after a
 * chosen completion and keeps spans on styled text.
 */
package com.mivavik.skysitewidgets.utility;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

public class CommaTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        int i = cursor;

        // The token starts after the last separator before the cursor, past its spaces: "a; bo"
        // with the cursor at its end gives 3.
        while (i > 0 && text.charAt(i - 1) != ';' && text.charAt(i - 1) != ',') {
            i--;
        }
        while (i < cursor && text.charAt(i) == ' ') {
            i++;
        }

        return i;
    }

    /**
     * Scans forward from the cursor to the next separator, or to the text length if there is none.
     * For "a;bo,c" with the cursor at 2 it returns 4.
     */
    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        int i = cursor;
        int len = text.length();

        while (i < len) {
            if (text.charAt(i) == ';' || text.charAt(i) == ',') {
                return i;
            } else {
                i++;
            }
        }
        return len;
    }

    /**
     * Trailing spaces are skipped when checking the last character. If that character is already a
     * separator the text comes back unchanged, so "bob, " stays as it is. Otherwise ';' is
     * appended, so "bob" becomes "bob;".
     */
    @Override
    public CharSequence terminateToken(CharSequence text) {
        int i = text.length();
        while (i > 0 && text.charAt(i - 1) == ' ') {
            i--;
        }
        if (i > 0 && (text.charAt(i - 1) == ';' || text.charAt(i - 1) == ',')) {
            return text;
        } else {
            // Spanned input is rebuilt as a SpannableString, and its spans are copied at the same
            // offsets so styling on the completion survives.
            if (text instanceof Spanned) {
                SpannableString sp;
                if (i > 0 && text.charAt(i - 1) == ';') {
                    sp = new SpannableString(text + ";");
                } else if (i > 0 && text.charAt(i - 1) == ',') {
                    sp = new SpannableString(text + ",");
                } else {
                    sp = new SpannableString(text + ";");
                }
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, sp, 0);
                return sp;
            } else {
                if (i > 0 && text.charAt(i - 1) == ',') {
                    return text + ",";
                }
                return text + ";";
            }
        }
    }
}
