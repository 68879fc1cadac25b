/*
 * Declares the binding type for R.layout.template_tag_fragment. It exposes the chip group and the
 * multi-autocomplete field as public views, holds three variables for a subclass to bind, and
 * offers inflate methods that build the concrete binding.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;
import android.widget.MultiAutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.viewmodels.TemplateTagFragmentViewModel;
import com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked;
import com.mivavik.skysitewidgets.widgetrow.ChipTagItemListener;
import com.google.android.material.chip.ChipGroup;

public abstract class TemplateTagFragmentBinding extends ViewDataBinding {

    public final ChipGroup tempTagGroup;
    public final MultiAutoCompleteTextView templTagAutoComplete;

    protected ChipTagItemListener mChipTagItemListener;
    protected TemplateTagFragmentViewModel mTempTagFragViewModel;
    protected OnAdditionalActionClicked mOnAdditionalActionClicked;

    protected TemplateTagFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.SearchView searchViewTagForm, com.google.android.material.chip.ChipGroup tempTagGroup
        , android.widget.MultiAutoCompleteTextView templTagAutoComplete) {
        // _localFieldCount tells the base class how many observable field ids the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.tempTagGroup = tempTagGroup;
        this.templTagAutoComplete = templTagAutoComplete;
    }

    /**
     * A subclass implements each setter by storing the value, setting a dirty bit and requesting a
     * rebind.
     */
    public abstract void setChipTagItemListener(@Nullable ChipTagItemListener ChipTagItemListener);
    public abstract void setTempTagFragViewModel(@Nullable TemplateTagFragmentViewModel TempTagFragViewModel);

    public abstract void setOnAdditionalActionClicked(@Nullable OnAdditionalActionClicked OnAdditionalActionClicked);

    @NonNull
    public static TemplateTagFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the application-wide default DataBindingComponent, which can be null if none was
        // set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TemplateTagFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself. The cast holds because this layout maps to this binding type.
        return (TemplateTagFragmentBinding)androidx.databinding.ViewDataBinding.<TemplateTagFragmentBinding>inflateInternal(inflater, R.layout.template_tag_fragment, null, false, component);
    }

}
