/*
 * Holds the part-item input field and the nullable item model, text value and length that
 * subclasses set and bind, with getValue returning the stored text rather than reading the
 * EditText.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel;

public abstract class ViewPartItemBinding extends ViewDataBinding {

    @NonNull
    public final EditText edtPartsInputValue;
    @Nullable
    protected ViewPartItemModel mViewPartItemModel;
    @Nullable
    protected String mValue;
    @Nullable
    protected Integer mLength;

    /**
     * The subclass passes in the EditText after looking up the layout's views.
     */
    protected ViewPartItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText edtPartsInputValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtPartsInputValue = edtPartsInputValue;
    }

    public abstract void setViewPartItemModel(@Nullable ViewPartItemModel ViewPartItemModel);

    public abstract void setValue(@Nullable String Value);

    public abstract void setLength(@Nullable Integer Length);

    @Nullable
    public String getValue() {
        return mValue;
    }
}
