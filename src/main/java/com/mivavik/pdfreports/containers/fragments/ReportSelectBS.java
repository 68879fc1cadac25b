/*
 * Builds a bottom sheet whose layout binding receives an IReportSelectBS callback and a step-two
 * flag. newInstance puts the flag into the arguments and the callback into a field, and also
 * registers the callback as target fragment when it is a Fragment. onCreate restores both values
 * before onCreateView hands them to the binding, so a sheet the system recreates keeps them. A
 * caller that is not a Fragment lives only in the field and is lost on recreation.
 */
package com.mivavik.pdfreports.containers.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mivavik.pdfreports.databinding.ReportSelectBsBinding;
import com.mivavik.pdfreports.interfaces.IReportSelectBS;
import com.mivavik.skysitewidgets.utility.BaseBottomSheetFragment;

public class ReportSelectBS extends BaseBottomSheetFragment {

    IReportSelectBS iReportSelectBS;

    ReportSelectBsBinding binding;
    boolean stepTwoEnable = false;

    private static final String ARG_STEP_TWO_ENABLE = "step_two_enable";

    public static ReportSelectBS newInstance(IReportSelectBS iReportSelectBS, boolean stepTwoEnable) {
        ReportSelectBS reportSelectBS = new ReportSelectBS();
        Bundle args = new Bundle();
        args.putBoolean(ARG_STEP_TWO_ENABLE, stepTwoEnable);
        reportSelectBS.setArguments(args);
        reportSelectBS.setIReportSelectBS(iReportSelectBS);
        if (iReportSelectBS instanceof Fragment) {
            // Kept by the fragment manager, so a recreated sheet finds its caller again.
            reportSelectBS.setTargetFragment((Fragment) iReportSelectBS, 0);
        }
        // This also sets the field directly; onCreate later reads the same value back from the
        // arguments.
        reportSelectBS.setStepTwoEnable(stepTwoEnable);
        return reportSelectBS;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The field's current value is only the fallback, used when the key is missing from
            // the arguments.
            stepTwoEnable = getArguments().getBoolean(ARG_STEP_TWO_ENABLE, stepTwoEnable);
        }
        // A callback set directly by newInstance takes priority; the target fragment fills in only
        // when the field is empty, as after recreation.
        if (iReportSelectBS == null && getTargetFragment() instanceof IReportSelectBS) {
            iReportSelectBS = (IReportSelectBS) getTargetFragment();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ReportSelectBsBinding.inflate(inflater);
        binding.setIReportSelectBS(iReportSelectBS);
        binding.setStepTwoEnable(stepTwoEnable);
        return binding.getRoot();
    }

    public void setIReportSelectBS(IReportSelectBS iReportSelectBS) {
        this.iReportSelectBS = iReportSelectBS;
    }

    private void setStepTwoEnable(boolean b) {
        this.stepTwoEnable = b;

    }
}
