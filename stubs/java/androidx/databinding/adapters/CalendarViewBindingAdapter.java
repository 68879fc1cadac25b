/*
 * Stand-in for androidx.databinding.adapters.CalendarViewBindingAdapter of the data binding
 * adapters library (androidx.databinding:databinding-adapters), which no registry serves. Only the
 * members the project's bindings call.
 */
package androidx.databinding.adapters;

import android.widget.CalendarView;

import androidx.databinding.InverseBindingListener;

public class CalendarViewBindingAdapter {

    private CalendarViewBindingAdapter() {
    }

    public static void setDate(CalendarView view, long date) {
        if (view.getDate() != date) {
            view.setDate(date);
        }
    }

    /** Sets onDayChange; dateAttrChanged, when given, also hears each change (two-way "date"). */
    public static void setListeners(CalendarView view,
            final CalendarView.OnDateChangeListener onDayChange,
            final InverseBindingListener dateAttrChanged) {
        if (dateAttrChanged == null) {
            view.setOnDateChangeListener(onDayChange);
            return;
        }
        view.setOnDateChangeListener((calendarView, year, month, dayOfMonth) -> {
            if (onDayChange != null) {
                onDayChange.onSelectedDayChange(calendarView, year, month, dayOfMonth);
            }
            dateAttrChanged.onChange();
        });
    }
}
