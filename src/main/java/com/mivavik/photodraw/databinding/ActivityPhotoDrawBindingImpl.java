/*
 * Builds the activity's binding from its inflated root and tracks pending work in a bit mask.
 * Construction maps the three views, clears the root's tag, marks the binding dirty and asks for a
 * rebind; setViewModel adds its own bit before another rebind request.
 */
package com.mivavik.photodraw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.photodraw.BR;
import com.mivavik.photodraw.PhotoViewModel;

/**
 * The layout binds no expressions, so a bind pass only clears the dirty flags; the view model is
 * kept for the screen.
 */
public class ActivityPhotoDrawBindingImpl extends ActivityPhotoDrawBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 and 2 are views found by id. Slot 0 is the tagged root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mivavik.photodraw.R.id.download_progress, 1);
        sViewsWithIds.put(com.mivavik.photodraw.R.id.photos_recyclerview, 2);
    }

    public ActivityPhotoDrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array from the root using sViewsWithIds and sIncludes; the
        // private constructor then casts each slot to its declared view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPhotoDrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Records this binding on the root view, so the binding can later be found from that view.
        setRootTag(root);
        // Starting dirty makes the first pass run executeBindings even if no view model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is a full rebind, 0x1 the view model.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones start value before the constructor's
            // invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel (2) is accepted; any other id, e.g. BR.photoVideo (1), returns false
        // and changes nothing, and a value of another type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((PhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PhotoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps the full-rebind bit if it is still pending, so right after construction
            // the mask becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change notification ever marks this binding
        // dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock as the writers above; nothing is read from the view
            // model here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
