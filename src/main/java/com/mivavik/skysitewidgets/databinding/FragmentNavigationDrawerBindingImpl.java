/*
 * Connects the navigation drawer layout to its binding. The constructor maps the layout's views
 * into a four-slot array, hands the list, profile image and header container to the parent
 * binding, and schedules a first bind. Setting the view model or the menu click listener stores
 * it, sets its dirty bit and requests a rebind; executeBindings then takes and clears the dirty
 * bits under the object's lock. Bits: 0x1 view model, 0x2 listener, 0x4 full invalidation.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.BR;

/**
 * Binds the navigation drawer: profile header and the menu list.
 */
public class FragmentNavigationDrawerBindingImpl extends FragmentNavigationDrawerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers must match the casts in the constructor: slot 1 is the header
        // container, 2 the profile image, 3 the list; slot 0 is the root layout.
        sViewsWithIds.put(com.mivavik.skysitewidgets.R.id.nav_header_container, 1);
        sViewsWithIds.put(com.mivavik.skysitewidgets.R.id.iv_profile, 2);
        sViewsWithIds.put(com.mivavik.skysitewidgets.R.id.drawer_list, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentNavigationDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentNavigationDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.mivavik.skysitewidgets.customview.CircleImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, then setRootTag puts this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than adds to the flags: 0x4 sits above both variable bits and
                // marks a full pass.
                mDirtyFlags = 0x4L;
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
        // Returns false for an id that is not a variable of this layout; an object of the wrong
        // type for a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.skysitewidgets.slidingmenu.viewmodel.FragmentDrawerViewModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.slidingmenu.listener.MenuItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mivavik.skysitewidgets.slidingmenu.viewmodel.FragmentDrawerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Each setter follows one order: store the field, set its bit under the lock, notify
            // observers of the property, then request a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setListener(@Nullable com.mivavik.skysitewidgets.slidingmenu.listener.MenuItemClickListener listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            // Copying and zeroing under the lock means a setter that runs during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.skysitewidgets.slidingmenu.viewmodel.FragmentDrawerViewModel viewModel = mViewModel;
        com.mivavik.skysitewidgets.slidingmenu.listener.MenuItemClickListener listener = mListener;
    }
    /**
     * Begins with every bit set; the constructor's invalidateAll runs after this initializer and
     * narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
