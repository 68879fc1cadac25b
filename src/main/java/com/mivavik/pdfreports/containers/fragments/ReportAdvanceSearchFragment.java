/*
 * Runs the advanced report search as a bottom sheet with three filters: submitter, approver and
 * date range. All three are held in a ReportAdvanceSearchModel that the caller passes in, and this
 * sheet and its child sheets change that model in place. Ticking the submitter or approver box
 * opens a chooser sheet on the same model, with this fragment as its listener; the chooser's
 * onApplySelection or onCancelSelection then re-syncs the fields through updateUI. Dates come from
 * a DatePickerDialog. Search checks that the model holds at least one filter, then calls
 * onApplyAdvanceSearch and closes; Reset empties the model.
 */
package com.mivavik.pdfreports.containers.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.databinding.AdvanceReportSearchBsLayoutBinding;
import com.mivavik.pdfreports.interfaces.IReportAdvSearchBS;
import com.mivavik.pdfreports.interfaces.ReportAdvanceSearchListener;
import com.mivavik.pdfreports.interfaces.SubmitterApporverSelectionListener;
import com.mivavik.pdfreports.model.ReportAdvanceSearchModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;

public class ReportAdvanceSearchFragment extends BottomSheetDialogFragment
    implements IReportAdvSearchBS, SubmitterApporverSelectionListener {
  private static ReportAdvanceSearchFragment instance;
  private static final String TAG = ReportAdvanceSearchFragment.class.getSimpleName();
  private ReportAdvanceSearchModel reportAdvanceSearchModel;
  private AdvanceReportSearchBsLayoutBinding binding;
  private View bottomSheet;
  private ReportAdvanceSearchListener delegate;
  /**
   * Only the value 0 is tested: it disables the approver checkbox in onCreateView, and any other
   * value leaves that box usable.
   */
  private int approvalType;

  /**
   * The model, type and listener are kept in fields, not in arguments, so a sheet the system
   * recreates has a null model and closes itself in onViewCreated. The model is held by reference,
   * so the child sheets and this sheet write straight into the caller's object.
   */
  public static ReportAdvanceSearchFragment getInstance(
      ReportAdvanceSearchModel reportAdvanceSearchModel, int approvalType,
      ReportAdvanceSearchListener delegate) {
    ReportAdvanceSearchFragment instance = new ReportAdvanceSearchFragment();
    instance.reportAdvanceSearchModel = reportAdvanceSearchModel;
    instance.approvalType = approvalType;
    instance.delegate = delegate;
    return instance;
  }

  @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = AdvanceReportSearchBsLayoutBinding.inflate(inflater);
    // The binding gets this fragment as its IReportAdvSearchBS handler. The same layout also
    // serves the submitter sheet, and the visibility calls below show only the filter section
    // here.
    binding.setOnClick(this);
    if (approvalType == 0) {
      binding.cbApprover.setEnabled(false);
      binding.cbApprover.setBackgroundColor(0x00EDEDED);
    }
    binding.llSubmitter.setVisibility(View.GONE);
    binding.llApprover.setVisibility(View.GONE);
    binding.llAdvSearch.setVisibility(View.VISIBLE);
    return binding.getRoot();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (reportAdvanceSearchModel == null) {
      dismiss();
      return;
    }
    updateUI();
    // The checkbox states are set from the model before loadListeners runs, so these setChecked
    // calls cannot open a chooser sheet or clear a filter.
    if (reportAdvanceSearchModel.getSubmitterName().length() > 0) {
      binding.cbSubmitter.setChecked(true);
    } else {
      binding.cbSubmitter.setChecked(false);
    }
    if (reportAdvanceSearchModel.getApproversNames().length() > 0) {
      binding.cbApprover.setChecked(true);
    } else {
      binding.cbApprover.setChecked(false);
    }
    if (reportAdvanceSearchModel.calendarFromDate == null
        && reportAdvanceSearchModel.calendarToDate == null) {
      binding.cbDate.setChecked(false);
    } else {
      binding.cbDate.setChecked(true);
    }
    loadListeners();
    enableDisableSearchButton();
  }

  private void loadListeners() {
    binding.cbSubmitter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticking opens the submitter chooser on the shared model. If no submitter is set by the
        // time it calls back, updateUI unticks this box again. Unticking drops the submitter.
        if (isChecked) {
          ReportAdvanceSearchSubmitterFragment.getInstance(reportAdvanceSearchModel,
              ReportAdvanceSearchFragment.this).showNow(getActivity().getSupportFragmentManager(),
              ReportAdvanceSearchSubmitterFragment.class.getSimpleName());
        } else {
          reportAdvanceSearchModel.submitter = null;
          updateUI();
        }
      }
    });
    binding.cbApprover.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          ReportAdvanceSearchApproverFragment.getInstance(reportAdvanceSearchModel,
              ReportAdvanceSearchFragment.this).showNow(getActivity().getSupportFragmentManager(),
              ReportAdvanceSearchApproverFragment.class.getSimpleName());
        } else {
          // Removing the list from itself empties it in place, so the model keeps the same list
          // object.
          reportAdvanceSearchModel.approvers.removeAll(reportAdvanceSearchModel.approvers);
          updateUI();
        }
      }
    });
    // Tapping the shown name reopens the chooser without touching the checkbox.
    binding.tvSubmitterName.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        ReportAdvanceSearchSubmitterFragment.getInstance(reportAdvanceSearchModel,
            ReportAdvanceSearchFragment.this).showNow(getActivity().getSupportFragmentManager(),
            ReportAdvanceSearchSubmitterFragment.class.getSimpleName());
      }
    });
    binding.tvApproverNames.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        ReportAdvanceSearchApproverFragment.getInstance(reportAdvanceSearchModel,
            ReportAdvanceSearchFragment.this).showNow(getActivity().getSupportFragmentManager(),
            ReportAdvanceSearchApproverFragment.class.getSimpleName());
      }
    });
    binding.cbReports.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      }
    });
    binding.cbDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unticking clears both ends of the range. Ticking with no dates set undoes itself, so the
        // date filter can only be switched on by picking a date through onFrom or onTo, after
        // which updateUI ticks the box.
        if (!isChecked) {
          reportAdvanceSearchModel.calendarFromDate = null;
          reportAdvanceSearchModel.calendarToDate = null;
          updateUI();
        } else {
          if (reportAdvanceSearchModel.calendarFromDate == null
              && reportAdvanceSearchModel.calendarToDate == null) {
            binding.cbDate.setChecked(false);
          }
        }
      }
    });
  }

  /**
   * Brings the texts, visibility and checkboxes in line with the model, then updates the search
   * button. The submitter and approver boxes are only ever unticked here; the date box follows the
   * model both ways. An untick that changes a box fires its listener, which clears that filter and
   * calls updateUI again. That second pass changes no box state, so the recursion stops.
   */
  private void updateUI() {
    binding.tvFrom.setText(reportAdvanceSearchModel.getFromDate());
    binding.tvTo.setText(reportAdvanceSearchModel.getToDate());
    binding.tvSubmitterName.setText(reportAdvanceSearchModel.getSubmitterName());
    binding.tvApproverNames.setText(reportAdvanceSearchModel.getApproversNames());
    if (reportAdvanceSearchModel.getSubmitterName().length() > 0) {
      binding.tvSubmitterName.setVisibility(View.VISIBLE);
    } else {
      binding.tvSubmitterName.setVisibility(View.GONE);
    }
    if (reportAdvanceSearchModel.getApproversNames().length() > 0) {
      binding.tvApproverNames.setVisibility(View.VISIBLE);
    } else {
      binding.tvApproverNames.setVisibility(View.GONE);
    }
    if (reportAdvanceSearchModel.getSubmitterName().length() == 0) {
      binding.cbSubmitter.setChecked(false);
    }
    if (reportAdvanceSearchModel.getApproversNames().length() == 0) {
      binding.cbApprover.setChecked(false);
    }
    if (reportAdvanceSearchModel.calendarFromDate == null
        && reportAdvanceSearchModel.calendarToDate == null) {
      binding.cbDate.setChecked(false);
    } else {
      binding.cbDate.setChecked(true);
    }
    enableDisableSearchButton();
  }

  @Override public void onStart() {
    super.onStart();
    // Makes the sheet fill the screen height, then, once the posted Runnable runs, sets a 300 dp
    // peek height and clears the background behind the sheet. The catch covers only the code run
    // directly here, because the Runnable runs later, outside it.
    try {
      Dialog dialog = getDialog();
      if (dialog != null) {
        bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
      }
      final View view = getView();
      if (view != null) {
        view.post(new Runnable() {

          @Override public void run() {
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            BottomSheetBehavior bottomSheetBehaviour = (BottomSheetBehavior) behavior;
            bottomSheetBehaviour.setPeekHeight(dpToPx(300));
            View target = (View) bottomSheet.getParent();
            target.setBackgroundColor(Color.parseColor("#00000000"));
          }
        });
      }
    } catch (Exception e) {
      Log.e(TAG, "onStart: " + e.getMessage());
    }
  }

  /**
   * Uses the system display density rather than the fragment's context. With density 2.0, 300 dp
   * gives 600 px; a fractional result is truncated by the cast, for example 301 × 1.5 = 451.5
   * becomes 451.
   */
  public int dpToPx(int dp) {
    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
    return (int) (dp * (displayMetrics.density));
  }

  /**
   * Enabled when at least one filter box is ticked. This reads the checkboxes, whereas onSearch
   * checks the model itself.
   */
  void enableDisableSearchButton() {
    if (binding.cbSubmitter.isChecked()
        || binding.cbApprover.isChecked()
        || binding.cbDate.isChecked()) {
      binding.btSearch.setEnabled(true);
      binding.btSearch.setTextColor(0xFF2997EF);
      binding.btSearch.setTypeface(null, Typeface.BOLD);
    } else {
      binding.btSearch.setEnabled(false);
      binding.btSearch.setTextColor(0xFF5C5C5C);
      binding.btSearch.setTypeface(null, Typeface.NORMAL);
    }
  }

  @Override public void onCancel() {
    Log.d("msg", "onCancel");
    dismiss();
  }

  @Override public void onSearch() {
    // Validation goes by the model, so a ticked box with no value behind it still gets the toast.
    // On success the listener receives no arguments; the filters are in the model object that was
    // handed to getInstance.
    if (reportAdvanceSearchModel.submitter == null
        && reportAdvanceSearchModel.calendarToDate == null
        && reportAdvanceSearchModel.calendarFromDate == null
        && reportAdvanceSearchModel.approvers.size() == 0) {
      Toast.makeText(getActivity(), "Please provide valid search filters.", Toast.LENGTH_SHORT)
          .show();
    } else {
      if (delegate != null) {
        delegate.onApplyAdvanceSearch();
      }
      dismiss();
    }
  }

  @Override public void onReset() {
    // Replaces the approver list with a new one rather than clearing it. updateUI then unticks
    // every box, and the listeners that fire for those unticks only clear values that are already
    // empty.
    reportAdvanceSearchModel.approvers = new ArrayList<>();
    reportAdvanceSearchModel.submitter = null;
    reportAdvanceSearchModel.calendarToDate = null;
    reportAdvanceSearchModel.calendarFromDate = null;
    updateUI();
  }

  @Override public void onFrom() {
    showDatePicker(0);
  }

  @Override public void onTo() {
    showDatePicker(1);
  }

  private void showDatePicker(final int type) {
    //0 for From Date 1 for To Date
    Calendar calendar;
    if (type == 0) {
      // The picker opens on the date already chosen for that end of the range, or on today.
      calendar = reportAdvanceSearchModel.calendarFromDate != null
          ? reportAdvanceSearchModel.calendarFromDate
          : Calendar.getInstance();
    } else {
      calendar = reportAdvanceSearchModel.calendarToDate != null
          ? reportAdvanceSearchModel.calendarToDate
          : Calendar.getInstance();
    }
    DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(),
        new DatePickerDialog.OnDateSetListener() {
          @Override
          public void onDateSet(DatePicker datepicker, int selectedYear, int selectedMonth,
              int selectedDay) {
            // The new date starts from the current moment, so only year, month and day come from
            // the picker and the time of day is the moment of picking. Month is zero-based on both
            // sides: March arrives as 2 and is stored as Calendar.MONTH 2.
            Calendar date = Calendar.getInstance();
            date.set(Calendar.MONTH, selectedMonth);
            date.set(Calendar.DAY_OF_MONTH, selectedDay);
            date.set(Calendar.YEAR, selectedYear);
            if (type == 0) {
              reportAdvanceSearchModel.calendarFromDate = date;
            } else {
              reportAdvanceSearchModel.calendarToDate = date;
            }
            updateUI();
          }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH));
    // A cancelled picker leaves the model unchanged; updateUI only re-syncs the boxes with it.
    mDatePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override public void onCancel(DialogInterface dialog) {
        updateUI();
      }
    });
    mDatePicker.show();
  }

  @Override public void onSubmitterApply() {
  }

  @Override public void onApproverApply() {
  }

  /**
   * Called back by a chooser sheet after it applies or cancels, so the fields and boxes reflect
   * whatever it wrote into the shared model.
   */
  @Override public void onApplySelection() {
    updateUI();
  }

  @Override public void onCancelSelection() {
    updateUI();
  }
}
