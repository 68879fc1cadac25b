/*
 * Binds the add-useful-link form to an AssetUsefulLink, a UsefulLinksViewModel and a
 * UsefulLinksListener; the form holds title and body EditTexts, a bottom TextView and two
 * clickable TextViews. Setters and two watched observables, the view model's bottomViewVisibility
 * and the link itself, set bits in mDirtyFlags and request a rebind. executeBindings consumes
 * those bits to push visibility, input filters and link text into the views. Typed text flows back
 * into the link through two inverse listeners. Cancel and save clicks are routed by id to the
 * listener, and save passes the current link.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.BR;
import com.mivavik.skysitewidgets.R;
import com.mivavik.skysitewidgets.generated.callback.OnClickListener;

/**
 * Bits in mDirtyFlags are 0x1 for a bottomViewVisibility change, 0x2 for a usefulLink set or
 * changed, 0x4 for a new listener, 0x8 for a new viewModel, and 0x10 for full invalidation, which
 * also installs the watchers and click listeners.
 */
public class UsefulLinkAddBindingImpl extends UsefulLinkAddBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * llBody has no binding expression but needs a slot, so it takes index 6, after the tagged
     * views 0 to 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llBody, 6);
    }
    // views
    @NonNull
    private final android.widget.TextView boundView4;
    @NonNull
    private final android.widget.TextView boundView5;
    /**
     * Despite the field names, the wrapper ids are 1 and 2: id 1 cancels through boundView4, and
     * id 2 saves through boundView5.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public UsefulLinkAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array: root 0, etLinkTitle 1, etLinkBody 2, dummyTxtview 3,
        // the clickable TextViews 4 and 5, and llBody 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UsefulLinkAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for bottomViewVisibility and 1 for the AssetUsefulLink.
        super(bindingComponent, root, 2
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.cordinateview.setTag(null);
        this.dummyTxtview.setTag(null);
        this.etLinkBody.setTag(null);
        this.etLinkTitle.setTag(null);
        this.boundView4 = (android.widget.TextView) bindings[4];
        this.boundView4.setTag(null);
        this.boundView5 = (android.widget.TextView) bindings[5];
        this.boundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        mCallback5 = new OnClickListener(this, 2);
        // Runs after the callbacks exist, so the first pass with 0x10 attaches working listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone suffices because every mask executeBindings tests (0x19, 0x18, 0x12,
                // 0x10) contains it.
                mDirtyFlags = 0x10L;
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
        if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.usefullinks.UsefulLinksListener) variable);
        }
        else if (BR.usefulLink == variableId) {
            setUsefulLink((com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.skysitewidgets.usefullinks.UsefulLinksViewModel) variable);
        }
        else {
            // Returns false for ids this layout does not declare.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x4 is in no mask, so a new listener changes no views; the clicks read mListener when they
     * happen.
     */
    public void setListener(@Nullable com.mivavik.skysitewidgets.usefullinks.UsefulLinksListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setUsefulLink(@Nullable com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink UsefulLink) {
        // Registers the link as observable slot 1 before storing it, replacing what slot 1
        // watched, so its change notifications reach onChangeUsefulLink.
        updateRegistration(1, UsefulLink);
        this.mUsefulLink = UsefulLink;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.usefulLink);
        super.requestRebind();
    }
    /**
     * 0x8 is in 0x19 and 0x18, so the next pass re-reads visibility and both length values; it is
     * not in 0x12, so the link text is left alone.
     */
    public void setViewModel(@Nullable com.mivavik.skysitewidgets.usefullinks.UsefulLinksViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids match the updateRegistration calls; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBottomViewVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeUsefulLink((com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBottomViewVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelBottomViewVisibility, int fieldId) {
        // Only BR._all counts. Since 0x1 is in 0x19 but not in 0x18, only dummyTxtview's
        // visibility refreshes.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsefulLink(com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink UsefulLink, int fieldId) {
        // Only BR._all counts here too: a notification for a single property id of the link
        // returns false and leaves the EditTexts stale.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so changes raised during the pass set bits for
        // a later one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLength1024 = 0;
        com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink usefulLink = mUsefulLink;
        com.mivavik.skysitewidgets.usefullinks.UsefulLinksViewModel viewModel = mViewModel;
        java.lang.Integer viewModelBottomViewVisibilityGet = null;
        java.lang.String usefulLinkLinkName = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelBottomViewVisibility = null;
        java.lang.String usefulLinkUsefulLink = null;
        int viewModelLength50 = 0;
        int viewModelBottomViewVisibilitySafeUnbox = 0;

        // 0x19 is 0x1, 0x8 and 0x10 together.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.bottomViewVisibility
                    viewModelBottomViewVisibility = viewModel.getBottomViewVisibility();
                }
                // Follows the view model to its current ObservableField, so later set calls on it
                // arrive as local field 0.
                updateRegistration(0, viewModelBottomViewVisibility);


                if (viewModelBottomViewVisibility != null) {
                    // read viewModel.bottomViewVisibility.get()
                    viewModelBottomViewVisibilityGet = viewModelBottomViewVisibility.get();
                }
                // read safeUnbox(viewModel.bottomViewVisibility.get())
                viewModelBottomViewVisibilitySafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBottomViewVisibilityGet);
                // An observable tick alone gives 0x1 & 0x18 = 0, so the lengths are not re-read,
                // while setViewModel gives 0x8 & 0x18 = 0x8, so they are.
                if ((dirtyFlags & 0x18L) != 0) {
                    // With no view model both lengths stay 0 and are passed to setInputFilter
                    // unchanged.
                    if (viewModel != null) {
                        // read viewModel.length_1024
                        viewModelLength1024 = viewModel.getLength_1024();
                        // read viewModel.length_50
                        viewModelLength50 = viewModel.getLength_50();
                    }
                }
        }
        // 0x12 is 0x2 and 0x10 together; a null link leaves both strings null for setText.
        if ((dirtyFlags & 0x12L) != 0) {



                if (usefulLink != null) {
                    // read usefulLink.usefulLink
                    usefulLinkUsefulLink = usefulLink.getUsefulLink();
                    // read usefulLink.linkName
                    usefulLinkLinkName = usefulLink.getLinkName();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.dummyTxtview.setVisibility(viewModelBottomViewVisibilitySafeUnbox);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.mivavik.skysitewidgets.WidgetBindingAdapters.setInputFilter(this.etLinkBody, viewModelLength1024);
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setInputFilter(this.etLinkTitle, viewModelLength50);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // setText skips the update when the EditText already holds the same text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLinkBody, usefulLinkUsefulLink);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLinkTitle, usefulLinkLinkName);
        }
        // Attached only on full invalidation, once per invalidateAll, and not on each data change.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLinkBody, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLinkBodyTextWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLinkTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLinkTitleTextWatcher);
            this.boundView4.setOnClickListener(mCallback4);
            this.boundView5.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    // callback impl1
    private final void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.mivavik.skysitewidgets.usefullinks.UsefulLinksListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        // With no listener set, the cancel click is ignored.
        if (listenerJavaLangObjectNull) {


            listener.onCancelClick();
        }
    }
    // callback impl2
    private final void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // usefulLink
        com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink usefulLink = mUsefulLink;
        // listener
        com.mivavik.skysitewidgets.usefullinks.UsefulLinksListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            // The link is read at click time and is null if none was set; any typed text is
            // already in it through the inverse watchers.
            listener.onSaveClicked(usefulLink);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener etLinkBodyTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of usefulLink.usefulLink
            //         is usefulLink.setUsefulLink((java.lang.String) callbackArg_0)
            // localize variables for thread safety
            // usefulLink != null
            boolean usefulLinkJavaLangObjectNull = false;
            // usefulLink
            com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink usefulLink = mUsefulLink;
            // etLinkBody.getTextString()
            java.lang.String etLinkBodyGetTextString = null;



            etLinkBodyGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLinkBody);

            // Body edits go to setUsefulLink; with no link set, the edit stays only in the view.
            usefulLinkJavaLangObjectNull = (usefulLink) != (null);
            if (usefulLinkJavaLangObjectNull) {




                usefulLink.setUsefulLink(((java.lang.String) (etLinkBodyGetTextString)));
            }
        }
    };
    private InverseBindingListener etLinkTitleTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of usefulLink.linkName
            //         is usefulLink.setLinkName((java.lang.String) callbackArg_0)
            // localize variables for thread safety
            // usefulLink
            com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink usefulLink = mUsefulLink;
            // usefulLink != null
            boolean usefulLinkJavaLangObjectNull = false;
            // etLinkTitle.getTextString()
            java.lang.String etLinkTitleGetTextString = null;



            etLinkTitleGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLinkTitle);

            // Title edits go to setLinkName, with the same rule for a null link.
            usefulLinkJavaLangObjectNull = (usefulLink) != (null);
            if (usefulLinkJavaLangObjectNull) {




                usefulLink.setLinkName(((java.lang.String) (etLinkTitleGetTextString)));
            }
        }
    };
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The ids come from the wrappers built in the constructor; any other id does nothing.
        switch(sourceId) {
            case 1: {
                _internalCallbackOnClick1(sourceId , callbackArg_0);
                break;
            }
            case 2: {
                _internalCallbackOnClick2(sourceId , callbackArg_0);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
