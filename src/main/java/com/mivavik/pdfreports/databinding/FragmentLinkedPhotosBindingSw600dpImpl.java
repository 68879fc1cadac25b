/*
 * Binds the same linked-photos views for the Sw600dp variant and follows the same pattern: setter
 * bits, a snapshot-and-clear in executeBindings, and click callbacks that forward to the listener.
 * The view model drives three visibilities and the RecyclerView adapter, and the four clicks send
 * the same codes as the default implementation. Count is the difference: setCount only stores the
 * value and the bind pass never reads it, so changing the count marks no flag and triggers no
 * rebind.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.BR;
import com.mivavik.pdfreports.R;

/**
 * Acts as the Listener for its four callback OnClickListener objects, which call
 * _internalCallbackOnClick with ids 1 to 4.
 */
public class FragmentLinkedPhotosBindingSw600dpImpl extends FragmentLinkedPhotosBinding implements com.mivavik.pdfreports.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar and header get slots 6 and 7 by id. They have no expressions, so
        // executeBindings never touches them.
        sViewsWithIds.put(R.id.report_cust_toolbar, 6);
        sViewsWithIds.put(R.id.tv_header_name, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentLinkedPhotosBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are allocated: the root at 0, the bound views at 1 to 5, and the id-mapped
        // views at 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLinkedPhotosBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Removes the binding tag that mapBindings used to locate the view.
        this.btBackPress.setTag(null);
        this.imgTabOptionMenu.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerPv.setTag(null);
        // Registers this binding on the root view so it can be found from that view.
        setRootTag(root);
        // listeners
        mCallback4 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 1);
        // Called after all fields are set, because the scheduled pass reads both the views and the
        // callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x8, which every mask in
                // executeBindings contains.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are non-zero from a setter or invalidateAll until the next executeBindings
            // clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than the three declared variables.
        if (BR.photoViewModel == variableId) {
            setPhotoViewModel((com.mivavik.pdfreports.viewmodels.ReportLinkedPhotoViewModel) variable);
        }
        else if (BR.count == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (BR.actionListner == variableId) {
            setActionListner((com.mivavik.pdfreports.interfaces.PhotoFragmentActionListner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhotoViewModel(@Nullable com.mivavik.pdfreports.viewmodels.ReportLinkedPhotoViewModel PhotoViewModel) {
        this.mPhotoViewModel = PhotoViewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass redo the visibilities and the adapter through mask 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.photoViewModel);
        super.requestRebind();
    }
    @Override
    public void setCount(@Nullable java.lang.Integer Count) {
        // Only stores the count. No flag is set and no rebind is requested, since this variant's
        // executeBindings never reads mCount.
        this.mCount = Count;
    }
    @Override
    public void setActionListner(@Nullable com.mivavik.pdfreports.interfaces.PhotoFragmentActionListner ActionListner) {
        this.mActionListner = ActionListner;
        synchronized(this) {
            // Bit 0x4 is outside masks 0x9 and 0x8, so no view changes. Clicks pick up the new
            // listener when they read mActionListner.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.actionListner);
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
            // Copies and clears under the lock, so bits set by a setter during the pass stay for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.pdfreports.Adapters.ReportLinkedPhotoAdapter photoViewModelReportLinkedPhotoAdapter = null;
        com.mivavik.pdfreports.viewmodels.ReportLinkedPhotoViewModel photoViewModel = mPhotoViewModel;
        int photoViewModelListingMode = 0;
        boolean photoViewModelListingModeInt1 = false;
        boolean photoViewModelListingModeInt2 = false;
        boolean photoViewModelAddButtonVisibility = false;
        int photoViewModelListingModeInt1ViewVisibleViewGone = 0;
        int photoViewModelAddButtonVisibilityViewVisibleViewGone = 0;
        int photoViewModelListingModeInt2ViewVisibleViewGone = 0;

        if ((dirtyFlags & 0x9L) != 0) {



                // A null view model keeps the defaults false, 0 and null. That hides btBackPress,
                // imgTabOptionMenu and mboundView2 and clears the recycler's adapter.
                if (photoViewModel != null) {
                    // read photoViewModel.addButtonVisibility
                    photoViewModelAddButtonVisibility = photoViewModel.getAddButtonVisibility();
                    // read photoViewModel.listingMode
                    photoViewModelListingMode = photoViewModel.getListingMode();
                    // read photoViewModel.reportLinkedPhotoAdapter
                    photoViewModelReportLinkedPhotoAdapter = photoViewModel.getReportLinkedPhotoAdapter();
                }
            if ((dirtyFlags & 0x9L) != 0) {
                if (photoViewModelAddButtonVisibility) {
                        // The branch outcome bits go only into the local dirtyFlags, never back
                        // into mDirtyFlags.
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read photoViewModel.addButtonVisibility? View.VISIBLE : View.GONE
                photoViewModelAddButtonVisibilityViewVisibleViewGone = photoViewModelAddButtonVisibility ? android.view.View.VISIBLE : android.view.View.GONE;
                // read photoViewModel.listingMode==1
                photoViewModelListingModeInt1 = (photoViewModelListingMode) == (1);
            // For example, listingMode 2 gives Int1 false and Int2 true, so btBackPress becomes
            // GONE and mboundView2 becomes VISIBLE.
            if ((dirtyFlags & 0x9L) != 0) {
                if (photoViewModelListingModeInt1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read photoViewModel.listingMode==2
                photoViewModelListingModeInt2 = (photoViewModelListingMode) == (2);
            if ((dirtyFlags & 0x9L) != 0) {
                if (photoViewModelListingModeInt2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read photoViewModel.listingMode==1? View.VISIBLE : View.GONE
                photoViewModelListingModeInt1ViewVisibleViewGone = photoViewModelListingModeInt1 ? android.view.View.VISIBLE : android.view.View.GONE;
                // read photoViewModel.listingMode==2? View.VISIBLE : View.GONE
                photoViewModelListingModeInt2ViewVisibleViewGone = photoViewModelListingModeInt2 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // No span-count step follows this block, because count plays no part in this variant's
        // bindings.
        if ((dirtyFlags & 0x9L) != 0) {

            this.btBackPress.setVisibility(photoViewModelListingModeInt1ViewVisibleViewGone);
            this.imgTabOptionMenu.setVisibility(photoViewModelAddButtonVisibilityViewVisibleViewGone);
            this.mboundView2.setVisibility(photoViewModelListingModeInt2ViewVisibleViewGone);
            // Runs on each view-model change, so whatever adapter the view model returns now,
            // including null, replaces the recycler's current one.
            this.recyclerPv.setAdapter(photoViewModelReportLinkedPhotoAdapter);
        }
        // Only a full invalidate attaches the click listeners, and the callback objects are final.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btBackPress.setOnClickListener(mCallback1);
            this.imgTabOptionMenu.setOnClickListener(mCallback3);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback4);
        }
    }
    /**
     * sourceId alone picks the action code. The listener is read into a local once, so a
     * concurrent setter cannot null it between the check and the call.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // actionListner != null
        boolean actionListnerJavaLangObjectNull = false;
        // actionListner
        com.mivavik.pdfreports.interfaces.PhotoFragmentActionListner actionListner = mActionListner;



        // The codes sent are: id 1 gives 3, id 2 gives 1, id 3 gives 5 and id 4 gives 6.
        switch(sourceId) {
            case 3: {
                // actionListner != null
                actionListnerJavaLangObjectNull = (actionListner) != (null);
                // A null listener means the click does nothing.
                if (actionListnerJavaLangObjectNull) {


                    actionListner.onExtraActionClicked(5);
                }
                break;
            }
            case 1: {
                // actionListner != null
                actionListnerJavaLangObjectNull = (actionListner) != (null);
                if (actionListnerJavaLangObjectNull) {


                    actionListner.onExtraActionClicked(3);
                }
                break;
            }
            case 4: {
                // actionListner != null
                actionListnerJavaLangObjectNull = (actionListner) != (null);
                if (actionListnerJavaLangObjectNull) {


                    actionListner.onExtraActionClicked(6);
                }
                break;
            }
            case 2: {
                // actionListner != null
                actionListnerJavaLangObjectNull = (actionListner) != (null);
                if (actionListnerJavaLangObjectNull) {


                    actionListner.onExtraActionClicked(1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): photoViewModel
        flag 1 (0x2L): count
        flag 2 (0x4L): actionListner
        flag 3 (0x8L): null
        flag 4 (0x10L): photoViewModel.listingMode==1 false
        flag 5 (0x20L): photoViewModel.listingMode==1 true
        flag 6 (0x40L): photoViewModel.listingMode==2 false
        flag 7 (0x80L): photoViewModel.listingMode==2 true
        flag 8 (0x100L): photoViewModel.addButtonVisibility false
        flag 9 (0x200L): photoViewModel.addButtonVisibility true
    flag mapping end*/
}
