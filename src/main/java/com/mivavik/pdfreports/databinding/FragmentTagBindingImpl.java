/*
 * Connects the fragment_tag layout's done button and back image to an ITagsFragment listener. The
 * constructor maps six view slots, passes four to the parent, creates callbacks with source ids 1
 * and 2, and calls invalidateAll. The resulting executeBindings attaches the callbacks. Later
 * clicks come back through _internalCallbackOnClick to onDoneButtonClick or onBackButtonClick.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.pdfreports.BR;
import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.generated.callback.OnClickListener;

public class FragmentTagBindingImpl extends FragmentTagBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 5 are id-only views; slots 0 to 2 are the root, the done button and the back
        // image.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_search_tags, 3);
        sViewsWithIds.put(R.id.tagsChipGroup, 4);
        sViewsWithIds.put(R.id.report_bar_layout, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    private final View.OnClickListener mCallback79;
    private final View.OnClickListener mCallback80;

    public FragmentTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a six-element array, one entry per slot from 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.google.android.material.chip.ChipGroup) bindings[4]
            );
        this.btnDone.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback79 = new OnClickListener(this, 1);
        mCallback80 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x2 is the full-invalidate bit, because this layout declares one variable,
                // at bit 0x1.
                mDirtyFlags = 0x2L;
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
        // Only the clickListener id is accepted; every other id returns false and leaves the
        // binding unchanged.
        if (BR.clickListener == variableId) {
            setClickListener((com.mivavik.pdfreports.interfaces.ITagsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable com.mivavik.pdfreports.interfaces.ITagsFragment ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 drives no view update: the callbacks read mClickListener when clicked, so
            // the new listener is used from the next tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a setter running mid-bind re-marks
            // a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-invalidate bit attaches the listeners; later listener changes need no
        // reattachment.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnDone.setOnClickListener(mCallback79);
            this.mboundView2.setOnClickListener(mCallback80);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickListener
                com.mivavik.pdfreports.interfaces.ITagsFragment clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                // The listener was copied to a local above, so the check and the call see the same
                // object; with no listener set, tapping done does nothing.
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {



                    clickListener.onDoneButtonClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickListener
                com.mivavik.pdfreports.interfaces.ITagsFragment clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                // Id 2 is the image in slot 2, and it reaches onBackButtonClick under the same
                // null rule.
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {



                    clickListener.onBackButtonClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
