/*
 * Binds a text-editing layout to a TextWidgetViewModel and a TextWidgetInternalListener: a title,
 * a multi-line EditText, and close and save buttons. Setters and one watched observable only OR
 * bits into mDirtyFlags and ask for a rebind. executeBindings later takes those bits, reads the
 * view model and pushes the title, hint, text, enabled state and save-button look into the views.
 * Edits flow back through edtTextAreaTextWatcher into viewModel.setData. Button clicks go through
 * numbered OnClickListener wrappers to _internalCallbackOnClick, which calls whatever listener is
 * set when the click happens.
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
 * Bits in mDirtyFlags are 0x1 for a shouldEnableRightButton change, 0x2 for a new listener, 0x4
 * for a new viewModel, and 0x8 for full invalidation, which also installs the click and text
 * listeners. executeBindings also ORs 0x10/0x20 and 0x40/0x80 into its local copy to note which
 * branch of each conditional it took.
 */
public class TextWidgetBindingImpl extends TextWidgetBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have no binding expression but still need a slot in the bindings array, so
     * title_bar takes index 5, after the tagged views 0 to 4.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;
    /**
     * Built once in the constructor; ids 1 and 2 are the values _internalCallbackOnClick switches
     * on to tell close from save.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings walks root and fills a 6-slot array, which the private constructor casts into
     * typed fields.
     */
    public TextWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TextWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields this binding can watch; only slot 0,
        // shouldEnableRightButton, is used.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the layout tags by which mapBindings located each view.
        this.btnClose.setTag(null);
        this.btnSave.setTag(null);
        this.edtTextArea.setTag(null);
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        this.tvModuleTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Runs last, after the callbacks exist, and replaces the all-ones field initializer with
        // 0x8, so the first pass installs working listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because every mask executeBindings tests
                // (0xd, 0xc, 0x8) contains 0x8, so every view refreshes.
                mDirtyFlags = 0x8L;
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
            setListener((com.mivavik.skysitewidgets.textarea.TextWidgetInternalListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.skysitewidgets.textarea.TextWidgetViewModel) variable);
        }
        else {
            // Unknown ids return false so the caller can tell this layout declares no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x2 is in no mask of executeBindings, so a new listener updates no views; the click handlers
     * read mListener at click time instead.
     */
    public void setListener(@Nullable com.mivavik.skysitewidgets.textarea.TextWidgetInternalListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    /**
     * 0x4 lies in both 0xc and 0xd, so the next pass re-reads every view-model property and
     * re-registers the observable.
     */
    public void setViewModel(@Nullable com.mivavik.skysitewidgets.textarea.TextWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShouldEnableRightButton((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShouldEnableRightButton(androidx.databinding.ObservableBoolean ViewModelShouldEnableRightButton, int fieldId) {
        // Only whole-object notifications (BR._all) mark 0x1. Since 0x1 is in 0xd but not 0xc,
        // only the save button's alpha and enabled state refresh.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a setter called while views
        // update sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelModuleTitle = null;
        int viewModelEnabledViewVISIBLEViewGONE = 0;
        com.mivavik.skysitewidgets.textarea.TextWidgetViewModel viewModel = mViewModel;
        java.lang.String viewModelModuleHint = null;
        androidx.databinding.ObservableBoolean viewModelShouldEnableRightButton = null;
        boolean viewModelEnabled = false;
        float viewModelShouldEnableRightButtonGetFloat10fFloat07f = 0;
        boolean viewModelShouldEnableRightButtonGet = false;
        java.lang.String viewModelData = null;

        // 0xd is 0x1, 0x4 and 0x8 together; the save-button state is recomputed on any of them.
        if ((dirtyFlags & 0xdL) != 0) {

            // 0xc is 0x4 and 0x8 together. For example, setViewModel gives 0x4 & 0xc = 0x4 and
            // runs this block, while an observable tick alone gives 0x1 & 0xc = 0 and skips it.
            if ((dirtyFlags & 0xcL) != 0) {

                // With a null view model the locals keep their defaults: null strings and enabled
                // false, so btnSave becomes GONE and the editor is disabled.
                if (viewModel != null) {
                    // read viewModel.moduleTitle
                    viewModelModuleTitle = viewModel.getModuleTitle();
                    // read viewModel.moduleHint
                    viewModelModuleHint = viewModel.getModuleHint();
                    // read viewModel.data
                    viewModelData = viewModel.getData();
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.isEnabled();
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(viewModelEnabled) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read viewModel.enabled ? View.VISIBLE : View.GONE
                    viewModelEnabledViewVISIBLEViewGONE = ((viewModelEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // This read sits outside the 0xc block because an observable tick still needs the
                // current ObservableBoolean instance.
                if (viewModel != null) {
                    // read viewModel.shouldEnableRightButton
                    viewModelShouldEnableRightButton = viewModel.getShouldEnableRightButton();
                }
                // Points slot 0 at whatever instance the view model now returns, so its later
                // changes arrive in onFieldChange as local field 0.
                updateRegistration(0, viewModelShouldEnableRightButton);

                // A null observable leaves the value false, which gives alpha 0.7 and a disabled
                // save button.
                if (viewModelShouldEnableRightButton != null) {
                    // read viewModel.shouldEnableRightButton.get()
                    viewModelShouldEnableRightButtonGet = viewModelShouldEnableRightButton.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelShouldEnableRightButtonGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read viewModel.shouldEnableRightButton.get() ? 1.0f : 0.7f
                viewModelShouldEnableRightButtonGetFloat10fFloat07f = ((viewModelShouldEnableRightButtonGet) ? (1.0f) : (0.7f));
        }
        // Listeners are attached only on full invalidation, once, and not on every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnClose.setOnClickListener(mCallback1);
            this.btnSave.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtTextArea, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtTextAreaTextWatcher);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // setAlpha exists only from API 11, so older builds skip the dimming and rely on
            // setEnabled alone.
            if (getBuildSdkInt() >= 11) {
                this.btnSave.setAlpha(viewModelShouldEnableRightButtonGetFloat10fFloat07f);
            }
            this.btnSave.setEnabled(viewModelShouldEnableRightButtonGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.btnSave.setVisibility(viewModelEnabledViewVISIBLEViewGONE);
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setInputFilter(this.edtTextArea, viewModelData);
            this.edtTextArea.setEnabled(viewModelEnabled);
            this.edtTextArea.setHint(viewModelModuleHint);
            // setText skips the update when the EditText already holds the same text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtTextArea, viewModelData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvModuleTitle, viewModelModuleTitle);
        }
    }
    // callback impls
    // callback impl1
    private final void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.mivavik.skysitewidgets.textarea.TextWidgetInternalListener listener = mListener;



        listenerJavaLangObjectNull = (listener) != (null);
        // With no listener set, the close click is ignored.
        if (listenerJavaLangObjectNull) {


            listener.onCancel();
        }
    }
    // callback impl2
    private final void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.mivavik.skysitewidgets.textarea.TextWidgetInternalListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;


        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

            // onSuccess gets no text; typed text reaches the view model only through
            // edtTextAreaTextWatcher.
            listener.onSuccess();
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener edtTextAreaTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.data
            //         is viewModel.setData((java.lang.String) callbackArg_0)
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.mivavik.skysitewidgets.textarea.TextWidgetViewModel viewModel = mViewModel;
            // edtTextArea.getTextString()
            java.lang.String edtTextAreaGetTextString = null;



            edtTextAreaGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtTextArea);

            // If mViewModel is null, the edit is not stored anywhere but the view.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setData(((java.lang.String) (edtTextAreaGetTextString)));
            }
        }
    };
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Any sourceId other than 1 or 2 is ignored.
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
