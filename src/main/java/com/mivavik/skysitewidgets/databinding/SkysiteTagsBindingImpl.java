/*
 * Connects the tags screen's views to a TagViewModel, a TagListener and a
 * BuildingSuggestionAdapter. Besides handling its three variable setters, it observes two objects
 * reached through the view model: the tags LiveData as local field 0 and the configuration as
 * local field 1. A change to either sets that object's own dirty bit through onFieldChange.
 * executeBindings copies the bits, re-reads only the view model values those bits affect, then
 * updates the chips, input filter, adapter and visibilities. The done button and the back image
 * both send clicks to _internalCallbackOnClick, which calls the listener's dismissTag.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.skysitewidgets.BR;
import com.mivavik.skysitewidgets.R;

public class SkysiteTagsBindingImpl extends SkysiteTagsBinding implements com.mivavik.skysitewidgets.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * action_bar_tags and tv_tags_title are found by id rather than by tag, so mapBindings places
     * them at slots 7 and 8 of the nine-slot array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar_tags, 7);
        sViewsWithIds.put(R.id.tv_tags_title, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    
    // OnClickListener
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback16;

    // bit 0: viewModel.getTags(), bit 1: viewModel.getConfiguration(), bits 2-4: bound variables, bit 5: initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SkysiteTagsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SkysiteTagsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1 for the tags LiveData and the
        // configuration. The array is indexed as mapBindings filled it: 0 is the root, 1 is the
        // image whose visibility is toggled, 2 to 6 are the views exposed by the base class, and 7
        // and 8 are the id-mapped views.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.MultiAutoCompleteTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.chip.ChipGroup) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.btnDone.setTag(null);
        this.imgBack.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.multipleAuto.setTag(null);
        this.searchViewTags.setTag(null);
        this.tagsChipGroup.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 1);
        mCallback16 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so the next pass rebinds every
                // view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false and changes nothing; a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.tag.TagListener) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.mivavik.skysitewidgets.equipmentlocation.BuildingSuggestionAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.skysitewidgets.tag.TagViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.mivavik.skysitewidgets.tag.TagListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.mivavik.skysitewidgets.equipmentlocation.BuildingSuggestionAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.mivavik.skysitewidgets.tag.TagViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model sets 0x10, which every view-model mask includes, so the next pass
            // re-reads and re-registers both the tags LiveData and the configuration.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed object reports a change, with the slot number saying which one;
        // returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetTags((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mivavik.skysitebusinessobject.entities.common.SkysiteTag>>) object, fieldId);
            case 1 :
                return onChangeViewModelConfiguration((com.mivavik.skysitewidgets.tag.TagConfiguration) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetTags(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mivavik.skysitebusinessobject.entities.common.SkysiteTag>> ViewModelGetTags, int fieldId) {
        // Only a whole-object change (BR._all) marks the tags dirty; any other property id returns
        // false and is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfiguration(com.mivavik.skysitewidgets.tag.TagConfiguration ViewModelConfiguration, int fieldId) {
        // The configuration follows the same rule: only BR._all sets 0x2, and specific property
        // ids are not tracked.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a bit set by a concurrent setter for the
            // next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.skysitewidgets.tag.TagListener listener = mListener;
        com.mivavik.skysitewidgets.equipmentlocation.BuildingSuggestionAdapter adapter = mAdapter;
        com.mivavik.skysitewidgets.tag.TagViewModel viewModel = mViewModel;
        int viewModelConfigurationGetAddEditEquipmentVisibilityViewVISIBLEViewGONE = 0;
        boolean configurationGetAddEditEquipmentVisibility = false;
        java.util.ArrayList viewModelGetTags = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<com.mivavik.skysitebusinessobject.entities.common.SkysiteTag>> viewModelGetTags1 = null;
        int viewModelGetLength_50 = 0;
        int viewModelGetXml = 0;
        boolean viewModelGetRecyclerViewVisibility = false;
        com.mivavik.skysitewidgets.WidgetConfiguration viewModelConfiguration = null;
        int viewModelGetRecyclerViewVisibilityViewVISIBLEViewGONE = 0;

        // 0x37 covers every bit that needs view model values, so a pass triggered only by the
        // adapter (0x8) skips all of these reads.
        if ((dirtyFlags & 0x37L) != 0) {


            // Mask 0x35 includes the listener bit because the chip list at the end is rebound with
            // the listener as well as the tags.
            if ((dirtyFlags & 0x35L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTags()
                        viewModelGetTags1 = viewModel.getTags();
                    }
                    // Moves observer slot 0 onto the current LiveData so that its later value
                    // changes reach onFieldChange with id 0. With no view model, null is
                    // registered and the tag list stays null.
                    updateLiveDataRegistration(0, viewModelGetTags1);


                    if (viewModelGetTags1 != null) {
                        // read viewModel.getTags().getValue()
                        viewModelGetTags = viewModelGetTags1.getValue();
                    }
            }
            // Runs for a new view model, a configuration change or the first pass. With no view
            // model or no configuration the flag stays false, so the search view becomes GONE.
            if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getConfiguration()
                            viewModelConfiguration = viewModel.getConfiguration();
                        }
                        // Tracks the configuration in slot 1 so that its BR._all changes set 0x2.
                        updateRegistration(1, viewModelConfiguration);


                        if (viewModelConfiguration != null) {
                            // read viewModel.configuration.addEditEquipmentVisibility
                            configurationGetAddEditEquipmentVisibility = viewModelConfiguration.getAddEditEquipmentVisibility();
                        }
                if((dirtyFlags & 0x32L) != 0) {
                    if(configurationGetAddEditEquipmentVisibility) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read viewModel.configuration.addEditEquipmentVisibility ? View.VISIBLE : View.GONE
                viewModelConfigurationGetAddEditEquipmentVisibilityViewVISIBLEViewGONE = ((configurationGetAddEditEquipmentVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // These three values come from plain getters with no observer, so they refresh only on
            // the first pass or when the view model itself is replaced. With no view model they
            // stay 0 and false.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.xml
                        viewModelGetXml = viewModel.getXml();
                        // read viewModel.length_50
                        viewModelGetLength_50 = viewModel.getLength_50();
                        // read viewModel.recyclerViewVisibility
                        viewModelGetRecyclerViewVisibility = viewModel.getRecyclerViewVisibility();
                    }
                if((dirtyFlags & 0x30L) != 0) {
                    if(viewModelGetRecyclerViewVisibility) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read viewModel.recyclerViewVisibility ? View.VISIBLE : View.GONE
                viewModelGetRecyclerViewVisibilityViewVISIBLEViewGONE = ((viewModelGetRecyclerViewVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // This setChips call passes the xml value without a tag list, and it runs before the
        // tag-list call further down in the same pass.
        if ((dirtyFlags & 0x30L) != 0) {

            com.mivavik.skysitewidgets.WidgetBindingAdapters.setChips(this.tagsChipGroup, null, viewModelGetXml, null, true, false);
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setInputFilter(this.multipleAuto, viewModelGetLength_50);
            // true for recyclerViewVisibility shows mboundView1; false, or no view model, gives
            // GONE.
            this.mboundView1.setVisibility(viewModelGetRecyclerViewVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnDone.setOnClickListener(mCallback15);
            this.imgBack.setOnClickListener(mCallback16);
        }
        // For example, setListener alone gives dirtyFlags 0x4. Since 0x4 & 0x2c is nonzero, the
        // adapter is reattached with the new listener; since 0x4 & 0x35 is nonzero, the chips are
        // rebound too. The 0x32 and 0x30 blocks are skipped.
        if ((dirtyFlags & 0x2cL) != 0) {

            com.mivavik.skysitewidgets.WidgetBindingAdapters.setAdapter(this.multipleAuto, adapter, listener, 0);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.searchViewTags.setVisibility(viewModelConfigurationGetAddEditEquipmentVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x35L) != 0) {

            // viewModelGetTags is null when the view model, its LiveData or the LiveData's value
            // is null.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setChips(this.tagsChipGroup, viewModelGetTags, null, listener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both sources call dismissTag, so done and back act the same; a click made while no
        // listener is set is ignored.
        switch(sourceId) {
        case 2: {
            // localize variables for thread safety
            // listener
            com.mivavik.skysitewidgets.tag.TagListener listener = mListener;
            // listener != null
            boolean listenerJavaLangObjectNull = false;



            listenerJavaLangObjectNull = (listener) != (null);
            if (listenerJavaLangObjectNull) {


                listener.dismissTag();
            }
            break;
        }
        case 1: {
            // listener
            com.mivavik.skysitewidgets.tag.TagListener listener = mListener;
            // listener != null
            boolean listenerJavaLangObjectNull = false;



            listenerJavaLangObjectNull = (listener) != (null);
            if (listenerJavaLangObjectNull) {


                listener.dismissTag();
            }
            break;
        }
        }
    }
}
