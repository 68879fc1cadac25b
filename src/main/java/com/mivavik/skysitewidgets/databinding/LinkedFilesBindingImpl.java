/*
 * Keeps the linked-files list screen in step with a LinkedFilesViewModel, and sends clicks on the
 * add button and on the image in slot 2 to a LinkedFileItemListeners. Setters and change handlers
 * only set bits in the shared mDirtyFlags mask and request a rebind. executeBindings later takes a
 * copy of the mask, clears it, reads just the view-model values whose bits are set, and writes
 * them to the views. Bits 0x1, 0x2 and 0x4 track the observed configuration, list size and
 * progress flag. 0x10 tracks the listener, 0x20 the view model, and 0x40 a full refresh.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.skysitewidgets.BR;
import com.mivavik.skysitewidgets.R;

public class LinkedFilesBindingImpl extends LinkedFilesBinding implements com.mivavik.skysitewidgets.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots so mapBindings can find views that carry no binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The header has no binding expression, so mapBindings finds it by id and stores it in
        // slot 7. The constructor passes that slot to the superclass as the header TextView.
        sViewsWithIds.put(R.id.tv_header, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Image in slot 5; its visibility comes from the configuration's no-item-text visibility for
     * the current list size.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Image in slot 2; it receives mCallback67, so its clicks arrive as source id 2.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * Its visibility comes from the configuration's progress visibility for the shouldShowProgress
     * flag.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView6;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback67;
    /**
     * Source id 1, set on the add button, which leads to onAddLinkedFileClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback66;

    /**
     * mapBindings walks the view tree under root and fills an array of 8 slots, which the private
     * constructor then unpacks.
     */
    public LinkedFilesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed up is the number of locally observed fields: configuration, list size and
     * progress. It matches the ids 0 to 2 handled in onFieldChange.
     */
    private LinkedFilesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.SearchView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Clearing the tags that mapBindings used to locate each view leaves every view's tag free
        // for other use.
        this.addLinkedButton.setTag(null);
        this.linkedFilesList.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.searchView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback67 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 2);
        mCallback66 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 1);
        // Called last, so the first binding pass runs with the full-refresh bit once all views and
        // callbacks exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x40 alone overlaps every mask that executeBindings
            // tests (0x67, 0x60, 0x63, 0x65, 0x40). That makes it cover any pending bits.
            mDirtyFlags = 0x40L;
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

    /**
     * Dispatches on the BR id and returns false for ids this layout does not declare. The cast
     * throws ClassCastException if the value has the wrong type.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.swipeListener == variableId) {
            setSwipeListener((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.linkedfiles. LinkedFileItemListeners) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.skysitewidgets.linkedfiles. LinkedFilesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores nothing and sets no dirty bit, so calling it triggers no rebind.
     */
    public void setSwipeListener(@Nullable androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener SwipeListener) {
    }
    public void setListener(@Nullable com.mivavik.skysitewidgets.linkedfiles. LinkedFileItemListeners Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x10 is in none of the masks executeBindings tests, so no view changes. The
            // click handler reads mListener when the click happens.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.mivavik.skysitewidgets.linkedfiles. LinkedFilesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 lies inside 0x60, 0x63, 0x65 and 0x67, so a new view model refreshes every view
            // derived from it. Its observable members are registered during executeBindings.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Returning true
        // tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfiguration((com.mivavik.skysitewidgets.linkedfiles.LinkedFileConfiguration) object, fieldId);
            case 1 :
                return onChangeViewModelListSize((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelShouldShowProgress((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConfiguration(com.mivavik.skysitewidgets.linkedfiles.LinkedFileConfiguration ViewModelConfiguration, int fieldId) {
        // Only a whole-object change notification (BR._all) marks the configuration dirty.
        // Notifications for single property ids return false and are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListSize(androidx.databinding.ObservableInt ViewModelListSize, int fieldId) {
        // Same rule as for the configuration: only BR._all sets bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowProgress(androidx.databinding.ObservableBoolean ViewModelShouldShowProgress, int fieldId) {
        // Same rule: only BR._all sets bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so changes made while binding runs set fresh bits for the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or the configuration is null. Visibility ints
        // stay 0, which is View.VISIBLE, and the add button ends up GONE because addButtonVisible
        // stays false.
        int viewModelConfigurationIntViewModel0 = 0;
        com.mivavik.skysitewidgets.linkedfiles. LinkedFilesViewModel viewModel = mViewModel;
        int viewModelConfigurationIntViewModel2 = 0;
        androidx.databinding.ObservableBoolean viewModelShouldShowProgress = null;
        com.mivavik.skysitewidgets.linkedfiles.LinkedFileConfiguration viewModelConfiguration = null;
        com.mivavik.skysitewidgets.linkedfiles. LinkedFilesPagedAdapter viewModelLinkedFileAdapter = null;
        androidx.appcompat.widget.SearchView.OnQueryTextListener viewModelQueryTextListener = null;
        androidx.databinding.ObservableInt viewModelListSize = null;
        boolean viewModelAddButtonVisible = false;
        int viewModelAddButtonVisibleVIEWVISIBLE = 0;

        // 0x67 covers the configuration, list size, progress, view model and full-refresh bits.
        if ((dirtyFlags & 0x67L) != 0) {


            // Listener, visibility flag and adapter are reread only when the view model itself
            // changed or a full refresh is pending.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.queryTextListener
                        viewModelQueryTextListener = viewModel.getQueryTextListener();
                        // read ViewModel.addButtonVisible
                        viewModelAddButtonVisible = viewModel.getAddButtonVisible();
                        // read ViewModel.linkedFileAdapter
                        viewModelLinkedFileAdapter = viewModel.getLinkedFileAdapter();
                    }
                // Bits 0x100 and 0x80 record which side of the addButtonVisible choice was taken.
                if((dirtyFlags & 0x60L) != 0) {
                    if(viewModelAddButtonVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read ViewModel.addButtonVisible ? View.VISIBLE : View.GONE
                    viewModelAddButtonVisibleVIEWVISIBLE = ((viewModelAddButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                // The configuration is read whenever any 0x67 bit is set, because both the
                // list-size and the progress visibilities are computed from it.
                if (viewModel != null) {
                    // read ViewModel.configuration
                    viewModelConfiguration = viewModel.getConfiguration();
                }
                // Moves observation of slot 0 to the current configuration, or drops it when null.
                // Later changes to it come back as localFieldId 0.
                updateRegistration(0, viewModelConfiguration);

            // 0x63 covers configuration, list size, view model and full refresh, which are all the
            // inputs of the no-item visibility.
            if ((dirtyFlags & 0x63L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.listSize
                        viewModelListSize = viewModel.getListSize();
                    }
                    // Moves observation of slot 1 to the current list-size ObservableInt.
                    updateRegistration(1, viewModelListSize);

                if ((dirtyFlags & 0x63L) != 0) {
                    // Without a configuration the value stays 0, so the slot-5 image is shown.
                    if (viewModelConfiguration != null) {
                        // read ViewModel.configuration.getNoItemTextVisibility(ViewModel.listSize)
                        viewModelConfigurationIntViewModel0 = viewModelConfiguration.getNoItemTextVisibility(viewModelListSize);
                    }
                }
            }
            // 0x65 covers configuration, progress, view model and full refresh, which are the
            // inputs of the progress bar's visibility.
            if ((dirtyFlags & 0x65L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.shouldShowProgress
                        viewModelShouldShowProgress = viewModel.getShouldShowProgress();
                    }
                    // Moves observation of slot 2 to the current shouldShowProgress flag.
                    updateRegistration(2, viewModelShouldShowProgress);

                if ((dirtyFlags & 0x65L) != 0) {
                    if (viewModelConfiguration != null) {
                        // read ViewModel.configuration.getProgressVisibility(ViewModel.shouldShowProgress)
                        viewModelConfigurationIntViewModel2 = viewModelConfiguration.getProgressVisibility(viewModelShouldShowProgress);
                    }
                }
            }
        }
        // 0x40 is set only by invalidateAll, so click listeners and the item decoration are
        // installed once per full refresh, not on every view-model change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.addLinkedButton.setOnClickListener(mCallback66);
            com.mivavik.skysitewidgets.WidgetBindingAdapters.addItemDecoration(this.linkedFilesList, 0);
            this.mboundView2.setOnClickListener(mCallback67);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // With addButtonVisible false the button is GONE, so it takes no space in the layout.
            this.addLinkedButton.setVisibility(viewModelAddButtonVisibleVIEWVISIBLE);
            this.linkedFilesList.setAdapter(viewModelLinkedFileAdapter);
            // The trailing null is passed as the previous listener value.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setQueryTextListener(this.searchView, viewModelQueryTextListener, null);
        }
        if ((dirtyFlags & 0x63L) != 0) {

            this.mboundView5.setVisibility(viewModelConfigurationIntViewModel0);
        }
        if ((dirtyFlags & 0x65L) != 0) {

            this.mboundView6.setVisibility(viewModelConfigurationIntViewModel2);
        }
    }
    /**
     * Reads mListener when the click happens, so a listener set after binding works without a
     * rebind; with no listener the click does nothing. Source id 1 comes from the add button and
     * id 2 from the slot-2 image.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        com.mivavik.skysitewidgets.linkedfiles. LinkedFileItemListeners listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onAddLinkedFileClick();
                }
                break;
            }
            case 2: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onBackPressedClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
