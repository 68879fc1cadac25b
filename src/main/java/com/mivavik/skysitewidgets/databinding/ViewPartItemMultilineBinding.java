/*
 * Holds the multiline part-item input field and the nullable item model, text value and length
 * that subclasses set and bind. Its members match ViewPartItemBinding, and getValue returns the
 * stored text, not the EditText content.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel;

public abstract class ViewPartItemMultilineBinding extends ViewDataBinding {

    @NonNull
    public final EditText edtPartsInputValue;
    @Nullable
    protected ViewPartItemModel mViewPartItemModel;
    @Nullable
    protected String mValue;
    @Nullable
    protected Integer mLength;

    protected ViewPartItemMultilineBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText edtPartsInputValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtPartsInputValue = edtPartsInputValue;
    }

    public abstract void setViewPartItemModel(@Nullable ViewPartItemModel ViewPartItemModel);

    public abstract void setValue(@Nullable String Value);

    public abstract void setLength(@Nullable Integer Length);

    /**
     * Returns the last value passed to setValue, which may be null.
     */
    @Nullable
    public String getValue() {
        return mValue;
    }
}
