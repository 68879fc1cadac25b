/*
 * Runs an advanced report search from a bottom sheet. Four checkboxes (submitter, approver, report
 * text and date range) decide whether the Search button is enabled. Checking the submitter or
 * approver box swaps in its panel and requests its list through the host's NetworkInterface with
 * code 135 or 136. Selected ids and names sit in public static fields, so they outlive the sheet
 * and are shared by every instance. Dates picked in a DatePickerDialog are kept as unpadded API
 * strings and as padded display text. On search, onSearch builds a ReportSearchRequest, replaces
 * the ReportListFragment's paged report list with one loaded by GetReportPageWork, observes it
 * with that fragment as the lifecycle owner, and dismisses itself.
 */
package com.mivavik.pdfreports.containers.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.controller.ReportWebApi;
import com.mivavik.pdfreports.databinding.AdvanceReportSearchBsLayoutBinding;
import com.mivavik.pdfreports.interfaces.IReportAdvSearchBS;
import com.mivavik.pdfreports.model.ReportSearchRequest;
import com.mivavik.pdfreports.pdfUtils.PEnums;
import com.mivavik.pdfreports.reportWork.GetReportPageWork;
import com.mivavik.skysitebusinessobject.BusinessObjectUtils;
import com.mivavik.skysitebusinessobject.pdfmodel.ApproverResponse;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;
import com.mivavik.skysitebusinessobject.pdfmodel.SubmitterResponse;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataProvider;
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.mivavik.skysitewidgets.utility.BaseBottomSheetFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

public class ReportAdvSearchBS extends BaseBottomSheetFragment implements IReportAdvSearchBS, NetworkCallback {
    AdvanceReportSearchBsLayoutBinding binding;
    private View bottomSheet;
    private static final String TAG = ReportAdvSearchBS.class.getSimpleName();
    /**
     * Static, so values persist after dismissal and can be set from any class. SubmittedBy and
     * ApprovedBy become filter values in onSearch, and SubmitterName and ApproversNames are
     * display text. The approver strings may contain square brackets, which are stripped before
     * use.
     */
    public static String SubmittedBy = "", SubmitterName = "", ApprovedBy = "", ApproversNames = "";
    /**
     * selectedDate holds the last pick as MM/dd/yyyy for display. The two ForAPI strings hold
     * year-month-day without padding, and an empty value means that bound is open.
     */
    String selectedDate = "", fromDateForAPI = "", toDateForAPI = "";
    String mSearchString;
    long pinProjectId;
    long PDFReportTemplateID;
    int mReportStatus, approvalType;

    ReportListFragment reportListFragment;

    /**
     * Parallel comma-separated lists built only in onSearch: filterFields holds the values and
     * filterStrings the matching field keys, in the same order.
     */
    StringBuilder filterStrings = new StringBuilder();
    StringBuilder filterFields = new StringBuilder();

    String mSortBy;

    NetworkInterface networkInterface;

    /**
     * Handed to each GetReportPageWork that onSearch creates, as its listener.
     */
    GetReportPageWork.ItemCountListener itemCountListener;

