/*
 * Binds the notify-users screen of template creation to four variables: a
 * TemplateAddUserViewModel, a chip listener, a query-text listener and a
 * TemplateCreationViewInterface. Each setter stores its variable, sets its bit in mDirtyFlags
 * under synchronized(this) and requests a rebind; the bits are 0x1 to 0x8 for the variables and
 * 0x10 for a full rebind. executeBindings registers the view model as observable local field 0,
 * fills the chip group and the list adapter from it, and sets the search listener. A property
 * change on that view model comes back through onFieldChange as a full rebind. The two clickable
 * views call onExtraActionClicked on the interface read at click time.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.BR;

/**
 * Users to notify of a template: chips of the chosen contacts, a search box and the contact list; back (3) and done (2).
 */
public class TemplateUserNotifyLayoutBindingImpl extends TemplateUserNotifyLayoutBinding implements com.mivavik.pdfreports.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the chip scroller is found by id, in slot 3; the other views are found by binding
        // tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.chips_scroller, 3);
    }
    /**
     * Views not exposed by the base class; the number in each name is that view's slot in
     * bindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView6;
    /**
     * Source ids 1 and 2 equal the slots of the image and text views they are attached to.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public TemplateUserNotifyLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TemplateUserNotifyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the view model registered in
        // executeBindings. The base class receives the chip group from slot 4, the scroller from
        // slot 3 and the search view from slot 5.
        super(bindingComponent, root, 1
            , (com.google.android.material.chip.ChipGroup) bindings[4]
            , (android.widget.HorizontalScrollView) bindings[3]
            , (androidx.appcompat.widget.SearchView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView6 = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.chipGrpContacts.setTag(null);
        this.searchView.setTag(null);
        this.mboundView6.setTag(null);
        setRootTag(root);
        mCallback1 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * 0x10 is the full-rebind bit above the four variable bits; setting only it is enough because
     * the 0x1f mask in executeBindings includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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

    /**
     * Dispatches by BR id to the four setters; any other id returns false, and a value of the
     * wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.chipItemListener == variableId) {
            setChipItemListener((com.mivavik.skysitewidgets.ChipItemListener) variable);
        }
        else if (BR.templateAppCViewInterface == variableId) {
            setTemplateAppCViewInterface((com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface) variable);
        }
        else if (BR.templateAddUserViewModel == variableId) {
            setTemplateAddUserViewModel((com.mivavik.pdfreports.viewmodels.TemplateAddUserViewModel) variable);
        }
        else if (BR.queryTextChangeListener == variableId) {
            setQueryTextChangeListener((androidx.appcompat.widget.SearchView.OnQueryTextListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChipItemListener(@Nullable com.mivavik.skysitewidgets.ChipItemListener chipItemListener) {
        this.mChipItemListener = chipItemListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.chipItemListener);
        super.requestRebind();
    }
    public void setTemplateAppCViewInterface(@Nullable com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface templateAppCViewInterface) {
        this.mTemplateAppCViewInterface = templateAppCViewInterface;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.templateAppCViewInterface);
        super.requestRebind();
    }
    /**
     * Bit 0x4; on the next pass updateRegistration moves field 0 to this view model and drops the
     * old registration.
     */
    public void setTemplateAddUserViewModel(@Nullable com.mivavik.pdfreports.viewmodels.TemplateAddUserViewModel templateAddUserViewModel) {
        this.mTemplateAddUserViewModel = templateAddUserViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.templateAddUserViewModel);
        super.requestRebind();
    }
    public void setQueryTextChangeListener(@Nullable androidx.appcompat.widget.SearchView.OnQueryTextListener queryTextChangeListener) {
        this.mQueryTextChangeListener = queryTextChangeListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.queryTextChangeListener);
        super.requestRebind();
    }

    /**
     * localFieldId 0 is the view model, the only tracked field; returning true tells the framework
     * the change was handled so a pass is scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change reported by a registered observable rebinds the whole layout.
        if (localFieldId < 1) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.skysitewidgets.ChipItemListener chipItemListener = mChipItemListener;
        com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface templateAppCViewInterface = mTemplateAppCViewInterface;
        com.mivavik.pdfreports.viewmodels.TemplateAddUserViewModel templateAddUserViewModel = mTemplateAddUserViewModel;
        androidx.appcompat.widget.SearchView.OnQueryTextListener queryTextChangeListener = mQueryTextChangeListener;
        // Runs on every pass, so field 0 always tracks the current view model; passing null
        // removes the registration.
        updateRegistration(0, templateAddUserViewModel);
        // Listeners are attached once per full rebind and read the interface at click time.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
        // Any dirty bit re-runs this block. With a null view model the chips and the adapter are
        // left as they are, while the query listener is still applied, null or not.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (templateAddUserViewModel != null) {
                com.mivavik.skysitewidgets.WidgetBindingAdapters.myChipListener(this.chipGrpContacts, com.mivavik.pdfreports.R.layout.chip_layout, templateAddUserViewModel.getContactTagList(), chipItemListener);
                this.mboundView6.setAdapter(templateAddUserViewModel.getTemplateAddUserAdapter());
            }
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setQueryTextListener(this.searchView, queryTextChangeListener, null);
        }
    }

    /**
     * A null TemplateCreationViewInterface drops the click; otherwise the source id picks the code
     * passed to onExtraActionClicked.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.mivavik.skysitewidgets.ChipItemListener chipItemListener = mChipItemListener;
        com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface templateAppCViewInterface = mTemplateAppCViewInterface;
        com.mivavik.pdfreports.viewmodels.TemplateAddUserViewModel templateAddUserViewModel = mTemplateAddUserViewModel;
        androidx.appcompat.widget.SearchView.OnQueryTextListener queryTextChangeListener = mQueryTextChangeListener;
        switch(sourceId) {
            case 1: {
                if (templateAppCViewInterface != null) templateAppCViewInterface.onExtraActionClicked(3);
                break;
            }
            case 2: {
                if (templateAppCViewInterface != null) templateAppCViewInterface.onExtraActionClicked(2);
                break;
            }
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x10 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
