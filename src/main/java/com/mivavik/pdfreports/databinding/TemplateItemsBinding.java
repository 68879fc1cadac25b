/*
 * Declares the typed handle for the template_items layout. Final fields expose its create image,
 * card, toggle button and two text views, and protected bindable fields hold the values that a
 * subclass reads when it refreshes those views. Callers get an instance through one of the inflate
 * methods, then pass a template, listener, width, label text and visibility flag through the
 * abstract setters. All four inflate overloads end in inflateInternal with the same layout
 * resource; they differ only in parent, attachment and binding component.
 */
package com.mivavik.pdfreports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.listeners.TemplateItemClickListener;
import com.mivavik.skysitebusinessobject.pdfmodel.Template;

public abstract class TemplateItemsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView buttonCreate;

    @NonNull
    public final CardView templateItem;

    @NonNull
    public final ToggleButton templateToggleButton;

    @NonNull
    public final TextView tvApprovalStatus;

    @NonNull
    public final TextView tvTemplateName;

    /**
     * Each bindable field is written by its setter in the subclass and read there when the views
     * are refreshed; this base class never reads them itself.
     */
    @Bindable
    protected Boolean mIsEnabled;

    @Bindable
    protected Template mTemplate;

    @Bindable
    protected Integer mWidth;

    @Bindable
    protected TemplateItemClickListener mTemplateItemClickListener;

    @Bindable
    protected String mTemplateNameAndCount;

    @Bindable
    protected Boolean mIsVisible;

    @Bindable
    protected Boolean mToggleButtonVisibility;

    /**
     * Stores the views that the subclass found in the inflated hierarchy; _localFieldCount is
     * passed to ViewDataBinding unchanged.
     */
    protected TemplateItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView buttonCreate, ImageView imgTemplateHolder, CardView templateItem,
        ToggleButton templateToggleButton, TextView tvApprovalStatus, TextView tvTemplateName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonCreate = buttonCreate;
        this.templateItem = templateItem;
        this.templateToggleButton = templateToggleButton;
        this.tvApprovalStatus = tvApprovalStatus;
        this.tvTemplateName = tvTemplateName;
    }

    public abstract void setIsVisible(@Nullable Boolean isVisible);

    public abstract void setTemplate(@Nullable Template template);

    public abstract void setTemplateItemClickListener(
        @Nullable TemplateItemClickListener templateItemClickListener);

    public abstract void setTemplateNameAndCount(@Nullable String templateNameAndCount);

    public abstract void setWidth(@Nullable Integer width);

    @NonNull
    public static TemplateItemsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes the process-wide default binding component from DataBindingUtil and delegates to
        // the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TemplateItemsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated card is added to root at once; with false, root only
        // supplies layout parameters for it.
        return ViewDataBinding.<TemplateItemsBinding>inflateInternal(inflater, R.layout.template_items, root, attachToRoot, component);
    }

    @NonNull
    public static TemplateItemsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TemplateItemsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Because the parent is null, no container layout parameters are created for the root
        // card.
        return ViewDataBinding.<TemplateItemsBinding>inflateInternal(inflater, R.layout.template_items, null, false, component);
    }
}
