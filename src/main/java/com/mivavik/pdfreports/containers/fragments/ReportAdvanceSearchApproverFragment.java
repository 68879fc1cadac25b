/*
 * Shows only the approver panel of the shared advanced-search layout as a bottom sheet and returns
 * the choice through a ReportAdvanceSearchModel and a SubmitterApporverSelectionListener.
 * getInstance creates the sheet and stores the model and listener on it. Once the view exists, it
 * requests approvers for the model's project and template through the host's NetworkInterface,
 * with progress shown via ActivityInteractions. The reply fills an ApproverListAdapter seeded with
 * the model's current approvers. Apply copies the adapter's approvers back into the model and
 * notifies the listener, and cancel notifies it only once the list has loaded.
 */
package com.mivavik.pdfreports.containers.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.mivavik.pdfreports.Adapters.ApproverListAdapter;
import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.controller.ReportWebApi;
import com.mivavik.pdfreports.databinding.AdvanceReportSearchBsLayoutBinding;
import com.mivavik.pdfreports.interfaces.IReportAdvSearchBS;
import com.mivavik.pdfreports.interfaces.SubmitterApporverSelectionListener;
import com.mivavik.pdfreports.model.ReportAdvanceSearchModel;
import com.mivavik.skysitebusinessobject.BusinessObjectUtils;
import com.mivavik.skysitebusinessobject.pdfmodel.ApproverList;
import com.mivavik.skysitebusinessobject.pdfmodel.ApproverResponse;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ReportAdvanceSearchApproverFragment extends BottomSheetDialogFragment implements IReportAdvSearchBS, NetworkCallback {

    private static final String TAG = ReportAdvanceSearchApproverFragment.class.getSimpleName();
    private View bottomSheet;
    /**
     * Holds the most recently created sheet; onDestroy clears it only while it still points at the
     * sheet being destroyed.
     */
    private static ReportAdvanceSearchApproverFragment instance;
    private NetworkInterface networkInterface;
    private AdvanceReportSearchBsLayoutBinding binding;
    private ActivityInteractions activityInteraction;
    private ReportAdvanceSearchModel reportAdvanceSearchModel;
    private SubmitterApporverSelectionListener delegate;
    private ApproverListAdapter adapterApproverList;


    /**
     * Model and listener are stored in fields, not arguments. A sheet rebuilt by the framework
     * without this method has no model and closes itself in onViewCreated.
     */
    public static ReportAdvanceSearchApproverFragment getInstance(ReportAdvanceSearchModel reportAdvanceSearchModel, SubmitterApporverSelectionListener userSelectionListener) {
        instance = new ReportAdvanceSearchApproverFragment();
        instance.reportAdvanceSearchModel = reportAdvanceSearchModel;
        instance.delegate = userSelectionListener;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AdvanceReportSearchBsLayoutBinding.inflate(inflater);
        binding.setOnClick(this);
        // Only the approver panel is visible, so the other panels' actions are no-ops here.
        binding.llSubmitter.setVisibility(View.GONE);
        binding.llApprover.setVisibility(View.VISIBLE);
        binding.llAdvSearch.setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a model there is no project or template to query.
        if (reportAdvanceSearchModel == null) {
            dismiss();
            return;
        }
        fetchApproverList();
    }

    @Override
    public void onAttach(Context context) {
        // Both host interfaces are required; the first one missing throws before super.onAttach
        // runs.
        if (!(context instanceof NetworkInterface)){
            throw new RuntimeException("Parent Activity should implement NetworkInterface");
        } else {
            networkInterface = (NetworkInterface) context;
        }
        if (!(context instanceof ActivityInteractions)) {
            throw new RuntimeException("Must implement ActivityInteractions in parent activity or Fragment");
        } else {
            activityInteraction = (ActivityInteractions) context;
        }

        super.onAttach(context);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer sheet from getInstance may already occupy the static field, and this check
        // leaves it in place.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same sizing as the main search sheet, but with a 300 dp collapsed height. Failures are
        // only logged.
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            View view = getView();

            if (view != null) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        View parentView = (View) view.getParent();
                        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parentView).getLayoutParams();
                        CoordinatorLayout.Behavior behavior = params.getBehavior();
                        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                        bottomSheetBehavior.setPeekHeight(dpToPx(300));
                        View parent = (View) bottomSheet.getParent();
                        parent.setBackgroundColor(Color.TRANSPARENT);
                    }
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "onStart: " + e.getMessage());
        }
    }

    public int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    void fetchApproverList() {
        // Without a network nothing is requested and no progress is shown, so the list stays empty
        // and Apply dismisses without touching the model.
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            // The progress shown here is hidden again in onSuccess or onError.
            activityInteraction.showProgress(1);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
            headers.put("Content-Type", "application/json");

            // 136: approver list request code
            networkInterface.performNetworkOperation(ReportWebApi.getInstance().getApproverList(reportAdvanceSearchModel.pinProjectId, reportAdvanceSearchModel.templateId),
                    headers,
                    new JSONObject(),
                    false,
                    false,
                    136,
                    this);
        }
    }

    @Override
    public void onSuccess(InputStreamReader inputStreamReader, int requestCode) {
        // Only code 136 is handled. The response's result list feeds an adapter that uses the
        // row_submitter layout and starts from the model's current approvers.
        if (requestCode == 136){
            activityInteraction.showProgress(0);
            Type type1 = new TypeToken<ApproverResponse>() {
            }.getType();
            ApproverResponse response = BusinessObjectUtils.Companion.getGsonInstance().fromJson(inputStreamReader, type1);
            List<ApproverList> approverList = response.getResult();
            adapterApproverList = new ApproverListAdapter(getActivity(), R.layout.row_submitter, approverList, reportAdvanceSearchModel.approvers);
            binding.lvApprover.setAdapter(adapterApproverList);
        }

    }

    @Override
    public void onError(String error, int requestCode) {
        // The approver list is the only request, and the host may pass an error code here.
        activityInteraction.showProgress(0);
        // getContext returns null once the sheet is detached, and then the error is not shown.
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancel() {
        // The listener hears of a cancel only after the list has loaded and an adapter exists.
        if (adapterApproverList != null && delegate != null) {
            delegate.onCancelSelection();
        }
        dismiss();
    }

    /**
     * The remaining IReportAdvSearchBS actions belong to panels hidden in this sheet and do
     * nothing.
     */
    @Override
    public void onSearch() {

    }

    @Override
    public void onFrom() {

    }

    @Override
    public void onTo() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onSubmitterApply() {

    }

    @Override
    public void onApproverApply() {
        // Replaces the model's approvers with the adapter's list. If the list never loaded, the
        // model keeps its old value and the listener is not called.
        if (adapterApproverList != null) {
            reportAdvanceSearchModel.approvers = adapterApproverList.approvers;
            if (delegate != null) {
                delegate.onApplySelection();
            }
        }
        dismiss();
    }
}
