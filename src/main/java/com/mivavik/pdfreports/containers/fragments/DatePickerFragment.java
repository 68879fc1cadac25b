/*
 * Shows a DatePickerDialog starting at an optional calendar, or today when none is set, and
 * forwards the chosen date to a callback before dismissing.
 */
package com.mivavik.pdfreports.containers.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    OnDateSetCallback onDateSetCallback;
    Calendar calendar;

    public interface OnDateSetCallback {
        void onDateSetCall(int mYear, int mMonth, int mDay);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        int mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, and the same value goes to the picker and back to the
        // callback, so 0 means January.
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);

        return new DatePickerDialog(getActivity(), this, mYear, mMonth, mDay);
    }

    @Override
    public void onDateSet(DatePicker view, int mYear, int mMonth, int mDay) {

        // The callback is optional; the dialog closes even when none is set.
        if (onDateSetCallback != null) onDateSetCallback.onDateSetCall(mYear, mMonth, mDay);
        dismiss();
    }

    public void setOnDateSetCallback(OnDateSetCallback onDateSetCallback) {
        this.onDateSetCallback = onDateSetCallback;
    }

    /**
     * Takes effect only if called before onCreateDialog, which reads this calendar once.
     */
    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }
}
