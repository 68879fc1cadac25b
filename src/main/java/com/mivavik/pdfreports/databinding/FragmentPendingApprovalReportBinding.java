/*
 * Declares the binding API for the fragment_pending_approval_report layout. It exposes
 * llNoPendingReports as a field and holds a ReportItemClickListener and a PendingReportViewModel
 * as bindable variables, which subclasses apply through the abstract setters. Its static inflate
 * helpers return a binding for that layout without attaching it to a parent.
 */
package com.mivavik.pdfreports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.listeners.ReportItemClickListener;
import com.mivavik.pdfreports.viewmodels.PendingReportViewModel;

public abstract class FragmentPendingApprovalReportBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llNoPendingReports;
    @Bindable
    protected ReportItemClickListener mReportItemsClickListener;
    @Bindable
    protected PendingReportViewModel mPendingReportViewModel;

    /**
     * rootRelativeLayout is accepted but not stored, so llNoPendingReports is the only view
     * reachable through this type.
     */
    protected FragmentPendingApprovalReportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llNoPendingReports, RelativeLayout rootRelativeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llNoPendingReports = llNoPendingReports;
    }
    public abstract void setReportItemsClickListener(@Nullable ReportItemClickListener reportItemsClickListener);
    public abstract void setPendingReportViewModel(@Nullable PendingReportViewModel pendingReportViewModel);

    @NonNull
    public static FragmentPendingApprovalReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the other overload with the default DataBindingComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPendingApprovalReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToParent false, the returned root is not yet in any view
        // hierarchy, and the caller must attach it.
        return ViewDataBinding.<FragmentPendingApprovalReportBinding>inflateInternal(inflater, R.layout.fragment_pending_approval_report, null, false, component);
    }
}
