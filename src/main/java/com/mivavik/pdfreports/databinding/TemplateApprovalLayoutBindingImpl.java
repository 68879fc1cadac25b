/*
 * Binds a screen for choosing how a template is approved, driven by a TemplateApprovalViewModel
 * and a few listeners. The screen has three indicator icons, a chip group of contacts, a search
 * box and a contact list. Setters and observed view-model changes set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes a snapshot of those bits, clears them and updates
 * only the views the bits cover. Click listeners are attached once and send every tap through
 * _internalCallbackOnClick, which reads the current TemplateCreationViewInterface at tap time and
 * passes it a fixed code for each view.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.pdfreports.BR;

public class TemplateApprovalLayoutBindingImpl extends TemplateApprovalLayoutBinding implements com.mivavik.pdfreports.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no extra id-only views,
     * and finds every view by its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    // variables
    private final android.view.View.OnClickListener mCallback124;
    private final android.view.View.OnClickListener mCallback122;
    private final android.view.View.OnClickListener mCallback120;
    private final android.view.View.OnClickListener mCallback123;
    private final android.view.View.OnClickListener mCallback121;

    public TemplateApprovalLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns 13 slots, indices 0 to 12, one per
        // tagged view; the private constructor casts each slot to its widget type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TemplateApprovalLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only the view model is observed, under
        // local id 0. Slots 4, 6, 8, 9, 10, 11 and 12 fill the base class's public view fields,
        // and the other slots become the private mboundView fields.
        super(bindingComponent, root, 1
            , (com.google.android.material.chip.ChipGroup) bindings[11]
            , (android.widget.HorizontalScrollView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.appcompat.widget.SearchView) bindings[9]
            );
        // Clearing the tag removes the marker mapBindings used to find the view.
        this.chipGrpContacts.setTag(null);
        this.chipParent.setTag(null);
        this.imgAllMustApprove.setTag(null);
        this.imgAnyOneApprove.setTag(null);
        this.imgNoApproval.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.recyclerApprovalContact.setTag(null);
        this.searchView.setTag(null);
        // setRootTag stores this binding on the root view so DataBindingUtil can return it for
        // that view later.
        setRootTag(root);
        // listeners
        mCallback124 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 5);
        mCallback122 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 3);
        mCallback120 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 1);
        mCallback123 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 4);
        mCallback121 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone marks a full refresh, because every mask tested in
                // executeBindings (0x35, 0x21, 0x20, 0x22) contains it. Assigning instead of
                // OR-ing drops the all-ones starting value and any bits already pending.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit from a setter, a view-model change or invalidateAll means executeBindings
            // has not consumed it yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false, so a caller setting variables by id can tell that this
        // layout does not declare that variable.
        boolean variableSet = true;
        if (BR.templateApprovalViewModel == variableId) {
            setTemplateApprovalViewModel((com.mivavik.pdfreports.viewmodels.TemplateApprovalViewModel) variable);
        }
        else if (BR.queryTextChangeListener == variableId) {
            setQueryTextChangeListener((androidx.appcompat.widget.SearchView.OnQueryTextListener) variable);
        }
        else if (BR.chipItemListener == variableId) {
            setChipItemListener((com.mivavik.skysitewidgets.ChipItemListener) variable);
        }
        else if (BR.templateCViewInterface == variableId) {
            setTemplateCViewInterface((com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTemplateApprovalViewModel(@Nullable com.mivavik.pdfreports.viewmodels.TemplateApprovalViewModel TemplateApprovalViewModel) {
        // updateRegistration ties the view model to local field 0 and drops any listener on a
        // previous instance, so property changes reach onFieldChange; null just clears the
        // registration.
        updateRegistration(0, TemplateApprovalViewModel);
        this.mTemplateApprovalViewModel = TemplateApprovalViewModel;
        synchronized(this) {
            // Bit 0x1 is inside both 0x35 and 0x21, so a new view model refreshes the icons, list,
            // search box and chips.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.templateApprovalViewModel);
        super.requestRebind();
    }
    public void setQueryTextChangeListener(@Nullable androidx.appcompat.widget.SearchView.OnQueryTextListener QueryTextChangeListener) {
        this.mQueryTextChangeListener = QueryTextChangeListener;
        synchronized(this) {
            // Bit 0x2 is tested only by mask 0x22, so a new query listener rebinds the search box
            // listener and nothing else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.queryTextChangeListener);
        super.requestRebind();
    }
    public void setChipItemListener(@Nullable com.mivavik.skysitewidgets.ChipItemListener ChipItemListener) {
        this.mChipItemListener = ChipItemListener;
        synchronized(this) {
            // Bit 0x4 is inside 0x35 only, so a new chip listener re-runs the chip binding with
            // the current contact list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.chipItemListener);
        super.requestRebind();
    }
    public void setTemplateCViewInterface(@Nullable com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface TemplateCViewInterface) {
        this.mTemplateCViewInterface = TemplateCViewInterface;
        synchronized(this) {
            // No mask tests bit 0x8; the interface is read only when a click arrives, so a new
            // value takes effect on the next tap without touching any view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.templateCViewInterface);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is registered; any other id reports no change, so
        // nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeTemplateApprovalViewModel((com.mivavik.pdfreports.viewmodels.TemplateApprovalViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTemplateApprovalViewModel(com.mivavik.pdfreports.viewmodels.TemplateApprovalViewModel TemplateApprovalViewModel, int fieldId) {
        // BR._all means any property may have changed, so it is handled like setting the view
        // model again, with bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.contactTagList) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Returning false for any other property tells the framework that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running during this pass sets
            // fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.pdfreports.viewmodels.TemplateApprovalViewModel templateApprovalViewModel = mTemplateApprovalViewModel;
        // With a null view model these defaults stand: permission 0, a null adapter and a null
        // contact list. The screen then renders as it does for permission 0.
        int templateApprovalViewModelApprovalPermission = 0;
        androidx.appcompat.widget.SearchView.OnQueryTextListener queryTextChangeListener = mQueryTextChangeListener;
        java.util.List<com.mivavik.skysitebusinessobject.pdfmodel.TemplateContact> templateApprovalViewModelContactTagList = null;
        com.mivavik.pdfreports.Adapters.TemplateAddUserAdapter templateApprovalViewModelTemplateAddUserAdapter = null;
        com.mivavik.skysitewidgets.ChipItemListener chipItemListener = mChipItemListener;
        int templateApprovalViewModelApprovalPermissionJavaLangIntegerZeroRecyclerViewVisibilityViewGONEViewVISIBLE = 0;
        boolean templateApprovalViewModelApprovalPermissionEqualsTwo = false;
        boolean templateApprovalViewModelApprovalPermissionEqualsZero = false;
        boolean templateApprovalViewModelApprovalPermissionEqualsOne = false;

        if ((dirtyFlags & 0x35L) != 0) {


            // Permission and adapter are read again only when the view model was set or everything
            // was invalidated (0x21).
            if ((dirtyFlags & 0x21L) != 0) {

                    if (templateApprovalViewModel != null) {
                        // read templateApprovalViewModel.approvalPermission
                        templateApprovalViewModelApprovalPermission = templateApprovalViewModel.getApprovalPermission();
                        // read templateApprovalViewModel.templateAddUserAdapter
                        templateApprovalViewModelTemplateAddUserAdapter = templateApprovalViewModel.getTemplateAddUserAdapter();
                    }


                    // read templateApprovalViewModel.approvalPermission == 1
                    templateApprovalViewModelApprovalPermissionEqualsOne = (templateApprovalViewModelApprovalPermission) == (1);
                    // read templateApprovalViewModel.approvalPermission == 2
                    templateApprovalViewModelApprovalPermissionEqualsTwo = (templateApprovalViewModelApprovalPermission) == (2);
                    // read templateApprovalViewModel.approvalPermission == 0
                    templateApprovalViewModelApprovalPermissionEqualsZero = (templateApprovalViewModelApprovalPermission) == (0);
                if((dirtyFlags & 0x21L) != 0) {
                    if(templateApprovalViewModelApprovalPermissionEqualsOne) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(templateApprovalViewModelApprovalPermissionEqualsTwo) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(templateApprovalViewModelApprovalPermissionEqualsZero) {
                            dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read templateApprovalViewModel.approvalPermission == 0 ? View.GONE : View.VISIBLE
                    templateApprovalViewModelApprovalPermissionJavaLangIntegerZeroRecyclerViewVisibilityViewGONEViewVISIBLE = ((templateApprovalViewModelApprovalPermissionEqualsZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

                // The contact list is read for any bit in 0x35, including a bare contactTagList
                // change (0x10) or a new chip listener (0x4).
                if (templateApprovalViewModel != null) {
                    // read templateApprovalViewModel.contactTagList
                    templateApprovalViewModelContactTagList = templateApprovalViewModel.getContactTagList();
                }
        }
        if ((dirtyFlags & 0x35L) != 0) {

            // myChipListener receives the chip layout resource, the current contacts and the chip
            // listener; the contacts argument is null when there is no view model.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.myChipListener(this.chipGrpContacts, com.mivavik.pdfreports.R.layout.chip_layout, templateApprovalViewModelContactTagList, chipItemListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Permission 0 hides the chip strip, the recycler and the search box with GONE, so
            // they take no space. Any other value shows all three, including values other than 1
            // or 2.
            this.chipParent.setVisibility(templateApprovalViewModelApprovalPermissionJavaLangIntegerZeroRecyclerViewVisibilityViewGONEViewVISIBLE);
            // The icons use INVISIBLE, so they keep their space. Exactly one icon shows for
            // permission 0, 1 or 2, and none for any other value; permission 2, for example, shows
            // only imgAllMustApprove.
            this.imgAllMustApprove.setVisibility(templateApprovalViewModelApprovalPermissionEqualsTwo ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
            this.imgAnyOneApprove.setVisibility(templateApprovalViewModelApprovalPermissionEqualsOne ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
            this.imgNoApproval.setVisibility(templateApprovalViewModelApprovalPermissionEqualsZero ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
            // A null view model installs a null adapter here.
            this.recyclerApprovalContact.setAdapter(templateApprovalViewModelTemplateAddUserAdapter);
            this.recyclerApprovalContact.setVisibility(templateApprovalViewModelApprovalPermissionJavaLangIntegerZeroRecyclerViewVisibilityViewGONEViewVISIBLE);
            this.searchView.setVisibility(templateApprovalViewModelApprovalPermissionJavaLangIntegerZeroRecyclerViewVisibilityViewGONEViewVISIBLE);

        }
        // The five listener objects never change, so they are attached only on a full
        // invalidation: the first pass after construction and after each invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallback120);
            this.mboundView2.setOnClickListener(mCallback121);
            this.mboundView3.setOnClickListener(mCallback122);
            this.mboundView5.setOnClickListener(mCallback123);
            this.mboundView7.setOnClickListener(mCallback124);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // This runs again only when the query listener changes (0x2) or on a full
            // invalidation; view-model changes do not reach it.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setQueryTextListener(this.searchView, queryTextChangeListener, null);
        }
    }

    /**
     * Every tap is dropped when no TemplateCreationViewInterface is set, so taps before
     * setTemplateCViewInterface have no effect.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // templateCViewInterface != null
        boolean templateCViewInterfaceJavaLangObjectNull = false;
        // templateCViewInterface
        com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface templateCViewInterface = mTemplateCViewInterface;

        switch(sourceId) {
            // mboundView7, mboundView5 and mboundView3 send codes 2, 1 and 0 through
            // onTemplateCreationViewClicked.
            case 5: {
                // templateCViewInterface != null
                templateCViewInterfaceJavaLangObjectNull = (templateCViewInterface) != (null);
                if (templateCViewInterfaceJavaLangObjectNull) {


                    templateCViewInterface.onTemplateCreationViewClicked(2);
                }
                break;
            }
            case 3: {
                // templateCViewInterface != null
                templateCViewInterfaceJavaLangObjectNull = (templateCViewInterface) != (null);
                if (templateCViewInterfaceJavaLangObjectNull) {


                    templateCViewInterface.onTemplateCreationViewClicked(0);
                }
                break;
            }
            // Taps on mboundView1 and mboundView2 cast the interface to OnAdditionalActionClicked
            // and send codes 3 and 2. The object given to setTemplateCViewInterface must also
            // implement that type, or the cast throws ClassCastException.
            case 1: {
                // templateCViewInterface != null
                templateCViewInterfaceJavaLangObjectNull = (templateCViewInterface) != (null);
                if (templateCViewInterfaceJavaLangObjectNull) {


                    ((com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked) templateCViewInterface).onExtraActionClicked(3);
                }
                break;
            }
            case 4: {
                // templateCViewInterface != null
                templateCViewInterfaceJavaLangObjectNull = (templateCViewInterface) != (null);
                if (templateCViewInterfaceJavaLangObjectNull) {


                    templateCViewInterface.onTemplateCreationViewClicked(1);
                }
                break;
            }
            case 2: {
                // templateCViewInterface != null
                templateCViewInterfaceJavaLangObjectNull = (templateCViewInterface) != (null);
                if (templateCViewInterfaceJavaLangObjectNull) {


                    ((com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked) templateCViewInterface).onExtraActionClicked(2);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
