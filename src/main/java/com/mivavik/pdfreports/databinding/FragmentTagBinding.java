/*
 * Holds the typed views of the fragment_tag layout and a @Bindable ITagsFragment slot, with static
 * inflate methods; a subclass supplies the setter and the click wiring.
 */
package com.mivavik.pdfreports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.interfaces.ITagsFragment;
import com.google.android.material.chip.ChipGroup;

public abstract class FragmentTagBinding extends ViewDataBinding {

    @NonNull
    public final Button btnDone;
    @NonNull
    public final EditText etSearchTags;
    @NonNull
    public final ChipGroup tagsChipGroup;

    /**
     * Stored by the subclass setter and read on each click, so when it is null the clicks do
     * nothing.
     */
    @Bindable
    protected ITagsFragment mClickListener;

    protected FragmentTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnDone, EditText etSearchTags, RelativeLayout reportBarLayout,
        ChipGroup tagsChipGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDone = btnDone;
        this.etSearchTags = etSearchTags;
        this.tagsChipGroup = tagsChipGroup;
    }

    public abstract void setClickListener(@Nullable ITagsFragment clickListener);

    @NonNull
    public static FragmentTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTagBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Inflates detached from any parent; the caller adds the root to its container.
        return ViewDataBinding.<FragmentTagBinding>inflateInternal(inflater, R.layout.fragment_tag,
            null, false, component);
    }

}
