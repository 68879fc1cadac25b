/*
 * Binds a key/value row to five variables: key text, value text, a hint, an edit flag and a date
 * click listener. The row is a LinearLayout root with two TextViews. Each setter stores its
 * variable, ORs one bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock and pushes the values into the views. A click on the value view
 * reaches _internalCallbackOnClick through mCallback2, which hands the key to the listener only
 * while the edit flag unboxes to true.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.BR;

/**
 * Binds the key_value_view_date layout (root tag "layout/key_value_view_date_0").
 */
public class KeyValueViewDateBindingImpl extends KeyValueViewDateBinding implements com.mivavik.skysitewidgets.generated.callback.OnClickListener.Listener {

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
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public KeyValueViewDateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 3 tagged views (indexes 0 to 2) into the array the private
        // constructor casts; both static tables are null, so there are no included layouts or
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private KeyValueViewDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Source id 2 is the value that _internalCallbackOnClick switches on; this one listener
        // instance is reused on every bind.
        mCallback2 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 2);
        // Queues the first bind with the full-rebind bit, so the views are filled even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the bit no setter uses and marks a full rebind. Assigning it rather than
                // ORing drops pending setter bits, which loses nothing because the 0x3f mask below
                // includes 0x20 and rewrites every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any setter bit or the full-rebind bit is still waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids this layout does not declare return false so the caller can tell the variable was
        // not taken; a value of the wrong type fails at the cast with ClassCastException.
        if (BR.hint == variableId) {
            setHint((java.lang.String) variable);
        }
        else if (BR.isEdit == variableId) {
            setIsEdit((java.lang.Boolean) variable);
        }
        else if (BR.key == variableId) {
            setKey((java.lang.String) variable);
        }
        else if (BR.value == variableId) {
            setValue((java.lang.String) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.equipmentdata.DateItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHint(@Nullable java.lang.String hint) {
        this.mHint = hint;
        synchronized(this) {
            // Bit layout: hint 0x1, isEdit 0x2, key 0x4, value 0x8, listener 0x10, full rebind
            // 0x20.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }
    public void setIsEdit(@Nullable java.lang.Boolean isEdit) {
        this.mIsEdit = isEdit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isEdit);
        super.requestRebind();
    }
    public void setKey(@Nullable java.lang.String key) {
        this.mKey = key;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.key);
        super.requestRebind();
    }
    public void setValue(@Nullable java.lang.String value) {
        this.mValue = value;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }
    public void setListener(@Nullable com.mivavik.skysitewidgets.equipmentdata.DateItemClickListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // The listener is read at click time rather than bind time, yet its bit 0x10 still
            // falls inside 0x3f, so setting it rewrites all texts too.
            mDirtyFlags |= 0x10L;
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
            // Copying and clearing under the lock means a setter called during the pass sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hint = mHint;
        java.lang.Boolean isEdit = mIsEdit;
        java.lang.String key = mKey;
        java.lang.String value = mValue;
        com.mivavik.skysitewidgets.equipmentdata.DateItemClickListener listener = mListener;
        if ((dirtyFlags & 0x20L) != 0) {
            // Android's setOnClickListener makes a view clickable, so this must run before
            // setClickable below or a non-editing row would end up clickable.
            this.mboundView2.setOnClickListener(mCallback2);
        }
        // 0x3f covers all six bits, so any change rewrites key, value, hint and clickable
        // together; for example, setHint alone leaves 0x1, and 0x1 & 0x3f is nonzero.
        if ((dirtyFlags & 0x3fL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, key);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, value);
            this.mboundView2.setHint(hint);
            // safeUnbox turns a null isEdit into false, so the value view stays unclickable until
            // isEdit is set to TRUE.
            this.mboundView2.setClickable(androidx.databinding.ViewDataBinding.safeUnbox(isEdit));
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Fields are read at click time, so a setter called since the last pass already applies to
        // this click.
        java.lang.String hint = mHint;
        java.lang.Boolean isEdit = mIsEdit;
        java.lang.String key = mKey;
        java.lang.String value = mValue;
        com.mivavik.skysitewidgets.equipmentdata.DateItemClickListener listener = mListener;
        switch(sourceId) {
            case 2: {
                // The edit check repeats here so a click while not editing never reaches the
                // listener, even if the view received it.
                if (listener != null && androidx.databinding.ViewDataBinding.safeUnbox(isEdit)) listener.onDateItemClick(key);
                break;
            }
        }
    }
    /**
     * Starts all ones, but the constructor's invalidateAll replaces it with 0x20 before any bind
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
