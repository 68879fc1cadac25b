/*
 * Fills one drawer row from a NavDrawerItem. It sets an icon through
 * WidgetBindingAdapters.setImageIcon, the title text, and a click handler on the root
 * RelativeLayout built from the item and the listener. setItem and setListener each set a dirty
 * bit and ask for a rebind. executeBindings takes and clears the bits under the lock, and because
 * every bit is in its one mask, any change redraws all three views.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.BR;

/**
 * Binds the nav_drawer_row layout (root tag "layout/nav_drawer_row_0").
 */
public class NavDrawerRowBindingImpl extends NavDrawerRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public NavDrawerRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots by binding tag: 0 is the RelativeLayout root, 1 the ImageView and 2 the
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NavDrawerRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 item, 0x2 listener, 0x4 full refresh.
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
        boolean variableSet = true;
        // Returns false for any BR id other than item and listener.
        if (BR.item == variableId) {
            setItem((com.mivavik.skysitebusinessobject.NavDrawerItem) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.slidingmenu.listener.MenuItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.mivavik.skysitebusinessobject.NavDrawerItem item) {
        this.mItem = item;
        synchronized(this) {
            // OR-ing keeps a pending listener bit, so setting both values before the next pass
            // yields a single pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.skysitebusinessobject.NavDrawerItem item = mItem;
        com.mivavik.skysitewidgets.slidingmenu.listener.MenuItemClickListener listener = mListener;
        // 0x7 is every bit, so one setter call re-applies the icon, the title and the click
        // handler together.
        if ((dirtyFlags & 0x7L) != 0) {
            // A null item clears the icon and the title explicitly, so a row that first showed a
            // real item keeps none of its content.
            if (item != null) {
                com.mivavik.skysitewidgets.WidgetBindingAdapters.setImageIcon(this.mboundView1, item);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, item.getTitle());
            }
            else {
                this.mboundView1.setImageDrawable(null);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, null);
            }
            // The click handler needs both values. For example, setListener(l) with no item leaves
            // flags at 0x2 and clears the root's listener. A later setItem(i) sets 0x1 and
            // attaches the handler through setClickEvent.
            if (item != null && listener != null) com.mivavik.skysitewidgets.WidgetBindingAdapters.setClickEvent(this.mboundView0, listener, item);
            else this.mboundView0.setOnClickListener(null);
        }
    }
    /**
     * All ones until the constructor's invalidateAll assigns 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
