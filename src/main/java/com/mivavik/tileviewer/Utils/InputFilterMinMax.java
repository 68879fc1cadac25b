package com.mivavik.tileviewer.Utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only when the text it makes is a whole number from min to max.
 */
public class InputFilterMinMax implements InputFilter {

    private final int min;
    private final int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        try {
            int value = Integer.parseInt(result);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        return "";
    }
}
