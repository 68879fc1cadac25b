/*
 * Binds the useful-links screen layout to a UsefulLinksViewModel and a UsefulLinksListener,
 * keeping view visibility, the list adapter and the search listener in step with the view model's
 * LiveData. Setters and change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, reads the configuration and links
 * list, and applies only the view updates whose bits are set. Two click callbacks, source ids 1
 * and 2, send add-button and back-image clicks to the listener through _internalCallbackOnClick.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.skysitewidgets.BR;
import com.mivavik.skysitewidgets.R;
import com.mivavik.skysitewidgets.generated.callback.OnClickListener;
import com.mivavik.skysitewidgets.usefullinks.UsefulLinksListener;
import com.mivavik.skysitewidgets.usefullinks.UsefulLinksViewModel;

public class UsefulLinksBindingImpl extends UsefulLinksBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has nothing nested to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The title view has no binding expression, so it is found by its resource id and stored in
     * slot 8 of the bindings array, where the constructor reads it for the base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_useful_links_title, 8);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shown exactly when the recycler is hidden, because both visibilities come from the same
     * recycler-visibility boolean in opposite branches.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Its visibility comes from the configuration's getProgressVisibility for the current list
     * value.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    /**
     * Its visibility comes from the configuration's getNoItemTextVisibility for the current list
     * value.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Both callbacks are built once in the constructor and never replaced; they read mListener
     * only when a click happens, so a later setListener takes effect without reattaching them.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a nine-entry array, indices 0 to 8, which the
     * private constructor casts to the expected view types.
     */
    public UsefulLinksBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * The 3 passed to the base class is the number of observed slots: 0 for the configuration
     * LiveData, 1 for the links-list LiveData and 2 for the configuration value. onFieldChange
     * switches on these same ids. If the layout puts a different view type at an index, the cast
     * throws ClassCastException.
     */
    private UsefulLinksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.appcompat.widget.SearchView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.Button) bindings[1]
        );
        // Once each bound view is captured, its tag is cleared.
        this.imgBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.rvUsefulLinks.setTag(null);
        this.searchView.setTag(null);
        this.usefulLinksAdd.setTag(null);
        // Links this binding to the root view, so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 2);
        // Source id 2 (mCallback10) belongs to the back image and id 1 (mCallback9) to the add
        // button. These ids pick the branch in _internalCallbackOnClick.
        mCallback9 = new OnClickListener(this, 1);
        // Runs after the callbacks exist, because the first executeBindings attaches them under
        // flag 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces all pending bits instead of adding to them. 0x20 alone still triggers
            // every block in executeBindings, because each mask there (0x37, 0x35, 0x30 and 0x20)
            // contains bit 0x20.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including bits whose views no mask in executeBindings updates,
            // such as the listener bit 0x8.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false and changes nothing. A value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.usefullinks.UsefulLinksListener) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.skysitewidgets.usefullinks.UsefulLinksViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x8 is not in any mask in executeBindings (0x37 is binary 110111), so the rebind changes
     * no view. The callbacks pick up the new listener at the next click.
     */
    public void setListener(@Nullable UsefulLinksListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Bit 0x10 is in masks 0x37, 0x35 and 0x30. The next pass therefore re-reads the adapter and
     * query listener, recomputes every visibility, and moves the LiveData registrations to the new
     * view model's objects.
     */
    public void setViewModel(@Nullable UsefulLinksViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches a slot number registered in executeBindings. A true result marks the
        // binding as needing a rebind. Unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelConfiguration((androidx.lifecycle.MutableLiveData<com.mivavik.skysitewidgets.usefullinks.UsefulLinksConfiguration>) object, fieldId);
            case 1:
                return onChangeViewModelUsefulLinksList((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink>>) object, fieldId);
            case 2:
                return onChangeViewModelConfigurationGetValue((com.mivavik.skysitewidgets.usefullinks.UsefulLinksConfiguration) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelConfiguration(androidx.lifecycle.MutableLiveData<com.mivavik.skysitewidgets.usefullinks.UsefulLinksConfiguration> ViewModelConfiguration, int fieldId) {
        // Only a change reported as BR._all sets the bit. Other field ids return false and leave
        // the views unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUsefulLinksList(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink>> ViewModelUsefulLinksList, int fieldId) {
        // Bit 0x2 is in mask 0x37 but not 0x35, so a list change recomputes the four
        // list-dependent visibilities and leaves the back, search and add views alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelConfigurationGetValue(com.mivavik.skysitewidgets.usefullinks.UsefulLinksConfiguration ViewModelConfigurationGetValue, int fieldId) {
        // Bit 0x4 is in both 0x35 and 0x37, so a change reported by the configuration object
        // updates every visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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
        // These defaults apply when the view model or its configuration is null. Because
        // View.VISIBLE is 0, a null view model gives a visible back image, search view,
        // placeholder image, progress bar and no-item text, while the add button and recycler are
        // GONE.
        boolean viewModelConfigurationAddEditEquipmentVisibility = false;
        java.util.ArrayList<com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink> viewModelUsefulLinksListValue = null;
        int viewModelConfigurationRecyclerViewVisibilityViewModelUsefulLinksListVIEWVISIBLEViewModelConfigurationRecyclerViewVisibilityViewModelUsefulLinksListVIEWGONE = 0;
        int viewModelConfigurationRecyclerViewVisibilityViewModelUsefulLinksListVIEWGONEViewModelConfigurationRecyclerViewVisibilityViewModelUsefulLinksListVIEWVISIBLE = 0;
        boolean viewModelConfigurationRecyclerViewVisibility = false;
        int viewModelConfigurationBackButtonVisibility = 0;
        int viewModelConfigurationAddEditEquipmentVisibilityViewModelConfigurationGetValueVISIBLEViewModelConfigurationAddEditEquipmentVisibilityViewModelConfigurationGetValueGONE = 0;
        int viewModelConfigurationProgressVisibilityViewModelConfigurationGetValueViewModelUsefulLinksListVIEWVISIBLEViewModelConfigurationRecyclerViewVisibilityViewModelUsefulLinksListVIEWGONEViewModelConfigurationProgressVisibilityViewModelConfigurationGetValueViewModelUsefulLinksListVIEWGONEViewModelConfigurationRecyclerViewVisibilityViewModelUsefulLinksListVIEWVISIBLE = 0;
        com.mivavik.skysitewidgets.usefullinks.UsefulLinksConfiguration viewModelConfigurationGetValue = null;
        int viewModelConfigurationNoItemTextVisibilityViewModelConfigurationGetValueViewModelUsefulLinksListVIEWVISIBLEViewModelConfigurationRecyclerViewVisibilityViewModelUsefulLinksListVIEWGONEViewModelConfigurationNoItemTextVisibilityViewModelConfigurationGetValueViewModelUsefulLinksListVIEWGONEViewModelConfigurationRecyclerViewVisibilityViewModelUsefulLinksListVIEWVISIBLE = 0;
        com.mivavik.skysitewidgets.usefullinks.UsefulLinksViewModel viewModel = mViewModel;
        int viewModelConfigurationSearchFieldVisibility = 0;
        androidx.recyclerview.widget.RecyclerView.Adapter viewModelGetAdapter = null;
        androidx.appcompat.widget.SearchView.OnQueryTextListener viewModelGetQueryTextListener = null;
        androidx.lifecycle.MutableLiveData<com.mivavik.skysitewidgets.usefullinks.UsefulLinksConfiguration> viewModelConfiguration = null;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink>> viewModelUsefulLinksList = null;

        // Mask 0x37 covers the configuration, the list, the configuration value, the view model
        // and a full invalidation. Only the listener bit skips all reads.
        if ((dirtyFlags & 0x37L) != 0) {


            // The adapter and query listener are read only when the view model itself changes or
            // on a full invalidation (0x30). LiveData changes never re-read them.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelGetAdapter = viewModel.getAdapter();
                    // read viewModel.queryTextListener
                    viewModelGetQueryTextListener = viewModel.getQueryTextListener();
                }
            }
            // Both LiveData objects are read from the view model on every pass through this block,
            // so the registrations below always follow the current objects.
            if (viewModel != null) {
                // read viewModel.configuration
                viewModelConfiguration = viewModel.getConfiguration();
                // read viewModel.usefulLinksList
                viewModelUsefulLinksList = viewModel.getUsefulLinksList();
            }

            // Slots 0 and 1 now observe the view model's current LiveData, so later value changes
            // reach onFieldChange with these ids.
            updateLiveDataRegistration(0, viewModelConfiguration);
            updateLiveDataRegistration(1, viewModelUsefulLinksList);


            if (viewModelConfiguration != null) {
                // read viewModel.configuration.getValue()
                viewModelConfigurationGetValue = viewModelConfiguration.getValue();
            }
            // Registers the current configuration object in slot 2, so property changes it reports
            // arrive as onFieldChange id 2. When the value is null, nothing is observed in that
            // slot.
            updateRegistration(2, viewModelConfigurationGetValue);


            // The list value may stay null. It is still passed to the configuration's visibility
            // methods below.
            if (viewModelUsefulLinksList != null) {
                // read viewModel.usefulLinksList.getValue()
                viewModelUsefulLinksListValue = viewModelUsefulLinksList.getValue();
            }

            // The search field, add button and back image depend only on the configuration, so
            // mask 0x35 leaves out the list bit.
            if ((dirtyFlags & 0x35L) != 0) {

                if (viewModelConfigurationGetValue != null) {
                    // read viewModel.configuration.getValue().getSearchFieldVisibility()
                    viewModelConfigurationSearchFieldVisibility = viewModelConfigurationGetValue.getSearchFieldVisibility();
                    // read viewModel.configuration.getValue().getAddEditEquipmentVisibility()
                    viewModelConfigurationAddEditEquipmentVisibility = viewModelConfigurationGetValue.getAddEditEquipmentVisibility();
                    // read viewModel.configuration.getValue().getBackButtonVisibility()
                    viewModelConfigurationBackButtonVisibility = viewModelConfigurationGetValue.getBackButtonVisibility();
                }
                // Branch bits go only into this local copy. Later checks in this method use masks
                // that do not include them.
                if ((dirtyFlags & 0x35L) != 0) {
                    if (viewModelConfigurationAddEditEquipmentVisibility) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // read viewModel.configuration.getValue().getAddEditEquipmentVisibility() ? View.VISIBLE : View.GONE
                viewModelConfigurationAddEditEquipmentVisibilityViewModelConfigurationGetValueVISIBLEViewModelConfigurationAddEditEquipmentVisibilityViewModelConfigurationGetValueGONE = ((viewModelConfigurationAddEditEquipmentVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // The three list-dependent values are decided by the configuration, given the current
            // list value. With a null configuration they keep the defaults above.
            if (viewModelConfigurationGetValue != null) {
                // read viewModel.configuration.getValue().getNoItemTextVisibility(viewModel.usefulLinksList.getValue())
                viewModelConfigurationNoItemTextVisibilityViewModelConfigurationGetValueViewModelUsefulLinksListVIEWVISIBLEViewModelConfigurationRecyclerViewVisibilityViewModelUsefulLinksListVIEWGONEViewModelConfigurationNoItemTextVisibilityViewModelConfigurationGetValueViewModelUsefulLinksListVIEWGONEViewModelConfigurationRecyclerViewVisibilityViewModelUsefulLinksListVIEWVISIBLE = viewModelConfigurationGetValue.getNoItemTextVisibility(viewModelUsefulLinksListValue);
                // read viewModel.configuration.getValue().getProgressVisibility(viewModel.usefulLinksList.getValue())
                viewModelConfigurationProgressVisibilityViewModelConfigurationGetValueViewModelUsefulLinksListVIEWVISIBLEViewModelConfigurationRecyclerViewVisibilityViewModelUsefulLinksListVIEWGONEViewModelConfigurationProgressVisibilityViewModelConfigurationGetValueViewModelUsefulLinksListVIEWGONEViewModelConfigurationRecyclerViewVisibilityViewModelUsefulLinksListVIEWVISIBLE = viewModelConfigurationGetValue.getProgressVisibility(viewModelUsefulLinksListValue);
                // read viewModel.configuration.getValue().getRecyclerViewVisibility(viewModel.usefulLinksList.getValue())
                viewModelConfigurationRecyclerViewVisibility = viewModelConfigurationGetValue.getRecyclerViewVisibility(viewModelUsefulLinksListValue);
            }
            // The recycler boolean drives two opposite visibilities. For example, true makes the
            // recycler VISIBLE and the placeholder image GONE, and false does the reverse.
            if ((dirtyFlags & 0x37L) != 0) {
                if (viewModelConfigurationRecyclerViewVisibility) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }

            // read viewModel.configuration.getValue().getRecyclerViewVisibility(viewModel.usefulLinksList.getValue()) ? View.GONE : View.VISIBLE
            viewModelConfigurationRecyclerViewVisibilityViewModelUsefulLinksListVIEWGONEViewModelConfigurationRecyclerViewVisibilityViewModelUsefulLinksListVIEWVISIBLE = ((viewModelConfigurationRecyclerViewVisibility) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read viewModel.configuration.getValue().getRecyclerViewVisibility(viewModel.usefulLinksList.getValue()) ? View.VISIBLE : View.GONE
            viewModelConfigurationRecyclerViewVisibilityViewModelUsefulLinksListVIEWVISIBLEViewModelConfigurationRecyclerViewVisibilityViewModelUsefulLinksListVIEWGONE = ((viewModelConfigurationRecyclerViewVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // The listeners are attached only on a full invalidation, because the callback objects
            // never change.
            this.imgBack.setOnClickListener(mCallback10);
            this.usefulLinksAdd.setOnClickListener(mCallback9);
        }
        // Applies the configuration-only visibilities computed under mask 0x35.
        if ((dirtyFlags & 0x35L) != 0) {

            this.imgBack.setVisibility(viewModelConfigurationBackButtonVisibility);
            this.searchView.setVisibility(viewModelConfigurationSearchFieldVisibility);
            this.usefulLinksAdd.setVisibility(viewModelConfigurationAddEditEquipmentVisibilityViewModelConfigurationGetValueVISIBLEViewModelConfigurationAddEditEquipmentVisibilityViewModelConfigurationGetValueGONE);
        }
        // Applies the list-dependent visibilities. These are recomputed on any list, configuration
        // or view-model change.
        if ((dirtyFlags & 0x37L) != 0) {

            this.mboundView3.setVisibility(viewModelConfigurationRecyclerViewVisibilityViewModelUsefulLinksListVIEWGONEViewModelConfigurationRecyclerViewVisibilityViewModelUsefulLinksListVIEWVISIBLE);
            this.mboundView4.setVisibility(viewModelConfigurationProgressVisibilityViewModelConfigurationGetValueViewModelUsefulLinksListVIEWVISIBLEViewModelConfigurationRecyclerViewVisibilityViewModelUsefulLinksListVIEWGONEViewModelConfigurationProgressVisibilityViewModelConfigurationGetValueViewModelUsefulLinksListVIEWGONEViewModelConfigurationRecyclerViewVisibilityViewModelUsefulLinksListVIEWVISIBLE);
            this.mboundView5.setVisibility(viewModelConfigurationNoItemTextVisibilityViewModelConfigurationGetValueViewModelUsefulLinksListVIEWVISIBLEViewModelConfigurationRecyclerViewVisibilityViewModelUsefulLinksListVIEWGONEViewModelConfigurationNoItemTextVisibilityViewModelConfigurationGetValueViewModelUsefulLinksListVIEWGONEViewModelConfigurationRecyclerViewVisibilityViewModelUsefulLinksListVIEWVISIBLE);
            this.rvUsefulLinks.setVisibility(viewModelConfigurationRecyclerViewVisibilityViewModelUsefulLinksListVIEWVISIBLEViewModelConfigurationRecyclerViewVisibilityViewModelUsefulLinksListVIEWGONE);
        }
        // Adapter and query listener are reapplied only when the view model changes or on a full
        // invalidation.
        if ((dirtyFlags & 0x30L) != 0) {

            this.rvUsefulLinks.setAdapter(viewModelGetAdapter);
            // The binding adapter receives the new listener, with null given as the previous one.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setQueryTextListener(this.searchView, viewModelGetQueryTextListener, null);
        }
    }
    // Listener Callback
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. Any other id does
        // nothing.
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                com.mivavik.skysitewidgets.usefullinks.UsefulLinksListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;


                // mListener is copied to a local first, so a concurrent setListener(null) cannot
                // clear it between this check and the call.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    // Back image click.
                    listener.onBackPressedClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.mivavik.skysitewidgets.usefullinks.UsefulLinksListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    // Add button click.
                    listener.onAddUsefulLinkClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.configuration
        flag 1 (0x2L): viewModel.usefulLinksList
        flag 2 (0x4L): viewModel.configuration.getValue()
        flag 3 (0x8L): listener
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.configuration.getValue().getRecyclerViewVisibility(viewModel.usefulLinksList.getValue()) is false
        flag 7 (0x80L): viewModel.configuration.getValue().getRecyclerViewVisibility(viewModel.usefulLinksList.getValue()) is true
        flag 8 (0x100L): viewModel.configuration.getValue().getRecyclerViewVisibility(viewModel.usefulLinksList.getValue()) ? View.VISIBLE : View.GONE, false branch
        flag 9 (0x200L): viewModel.configuration.getValue().getRecyclerViewVisibility(viewModel.usefulLinksList.getValue()) ? View.VISIBLE : View.GONE, true branch
        flag 10 (0x400L): viewModel.configuration.getValue().getAddEditEquipmentVisibility() ? View.VISIBLE : View.GONE, false branch
        flag 11 (0x800L): viewModel.configuration.getValue().getAddEditEquipmentVisibility() ? View.VISIBLE : View.GONE, true branch
    flag mapping end*/
}
