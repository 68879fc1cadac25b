/*
 * Two-way binds one labelled field: key to a text view, and hint, edit flag, length limit,
 * suggestion adapter and value to an auto-complete text view. Each setter stores its value, sets
 * its own dirty bit (0x1 hint, 0x2 isEdit, 0x4 key, 0x8 length, 0x10 value, 0x20 listener, 0x40
 * adapter) and requests a rebind; invalidateAll sets 0x80. executeBindings takes and clears the
 * bits under the lock, installs the text watcher only on a full pass, and rewrites every view
 * property on any change. Typed text flows back into mValue through valueAttrChanged.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.BR;

/**
 * Binds the key_value_view layout (root tag "layout/key_value_view_0").
 */
public class KeyValueViewBindingImpl extends KeyValueViewBinding {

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
    private final androidx.appcompat.widget.AppCompatAutoCompleteTextView mboundView2;
    /**
     * Created once in the constructor and attached to the auto-complete view by executeBindings,
     * which is what carries typed text back to mValue.
     */
    private androidx.databinding.InverseBindingListener valueAttrChanged;

    public KeyValueViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout, the key text view and the auto-complete value view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private KeyValueViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView2 = (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[2];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        valueAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // The typed text goes back into the variable, and the parent reads it through BR.value.
                mValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
                // Writes the field directly and sets no dirty bit, so typing does not by itself
                // schedule a rebind that would push the same text back into the view.
                notifyPropertyChanged(BR.value);
            }
        };
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the bit above all seven variable bits; only it makes executeBindings
                // install the text watcher.
                mDirtyFlags = 0x80L;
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
        // Each known id routes to its setter; a value of the wrong type throws ClassCastException
        // at the cast, and an unknown id returns false.
        if (BR.hint == variableId) {
            setHint((java.lang.String) variable);
        }
        else if (BR.isEdit == variableId) {
            setIsEdit((java.lang.Boolean) variable);
        }
        else if (BR.key == variableId) {
            setKey((java.lang.String) variable);
        }
        else if (BR.length == variableId) {
            setLength((java.lang.Integer) variable);
        }
        else if (BR.value == variableId) {
            setValue((java.lang.String) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationListeners) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.mivavik.skysitewidgets.equipmentlocation.BuildingSuggestionAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHint(@Nullable java.lang.String hint) {
        this.mHint = hint;
        synchronized(this) {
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
    public void setLength(@Nullable java.lang.Integer length) {
        this.mLength = length;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.length);
        super.requestRebind();
    }
    public void setValue(@Nullable java.lang.String value) {
        this.mValue = value;
        synchronized(this) {
            // setValue from code, unlike typing, sets a dirty bit and so rewrites the view text on
            // the next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }
    public void setListener(@Nullable com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationListeners listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.mivavik.skysitewidgets.equipmentlocation.BuildingSuggestionAdapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.adapter);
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
            // Copy-and-clear under the lock, so a setter during the pass queues its bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        java.lang.String hint = mHint;
        java.lang.Boolean isEdit = mIsEdit;
        java.lang.String key = mKey;
        java.lang.Integer length = mLength;
        java.lang.String value = mValue;
        com.mivavik.skysitewidgets.equipmentlocation.EquipmentLocationListeners listener = mListener;
        com.mivavik.skysitewidgets.equipmentlocation.BuildingSuggestionAdapter adapter = mAdapter;
        if ((dirtyFlags & 0x80L) != 0) {
            // Only on a full pass: later setter-only passes keep the watcher already attached
            // rather than adding another.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, valueAttrChanged);
        }
        // Mask 0xff is every bit, so any single setter rewrites the key, value, hint, enabled
        // state, input filter and adapter together.
        if ((dirtyFlags & 0xffL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, key);
            // TextViewBindingAdapter.setText leaves the view alone when its text already matches,
            // so the value just typed is not written back over the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, value);
            this.mboundView2.setHint(hint);
            // safeUnbox turns a null isEdit into false, so the field is disabled until isEdit is
            // set to true.
            this.mboundView2.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(isEdit));
            // A null length is passed on as 0 through safeUnbox.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setInputFilter(this.mboundView2, androidx.databinding.ViewDataBinding.safeUnbox(length));
            // A null adapter removes suggestions from the field.
            this.mboundView2.setAdapter(adapter);
        }
    }
    /**
     * All bits set until the constructor's invalidateAll narrows them to 0x80.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