    @Override
    public void onAttach(Context context) {
        // The check runs before super.onAttach, so a host lacking NetworkInterface fails at attach
        // time rather than at the first list request.
        if (!(context instanceof NetworkInterface))
            throw new RuntimeException("Parent Activity should implement NetworkInterface");
        else
            networkInterface = (NetworkInterface) context;

        super.onAttach(context);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = AdvanceReportSearchBsLayoutBinding.inflate(inflater);
        binding.setOnClick(this);

        binding.cbSubmitter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every checkbox listener calls this first; it already sees the new checked state,
                // so the Search button tracks whether any filter is on.
                isSearchEnable();
                // Checking hides the main panel behind the submitter panel and requests the list
                // with code 135. Unchecking hides the name and clears SubmittedBy so onSearch
                // skips this filter, but SubmitterName is kept.
                if (isChecked) {
                    binding.llSubmitter.setVisibility(View.VISIBLE);
                    binding.llAdvSearch.setVisibility(View.GONE);
                    callSubmitterListAPI();
                } else {
                    binding.tvSubmitterName.setVisibility(View.GONE);
                    SubmittedBy = "";
                }

            }
        });

        // With approvalType 0 the approver filter cannot be switched on and is shown greyed out.
        if (approvalType == 0) {
            binding.cbApprover.setEnabled(false);
            binding.cbApprover.setBackgroundColor(0xFFEDEDED);
        }

        binding.cbApprover.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSearchEnable();
                // Same flow as the submitter box, using code 136 and clearing ApprovedBy on
                // uncheck.
                if (isChecked) {
                    binding.llApprover.setVisibility(View.VISIBLE);
                    binding.llAdvSearch.setVisibility(View.GONE);
                    callApproverListAPI();
                } else {
                    binding.tvApproverNames.setVisibility(View.GONE);
                    ApprovedBy = "";
                }
            }
        });

        binding.cbReports.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSearchEnable();
            }
        });

        binding.cbDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSearchEnable();
                // Unchecking drops both bounds, so getDateFilterString falls back to "*,*".
                // Checking the box sets no dates by itself.
                if (!isChecked) {
                    binding.tvFrom.setText("");
                    binding.tvTo.setText("");
                    toDateForAPI = fromDateForAPI = "";
                }
            }
        });


        return binding.getRoot();
    }

    @Override
    public void onCancel() {
        Log.d("msg", "onCancel");
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Failures in these view and behavior lookups are only logged, and the sheet keeps its
        // default size.
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                // Stretches the sheet container to full screen height.
                bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            View view = getView();

            if (view != null) {
                // Posted so it runs after layout, when the view's parent carries the
                // BottomSheetBehavior. It sets a 250 dp collapsed height and a transparent
                // container background.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        View parentView = (View) view.getParent();
                        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parentView).getLayoutParams();
                        CoordinatorLayout.Behavior behavior = params.getBehavior();
                        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                        bottomSheetBehavior.setPeekHeight(dpToPx(250));
                        View parent = (View) bottomSheet.getParent();
                        parent.setBackgroundColor(Color.TRANSPARENT);
                    }
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "onStart: " + e.getMessage());
        }
    }

    /**
     * Uses the system display density and truncates the result: 250 dp at density 2.75 gives 687
     * px.
     */
    public int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    @Override
    public void onSearch() {

        // The builders are empty at this point, so the submitter value needs no leading comma.
        // Example: SubmittedBy "12" and ApprovedBy "[34, 56]" give filterFields "12,34, 56" and
        // filterStrings "pdfreportsubmittedby,pdfreportapproveruserids".
        if (!SubmittedBy.equalsIgnoreCase("")) {
            filterFields.append(SubmittedBy);
            filterStrings.append("pdfreportsubmittedby");
        }

        if (!ApprovedBy.equalsIgnoreCase("")) {
            // The brackets are removed from the static field itself, so later searches reuse the
            // stripped value.
            ApprovedBy = ApprovedBy.replace("[", "");
            ApprovedBy = ApprovedBy.replace("]", "");

            if (!filterFields.toString().equalsIgnoreCase("")) {
                filterFields.append("," + ApprovedBy);
            } else {
                filterFields.append(ApprovedBy);
            }

            if (!filterStrings.toString().equalsIgnoreCase("")) {
                filterStrings.append("," + "pdfreportapproveruserids");
            } else {
                filterStrings.append("pdfreportapproveruserids");
            }

        }

        Log.d("msg", "onSearch");
        PagedRequest pagedRequest = new PagedRequest(20);

        // Page size 20 from offset 0. The search text is sent only while cbReports is checked,
        // otherwise an empty string.
        ReportSearchRequest reportSearchRequest = new ReportSearchRequest(pinProjectId,
                20, 0, binding.cbReports.isChecked() ? mSearchString : "",
                mSortBy, !getDateFilterString().equalsIgnoreCase(""), getDateFilterString(), filterFields.toString(), filterStrings.toString(), PDFReportTemplateID, mReportStatus);

        pagedRequest.setResultData(reportSearchRequest);
        GetReportPageWork getReportPageWork = new GetReportPageWork(pagedRequest, "Search");
        getReportPageWork.setListner(itemCountListener);
        // Sets the approval status filter to All for this search.
        getReportPageWork.getPagedRequest().setAdditionalData(new int[]{PEnums.ApprovalStatus.All.getCode()});
        // Observers on the previous list are removed before it is replaced, so only the new result
        // reaches the adapter.
        if (reportListFragment.reportPagedList != null)
            reportListFragment.reportPagedList.removeObservers(reportListFragment);
        reportListFragment.reportPagedList = PagedDataProvider.INSTANCE.getData(getReportPageWork);

        // The list fragment is the lifecycle owner, so updates keep arriving after this sheet is
        // dismissed and stop with that fragment.
        reportListFragment.reportPagedList.observe(reportListFragment, new Observer<PagedList<Report>>() {
            @Override
            public void onChanged(PagedList<Report> reports) {
                onChangeReportPagedList(reports);
            }
        });

        // Fresh builders make the next search rebuild both lists instead of appending to this one.
        filterFields = new StringBuilder();
        filterStrings = new StringBuilder();
        dismiss();

    }

    private void onChangeReportPagedList(PagedList<Report> reports) {
        // Submits each new page list to the list fragment's adapter, hides the master/draft combo
        // and shows the clear-search row. It then forces the binding to refresh now rather than on
        // the next frame.
        reportListFragment.reportListViewModel.getReportPagedAdapter().submitList(reports);
        reportListFragment.reportListViewModel.setMakeMasterDraftComboVisible(false);
        reportListFragment.reportListsFragmentBinding.llClearSearch.setVisibility(View.VISIBLE);
        reportListFragment.reportListsFragmentBinding.invalidateAll();
        reportListFragment.reportListsFragmentBinding.executePendingBindings();

    }

    @Override
    public void onFrom() {
        // Checking cbDate fires its listener, which enables Search. Existing dates are kept, since
        // they are cleared only on uncheck.
        binding.cbDate.setChecked(true);
        showDatePicker("from");
    }

    @Override
    public void onTo() {
        binding.cbDate.setChecked(true);
        showDatePicker("to");
    }

    @Override
    public void onReset() {
        // Unchecking fires the listener of each box that was checked, which clears SubmittedBy,
        // ApprovedBy and the dates and disables Search. The listeners leave the names alone, so
        // they are cleared here.
        binding.cbSubmitter.setChecked(false);
        binding.cbApprover.setChecked(false);
        binding.cbReports.setChecked(false);
        binding.cbDate.setChecked(false);
        SubmitterName = "";
        binding.tvSubmitterName.setVisibility(View.GONE);
        binding.tvSubmitterName.setText("");
        ApproversNames = "";
        binding.tvApproverNames.setVisibility(View.GONE);
        binding.tvApproverNames.setText("");
    }

    @Override
    public void onSubmitterApply() {
        // Returns to the main panel. The name label is updated only when a name is set, otherwise
        // it keeps its earlier state.
        binding.llSubmitter.setVisibility(View.GONE);
        binding.llAdvSearch.setVisibility(View.VISIBLE);
        if (!SubmitterName.equalsIgnoreCase("")) {
            binding.tvSubmitterName.setVisibility(View.VISIBLE);
            binding.tvSubmitterName.setText(SubmitterName);
        }
    }

    @Override
    public void onApproverApply() {
        binding.llApprover.setVisibility(View.GONE);
        binding.llAdvSearch.setVisibility(View.VISIBLE);
        if (!ApproversNames.equalsIgnoreCase("")) {
            binding.tvApproverNames.setVisibility(View.VISIBLE);
            // Brackets are stripped only for display; ApproversNames keeps them.
            binding.tvApproverNames.setText(ApproversNames.replace("[", "").replace("]", ""));
        }
    }


    // Request codes: 135 = submitter list, 136 = approver list
    public void onSuccess(InputStreamReader inputStreamReader, int requestCode) {
        if (requestCode == 135) {
            // Gson reads the reply into the type captured by this anonymous TypeToken subclass.
            Type type1 = new TypeToken<SubmitterResponse>() {
            }.getType();
            SubmitterResponse response = BusinessObjectUtils.Companion.getGsonInstance().fromJson(inputStreamReader, type1);
        } else if (requestCode == 136) {
            Type type1 = new TypeToken<ApproverResponse>() {
            }.getType();
        }

    }

    @Override
    public void onError(String error, int requestCode) {

    }

    void isSearchEnable() {
        // Enabled with blue bold text when any of the four boxes is checked, otherwise disabled
        // with grey normal text.
        if (!binding.cbSubmitter.isChecked() && !binding.cbApprover.isChecked() && !binding.cbReports.isChecked() && !binding.cbDate.isChecked()) {
            binding.btSearch.setEnabled(false);
            binding.btSearch.setTextColor(0xFF5C5C5C);
            binding.btSearch.setTypeface(null, 0);
        } else {
            binding.btSearch.setEnabled(true);
            binding.btSearch.setTextColor(0xFF2997EF);
            binding.btSearch.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * Opens a picker at today's date. The pick is stored later by the listener, after this method
     * has returned.
     */
    private String showDatePicker(String selection) {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String dateString;
                        // DatePicker months are zero-based, so one is added. Example: month index
                        // 2 and day 5 of year Y give dateString "Y-3-5" and selectedDate
                        // "03/05/Y".
                        int monthSelected = monthOfYear + 1;
                        monthOfYear = monthSelected;
                        dateString = year + "-" + monthOfYear + "-" + dayOfMonth;
                        if (dayOfMonth < 10 && monthSelected < 10) {
                            selectedDate = "0" + monthSelected + "/0" + dayOfMonth + "/" + year;
                        } else if (dayOfMonth < 10) {
                            selectedDate = monthSelected + "/0" + dayOfMonth + "/" + year;
                        } else if (monthSelected < 10) {
                            selectedDate = "0" + monthSelected + "/" + dayOfMonth + "/" + year;
                        } else {
                            selectedDate = monthSelected + "/" + dayOfMonth + "/" + year;
                        }

                        // selection decides which bound is filled; any other value updates only
                        // selectedDate.
                        if (selection.equalsIgnoreCase("from")) {
                            binding.tvFrom.setText(selectedDate);
                            fromDateForAPI = dateString;
                        } else if (selection.equalsIgnoreCase("to")) {
                            binding.tvTo.setText(selectedDate);
                            toDateForAPI = dateString;
                        }

                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));

        datePickerDialog.show();

        return selectedDate;
    }

    /**
     * Builds "from,to" with "*" for an open end, adding start of day to from and end of day to to.
     * With only a to value set, the result is "*," + to + "T23:59:59.000Z".
     */
    private String getDateFilterString() {
        if (toDateForAPI.equalsIgnoreCase("") && fromDateForAPI.equalsIgnoreCase("")) {
            return "*,*";
        } else if (!toDateForAPI.equalsIgnoreCase("") && !fromDateForAPI.equalsIgnoreCase("")) {
            return fromDateForAPI + "T00:00:00.000Z" + "," + toDateForAPI + "T23:59:59.000Z";
        } else if (!fromDateForAPI.equalsIgnoreCase("")) {
            return fromDateForAPI + "T00:00:00.000Z" + "," + "*";
        } else if (!toDateForAPI.equalsIgnoreCase("")) {
            return "*" + "," + toDateForAPI + "T23:59:59.000Z";
        } else {
            return "";
        }
    }

    /**
     * Sends the module token header and an empty JSON body for this project and template. Code 135
     * lets onSuccess tell the reply apart, and this sheet is the callback.
     */
    void callSubmitterListAPI() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
        headers.put("Content-Type", "application/json");

        networkInterface.performNetworkOperation(ReportWebApi.getInstance().getSubmitterList(pinProjectId, PDFReportTemplateID),
                headers,
                new JSONObject(),
                false,
                false,
                135,
                this);
    }

    /**
     * Same request shape as the submitter list, for approvers and tagged 136.
     */
    void callApproverListAPI() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
        headers.put("Content-Type", "application/json");

        networkInterface.performNetworkOperation(ReportWebApi.getInstance().getApproverList(pinProjectId, PDFReportTemplateID),
                headers,
                new JSONObject(),
                false,
                false,
                136,
                this);
    }

}
