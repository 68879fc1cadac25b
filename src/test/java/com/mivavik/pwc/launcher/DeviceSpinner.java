package com.mivavik.pwc.launcher;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * A spinner as a device has it: choosing an item in code tells the listener after the next layout, when the
 * spinner shows the item (Robolectric's default tells it at once, before any item view exists).
 */
@Implements(AbsSpinner.class)
public class DeviceSpinner extends ShadowAbsSpinner {
    @RealObject
    private AbsSpinner spinner;

    @Implementation
    @Override
    protected void setSelection(int position) {
        reflector(SpinnerReflector.class, spinner).setSelection(position);
    }

    @ForType(AbsSpinner.class)
    interface SpinnerReflector {
        @Direct
        void setSelection(int position);
    }
}
