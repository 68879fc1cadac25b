/*
 * Fills a single useful-link row and forwards its clicks. Each setter stores its variable, sets a
 * dirty bit (listener 0x1, config 0x2, link 0x4) and requests a rebind. executeBindings later
 * takes and clears those bits and writes the link's name and address into the two text views. On a
 * full invalidation (0x8) it also attaches the click callback to the row's root layout. Clicks
 * arrive through _internalCallbackOnClick with id 0 and go to the listener together with the
 * current link.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.BR;

/**
 * Binds the useful_link_item layout (root tag "layout/useful_link_item_0").
 */
public class UsefulLinkItemBindingImpl extends UsefulLinkItemBinding implements com.mivavik.skysitewidgets.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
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
    private final android.widget.TextView mboundView2;
    /**
     * Created once in the constructor with source id 0, which _internalCallbackOnClick matches to
     * route the click back here.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback0;

    public UsefulLinkItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree for 3 bound views; with no includes and no id table,
        // they come back indexed 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UsefulLinkItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        mCallback0 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 0);
        // Setting the bits to 0x8 makes the first executeBindings attach the click callback and
        // write both texts; it also replaces the all-ones start value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Unknown ids return false, so a caller can tell the variable does not belong to this
        // layout; a value of the wrong type for a known id fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.usefullinks.UsefulLinksListener) variable);
        }
        else if (BR.config == variableId) {
            setConfig((com.mivavik.skysitewidgets.usefullinks.UsefulLinksConfiguration) variable);
        }
        else if (BR.usefulLink == variableId) {
            setUsefulLink((com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.mivavik.skysitewidgets.usefullinks.UsefulLinksListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // Bits 0x1, 0x2 and 0x4 all fall inside the 0xf mask in executeBindings, so changing
            // the listener or config also rewrites both texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setConfig(@Nullable com.mivavik.skysitewidgets.usefullinks.UsefulLinksConfiguration config) {
        this.mConfig = config;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.config);
        super.requestRebind();
    }
    public void setUsefulLink(@Nullable com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink usefulLink) {
        this.mUsefulLink = usefulLink;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.usefulLink);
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
            // Taking and zeroing the bits under the lock means a setter that runs during this pass
            // marks a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.skysitewidgets.usefullinks.UsefulLinksListener listener = mListener;
        com.mivavik.skysitewidgets.usefullinks.UsefulLinksConfiguration config = mConfig;
        com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink usefulLink = mUsefulLink;
        if ((dirtyFlags & 0x8L) != 0) {
            // This runs only on full invalidation. The callback reads mListener and mUsefulLink at
            // click time, so later setter calls need no new listener on the view.
            this.mboundView0.setOnClickListener(mCallback0);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // A null link writes null into both views, clearing any text left from a previously
            // bound link.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, usefulLink != null ? usefulLink.getLinkName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, usefulLink != null ? usefulLink.getUsefulLink() : null);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.mivavik.skysitewidgets.usefullinks.UsefulLinksListener listener = mListener;
        com.mivavik.skysitewidgets.usefullinks.UsefulLinksConfiguration config = mConfig;
        com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink usefulLink = mUsefulLink;
        switch(sourceId) {
            case 0: {
                // Both the listener and the link must be non-null; a click before either is set
                // does nothing.
                if (listener != null && usefulLink != null) listener.onUsefulLinkItemClicked(usefulLink);
                break;
            }
        }
    }
    /**
     * The field initializer runs before the constructor body, whose invalidateAll call overwrites
     * this value with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
