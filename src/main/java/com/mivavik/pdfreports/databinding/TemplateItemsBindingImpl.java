/*
 * Binds one row of the template list. Public setters store a template, listener, width, label and
 * three Boolean flags, mark one bit per value in mDirtyFlags and ask for a rebind; executeBindings
 * later reads a snapshot of those bits and updates only the views whose inputs changed. Bit 0x80
 * stands for a full refresh and is included in every check, so the invalidateAll call in the
 * constructor pushes every value once. Four callback objects route clicks back by source id to the
 * handlers below, which read the current template and listener at the moment of the click and
 * forward them to TemplateItemClickListener when one is set.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.BR;
import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.listeners.TemplateItemClickListener;
import com.mivavik.skysitebusinessobject.pdfmodel.Template;

public class TemplateItemsBindingImpl extends TemplateItemsBinding implements com.mivavik.pdfreports.generated.callback.OnClickListener.Listener, com.mivavik.pdfreports.generated.callback.OnLongClickListener.Listener {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Makes mapBindings place the view with this id in slot 6 of the array it returns; the
        // constructor later casts that slot to ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_template_holder, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    /**
     * Collects the layout's views into a seven-element array, slots 0 to 6, and hands it to the
     * private constructor.
     */
    public TemplateItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TemplateItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: 0 is the root card, 1 the RelativeLayout, 2 the create image, 3 the
        // approval status text, 4 the template name text, 5 the toggle and 6 the holder image. A
        // local field count of 0 means no observable objects are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ToggleButton) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags on the bound views; the tag of templateItem is set again to the current
        // template whenever the template changes.
        this.buttonCreate.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.templateItem.setTag(null);
        this.templateToggleButton.setTag(null);
        this.tvApprovalStatus.setTag(null);
        this.tvTemplateName.setTag(null);
        // Links the root view to this binding so that DataBindingUtil can look up the binding from
        // the view.
        setRootTag(root);
        // listeners
        mCallback72 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 3);
        // Source ids must match the switch in the click handlers: 1 is the card click, 2 the card
        // long click, 3 the create image and 4 the toggle button.
        mCallback70 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 1);
        mCallback73 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 4);
        mCallback71 = new com.mivavik.pdfreports.generated.callback.OnLongClickListener(this, 2);
        // Queues the first full pass, so every view is filled even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing them: 0x80 alone already makes every block
                // of executeBindings run, because each mask there includes it.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the 0x80 full-refresh bit, means a rebind is still owed;
        // executeBindings resets the field to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a BR variable id to its typed setter. An id not listed here returns false, and a
     * value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isEnabled == variableId) {
            setIsEnabled((Boolean) variable);
        }
        else if (BR.width == variableId) {
            setWidth((Integer) variable);
        }
        else if (BR.template == variableId) {
            setTemplate((Template) variable);
        }
        else if (BR.templateItemClickListener == variableId) {
            setTemplateItemClickListener((TemplateItemClickListener) variable);
        }
        else if (BR.templateNameAndCount == variableId) {
            setTemplateNameAndCount((String) variable);
        }
        else if (BR.isVisible == variableId) {
            setIsVisible((Boolean) variable);
        }
        else if (BR.toggleButtonVisibility == variableId) {
            setToggleButtonVisibility((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Unlike most setters, this one is declared only in this class, so callers that hold the base
     * type reach it through setVariable with BR.isEnabled.
     */
    public void setIsEnabled(@Nullable Boolean IsEnabled) {
        this.mIsEnabled = IsEnabled;
        // Setters OR in their bit under the same lock that executeBindings uses to take and clear
        // the flags, so a change made during a pass stays set for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told that the property changed before the rebind is requested; the rebind
        // itself runs later, not inside this call.
        notifyPropertyChanged(BR.isEnabled);
        super.requestRebind();
    }
    @Override
    public void setWidth(@Nullable Integer Width) {
        this.mWidth = Width;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.width);
        super.requestRebind();
    }
    @Override
    public void setTemplate(@Nullable Template Template) {
        this.mTemplate = Template;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.template);
        super.requestRebind();
    }
    @Override
    public void setTemplateItemClickListener(@Nullable TemplateItemClickListener TemplateItemClickListener) {
        this.mTemplateItemClickListener = TemplateItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.templateItemClickListener);
        super.requestRebind();
    }
    @Override
    public void setTemplateNameAndCount(@Nullable String TemplateNameAndCount) {
        this.mTemplateNameAndCount = TemplateNameAndCount;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.templateNameAndCount);
        super.requestRebind();
    }
    @Override
    public void setIsVisible(@Nullable Boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }
    /**
     * Also reachable only through this class or setVariable; bit 0x40 drives both the visibility
     * of the toggle and whether the card is clickable.
     */
    public void setToggleButtonVisibility(@Nullable Boolean ToggleButtonVisibility) {
        this.mToggleButtonVisibility = ToggleButtonVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.toggleButtonVisibility);
        super.requestRebind();
    }

    /**
     * Each block below runs when its input bit or the 0x80 bit is set. For example, mask 0x81
     * reacts to isEnabled or a full refresh, and 0xa0 reacts to isVisible (0x20) or a full
     * refresh.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and then zeroes the flags under the lock, so bits that a setter sets afterwards
        // start a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEnabled = mIsEnabled;
        java.lang.Integer width = mWidth;
        com.mivavik.skysitebusinessobject.pdfmodel.Template template = mTemplate;
        java.lang.String templateNameAndCount = mTemplateNameAndCount;
        java.lang.Boolean isVisible = mIsVisible;
        // Locals start at neutral defaults and are computed only in blocks whose mask matches;
        // each view is written only by a block with the same mask, so an uncomputed default is
        // never applied.
        float floatIsEnabledViewAlpha = 0f;
        java.lang.Boolean toggleButtonVisibility = mToggleButtonVisibility;
        int isVisibleVisibilityButtonCreateViewAndroidViewVisible = 0;
        boolean isVisibleBoolean = false;
        int templateToggleButtonAndroidViewVisibleAndroidViewGONE = 0;
        boolean isToggleButtonVisibilityTemplateItemsBindingImplTemplateItemJavaLangObjectNull = false;
        java.lang.String tvApprovalStatusUtilsPEnumsApprovalPermissionStringFromCodeTemplateWorkflowStatusJavaLangStringNull = null;
        boolean templateIsSelected = false;
        int templateGetApprovalType = 0;
        java.lang.String javaLangObjectTvApprovalStatusGetResourcesGetStringR1Template = null;

        boolean isEnabledJavaLangBooleanFalseViewClickableBoolean = false;
        // safeUnbox turns a null isEnabled into false. With false, the inner layout gets alpha 1.0
        // and is not clickable; with true, it gets alpha 0.3 and is clickable.
        if ((dirtyFlags & 0x81L) != 0) {



                // read isEnabled
                isEnabledJavaLangBooleanFalseViewClickableBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isEnabled);
            if((dirtyFlags & 0x81L) != 0) {
                if(isEnabledJavaLangBooleanFalseViewClickableBoolean) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read isEnabled ? 0.3f : 1.0f
                floatIsEnabledViewAlpha = ((isEnabledJavaLangBooleanFalseViewClickableBoolean) ? (0.3f) : (1.0f));
        }
        // Recomputes the approval text and the checked state whenever the template changes or a
        // full refresh is due.
        if ((dirtyFlags & 0x84L) != 0) {


            // read template.isSelected
            templateIsSelected = false;
            // read template.getApprovalType
            templateGetApprovalType = 0;

            if ((dirtyFlags & 0x84L) != 0) {

                    // A null template leaves isSelected false and the approval type 0, and the
                    // status text is still derived from code 0. String.valueOf turns the lookup
                    // result into text before replace runs, and every under_score string resource
                    // in it is then replaced by the space string resource.
                    if(template != null) {
                            // read template.isSelected
                            templateIsSelected = template.isSelected();
                            // read template.getApprovalType
                            templateGetApprovalType = template.getApprovalType();
                    }


                    // read com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalPermissionString.fromCode(template.getApprovalType())
                    tvApprovalStatusUtilsPEnumsApprovalPermissionStringFromCodeTemplateWorkflowStatusJavaLangStringNull = java.lang.String.valueOf(com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalPermissionString.fromCode(templateGetApprovalType));

                    // read (com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalPermissionString.fromCode(template.getApprovalType())).replace(@string/under_score, @string/space)
                    javaLangObjectTvApprovalStatusGetResourcesGetStringR1Template = (tvApprovalStatusUtilsPEnumsApprovalPermissionStringFromCodeTemplateWorkflowStatusJavaLangStringNull).replace(tvApprovalStatus.getResources().getString(R.string.under_score), tvApprovalStatus.getResources().getString(R.string.space));
            }
        }
        // A null isVisible unboxes to false, so the create image becomes INVISIBLE, which keeps
        // its space in the layout, rather than GONE.
        if ((dirtyFlags & 0xa0L) != 0) {



                // read isVisible
                isVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isVisible);
            if((dirtyFlags & 0xa0L) != 0) {
                if(isVisibleBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read isVisible ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                isVisibleVisibilityButtonCreateViewAndroidViewVisible = ((isVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The Boolean is inverted in place. For example, true becomes false, which gives a VISIBLE
        // toggle and a non-clickable card; null or false becomes true, which gives a GONE toggle
        // and a clickable card.
        if ((dirtyFlags & 0xc0L) != 0) {



                // read toggleButtonVisibility
                isToggleButtonVisibilityTemplateItemsBindingImplTemplateItemJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(toggleButtonVisibility);
            if((dirtyFlags & 0xc0L) != 0) {
                if(isToggleButtonVisibilityTemplateItemsBindingImplTemplateItemJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
            }


                // read !isToggleButtonVisibilityTemplateItemsBindingImplTemplateItemJavaLangObjectNull
                isToggleButtonVisibilityTemplateItemsBindingImplTemplateItemJavaLangObjectNull = !isToggleButtonVisibilityTemplateItemsBindingImplTemplateItemJavaLangObjectNull;
                // read !isToggleButtonVisibilityTemplateItemsBindingImplTemplateItemJavaLangObjectNull ? android.view.View.GONE : android.view.View.VISIBLE
                templateToggleButtonAndroidViewVisibleAndroidViewGONE = ((isToggleButtonVisibilityTemplateItemsBindingImplTemplateItemJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Listeners are attached only on a full refresh because the callback objects are final and
        // never change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.buttonCreate.setOnClickListener(mCallback72);
            this.templateItem.setOnLongClickListener(mCallback71);
            this.templateToggleButton.setOnClickListener(mCallback73);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.buttonCreate.setVisibility(isVisibleVisibilityButtonCreateViewAndroidViewVisible);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // setAlpha needs API level 11; on older builds only the clickable state is applied.
            if(getBuildSdkInt() >= 11) {
                this.mboundView1.setAlpha(floatIsEnabledViewAlpha);
            }
            this.mboundView1.setClickable(isEnabledJavaLangBooleanFalseViewClickableBoolean);
        }
        // The width is passed to the widget adapter as a possibly null Integer, without unboxing.
        if ((dirtyFlags & 0x82L) != 0) {

            com.mivavik.skysitewidgets.WidgetBindingAdapters.setWidth(this.templateItem, width);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // Stores the template as the card's tag, so it can be read back from the view with
            // getTag.
            this.templateItem.setTag(template);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.templateToggleButton, templateIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvApprovalStatus, javaLangObjectTvApprovalStatusGetResourcesGetStringR1Template);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // ViewBindingAdapter.setOnClick sets mCallback70 as the card's click listener and then
            // sets its clickable state to the inverted flag, so while the toggle is shown the card
            // is not clickable.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.templateItem, mCallback70, isToggleButtonVisibilityTemplateItemsBindingImplTemplateItemJavaLangObjectNull);
            this.templateToggleButton.setVisibility(templateToggleButtonAndroidViewVisibleAndroidViewGONE);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // Only bit 0x10 drives this label; a change of template alone does not rewrite it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTemplateName, templateNameAndCount);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each click source forwards the template and listener as they are now, not as of the last
        // bind, so a value from a setter whose rebind has not run yet is already used. With no
        // listener, the click does nothing.
        switch(sourceId) {
            case 1: {
                // com.mivavik.pdfreports.listeners.TemplateItemClickListener != null
                boolean templateItemClickListenerJavaLangObjectNull = false;
                // com.mivavik.skysitebusinessobject.pdfmodel.Template
                com.mivavik.skysitebusinessobject.pdfmodel.Template template = mTemplate;
                // com.mivavik.pdfreports.listeners.TemplateItemClickListener
                com.mivavik.pdfreports.listeners.TemplateItemClickListener templateItemClickListener = mTemplateItemClickListener;



                templateItemClickListenerJavaLangObjectNull = (templateItemClickListener) != (null);
                if (templateItemClickListenerJavaLangObjectNull) {

                    templateItemClickListener.onTemplateItemClicked(template);
                }
                break;
            }
            case 3: {
                // com.mivavik.pdfreports.listeners.TemplateItemClickListener != null
                boolean templateItemClickListenerJavaLangObjectNull = false;
                // com.mivavik.skysitebusinessobject.pdfmodel.Template
                com.mivavik.skysitebusinessobject.pdfmodel.Template template = mTemplate;
                // com.mivavik.pdfreports.listeners.TemplateItemClickListener
                com.mivavik.pdfreports.listeners.TemplateItemClickListener templateItemClickListener = mTemplateItemClickListener;



                templateItemClickListenerJavaLangObjectNull = (templateItemClickListener) != (null);
                if (templateItemClickListenerJavaLangObjectNull) {

                    templateItemClickListener.onReportCreateActionButtonClicked(template);
                }
                break;
            }
            case 4: {
                // com.mivavik.pdfreports.listeners.TemplateItemClickListener != null
                boolean templateItemClickListenerJavaLangObjectNull = false;
                // com.mivavik.skysitebusinessobject.pdfmodel.Template
                com.mivavik.skysitebusinessobject.pdfmodel.Template template = mTemplate;
                // com.mivavik.pdfreports.listeners.TemplateItemClickListener
                com.mivavik.pdfreports.listeners.TemplateItemClickListener templateItemClickListener = mTemplateItemClickListener;



                templateItemClickListenerJavaLangObjectNull = (templateItemClickListener) != (null);
                if (templateItemClickListenerJavaLangObjectNull) {

                    templateItemClickListener.onTemplateToggleButtonClicked(template);
                }
                break;
            }
        }
    }
    /**
     * The source id is not checked because mCallback71 is the only long-click callback. Returning
     * false when no listener is set leaves the long click unconsumed.
     */
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        boolean result = false;
        // com.mivavik.pdfreports.listeners.TemplateItemClickListener != null
        boolean templateItemClickListenerJavaLangObjectNull = false;
        // com.mivavik.skysitebusinessobject.pdfmodel.Template
        com.mivavik.skysitebusinessobject.pdfmodel.Template template = mTemplate;
        // com.mivavik.pdfreports.listeners.TemplateItemClickListener
        com.mivavik.pdfreports.listeners.TemplateItemClickListener templateItemClickListener = mTemplateItemClickListener;



        templateItemClickListenerJavaLangObjectNull = (templateItemClickListener) != (null);
        if (templateItemClickListenerJavaLangObjectNull) {

            result = templateItemClickListener.onTemplateLongClicked(template);
        }
        return result;
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback72;
    /**
     * Created once in the constructor and reused on every rebind.
     */
    private final android.view.View.OnClickListener mCallback70;
    private final android.view.View.OnClickListener mCallback73;
    private final android.view.View.OnLongClickListener mCallback71;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isEnabled
        flag 1 (0x2L): width
        flag 2 (0x4L): template
        flag 3 (0x8L): templateItemClickListener
        flag 4 (0x10L): templateNameAndCount
        flag 5 (0x20L): isVisible
        flag 6 (0x40L): toggleButtonVisibility
        flag 7 (0x80L): null
        flag 8 (0x100L): isVisible ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): isVisible ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): toggleButtonVisibility
        flag 11 (0x800L): toggleButtonVisibility
        flag 12 (0x1000L): isEnabled ? 0.3f : 1.0f
        flag 13 (0x2000L): isEnabled ? 0.3f : 1.0f
        flag 14 (0x4000L): !toggleButtonVisibility ? View.GONE : View.VISIBLE
        flag 15 (0x8000L): !toggleButtonVisibility ? View.GONE : View.VISIBLE
    flag mapping end*/
}
