/*
 * Binds the template list layout to a TemplateListViewModel and an OnAdditionalActionClicked
 * handler, and drives two included layouts, a template bottom sheet and a schedule layout. Setters
 * and observed ObservableField changes only set bits in mDirtyFlags and call requestRebind.
 * executeBindings later takes those bits and updates only the views whose inputs changed: the list
 * adapter, the click listeners and three visibilities. Clicks on three views pass through
 * OnClickListener instances to _internalCallbackOnClick, which reads the handler at click time.
 * The constructor ends with invalidateAll so that the first pass binds everything.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.pdfreports.BR;
import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.generated.callback.OnClickListener;

public class TemplateListFragmentBindingImpl extends TemplateListFragmentBinding implements com.mivavik.pdfreports.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 is the size of the array mapBindings fills. Slots 0 to 5 hold views with bound
        // values, 6 and 7 hold the included layouts (templateBs and incScheduleBs, both under root
        // slot 0), and 8 to 10 hold plain views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"bottom_sheet_template", "schedule_layout"},
            new int[] {6, 7},
            new int[] {R.layout.bottom_sheet_template,
                com.mivavik.skysitewidgets.R.layout.schedule_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 8);
        sViewsWithIds.put(R.id.et_search, 9);
        sViewsWithIds.put(R.id.ll_no_template, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback69;
    private final android.view.View.OnClickListener mCallback67;
    private final android.view.View.OnClickListener mCallback68;

    public TemplateListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy once, and the private constructor casts each
        // slot to its view type, so slot numbers here and in the static block must stay in step.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TemplateListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of local observable field ids, 0 to 3, which are exactly the cases
        // onFieldChange handles.
        super(bindingComponent, root, 4
            , (android.widget.AutoCompleteTextView) bindings[9], (com.mivavik.skysitewidgets.databinding.ScheduleLayoutBinding) bindings[7]
            , (android.widget.LinearLayout) bindings[10], (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8], (com.mivavik.pdfreports.databinding.BottomSheetTemplateBinding) bindings[6]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Each bound view's tag is reset once the view is held in a field, and setRootTag then
        // links the root back to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerTemplateList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new OnClickListener(this, 3);
        // The ids 1, 2 and 3 become the sourceId in _internalCallbackOnClick: mCallback67 (id 1)
        // goes on mboundView1, mCallback68 (id 2) on mboundView2 and mCallback69 (id 3) on
        // mboundView3.
        mCallback67 = new OnClickListener(this, 1);
        mCallback68 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x80 lies inside every mask that
                // executeBindings tests, so every section runs anyway.
                mDirtyFlags = 0x80L;
        }
        // Included bindings keep their own dirty state, so without these calls a full rebind would
        // leave the bottom sheet and schedule layout stale.
        templateBs.invalidateAll();
        incScheduleBs.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (templateBs.hasPendingBindings()) {
            return true;
        }
        if (incScheduleBs.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Sends each known variable id to its typed setter and returns false for any other id.
        // templateBsCallBack is accepted but stores nothing, and a value of the wrong type fails
        // at its cast.
        boolean variableSet = true;
        if (BR.onAdditionalActionClicked == variableId) {
            setOnAdditionalActionClicked((com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked) variable);
        }
        else if (BR.templateBsCallBack == variableId) {
            setTemplateBsCallBack((com.mivavik.pdfreports.interfaces.TemplateBsCallBack) variable);
        }
        else if (BR.templateListViewModel == variableId) {
            setTemplateListViewModel((com.mivavik.pdfreports.viewmodels.TemplateListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnAdditionalActionClicked(@Nullable com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked OnAdditionalActionClicked) {
        this.mOnAdditionalActionClicked = OnAdditionalActionClicked;
        synchronized(this) {
            // Bit 0x10 is in none of the masks executeBindings tests, so a new handler redraws
            // nothing. The click path reads the field on each click, so the new handler applies at
            // once.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onAdditionalActionClicked);
        super.requestRebind();
    }
    // the callback is not bound to any view
    public void setTemplateBsCallBack(@Nullable com.mivavik.pdfreports.interfaces.TemplateBsCallBack TemplateBsCallBack) {
    }
    @Override
    public void setTemplateListViewModel(@Nullable com.mivavik.pdfreports.viewmodels.TemplateListViewModel TemplateListViewModel) {
        this.mTemplateListViewModel = TemplateListViewModel;
        synchronized(this) {
            // 0x20 falls inside the 0xa0, 0xa2 and 0xa4 masks, so a new view model re-reads the
            // adapter and both observable fields and re-registers their observers.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.templateListViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1 and 2 are the ObservableField values registered in executeBindings, and ids 0 and
        // 3 carry the included bindings. An unknown id returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeIncScheduleBs((com.mivavik.skysitewidgets.databinding.ScheduleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeTemplateListViewModelAddButtonvisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeTemplateListViewModelVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeTemplateBs((com.mivavik.pdfreports.databinding.BottomSheetTemplateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncScheduleBs(com.mivavik.skysitewidgets.databinding.ScheduleLayoutBinding IncScheduleBs, int fieldId) {
        // Only a whole-object change (BR._all), which is how ObservableField reports a set, marks
        // the binding dirty; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTemplateListViewModelAddButtonvisibility(androidx.databinding.ObservableField<java.lang.Boolean> TemplateListViewModelAddButtonvisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTemplateListViewModelVisibility(androidx.databinding.ObservableField<java.lang.Boolean> TemplateListViewModelVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTemplateBs(com.mivavik.pdfreports.databinding.BottomSheetTemplateBinding TemplateBs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.pdfreports.viewmodels.TemplateListViewModel mTemplateListViewModel = this.mTemplateListViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> templateListViewModelAddButtonvisibility = null;
        androidx.databinding.ObservableField<java.lang.Boolean> templateListViewModelVisibility = null;
        int templateListViewModelAddButtonvisibilityViewGONEViewVISIBLE = 0;
        int templateListViewModelAddButtonvisibilityViewVISIBLEViewGONE = 0;
        boolean templateListViewModelAddButtonvisibilityGet = false;
        com.mivavik.pdfreports.Adapters.TemplatePagedAdapter templateListViewModelTemplatePagedAdapter = null;
        int templateListViewModelVisibilityViewVISIBLEViewGONE = 0;
        boolean templateListViewModelVisibilityGet = false;

        // 0xa6 combines 0x80 (full rebind), 0x20 (view model), 0x2 and 0x4 (the two fields). When
        // none is set, every local keeps its default and is never used below.
        if ((dirtyFlags & 0xa6L) != 0) {



                // The adapter depends only on the view model reference, not on an observable, so
                // it is re-read only for 0x20 or 0x80. A null view model leaves it null, and
                // setAdapter then clears the list.
                if ((dirtyFlags & 0xa0L) != 0) {
                        if (mTemplateListViewModel != null) {
                            // read TemplateListViewModel.templatePagedAdapter
                            templateListViewModelTemplatePagedAdapter = mTemplateListViewModel.getTemplatePagedAdapter();
                        }
                }
                if ((dirtyFlags & 0xa2L) != 0) {

                        if (mTemplateListViewModel != null) {
                            // read TemplateListViewModel.addButtonvisibility
                            templateListViewModelAddButtonvisibility = mTemplateListViewModel.addButtonvisibility;
                        }
                        // Registering under id 1 replaces whatever field was watched before, so an
                        // old view model's field stops triggering onFieldChange. A null value only
                        // drops the previous registration.
                        updateRegistration(1, templateListViewModelAddButtonvisibility);


                        // safeUnbox turns a null Boolean into false, so a missing view model, a
                        // missing field or an unset value all count as false. For example, true
                        // gives mboundView2 GONE and mboundView3 VISIBLE, while false or null
                        // gives the reverse.
                        if (templateListViewModelAddButtonvisibility != null) {
                            // read TemplateListViewModel.addButtonvisibility.get()
                            templateListViewModelAddButtonvisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(templateListViewModelAddButtonvisibility.get());
                        }


                        if((dirtyFlags & 0xa2L) != 0) {
                            if(templateListViewModelAddButtonvisibilityGet) {
                                    dirtyFlags |= 0x200L;
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x400L;
                            }
                        }


                        // read TemplateListViewModel.addButtonvisibility.get() ? View.GONE : View.VISIBLE
                        templateListViewModelAddButtonvisibilityViewGONEViewVISIBLE = (templateListViewModelAddButtonvisibilityGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                        // read TemplateListViewModel.addButtonvisibility.get() ? View.VISIBLE : View.GONE
                        templateListViewModelAddButtonvisibilityViewVISIBLEViewGONE = (templateListViewModelAddButtonvisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
                if ((dirtyFlags & 0xa4L) != 0) {


                        if (mTemplateListViewModel != null) {
                            // read TemplateListViewModel.visibility
                            templateListViewModelVisibility = mTemplateListViewModel.visibility;
                        }
                        // Same scheme under id 2: true shows mboundView4, and false or null sets
                        // it to GONE.
                        updateRegistration(2, templateListViewModelVisibility);


                        if (templateListViewModelVisibility != null) {
                            // read TemplateListViewModel.visibility.get()
                            templateListViewModelVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(templateListViewModelVisibility.get());
                        }


                        if((dirtyFlags & 0xa4L) != 0) {
                            if(templateListViewModelVisibilityGet) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }


                        // read TemplateListViewModel.visibility.get() ? View.VISIBLE : View.GONE
                        templateListViewModelVisibilityViewVISIBLEViewGONE = (templateListViewModelVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
        }
        // The listeners never change, so they are attached only on a full rebind, which
        // invalidateAll guarantees for the first pass.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView1.setOnClickListener(mCallback67);
            this.mboundView2.setOnClickListener(mCallback68);
            this.mboundView3.setOnClickListener(mCallback69);
        }
        // Example: if only addButtonvisibility changed, dirtyFlags is 0x2, so this block runs
        // while the 0xa4 and 0xa0 blocks are skipped and those views keep their state.
        if ((dirtyFlags & 0xa2L) != 0) {

            this.mboundView2.setVisibility(templateListViewModelAddButtonvisibilityViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(templateListViewModelAddButtonvisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            this.mboundView4.setVisibility(templateListViewModelVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.recyclerTemplateList.setAdapter(templateListViewModelTemplatePagedAdapter);
        }
        // Each included binding runs its own pending work at the end of every pass, after this
        // layout's views are updated.
        androidx.databinding.ViewDataBinding.executeBindingsOn(templateBs);
        androidx.databinding.ViewDataBinding.executeBindingsOn(incScheduleBs);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked mOnAdditionalActionClicked = this.mOnAdditionalActionClicked;
        // The handler is copied into a local first so that a concurrent setter cannot null it
        // between the check and the call.
        boolean mOnAdditionalActionClickedJavaLangObjectNull = false;



        // Ids 1 and 2 pass 3 and 4 to onExtraActionClicked, and id 3 calls openTemplateCreation.
        // With no handler set, a click does nothing.
        switch(sourceId) {
            case 1: {
                // mOnAdditionalActionClicked != null
                mOnAdditionalActionClickedJavaLangObjectNull = (mOnAdditionalActionClicked) != (null);
                // mOnAdditionalActionClicked != null
                if (mOnAdditionalActionClickedJavaLangObjectNull) {
                    // mOnAdditionalActionClicked.onExtraActionClicked
                    mOnAdditionalActionClicked.onExtraActionClicked(3);
                }
                break;
            }
            case 2: {
                // mOnAdditionalActionClicked != null
                mOnAdditionalActionClickedJavaLangObjectNull = (mOnAdditionalActionClicked) != (null);
                // mOnAdditionalActionClicked != null
                if (mOnAdditionalActionClickedJavaLangObjectNull) {
                    // mOnAdditionalActionClicked.onExtraActionClicked
                    mOnAdditionalActionClicked.onExtraActionClicked(4);
                }
                break;
            }
            case 3: {
                // mOnAdditionalActionClicked != null
                mOnAdditionalActionClickedJavaLangObjectNull = (mOnAdditionalActionClicked) != (null);
                // mOnAdditionalActionClicked != null
                if (mOnAdditionalActionClickedJavaLangObjectNull) {
                    // mOnAdditionalActionClicked.openTemplateCreation
                    mOnAdditionalActionClicked.openTemplateCreation();
                }
                break;
            }
        }
    }
    // dirty flag: 0x1 incScheduleBs, 0x2 addButtonvisibility, 0x4 visibility, 0x8 templateBs,
    // 0x10 onAdditionalActionClicked, 0x20 templateListViewModel, 0x80 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
