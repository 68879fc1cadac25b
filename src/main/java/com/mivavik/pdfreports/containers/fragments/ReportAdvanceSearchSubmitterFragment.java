/*
 * Lists submitters in a bottom sheet and writes the chosen one into the search model shared with
 * its caller. Once the view exists, the list is requested through the host activity's
 * NetworkInterface, parsed in onSuccess and shown through SubmitterListAdapter. Apply copies the
 * adapter's selection into the model and tells the SubmitterApporverSelectionListener; Cancel only
 * tells the listener, and only if the list had loaded. The sheet reuses the advanced-search layout
 * and shows only its submitter section.
 */
package com.mivavik.pdfreports.containers.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.mivavik.pdfreports.Adapters.SubmitterListAdapter;
import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.controller.ReportWebApi;
import com.mivavik.pdfreports.databinding.AdvanceReportSearchBsLayoutBinding;
import com.mivavik.pdfreports.interfaces.IReportAdvSearchBS;
import com.mivavik.pdfreports.interfaces.SubmitterApporverSelectionListener;
import com.mivavik.pdfreports.model.ReportAdvanceSearchModel;
import com.mivavik.skysitebusinessobject.BusinessObjectUtils;
import com.mivavik.skysitebusinessobject.pdfmodel.SubmitterList;
import com.mivavik.skysitebusinessobject.pdfmodel.SubmitterResponse;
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

public class ReportAdvanceSearchSubmitterFragment extends BottomSheetDialogFragment
    implements IReportAdvSearchBS, NetworkCallback {
  private static ReportAdvanceSearchSubmitterFragment instance;
  private static final String TAG = ReportAdvanceSearchSubmitterFragment.class.getSimpleName();
  private ReportAdvanceSearchModel reportAdvanceSearchModel;
  private AdvanceReportSearchBsLayoutBinding binding;
  private SubmitterListAdapter adapterSubmitterList;
  private NetworkInterface networkInterface;
  private ActivityInteractions activityInteraction;
  private View bottomSheet;
  private SubmitterApporverSelectionListener delegate;

  /**
   * The model is kept by reference, so a selection applied here changes the caller's model
   * directly.
   */
  public static ReportAdvanceSearchSubmitterFragment getInstance(
      ReportAdvanceSearchModel reportAdvanceSearchModel,
      SubmitterApporverSelectionListener delegate) {
    ReportAdvanceSearchSubmitterFragment instance = new ReportAdvanceSearchSubmitterFragment();
    instance.reportAdvanceSearchModel = reportAdvanceSearchModel;
    instance.delegate = delegate;
    return instance;
  }

  @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = AdvanceReportSearchBsLayoutBinding.inflate(inflater);
    binding.setOnClick(this);
    // Only the submitter section of the shared layout is visible in this sheet.
    binding.llSubmitter.setVisibility(View.VISIBLE);
    binding.llApprover.setVisibility(View.GONE);
    binding.llAdvSearch.setVisibility(View.GONE);
    return binding.getRoot();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * The submitter list is fetched every time the view is created. A sheet recreated by the system
   * has no model and closes.
   */
  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (reportAdvanceSearchModel == null) {
      dismiss();
      return;
    }
    fetchSubmitterList();
  }

  /**
   * The hosting context must implement both NetworkInterface and ActivityInteractions, otherwise
   * attaching throws. The progress calls later use activityInteraction with no null check.
   */
  @Override public void onAttach(Context context) {
    if (context instanceof NetworkInterface) {
      networkInterface = (NetworkInterface) context;
    } else {
      throw new RuntimeException("Parent Activity should implement NetworkInterface");
    }
    if (context instanceof ActivityInteractions) {
      activityInteraction = (ActivityInteractions) context;
    } else {
      throw new RuntimeException("Must implement ActivityInteractions in parent activity or Fragment");
    }
    super.onAttach(context);
  }

  /**
   * Sizes the sheet the same way as the main filter sheet: full height, then a 300 dp peek and a
   * clear background once the posted Runnable runs. Only the direct part sits inside the try.
   */
  @Override public void onStart() {
    super.onStart();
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

  public int dpToPx(int dp) {
    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
    return (int) (dp * (displayMetrics.density));
  }

  /**
   * Offline, nothing is requested and the list stays empty. Request code 135 routes the reply to
   * onSuccess, or a failure to onError, which make the showProgress(0) call that pairs with this
   * showProgress(1).
   */
  void fetchSubmitterList() {
    if (networkInterface != null && networkInterface.isNetworkAvailable()) {
      activityInteraction.showProgress(1);
      // The URL comes from ReportWebApi, built from the model's pinProjectId and templateId. The
      // body is an empty JSON object, and the token header is read from DataProvider on each call.
      HashMap<String, String> headers = new HashMap<>();
      headers.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
      headers.put("Content-Type", "application/json");
      networkInterface.performNetworkOperation(ReportWebApi.getInstance()
              .getSubmitterList(reportAdvanceSearchModel.pinProjectId,
                  reportAdvanceSearchModel.templateId), headers, new JSONObject(), false, false,
          135, this);
    }
  }

  @Override public void onSuccess(InputStreamReader inputStreamReader, int requestCode) {
    // Only code 135 is handled; a reply carrying any other code leaves the progress indicator
    // showing.
    switch (requestCode) {
      case 135:
        activityInteraction.showProgress(0);
        Type t = new TypeToken<SubmitterResponse>() {
        }.getType();
        // Gson reads the stream straight into SubmitterResponse and keeps only its result list. A
        // new adapter is built on each reply and is given the model's current submitter.
        List<SubmitterList> submitterlist =
            ((SubmitterResponse) BusinessObjectUtils.Companion.getGsonInstance()
                .fromJson(inputStreamReader, t)).getResult();
        adapterSubmitterList =
            new SubmitterListAdapter(getActivity(), R.layout.row_submitter, submitterlist,
                reportAdvanceSearchModel.submitter);
        binding.lvSubmitter.setAdapter(adapterSubmitterList);
        break;
    }
  }

  /**
   * Any failure hides the progress indicator. The toast is skipped when the fragment no longer has
   * a context.
   */
  @Override public void onError(String error, int requestCode) {
    activityInteraction.showProgress(0);
    Context context = getContext();
    if (context != null) {
      Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
    }
  }

  @Override public void onFrom() {
  }

  @Override public void onTo() {
  }

  @Override public void onCancel() {
    // The listener hears of a cancel only when the list had loaded, so the caller's updateUI does
    // not run if the fetch never returned.
    if (adapterSubmitterList != null && delegate != null) {
      delegate.onCancelSelection();
    }
    dismiss();
  }

  @Override public void onSearch() {
  }

  @Override public void onReset() {
  }

  @Override public void onSubmitterApply() {
    // Without a loaded list, nothing is written and the listener is not told; the sheet closes
    // either way. When the list did load, the adapter's submitterSelected replaces the model's
    // submitter as it stands.
    if (adapterSubmitterList != null) {
      reportAdvanceSearchModel.submitter = adapterSubmitterList.submitterSelected;
      if (delegate != null) {
        delegate.onApplySelection();
      }
    }
    dismiss();
  }

  @Override public void onApproverApply() {
  }
}
