/*
 * Connects one maintenance template row to its views through the androidx data binding library.
 * The root LinearLayout opens the template's details, the TextView shows the template name, and
 * the Button starts a report and is shown only when status is true. Each setter stores its value,
 * sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the lock and updates the views the bits cover. Clicks go through two OnClickListener
 * objects that call _internalCallbackOnClick with their id, and that method reads the current item
 * and listener at click time.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.BR;

/**
 * Binds the maintenance_template_item layout (root tag "layout/maintenance_template_item_0").
 */
public class MaintenanceTemplateItemBindingImpl extends MaintenanceTemplateItemBinding implements com.mivavik.skysitewidgets.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is looked up by its resource id; all three views are found by their
     * binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    /**
     * Click listener with id 0, attached to the root row; it routes to case 0 of
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback0;
    /**
     * Click listener with id 2, attached to the button; it routes to case 2 of
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public MaintenanceTemplateItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a three-slot array by binding tag index: 0
        // is the root LinearLayout, 1 the TextView and 2 the Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MaintenanceTemplateItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange never has work
        // to do.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView2 = (android.widget.Button) bindings[2];
        // The binding tags are only needed for the lookup and are cleared here; setRootTag then
        // marks the root as belonging to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The listeners must exist before invalidateAll, because the first executeBindings
        // attaches them.
        mCallback0 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 0);
        mCallback2 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. It is assigned rather than OR-ed, so it replaces
                // the all-ones initial value and leaves only this one bit pending.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id and returns false for an id this layout doesn't declare, so the
        // caller can tell the variable was ignored. A value of the wrong type fails the cast with
        // a ClassCastException.
        if (BR.item == variableId) {
            setItem((com.mivavik.skysitebusinessobject.entities.asset.AssetFormTemplate) variable);
        }
        else if (BR.status == variableId) {
            setStatus((java.lang.Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.maintenancereport.MaintenanceCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit map for mDirtyFlags: 0x1 item, 0x2 status, 0x4 viewModel, 0x8 listener, 0x10 full
     * refresh.
     */
    public void setItem(@Nullable com.mivavik.skysitebusinessobject.entities.asset.AssetFormTemplate item) {
        this.mItem = item;
        synchronized(this) {
            // The OR keeps earlier pending bits, so several setter calls made before the next pass
            // merge into one executeBindings run.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setStatus(@Nullable java.lang.Boolean status) {
        this.mStatus = status;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setListener(@Nullable com.mivavik.skysitewidgets.maintenancereport.MaintenanceCallback listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered here; included layouts bind in their own pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means a setter that races with this pass lands
            // its bit in the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.skysitebusinessobject.entities.asset.AssetFormTemplate item = mItem;
        java.lang.Boolean status = mStatus;
        // viewModel is read, but no view depends on it in this pass.
        com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel viewModel = mViewModel;
        com.mivavik.skysitewidgets.maintenancereport.MaintenanceCallback listener = mListener;
        // Click listeners are attached only on a full refresh. They read the fields at click time,
        // so later setter calls don't need to reattach them.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback0);
            this.mboundView2.setOnClickListener(mCallback2);
        }
        // 0x1f covers every bit, so any setter call re-applies both the text and the visibility.
        // For example, setStatus(true) leaves flags at 0x2, and 0x2 & 0x1f is non-zero. The button
        // becomes VISIBLE and the name is set again from the current item.
        if ((dirtyFlags & 0x1fL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, item != null ? item.getTemplateName() : null);
            // safeUnbox turns a null status into false, so when no status has been set the button
            // stays GONE.
            this.mboundView2.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(status) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.mivavik.skysitebusinessobject.entities.asset.AssetFormTemplate item = mItem;
        java.lang.Boolean status = mStatus;
        com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel viewModel = mViewModel;
        com.mivavik.skysitewidgets.maintenancereport.MaintenanceCallback listener = mListener;
        // Both branches do nothing when listener or item is null, so a click that comes before
        // both are set is dropped.
        switch(sourceId) {
            case 0: {
                if (listener != null && item != null) listener.onTemplateDeatilsListClick(item);
                break;
            }
            case 2: {
                if (listener != null && item != null) listener.onCreateReportClick(item);
                break;
            }
        }
    }
    /**
     * Starts at all ones. The constructor's invalidateAll replaces it with 0x10, and each
     * executeBindings resets it to zero.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
