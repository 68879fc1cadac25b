/*
 * Binds one contact row: a name text, an email text, and a toggle button whose checked state
 * mirrors the contact's selection. Each setter records a bit in mDirtyFlags and requests a rebind;
 * executeBindings then clears the bits and refreshes only the views they cover. toggleVisibility
 * decides whether the toggle is shown or the whole row takes taps. Both click paths go through
 * _internalCallbackOnClick to the TemplateContactItemListener, which receives the position and the
 * opposite of the contact's current selection.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.pdfreports.BR;

public class TemplateContactsBindingImpl extends TemplateContactsBinding implements com.mivavik.pdfreports.generated.callback.OnClickListener.Listener {

    /**
     * With no included layouts and no id-only views, all four views are found by their binding
     * tags.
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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ToggleButton mboundView3;
    // variables
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback19;

    public TemplateContactsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots hold the root LinearLayout, two TextViews and the ToggleButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TemplateContactsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed, so a change inside a TemplateContact shows only after
        // setTemplateContact is called again or the binding is invalidated.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ToggleButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 1);
        mCallback19 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is inside every mask tested in executeBindings (0x22, 0x28, 0x21 and 0x20),
                // which forces a complete refresh.
                mDirtyFlags = 0x20L;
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
        // An unknown id falls through to the else branch and returns false.
        if (BR.fullName == variableId) {
            setFullName((java.lang.String) variable);
        }
        else if (BR.toggleVisibility == variableId) {
            setToggleVisibility((java.lang.Boolean) variable);
        }
        else if (BR.templateContactItemListener == variableId) {
            setTemplateContactItemListener((com.mivavik.pdfreports.interfaces.TemplateContactItemListener) variable);
        }
        else if (BR.templateContact == variableId) {
            setTemplateContact((com.mivavik.skysitebusinessobject.pdfmodel.TemplateContact) variable);
        }
        else if (BR.currentPosition == variableId) {
            setCurrentPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFullName(@Nullable String FullName) {
        this.mFullName = FullName;
        synchronized(this) {
            // Bit 0x1 drives only the name text, through mask 0x21.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fullName);
        super.requestRebind();
    }
    @Override
    public void setToggleVisibility(@Nullable Boolean ToggleVisibility) {
        this.mToggleVisibility = ToggleVisibility;
        synchronized(this) {
            // Bit 0x2 drives the toggle's visibility and whether the row is clickable, through
            // mask 0x22.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.toggleVisibility);
        super.requestRebind();
    }
    @Override
    public void setTemplateContactItemListener(@Nullable com.mivavik.pdfreports.interfaces.TemplateContactItemListener TemplateContactItemListener) {
        this.mTemplateContactItemListener = TemplateContactItemListener;
        synchronized(this) {
            // No mask tests bit 0x4 or bit 0x10. The listener and position are read at click time,
            // so updating them never rebinds a view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.templateContactItemListener);
        super.requestRebind();
    }
    @Override
    public void setTemplateContact(@Nullable com.mivavik.skysitebusinessobject.pdfmodel.TemplateContact TemplateContact) {
        this.mTemplateContact = TemplateContact;
        synchronized(this) {
            // Bit 0x8 refreshes the email and the toggle's checked state, through mask 0x28.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.templateContact);
        super.requestRebind();
    }
    @Override
    public void setCurrentPosition(@Nullable Integer CurrentPosition) {
        this.mCurrentPosition = CurrentPosition;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.currentPosition);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits set by a setter during this pass survive
            // for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String fullName = mFullName;
        java.lang.Boolean toggleVisibility = mToggleVisibility;
        com.mivavik.skysitebusinessobject.pdfmodel.TemplateContact templateContact = mTemplateContact;
        int toggleVisibilityInt8Int0 = 0;
        boolean toggleVisibilityInt8OnClickMCallback18MboundView0AndroidViewViewOnClickListenerNull = false;
        boolean templateContactIsSelected = false;
        java.lang.String templateContactEmail = null;
        boolean toggleVisibilityJavaLangBoolean = false;

        if ((dirtyFlags & 0x22L) != 0) {

                // read toggleVisibility.booleanValue(), null counts as false
                toggleVisibilityJavaLangBoolean = androidx.databinding.ViewDataBinding.safeUnbox(toggleVisibility);
            if ((dirtyFlags & 0x22L) != 0) {
                if (toggleVisibilityJavaLangBoolean) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

                // read toggleVisibility.booleanValue() ? View.VISIBLE : View.GONE
                toggleVisibilityInt8Int0 = ((toggleVisibilityJavaLangBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // the row itself is clickable only while the toggle is hidden
                toggleVisibilityInt8OnClickMCallback18MboundView0AndroidViewViewOnClickListenerNull = !(toggleVisibilityJavaLangBoolean);
        }
        if ((dirtyFlags & 0x28L) != 0) {

                // A null contact leaves the email null and the toggle unchecked.
                if (templateContact != null) {
                    // read templateContact.isSelected()
                    templateContactIsSelected = templateContact.isSelected();
                    // read templateContact.email
                    templateContactEmail = templateContact.getEmail();
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // setOnClick attaches mCallback18 and applies the clickable flag computed above. With
            // toggleVisibility true, for example, the toggle is VISIBLE and the row ignores taps.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, mCallback18, toggleVisibilityInt8OnClickMCallback18MboundView0AndroidViewViewOnClickListenerNull);
            this.mboundView3.setVisibility(toggleVisibilityInt8Int0);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, fullName);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, templateContactEmail);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, templateContactIsSelected);
        }
        // The toggle's listener never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView3.setOnClickListener(mCallback19);
        }
    }

    /**
     * Both sources act the same way: nothing happens unless both the listener and the contact are
     * set.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // templateContactItemListener != null
        boolean templateContactItemListenerJavaLangObjectNull = false;
        // templateContactItemListener
        com.mivavik.pdfreports.interfaces.TemplateContactItemListener templateContactItemListener = mTemplateContactItemListener;
        // templateContact
        com.mivavik.skysitebusinessobject.pdfmodel.TemplateContact templateContact = mTemplateContact;
        // templateContact != null
        boolean templateContactJavaLangObjectNull = false;
        // currentPosition
        java.lang.Integer currentPosition = mCurrentPosition;
        // templateContactItemListener != null
        boolean templateContactItemListenerJavaLangObjectNull1 = false;
        // templateContact != null
        boolean templateContactJavaLangObjectNull1 = false;



        switch(sourceId) {
            case 1: {
                // templateContactItemListener != null
                templateContactItemListenerJavaLangObjectNull1 = (templateContactItemListener) != (null);
                // templateContact != null
                templateContactJavaLangObjectNull1 = (templateContact) != (null);
                if(templateContactItemListenerJavaLangObjectNull1) {
                    if(templateContactJavaLangObjectNull1) {




                        // The binding does not change isSelected itself. A contact with isSelected
                        // false makes the listener receive true, and the bound checked state is
                        // refreshed only when setTemplateContact runs again or everything is
                        // invalidated.
                        templateContactItemListener.onTemplateItemClicked(currentPosition, !(templateContact.isSelected()));
                    }
                }
                break;
            }
            case 2: {
                // templateContactItemListener != null
                templateContactItemListenerJavaLangObjectNull = (templateContactItemListener) != (null);
                // templateContact != null
                templateContactJavaLangObjectNull = (templateContact) != (null);
                if(templateContactItemListenerJavaLangObjectNull) {
                    if(templateContactJavaLangObjectNull) {




                        // The toggle path passes the same arguments as the row path, so either tap
                        // target sends the listener the same request.
                        templateContactItemListener.onTemplateItemClicked(currentPosition, !(templateContact.isSelected()));
                    }
                }
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
