/*
 * Declares the typed handles for the report landing screen: public final view fields that a
 * subclass fills from the mapped view array, a @Bindable ReportLandingClickListener slot, and
 * static inflate methods that build the binding from the fragment_report_landing_screen layout.
 */
package com.mivavik.pdfreports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.interfaces.ReportLandingClickListener;
import com.google.android.material.chip.ChipGroup;

public abstract class FragmentReportLandingScreenBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bar;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final LinearLayout llNoTemplate;
    @NonNull
    public final TextView pendingApprovalCount;
    @NonNull
    public final RelativeLayout rlMainLayout;
    @NonNull
    public final RecyclerView rvRecentTemplate;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final ChipGroup tagsChipGroup;
    @NonNull
    public final TextView tvRecent;
    @NonNull
    public final TextView tvSeeAllTags;
    @NonNull
    public final TextView tvSeeAllTemplate;
    @NonNull
    public final TextView tvSelectedTagCount;

    /**
     * Protected, so the subclass setter can store it and its click callbacks can read it each time
     * a view is clicked.
     */
    @Bindable
    protected ReportLandingClickListener mReportLandingClickListener;

    protected FragmentReportLandingScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout bar, EditText etSearch, LinearLayout llNoTemplate, TextView pendingApprovalCount,
        TextView pendingApprovalTxt, ImageView rightArrow, RelativeLayout rlMainLayout,
        RecyclerView rvRecentTemplate, SwipeRefreshLayout swipeRefreshLayout, ChipGroup tagsChipGroup,
        TextView tvRecent, TextView tvSeeAllTags, TextView tvSeeAllTemplate, TextView tvSelectedTagCount) {
        // The local field count goes to the base class, which sizes its tracking of observable
        // fields by it.
        super(_bindingComponent, _root, _localFieldCount);
        this.bar = bar;
        this.etSearch = etSearch;
        this.llNoTemplate = llNoTemplate;
        this.pendingApprovalCount = pendingApprovalCount;
        this.rlMainLayout = rlMainLayout;
        this.rvRecentTemplate = rvRecentTemplate;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tagsChipGroup = tagsChipGroup;
        this.tvRecent = tvRecent;
        this.tvSeeAllTags = tvSeeAllTags;
        this.tvSeeAllTemplate = tvSeeAllTemplate;
        this.tvSelectedTagCount = tvSelectedTagCount;
    }

    public abstract void setReportLandingClickListener(@Nullable ReportLandingClickListener reportLandingClickListener);

    @NonNull
    public static FragmentReportLandingScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component registered through DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentReportLandingScreenBinding inflate(@NonNull LayoutInflater inflater,
        Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container itself; the layout id decides which binding class is created.
        return ViewDataBinding.<FragmentReportLandingScreenBinding>inflateInternal(inflater,
            R.layout.fragment_report_landing_screen, null, false, component);
    }
}
