/*
 * Binds the template tag layout to a TemplateTagFragmentViewModel, a ChipTagItemListener and an
 * OnAdditionalActionClicked handler. Setters set a bit in mDirtyFlags and request a rebind.
 * executeBindings then attaches the click listener on a full rebind. When the listener or view
 * model changed, it also passes the chip group, the chip layout, the tag list and the listener to
 * WidgetBindingAdapters.myChipTagListener. A click on the image view goes through mCallback20 to
 * _internalCallbackOnClick. The tag list is read through a getter and is not observed, so changes
 * to its contents appear only on the next rebind.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.pdfreports.BR;
import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.generated.callback.OnClickListener;

public class TemplateTagFragmentBindingImpl extends TemplateTagFragmentBinding implements com.mivavik.pdfreports.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. The 5-slot bindings array holds bound views in slots 0 to 2 and the
        // autocomplete field and search view, found by id, in slots 3 and 4.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.templ_tag_auto_complete, 3);
        sViewsWithIds.put(R.id.searchView_tag_form, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback20;

    public TemplateTagFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TemplateTagFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local observable fields nothing is registered for change tracking, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SearchView) bindings[4], (com.google.android.material.chip.ChipGroup) bindings[2]
            , (android.widget.MultiAutoCompleteTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tempTagGroup.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new OnClickListener(this, 1);
        // The full-rebind bit 0x8 makes the first pass attach the click listener and fill the chip
        // group. Id 1 on mCallback20 is the only sourceId a click can report.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Unknown ids return false, and a value of the wrong type fails at its cast.
        boolean variableSet = true;
        if (BR.chipTagItemListener == variableId) {
            setChipTagItemListener((com.mivavik.skysitewidgets.widgetrow.ChipTagItemListener) variable);
        }
        else if (BR.onAdditionalActionClicked == variableId) {
            setOnAdditionalActionClicked((com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked) variable);
        }
        else if (BR.tempTagFragViewModel == variableId) {
            setTempTagFragViewModel((com.mivavik.pdfreports.viewmodels.TemplateTagFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChipTagItemListener(@Nullable com.mivavik.skysitewidgets.widgetrow.ChipTagItemListener ChipTagItemListener) {
        this.mChipTagItemListener = ChipTagItemListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.chipTagItemListener);
        super.requestRebind();
    }
    @Override
    public void setOnAdditionalActionClicked(@Nullable com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked OnAdditionalActionClicked) {
        this.mOnAdditionalActionClicked = OnAdditionalActionClicked;
        synchronized(this) {
            // 0x2 lies outside mask 0xd, so a new handler redraws nothing; the click path reads
            // the field directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onAdditionalActionClicked);
        super.requestRebind();
    }
    @Override
    public void setTempTagFragViewModel(@Nullable com.mivavik.pdfreports.viewmodels.TemplateTagFragmentViewModel TempTagFragViewModel) {
        this.mTempTagFragViewModel = TempTagFragViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.tempTagFragViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.skysitewidgets.widgetrow.ChipTagItemListener mChipTagItemListener = this.mChipTagItemListener;
        com.mivavik.pdfreports.viewmodels.TemplateTagFragmentViewModel mTempTagFragViewModel = this.mTempTagFragViewModel;
        java.util.List<com.mivavik.skysitebusinessobject.pdfmodel.TemplateTag> tempTagFragViewModelTemplateTagList = null;
        int layoutChipLayout = 0;

        // 0xd is 0x8 | 0x4 | 0x1: a full rebind, a new view model or a new chip listener. Example:
        // after setTempTagFragViewModel alone, dirtyFlags is 0x4 and 0x4 & 0xd is nonzero, so the
        // tag list is re-read and the chips are bound again, while the 0x8 listener block is
        // skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                // A null view model leaves the list null, and that null is still passed to the
                // binding adapter.
                if (mTempTagFragViewModel != null) {
                    // read tempTagFragViewModel.templateTagList
                    tempTagFragViewModelTemplateTagList = mTempTagFragViewModel.getTemplateTagList();
                }
                // read @layout/chip_layout
                layoutChipLayout = R.layout.chip_layout;
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // This also reruns when only the listener changes, because the adapter receives the
            // listener together with the list.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.myChipTagListener(this.tempTagGroup, layoutChipLayout, tempTagFragViewModelTemplateTagList, mChipTagItemListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked mOnAdditionalActionClicked = this.mOnAdditionalActionClicked;
        // mOnAdditionalActionClicked != null
        boolean mOnAdditionalActionClickedJavaLangObjectNull = false;



        // mOnAdditionalActionClicked != null
        mOnAdditionalActionClickedJavaLangObjectNull = (mOnAdditionalActionClicked) != (null);
        // With no handler set, the click is ignored. The local copy stops a concurrent setter from
        // nulling it between the check and the call, and sourceId goes unchecked because only one
        // listener exists.
        if (mOnAdditionalActionClickedJavaLangObjectNull) {



            mOnAdditionalActionClicked.onExtraActionClicked(3);
        }
    }
    // dirty flag: 0x1 chipTagItemListener, 0x2 onAdditionalActionClicked, 0x4 tempTagFragViewModel, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
