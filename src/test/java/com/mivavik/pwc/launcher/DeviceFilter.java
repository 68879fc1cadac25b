package com.mivavik.pwc.launcher;

import android.os.Handler;
import android.os.Looper;
import android.widget.Filter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowFilter;

/**
 * A filter as a device has it: its results are published on the main thread, where the app made it, also when the
 * app asks for them from a worker thread (Robolectric's default filters and publishes on the asking thread).
 */
@Implements(Filter.class)
public class DeviceFilter extends ShadowFilter {
    @Implementation
    @Override
    protected void filter(CharSequence constraint, Filter.FilterListener listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) super.filter(constraint, listener);
        else new Handler(Looper.getMainLooper()).post(() -> super.filter(constraint, listener));
    }
}
