/*
 * Binds a schedule layout's views to six variables: a type name shown in the spinner text view, a
 * click listener for that view, a calendar's date and minimum date, a date-change listener, and an
 * extra-action callback fired by two text views. Each setter stores its value, ORs its own bit
 * into mDirtyFlags and requests a rebind. executeBindings later copies and clears the flags and
 * pushes only the changed values into the views. The constructor ends with invalidateAll so that
 * the first pass applies everything, including the one-time click wiring. Clicks on the two text
 * views come back through _internalCallbackOnClick with ids 1 and 2.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.skysitewidgets.BR;

public class ScheduleLayoutBindingImpl extends ScheduleLayoutBinding implements com.mivavik.skysitewidgets.generated.callback.OnClickListener.Listener {

    /**
     * With no included layouts and no id-only views, mapBindings locates all five views through
     * their binding tags.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.CalendarView mboundView4;
    
    // OnClickListener
    private final android.view.View.OnClickListener mCallback50;
    private final android.view.View.OnClickListener mCallback51;

    // bits 0-5: bound variables, bit 6: initial binding
    private long mDirtyFlags = -1  ;

    public ScheduleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views, and the private constructor casts by array index: index
        // 0 is the root LinearLayout and index 3 is the spinner text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ScheduleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag that mapBindings used to find each view, which leaves the views' tags
        // free for other code.
        this.layScheduleBottomSheet.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.CalendarView) bindings[4];
        this.mboundView4.setTag(null);
        this.scheduleSpinner.setTag(null);
        setRootTag(root);
        // listeners
        mCallback50 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 1);
        mCallback51 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 2);
        // Sets the flags to 0x40 and schedules the first pass, which is the only pass that
        // attaches mCallback50 and mCallback51.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because bit 0x40 alone matches every mask in
                // executeBindings, so any pending variable bits would add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unapplied bit counts as pending, including the initial-binding bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An id this layout does not declare returns false and changes nothing. A value of the
        // wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BR.typeName == variableId) {
            setTypeName((java.lang.String) variable);
        }
        else if (BR.onAdditionalActionClicked == variableId) {
            setOnAdditionalActionClicked((com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked) variable);
        }
        else if (BR.setMinDate == variableId) {
            setSetMinDate((Long) variable);
        }
        else if (BR.date == variableId) {
            setDate((Long) variable);
        }
        else if (BR.onDateChangeListener == variableId) {
            setOnDateChangeListener((android.widget.CalendarView.OnDateChangeListener) variable);
        }
        else if (BR.onClickListener == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTypeName(@Nullable java.lang.String TypeName) {
        // Every setter follows the same order: store the field, set its bit under the lock so
        // executeBindings sees it, notify property observers, then request a rebind.
        this.mTypeName = TypeName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.typeName);
        super.requestRebind();
    }
    @Override
    public void setOnAdditionalActionClicked(@Nullable com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked OnAdditionalActionClicked) {
        this.mOnAdditionalActionClicked = OnAdditionalActionClicked;
        synchronized(this) {
            // No mask in executeBindings tests 0x2, because the click handler reads
            // mOnAdditionalActionClicked at click time, so a new value needs no view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onAdditionalActionClicked);
        super.requestRebind();
    }
    @Override
    public void setSetMinDate(@Nullable Long SetMinDate) {
        this.mSetMinDate = SetMinDate;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.setMinDate);
        super.requestRebind();
    }
    @Override
    public void setDate(@Nullable Long Date) {
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.date);
        super.requestRebind();
    }
    @Override
    public void setOnDateChangeListener(@Nullable android.widget.CalendarView.OnDateChangeListener OnDateChangeListener) {
        this.mOnDateChangeListener = OnDateChangeListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onDateChangeListener);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every view in this pass gets the same values.
        java.lang.String typeName = mTypeName;
        java.lang.Long setMinDate = mSetMinDate;
        java.lang.Long date = mDate;
        android.widget.CalendarView.OnDateChangeListener onDateChangeListener = mOnDateChangeListener;
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        long dateAsLong = 0;
        long setMinDateAsLong = 0;

        // safeUnbox turns a null Long into 0, so a null minimum date or date is applied as 0
        // instead of throwing.
        if ((dirtyFlags & 0x44L) != 0) {
                    // read setMinDate.longValue()
                setMinDateAsLong = androidx.databinding.ViewDataBinding.safeUnbox(setMinDate);
        }
        if ((dirtyFlags & 0x48L) != 0) {
                    // read date.longValue()
                dateAsLong = androidx.databinding.ViewDataBinding.safeUnbox(date);
        }
        // Only the first pass after invalidateAll wires the two text views; their listener objects
        // never change, so later passes skip this step.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView1.setOnClickListener(mCallback50);
            this.mboundView2.setOnClickListener(mCallback51);
        }
        // For example, a setDate call after the first pass leaves dirtyFlags at 0x8. Since 0x8 &
        // 0x48 is nonzero, the calendar date is set; since 0x8 & 0x44 is 0, the minimum date is
        // left alone.
        if ((dirtyFlags & 0x48L) != 0) {

            androidx.databinding.adapters.CalendarViewBindingAdapter.setDate(this.mboundView4, dateAsLong);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // setMinDate runs only when getBuildSdkInt reports API level 11 or higher.
            if (getBuildSdkInt() >= 11) {
                this.mboundView4.setMinDate(setMinDateAsLong);
            }
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // The null InverseBindingListener means calendar changes are not written back into
            // date; only onDateChangeListener is attached.
            androidx.databinding.adapters.CalendarViewBindingAdapter.setListeners(this.mboundView4, onDateChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.scheduleSpinner.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // Mask 0x41 runs this on the first pass or after setTypeName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scheduleSpinner, typeName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 comes from mboundView1 and 2 from mboundView2, and each passes its own id on
        // to onExtraActionClicked.
        switch(sourceId) {
        case 2: {
            // localize variables for thread safety
            // onAdditionalActionClicked
            com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked onAdditionalActionClicked = mOnAdditionalActionClicked;
            // onAdditionalActionClicked != null
            boolean onAdditionalActionClickedJavaLangObjectNull = false;



            onAdditionalActionClickedJavaLangObjectNull = (onAdditionalActionClicked) != (null);
            // A click made while no callback is set is ignored.
            if (onAdditionalActionClickedJavaLangObjectNull) {

                onAdditionalActionClicked.onExtraActionClicked(2);
            }
            break;
        }
        case 1: {
            // onAdditionalActionClicked
            com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked onAdditionalActionClicked = mOnAdditionalActionClicked;
            // onAdditionalActionClicked != null
            boolean onAdditionalActionClickedJavaLangObjectNull = false;



            onAdditionalActionClickedJavaLangObjectNull = (onAdditionalActionClicked) != (null);
            if (onAdditionalActionClickedJavaLangObjectNull) {

                onAdditionalActionClicked.onExtraActionClicked(1);
            }
            break;
        }
        }
    }
}
