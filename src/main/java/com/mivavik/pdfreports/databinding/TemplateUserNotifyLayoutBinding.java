/*
 * Declares the binding type for R.layout.template_user_notify_layout. It exposes the contacts chip
 * group and the search view as public views and holds four variables for a subclass to bind: a
 * chip listener, a view interface, a TemplateAddUserViewModel and a query-text listener. Two
 * inflate methods build the concrete binding.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface;
import com.mivavik.pdfreports.viewmodels.TemplateAddUserViewModel;
import com.mivavik.skysitewidgets.ChipItemListener;
import com.google.android.material.chip.ChipGroup;

public abstract class TemplateUserNotifyLayoutBinding extends ViewDataBinding {

    public final ChipGroup chipGrpContacts;
    public final SearchView searchView;

    protected ChipItemListener mChipItemListener;
    protected TemplateCreationViewInterface mTemplateAppCViewInterface;
    protected TemplateAddUserViewModel mTemplateAddUserViewModel;
    protected SearchView.OnQueryTextListener mQueryTextChangeListener;

    protected TemplateUserNotifyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.chip.ChipGroup chipGrpContacts, android.widget.HorizontalScrollView chipsScroller
        , androidx.appcompat.widget.SearchView searchView) {
        // _localFieldCount goes to the base class unchanged and sets how many observable field ids
        // the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.chipGrpContacts = chipGrpContacts;
        this.searchView = searchView;
    }

    /**
     * All four setters are abstract, and the subclass decides which views each one rebinds.
     */
    public abstract void setChipItemListener(@Nullable ChipItemListener ChipItemListener);
    public abstract void setTemplateAppCViewInterface(@Nullable TemplateCreationViewInterface TemplateAppCViewInterface);
    public abstract void setTemplateAddUserViewModel(@Nullable TemplateAddUserViewModel TemplateAddUserViewModel);
    public abstract void setQueryTextChangeListener(@Nullable SearchView.OnQueryTextListener QueryTextChangeListener);

    @NonNull
    public static TemplateUserNotifyLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates to the two-argument form using the default component, which can be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TemplateUserNotifyLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // The new root is not attached to any parent, so the caller must add getRoot() to its own
        // hierarchy.
        return (TemplateUserNotifyLayoutBinding)androidx.databinding.ViewDataBinding.<TemplateUserNotifyLayoutBinding>inflateInternal(inflater, R.layout.template_user_notify_layout, null, false, component);
    }

}
