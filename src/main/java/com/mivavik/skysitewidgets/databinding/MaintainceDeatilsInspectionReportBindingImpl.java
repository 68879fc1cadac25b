/*
 * Binds the maintenance details screen to a MaintenanceViewModel, a list adapter, a pager adapter,
 * a tab callback and a click listener. Each setter records a bit in mDirtyFlags and requests a
 * rebind. The view model's two visibility ObservableFields are registered in slots 0 and 1, so
 * changes to them set bits too. executeBindings takes the bits and updates only the views whose
 * inputs changed, deriving VISIBLE or GONE from the two Boolean fields. Two click listeners
 * forward through _internalCallbackOnClick to the current MaintenanceListener.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.BR;
import com.mivavik.skysitewidgets.R;
import com.mivavik.skysitewidgets.equipmentdata.OnTabchange;
import com.mivavik.skysitewidgets.generated.callback.OnClickListener;
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceListener;
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel;
import com.mivavik.skysitewidgets.maintenancereport.SwipeEditDeleteListener;
import com.mivavik.skysitewidgets.maintenancereport.ViewPagerAdapter;

public class MaintainceDeatilsInspectionReportBindingImpl extends MaintainceDeatilsInspectionReportBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // tempalateform has no expression of its own. It is found by id at index 9 and then handed
        // to the base constructor.
        sViewsWithIds.put(R.id.tempalateform, 9);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    // listeners
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;

    /**
     * Bits: 0x1 and 0x2 are the two observed visibility fields, 0x4 the pager adapter, 0x8 the
     * listener, 0x20 the tab callback, 0x40 the list adapter, 0x80 the view model and 0x100 a full
     * rebind. Starting at -1 keeps everything pending until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public MaintainceDeatilsInspectionReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 array slots, indices 0 to 9, cover the six bound views, the list, the tab layout,
        // the pager and the template text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MaintainceDeatilsInspectionReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 6, 8, 9 and 7 go to the base class in its parameter order. The 2 reserves the
        // two observation slots that executeBindings fills.
        super(bindingComponent, root, 2, (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (com.google.android.material.tabs.TabLayout) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (androidx.viewpager.widget.ViewPager) bindings[7]
        );
        this.maintainanceList.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.tablayout.setTag(null);
        this.viewpager.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 1);
        // During the first full rebind, id 1 is wired to mboundView1 and id 2 to mboundView2.
        mCallback14 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x100 triggers every branch of executeBindings, since each tested
            // mask includes it.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Maps a BR id to its setter, and ids not listed return false. The swipedeleteListener id
        // still returns true although nothing is stored for it.
        if (BR.viewPagerAdapter == variableId) {
            setViewPagerAdapter((ViewPagerAdapter) variable);
        } else if (BR.listener == variableId) {
            setListener((MaintenanceListener) variable);
        } else if (BR.swipedeleteListener == variableId) {
            setSwipedeleteListener((SwipeEditDeleteListener) variable);
        } else if (BR.ontabchange == variableId) {
            setOntabchange((OnTabchange) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((MaintenanceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewPagerAdapter(@Nullable ViewPagerAdapter viewPagerAdapter) {
        this.mViewPagerAdapter = viewPagerAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewPagerAdapter);
        super.requestRebind();
    }

    public void setListener(@Nullable MaintenanceListener listener) {
        // Bit 0x8 is not tested in executeBindings. Clicks read mListener when they happen, so a
        // new listener takes effect without any view update.
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @SuppressWarnings("unused")
    public void setSwipedeleteListener(@Nullable SwipeEditDeleteListener swipedeleteListener) {
        // accepted but not used by this layout
    }

    public void setOntabchange(@Nullable OnTabchange ontabchange) {
        this.mOntabchange = ontabchange;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.ontabchange);
        super.requestRebind();
    }

    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    public void setViewModel(@Nullable MaintenanceViewModel viewModel) {
        // Setting the view model (0x80) re-reads the template name and re-registers both
        // visibility fields, because masks 0x180, 0x181 and 0x182 all include that bit.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the data-visibility field and slot 1 the pending-history field, as
                // registered in executeBindings.
                return onChangeViewModelIsMaintainanceDataVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelIsPendingHistoryVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsMaintainanceDataVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsMaintainanceDataVisible, int fieldId) {
        // Only a whole-object notification marks the bit. ObservableField.set reports its change
        // that way, so a newly set value reaches the views.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsPendingHistoryVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsPendingHistoryVisible, int fieldId) {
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
        synchronized (this) {
            // Copies and resets the flags under the lock, so a change arriving mid-pass sets bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTemplateName = null;
        ViewPagerAdapter viewPagerAdapter = mViewPagerAdapter;
        int viewModelIsMaintainanceDataVisibleViewVISIBLEViewGONE = 0;
        com.mivavik.skysitewidgets.equipmentdata.OnTabchange ontabchange = mOntabchange;
        int viewModelIsPendingHistoryVisibleViewGONEViewVISIBLE = 0;
        int viewModelIsPendingHistoryVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsMaintainanceDataVisible = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsPendingHistoryVisible = null;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsPendingHistoryVisibleGetBoolean = null;
        java.lang.Boolean viewModelIsMaintainanceDataVisibleGetBoolean = null;
        boolean safeUnboxViewModelIsMaintainanceDataVisible = false;
        boolean safeUnboxViewModelIsPendingHistoryVisible = false;

        // Mask 0x183 gathers every input of the view model reads: either observed field, the view
        // model itself, or a full rebind.
        if ((dirtyFlags & 0x183L) != 0) {

            if ((dirtyFlags & 0x180L) != 0) {
                if (viewModel != null) {
                    // read viewModel.templateName
                    viewModelTemplateName = viewModel.getTemplateName();
                }
            }

            if ((dirtyFlags & 0x181L) != 0) {

                // read viewModel != null ? viewModel.isMaintainanceDataVisible() : null
                viewModelIsMaintainanceDataVisible = ((viewModel != null) ? viewModel.isMaintainanceDataVisible() : null);
                // Replaces whatever slot 0 observed before. With a null view model, null is
                // registered and the old field is no longer watched.
                updateRegistration(0, viewModelIsMaintainanceDataVisible);

                // read viewModel?.isMaintainanceDataVisible()?.get()
                viewModelIsMaintainanceDataVisibleGetBoolean = ((viewModelIsMaintainanceDataVisible) != null) ? viewModelIsMaintainanceDataVisible.get() : null;
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel?.isMaintainanceDataVisible()?.get())
                safeUnboxViewModelIsMaintainanceDataVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMaintainanceDataVisibleGetBoolean);
                if ((dirtyFlags & 0x181L) != 0) {
                    if (safeUnboxViewModelIsMaintainanceDataVisible) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel?.isMaintainanceDataVisible()?.get()) ? View.VISIBLE : View.GONE
                viewModelIsMaintainanceDataVisibleViewVISIBLEViewGONE = ((safeUnboxViewModelIsMaintainanceDataVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Example: if isPendingHistoryVisible holds TRUE, mboundView4 becomes GONE while the
            // tab layout and pager become VISIBLE. A null view model, null field or null value
            // unboxes to false and gives the reverse.
            if ((dirtyFlags & 0x182L) != 0) {

                // read viewModel != null ? viewModel.isPendingHistoryVisible() : null
                viewModelIsPendingHistoryVisible = ((viewModel != null) ? viewModel.isPendingHistoryVisible() : null);
                updateRegistration(1, viewModelIsPendingHistoryVisible);

                // read viewModel?.isPendingHistoryVisible()?.get()
                viewModelIsPendingHistoryVisibleGetBoolean = ((viewModelIsPendingHistoryVisible) != null) ? viewModelIsPendingHistoryVisible.get() : null;
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel?.isPendingHistoryVisible()?.get())
                safeUnboxViewModelIsPendingHistoryVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPendingHistoryVisibleGetBoolean);
                if ((dirtyFlags & 0x182L) != 0) {
                    if (safeUnboxViewModelIsPendingHistoryVisible) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                    }
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel?.isPendingHistoryVisible()?.get()) ? View.GONE : View.VISIBLE
                viewModelIsPendingHistoryVisibleViewGONEViewVISIBLE = ((safeUnboxViewModelIsPendingHistoryVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel?.isPendingHistoryVisible()?.get()) ? View.VISIBLE : View.GONE
                viewModelIsPendingHistoryVisibleViewVISIBLEViewGONE = ((safeUnboxViewModelIsPendingHistoryVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x140L) != 0) {
            // api target 1

            this.maintainanceList.setAdapter(adapter);
        }
        // Click wiring and tab-pager linking happen only on a full rebind, so setupWithViewPager
        // runs after invalidateAll and not on each adapter change.
        if ((dirtyFlags & 0x100L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback13);
            this.mboundView2.setOnClickListener(mCallback14);
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setupWithViewPager(this.tablayout, this.viewpager);
        }
        // mboundView3 shows the template name. The name is read only when the view model changed
        // or a full rebind is due, and it is null without a view model.
        if ((dirtyFlags & 0x180L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTemplateName);
        }
        // The summary block and the tab pair always take opposite states derived from the same
        // Boolean.
        if ((dirtyFlags & 0x182L) != 0) {
            // api target 1

            this.mboundView4.setVisibility(viewModelIsPendingHistoryVisibleViewGONEViewVISIBLE);
            this.tablayout.setVisibility(viewModelIsPendingHistoryVisibleViewVISIBLEViewGONE);
            this.viewpager.setVisibility(viewModelIsPendingHistoryVisibleViewVISIBLEViewGONE);
        }
        // mboundView5 follows the data-visibility field directly, VISIBLE for true and GONE
        // otherwise.
        if ((dirtyFlags & 0x181L) != 0) {
            // api target 1

            this.mboundView5.setVisibility(viewModelIsMaintainanceDataVisibleViewVISIBLEViewGONE);
        }
        // A new tab callback is applied through setupTabLayout whenever bit 0x20 is set.
        if ((dirtyFlags & 0x120L) != 0) {
            // api target 1

            com.mivavik.skysitewidgets.WidgetBindingAdapters.setupTabLayout(this.tablayout, ontabchange);
        }
        // The pager adapter is set through WidgetBindingAdapters.setAdapter on its own bit,
        // separately from the tab linking done on a full rebind.
        if ((dirtyFlags & 0x104L) != 0) {
            // api target 1

            com.mivavik.skysitewidgets.WidgetBindingAdapters.setAdapter(this.viewpager, viewPagerAdapter);
        }
    }

    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg) {
        // Id 1 calls onAddMaintenanceClicked and id 2 calls onBackPressedClicked on the listener
        // current at the moment of the tap. Without a listener, a tap does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // listener
                com.mivavik.skysitewidgets.maintenancereport.MaintenanceListener listener = mListener;
                // listener != null
                boolean listenerInvoke = false;


                // listener != null
                listenerInvoke = (listener != null);
                // The local copy keeps the null check and the call on one reference, even if
                // setListener runs in between.
                if (listenerInvoke) {


                    listener.onAddMaintenanceClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener
                com.mivavik.skysitewidgets.maintenancereport.MaintenanceListener listener = mListener;
                // listener != null
                boolean listenerInvoke = false;


                // listener != null
                listenerInvoke = (listener != null);
                if (listenerInvoke) {


                    listener.onBackPressedClicked();
                }
                break;
            }
        }
    }
}
