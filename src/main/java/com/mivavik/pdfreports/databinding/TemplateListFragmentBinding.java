/*
 * Declares the typed handle for the template_list_fragment layout. It exposes the search field,
 * the empty-state container, the list, the swipe-refresh wrapper and two included layouts, each of
 * the last two as its own binding. A subclass supplies the setters for the listener and the view
 * model; callers create the binding through inflate with no parent and then set those two
 * variables.
 */
package com.mivavik.pdfreports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.viewmodels.TemplateListViewModel;
import com.mivavik.skysitewidgets.databinding.ScheduleLayoutBinding;
import com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked;

public abstract class TemplateListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AutoCompleteTextView etSearch;

    /**
     * The schedule and bottom-sheet includes are typed by their own binding classes, so their
     * views are reached through these fields.
     */
    @NonNull
    public final ScheduleLayoutBinding incScheduleBs;

    @NonNull
    public final LinearLayout llNoTemplate;

    @NonNull
    public final RecyclerView recyclerTemplateList;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final BottomSheetTemplateBinding templateBs;

    @Bindable
    protected OnAdditionalActionClicked mOnAdditionalActionClicked;

    @Bindable
    protected TemplateListViewModel mTemplateListViewModel;

    protected TemplateListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AutoCompleteTextView etSearch, ScheduleLayoutBinding incScheduleBs,
        LinearLayout llNoTemplate, RecyclerView recyclerTemplateList,
        SwipeRefreshLayout swipeRefreshLayout, BottomSheetTemplateBinding templateBs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.incScheduleBs = incScheduleBs;
        // Registers each included binding with this one as its container, which links the child
        // binding to this parent.
        setContainedBinding(this.incScheduleBs);
        this.llNoTemplate = llNoTemplate;
        this.recyclerTemplateList = recyclerTemplateList;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.templateBs = templateBs;
        setContainedBinding(this.templateBs);
    }

    public abstract void setOnAdditionalActionClicked(
        @Nullable OnAdditionalActionClicked onAdditionalActionClicked);

    public abstract void setTemplateListViewModel(
        @Nullable TemplateListViewModel templateListViewModel);

    @NonNull
    public static TemplateListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component; with no parent, the inflated view is not attached
        // and gets no container layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TemplateListFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Both inflate overloads pass a null parent and false for attachment, so the caller must
        // add the returned root view to a container itself.
        return ViewDataBinding.<TemplateListFragmentBinding>inflateInternal(inflater, R.layout.template_list_fragment, null, false, component);
    }
}
