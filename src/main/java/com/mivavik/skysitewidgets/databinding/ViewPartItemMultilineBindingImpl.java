/*
 * Binds one part field: a header label, plus an edit field whose hint, gravity, enabled state,
 * background, height, length limit and text come from three variables. Setters for the model (bit
 * 0x1), the value (0x2) and the length (0x4) store the variable, mark a bit and request a rebind.
 * The model is also registered as an observable in slot 0, so a whole-object change notice from it
 * marks 0x1 again. executeBindings clears the bits and updates only the view groups whose masks
 * match: 0x9 for model-driven properties, 0xc for the length filter and 0xa for the text.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.BR;
import com.mivavik.skysitewidgets.R;
import com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel;

/**
 * Binds a ViewPartItemModel, a value string and a length to the multi-line edit field and its header label.
 */
public class ViewPartItemMultilineBindingImpl extends ViewPartItemMultilineBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ViewPartItemMultilineBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 3 views: index 1 is the edit field handed to the superclass, 0 is
        // the root layout and 2 is the header label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewPartItemMultilineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot used for the model.
        super(bindingComponent, root, 1
                , (android.widget.EditText) bindings[1]
        );
        this.edtPartsInputValue.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewPartItemModel == variableId) {
            setViewPartItemModel((com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel) variable);
        } else if (BR.value == variableId) {
            setValue((java.lang.String) variable);
        } else if (BR.length == variableId) {
            setLength((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewPartItemModel(@Nullable ViewPartItemModel ViewPartItemModel) {
        // Moves observation in slot 0 from any previous model to the new one, so change notices
        // from a replaced model stop reaching onFieldChange.
        updateRegistration(0, ViewPartItemModel);
        this.mViewPartItemModel = ViewPartItemModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewPartItemModel);
        super.requestRebind();
    }

    @Override
    public void setValue(@Nullable String Value) {
        this.mValue = Value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }

    @Override
    public void setLength(@Nullable Integer Length) {
        this.mLength = Length;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.length);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewPartItemModel((com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewPartItemModel(com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel ViewPartItemModel, int fieldId) {
        // Only a BR._all notice, as sent for a whole-object change, triggers a rebind; a notice
        // naming a single property returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When the model is null these defaults stand: disabled, no hint, gravity 0, no header and
        // the single-line height.
        boolean viewPartItemModelEnabled = false;
        java.lang.String viewPartItemModelHintText = null;
        int viewPartItemModelTextGravity = 0;
        boolean viewPartItemModelMultiLine = false;
        int javaLangIntegerSafeUnboxLength = 0;
        android.graphics.drawable.Drawable edtPartsInputValueBackground = null;
        float edtPartsInputValueHeight = 0;
        com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel viewPartItemModel = mViewPartItemModel;
        java.lang.String viewPartItemModelHeaderText = null;
        java.lang.String value = mValue;
        java.lang.Integer length = mLength;

        if ((dirtyFlags & 0x9L) != 0) {


            if (viewPartItemModel != null) {
                // read viewPartItemModel.enabled
                viewPartItemModelEnabled = viewPartItemModel.isEnabled();
                // read viewPartItemModel.hintText
                viewPartItemModelHintText = viewPartItemModel.getHintText();
                // read viewPartItemModel.textGravity
                viewPartItemModelTextGravity = viewPartItemModel.getTextGravity();
                // read viewPartItemModel.multiLine
                viewPartItemModelMultiLine = viewPartItemModel.isMultiLine();
                // read viewPartItemModel.headerText
                viewPartItemModelHeaderText = viewPartItemModel.getHeaderText();
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewPartItemModelEnabled) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewPartItemModelMultiLine) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // Only an enabled field gets the gray stroke drawable; when disabled, the background
            // stays null and setBackground below removes the previous one.
            if (viewPartItemModelEnabled) {
                edtPartsInputValueBackground = getDrawableFromResource(edtPartsInputValue, R.drawable.bg_gray_stroke);
            }
            // read viewPartItemModel.multiLine ? @dimen/edit_text_height_for_multiple_line : @dimen/edit_text_height_for_single_line
            edtPartsInputValueHeight = viewPartItemModelMultiLine
                    ? edtPartsInputValue.getResources().getDimension(R.dimen.edit_text_height_for_multiple_line)
                    : edtPartsInputValue.getResources().getDimension(R.dimen.edit_text_height_for_single_line);
        }


        // A null length unboxes to 0 through safeUnbox instead of throwing, and the filter is then
        // applied with 0.
        if ((dirtyFlags & 0xcL) != 0) {
            // read safeUnbox(length)
            javaLangIntegerSafeUnboxLength = ViewDataBinding.safeUnbox(length);
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs on a length change or a full rebind; a change to the model or the value alone
            // leaves the current filter in place.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setInputFilter(this.edtPartsInputValue, javaLangIntegerSafeUnboxLength);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // For example, setViewPartItemModel marks 0x1, and 0x1 & 0x9 is nonzero, so all six
            // model-driven properties are written again even if only one of them differs.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setLayoutHeight(this.edtPartsInputValue, edtPartsInputValueHeight);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.edtPartsInputValue, edtPartsInputValueBackground);
            this.edtPartsInputValue.setEnabled(viewPartItemModelEnabled);
            this.edtPartsInputValue.setGravity(viewPartItemModelTextGravity);
            this.edtPartsInputValue.setHint(viewPartItemModelHintText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewPartItemModelHeaderText);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // For example, setValue("abc") marks 0x2; 0x2 & 0xa is nonzero while 0x2 & 0x9 and 0x2
            // & 0xc are zero, so only the edit text is rewritten. A model change does not reset
            // text the user has typed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPartsInputValue, value);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewPartItemModel
        flag 1 (0x2L): value
        flag 2 (0x4L): length
        flag 3 (0x8L): null
        flag 4 (0x10L): viewPartItemModel.multiLine ? @dimen/edit_text_height_for_multiple_line : @dimen/edit_text_height_for_single_line, false branch
        flag 5 (0x20L): viewPartItemModel.multiLine ? @dimen/edit_text_height_for_multiple_line : @dimen/edit_text_height_for_single_line, true branch
        flag 6 (0x40L): viewPartItemModel.enabled ? @drawable/bg_gray_stroke : null, false branch
        flag 7 (0x80L): viewPartItemModel.enabled ? @drawable/bg_gray_stroke : null, true branch
    flag mapping end*/
}
