/*
 * Binds a part form to a PartViewModel and a PartSaveEditListener. The form is a LinearLayout with
 * edit, done and back controls and ten included field rows. Setting either variable, or calling
 * invalidateAll, raises bits in mDirtyFlags and requests a rebind. executeBindings then reads the
 * view model's part, config and item-generator values and pushes visibilities, length limits,
 * texts and row models into the views. Data comes back two ways: observed LiveData and observable
 * objects report through onFieldChange, which sets the matching flag bit, and each row's edited
 * value reaches an inverse listener that writes it into the current AssetPart. Clicks on the three
 * controls arrive at _internalCallbackOnClick with a fixed id and go to whatever listener is held
 * at that moment.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.BR;

/**
 * Implements the click Listener interface so that the three click wrappers built in the
 * constructor can call back into _internalCallbackOnClick, each with its own source id.
 */
public class PartDataBindingImpl extends PartDataBinding implements com.mivavik.skysitewidgets.generated.callback.OnClickListener.Listener {

    /**
     * Table of include tags, built once in the static block and shared by every instance;
     * mapBindings uses it to turn each included layout into a child binding stored at a known
     * index.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by resource id rather than by binding tag; only the title text view at index
     * 15 is listed, and executeBindings never writes to it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The size 16 equals the slot count that the public constructor passes to mapBindings, so
        // that indices 0 to 15 all fit.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // Ten rows are included under the container at index 4. The names, target indices and
        // layout ids line up by position, so indices 7 and 8 take the multiline layout and the
        // other eight take the single-line layout. Changing one array without the others would
        // make a cast in the constructor fail at runtime.
        sIncludes.setIncludes(4,
                        new String[] { "view_part_item", "view_part_item", "view_part_item_multiline", "view_part_item_multiline", "view_part_item", "view_part_item", "view_part_item", "view_part_item", "view_part_item", "view_part_item"},
                        new int[] { 5, 6, 7, 8, 9, 10, 11, 12, 13, 14},
                        new int[] { com.mivavik.skysitewidgets.R.layout.view_part_item, com.mivavik.skysitewidgets.R.layout.view_part_item, com.mivavik.skysitewidgets.R.layout.view_part_item_multiline, com.mivavik.skysitewidgets.R.layout.view_part_item_multiline, com.mivavik.skysitewidgets.R.layout.view_part_item, com.mivavik.skysitewidgets.R.layout.view_part_item, com.mivavik.skysitewidgets.R.layout.view_part_item, com.mivavik.skysitewidgets.R.layout.view_part_item, com.mivavik.skysitewidgets.R.layout.view_part_item, com.mivavik.skysitewidgets.R.layout.view_part_item});
        // The title sits at index 15, after the fourteen tagged and included slots, which is why
        // the bindings array needs sixteen entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mivavik.skysitewidgets.R.id.tv_add_part_title, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Container at index 4 that holds all ten included rows; it is only tag-cleared and is never
     * given bound values.
     */
    @Nullable
    private final android.widget.LinearLayout mboundView4;
    /**
     * Four single-line rows, from slots 11 to 14, with no field in the superclass, so they are
     * kept here. Each is bound exactly like partAttachurl: to the part's attachURL and to the
     * linkToOrder row model.
     */
    @Nullable
    private final com.mivavik.skysitewidgets.databinding.ViewPartItemBinding mboundView41;
    /**
     * Slot 12; gets the same length, value and row model as mboundView41 on every pass.
     */
    @Nullable
    private final com.mivavik.skysitewidgets.databinding.ViewPartItemBinding mboundView42;
    /**
     * Slot 13; bound the same way as the other attachURL rows.
     */
    @Nullable
    private final com.mivavik.skysitewidgets.databinding.ViewPartItemBinding mboundView43;
    /**
     * Slot 14; bound the same way as the other attachURL rows.
     */
    @Nullable
    private final com.mivavik.skysitewidgets.databinding.ViewPartItemBinding mboundView44;
    // listeners
    private final View.OnClickListener mCallback47;
    /**
     * Click wrappers: mCallback46 carries id 1 (edit), mCallback47 carries id 2 (done) and
     * mCallback48 carries id 3 (back). The id is the value that _internalCallbackOnClick switches
     * on.
     */
    private final View.OnClickListener mCallback48;
    private final View.OnClickListener mCallback46;
    // inverse listeners bound on the last full rebind
    private InverseBindingListener mOldEventValue1020432828;
    /**
     * Holds the inverse listener attached to each row on the last full rebind, one field per row.
     * setBindingInverseListener is given this old value so it can detach it before attaching the
     * current one. All start null, so the first full rebind only attaches.
     */
    private InverseBindingListener mOldEventValue1102537873;
    private InverseBindingListener mOldEventValue1612487122;
    private InverseBindingListener mOldEventValue1900407470;
    private InverseBindingListener mOldEventValue2086245597;
    private InverseBindingListener mOldEventValue421497065;
    private InverseBindingListener mOldEventValue598816112;
    private InverseBindingListener mOldEventValue615557460;
    private InverseBindingListener mOldEventValue83044522;
    private InverseBindingListener mOldEventValue956308762;

    /**
     * Public entry point: mapBindings walks the inflated tree from root and returns a 16-slot
     * array of views and included bindings, placed by the include and id tables from the static
     * block.
     */
    public PartDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the slots that the superclass keeps as fields to its constructor, then takes the rest
     * itself. The slot order here must match the table indices: indices 7 and 8 are cast to the
     * multiline type and every other row index to the single-line type.
     */
    private PartDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 16 is the number of observer slots, 0 to 15, used by updateRegistration and
        // onFieldChange, not the view count, although both happen to be sixteen.
        super(bindingComponent, root, 16
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.mivavik.skysitewidgets.databinding.ViewPartItemBinding) bindings[10]
            , (com.mivavik.skysitewidgets.databinding.ViewPartItemBinding) bindings[9]
            , (com.mivavik.skysitewidgets.databinding.ViewPartItemMultilineBinding) bindings[7]
            , (com.mivavik.skysitewidgets.databinding.ViewPartItemBinding) bindings[5]
            , (com.mivavik.skysitewidgets.databinding.ViewPartItemBinding) bindings[6]
            , (com.mivavik.skysitewidgets.databinding.ViewPartItemMultilineBinding) bindings[8]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tags that let mapBindings find these views, now that each view is held
        // directly.
        this.btnDone.setTag(null);
        this.btnEdit.setTag(null);
        this.imgBack.setTag(null);
        // The root LinearLayout at index 0; it is tag-cleared but receives no bound values.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // The rows at indices 11 to 14 are cast to the single-line binding, matching the layout
        // ids given for them in the include table.
        this.mboundView41 = (com.mivavik.skysitewidgets.databinding.ViewPartItemBinding) bindings[11];
        // Links each of the four extra rows to this binding as its container.
        setContainedBinding(this.mboundView41);
        this.mboundView42 = (com.mivavik.skysitewidgets.databinding.ViewPartItemBinding) bindings[12];
        setContainedBinding(this.mboundView42);
        this.mboundView43 = (com.mivavik.skysitewidgets.databinding.ViewPartItemBinding) bindings[13];
        setContainedBinding(this.mboundView43);
        this.mboundView44 = (com.mivavik.skysitewidgets.databinding.ViewPartItemBinding) bindings[14];
        setContainedBinding(this.mboundView44);
        // Stores this binding on the root view so that a later lookup from that view returns this
        // same instance.
        setRootTag(root);
        // listeners
        mCallback47 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 2);
        // Each wrapper passes this binding and a fixed source id, so one callback method can serve
        // all three controls.
        mCallback48 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 3);
        mCallback46 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 1);
        // Marks a full rebind before any variable is set, so the first pass attaches click and
        // inverse listeners even if no view model ever arrives.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 18 (0x40000) alone rather than ORing it in. Every mask in
     * executeBindings contains 0x40000, so that single bit reruns every branch. For example, the
     * 0x60000 length branch and the 0x40000 listener branch both match.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        // The rows keep their own dirty state; each is reset too so that a full rebind also
        // refreshes their internal bindings.
        partName.invalidateAll();
        partNumber.invalidateAll();
        partDesc.invalidateAll();
        partRemarks.invalidateAll();
        partDealername.invalidateAll();
        partAttachurl.invalidateAll();
        mboundView41.invalidateAll();
        mboundView42.invalidateAll();
        mboundView43.invalidateAll();
        mboundView44.invalidateAll();
        // Schedules one rebind pass for this binding; the rows are flushed from inside that pass
        // by executeBindingsOn.
        requestRebind();
    }

    /**
     * True when this binding still has unprocessed flags or any of the ten rows has pending work.
     * The own flags are checked under the lock first, and the rows are checked after it, in a
     * fixed order that stops at the first true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including the row and listener bits that select no data branch.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (partName.hasPendingBindings()) {
            return true;
        }
        if (partNumber.hasPendingBindings()) {
            return true;
        }
        if (partDesc.hasPendingBindings()) {
            return true;
        }
        if (partRemarks.hasPendingBindings()) {
            return true;
        }
        if (partDealername.hasPendingBindings()) {
            return true;
        }
        if (partAttachurl.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        if (mboundView42.hasPendingBindings()) {
            return true;
        }
        if (mboundView43.hasPendingBindings()) {
            return true;
        }
        if (mboundView44.hasPendingBindings()) {
            return true;
        }
        // Reached only when the own flags are zero and none of the ten rows reports pending work.
        return false;
    }

    /**
     * Routes a variable by its BR id to the typed setter and returns false for any other id,
     * leaving state untouched. An object of the wrong type makes the cast throw
     * ClassCastException, while null passes the cast and clears the variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.parts.partdata.PartSaveEditListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.skysitewidgets.parts.partdata.PartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener and sets flag 16 (0x10000). No mask in executeBindings includes that
     * bit, so no view changes: the click handler reads mListener at the moment of each click. The
     * requested rebind still flushes the rows.
     */
    public void setListener(@Nullable com.mivavik.skysitewidgets.parts.partdata.PartSaveEditListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        // Notifies callbacks registered on this binding itself; this is separate from the view
        // update that the rebind performs.
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    /**
     * Sets flag 17 (0x20000), which every data mask in executeBindings includes. A new view model
     * therefore rereads the lengths, part, config and all six row models, and moves the LiveData
     * and object registrations onto the new instances.
     */
    public void setViewModel(@Nullable com.mivavik.skysitewidgets.parts.partdata.PartViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an object registered in a slot reports a change. localFieldId is the slot given
     * to updateRegistration or updateLiveDataRegistration, and each case casts the object to the
     * type that slot holds. Each handler sets bit 1 << slot; for example, slot 9 (the config
     * LiveData) sets 0x200. An unknown slot returns false, which requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfigGetValue((com.mivavik.skysitewidgets.parts.partdata.PartConfiguration) object, fieldId);
            case 1 :
                return onChangeViewModelPartItemGeneratorOrderInstruction((com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel) object, fieldId);
            case 2 :
                return onChangePartNumber((com.mivavik.skysitewidgets.databinding.ViewPartItemBinding) object, fieldId);
            case 3 :
                return onChangeViewModelPartItemGeneratorPartName((com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel) object, fieldId);
            case 4 :
                return onChangeViewModelPartItemGeneratorPartDesc((com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel) object, fieldId);
            case 5 :
                return onChangeViewModelPartGetValue((com.mivavik.skysitebusinessobject.entities.asset.AssetPart) object, fieldId);
            case 6 :
                return onChangePartName((com.mivavik.skysitewidgets.databinding.ViewPartItemBinding) object, fieldId);
            case 7 :
                return onChangeViewModelPart((androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.AssetPart>) object, fieldId);
            case 8 :
                return onChangePartDealername((com.mivavik.skysitewidgets.databinding.ViewPartItemBinding) object, fieldId);
            case 9 :
                return onChangeViewModelConfig((androidx.lifecycle.MutableLiveData<com.mivavik.skysitewidgets.parts.partdata.PartConfiguration>) object, fieldId);
            case 10 :
                return onChangeViewModelPartItemGeneratorPartNumber((com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel) object, fieldId);
            case 11 :
                return onChangePartRemarks((com.mivavik.skysitewidgets.databinding.ViewPartItemMultilineBinding) object, fieldId);
            case 12 :
                return onChangeViewModelPartItemGeneratorDealerName((com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel) object, fieldId);
            case 13 :
                return onChangeViewModelPartItemGeneratorLinkToOrder((com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel) object, fieldId);
            case 14 :
                return onChangePartDesc((com.mivavik.skysitewidgets.databinding.ViewPartItemMultilineBinding) object, fieldId);
            case 15 :
                return onChangePartAttachurl((com.mivavik.skysitewidgets.databinding.ViewPartItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) dirties the slot and returns true; a single-property id
     * returns false and causes no rebind. Every handler below follows this rule.
     */
    private boolean onChangeViewModelConfigGetValue(com.mivavik.skysitewidgets.parts.partdata.PartConfiguration ViewModelConfigValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, the orderInstruction row model; bit 0x2 reselects only the branch that feeds
     * partRemarks its model.
     */
    private boolean onChangeViewModelPartItemGeneratorOrderInstruction(com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel ViewModelPartItemGeneratorOrderInstruction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 for the partNumber row lies in no data mask of executeBindings. The rebind it
     * triggers therefore only reaches the rows through executeBindingsOn.
     */
    private boolean onChangePartNumber(com.mivavik.skysitewidgets.databinding.ViewPartItemBinding PartNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, the partName row model; bit 0x8 refreshes only partName's row model.
     */
    private boolean onChangeViewModelPartItemGeneratorPartName(com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel ViewModelPartItemGeneratorPartName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, the partDesc row model; bit 0x10 refreshes only partDesc's row model.
     */
    private boolean onChangeViewModelPartItemGeneratorPartDesc(com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel ViewModelPartItemGeneratorPartDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 observes the AssetPart object itself. An in-place change reported as BR._all
     * refreshes all row texts without the LiveData emitting a new value.
     */
    private boolean onChangeViewModelPartGetValue(com.mivavik.skysitebusinessobject.entities.asset.AssetPart ViewModelPartValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 for the partName row lies in no data mask, as with the other row slots.
     */
    private boolean onChangePartName(com.mivavik.skysitewidgets.databinding.ViewPartItemBinding PartName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is the LiveData holding the part. A new value sets 0x80, which mask 0x600a0 selects,
     * so the six text values are reread and the observer in slot 5 moves to the new AssetPart.
     */
    private boolean onChangeViewModelPart(androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.AssetPart> ViewModelPart, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 for the dealer-name row lies in no data mask.
     */
    private boolean onChangePartDealername(com.mivavik.skysitewidgets.databinding.ViewPartItemBinding PartDealername, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is the config LiveData; bit 0x200 is selected by mask 0x60201, which rereads the
     * three visibilities.
     */
    private boolean onChangeViewModelConfig(androidx.lifecycle.MutableLiveData<com.mivavik.skysitewidgets.parts.partdata.PartConfiguration> ViewModelConfig, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, the partNumber row model; bit 0x400 reselects only the branch that rereads this
     * model and assigns it to partNumber.
     */
    private boolean onChangeViewModelPartItemGeneratorPartNumber(com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel ViewModelPartItemGeneratorPartNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 for the remarks row lies in no data mask.
     */
    private boolean onChangePartRemarks(com.mivavik.skysitewidgets.databinding.ViewPartItemMultilineBinding PartRemarks, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, the dealerName row model; bit 0x1000 refreshes only partDealername's model.
     */
    private boolean onChangeViewModelPartItemGeneratorDealerName(com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel ViewModelPartItemGeneratorDealerName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, the linkToOrder row model; bit 0x2000 reassigns it to all five attachURL rows.
     */
    private boolean onChangeViewModelPartItemGeneratorLinkToOrder(com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel ViewModelPartItemGeneratorLinkToOrder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 for the description row lies in no data mask.
     */
    private boolean onChangePartDesc(com.mivavik.skysitewidgets.databinding.ViewPartItemMultilineBinding PartDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 for the attach-URL row lies in no data mask.
     */
    private boolean onChangePartAttachurl(com.mivavik.skysitewidgets.databinding.ViewPartItemBinding PartAttachurl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on each rebind. It snapshots the flags, computes every needed value from the view
     * model, writes to views only in the branches whose mask meets the snapshot, and finally
     * flushes the ten rows. Values start at 0 or null, so a missing view model, part or config
     * gives null text, length 0 and visibility 0, which is View.VISIBLE.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change reported during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelConfigDetailItemsVisibility = 0;
        int viewModelLength200 = 0;
        int viewModelLength50 = 0;
        androidx.lifecycle.MutableLiveData<com.mivavik.skysitewidgets.parts.partdata.PartConfiguration> viewModelConfig = null;
        java.lang.String viewModelPartPartDescription = null;
        int viewModelConfigSaveVisibility = 0;
        java.lang.String viewModelPartAttachURL = null;
        com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel viewModelPartItemGeneratorPartDesc = null;
        int viewModelConfigBackButtonVisibility = 0;
        com.mivavik.skysitewidgets.parts.partdata.PartsItemModelGenerator viewModelPartItemGenerator = null;
        com.mivavik.skysitewidgets.parts.partdata.PartViewModel viewModel = mViewModel;
        com.mivavik.skysitewidgets.parts.partdata.PartConfiguration viewModelConfigGetValue = null;
        com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel viewModelPartItemGeneratorOrderInstruction = null;
        java.lang.String viewModelPartPartName = null;
        com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel viewModelPartItemGeneratorPartName = null;
        com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel viewModelPartItemGeneratorDealerName = null;
        com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel viewModelPartItemGeneratorLinkToOrder = null;
        androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.AssetPart> viewModelPart = null;
        java.lang.String viewModelPartDealerName = null;
        com.mivavik.skysitebusinessobject.entities.asset.AssetPart viewModelPartGetValue = null;
        java.lang.String viewModelPartRemarks = null;
        java.lang.String viewModelPartSerialNumber = null;
        com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel viewModelPartItemGeneratorPartNumber = null;

        // 0x636bb is the union of the data masks below (bits 0, 1, 3, 4, 5, 7, 9, 10, 12, 13, 17
        // and 18). When only row bits or the listener bit are set, every read is skipped.
        if ((dirtyFlags & 0x636bbL) != 0) {


                // The length limits depend only on which view model is set, so they are reread
                // only on a new view model or a full rebind.
                if ((dirtyFlags & 0x60000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.length_200
                        viewModelLength200 = viewModel.getLength_200();
                        // read viewModel.length_50
                        viewModelLength50 = viewModel.getLength_50();
                    }
                }
                // Mask 0x600a0 matches a full rebind, a new view model, the part LiveData (bit 7)
                // or the AssetPart object (bit 5).
                if (((dirtyFlags & 0x600a0L) != 0)) {


                    if (viewModel != null) {
                            // read viewModel.part
                            viewModelPart = viewModel.getPart();
                    }
                    // Registers the part LiveData in slot 7 even when it is null, which drops the
                    // observer on any earlier LiveData in that slot. Later emissions come back
                    // through onFieldChange case 7.
                    updateLiveDataRegistration(7, viewModelPart);


                    if (viewModelPart != null) {
                            // read viewModel.part.getValue()
                            viewModelPartGetValue = viewModelPart.getValue();
                    }
                    // Observes the current AssetPart in slot 5; when the LiveData now holds a
                    // different part, the old one stops being watched.
                    updateRegistration(5, viewModelPartGetValue);


                    // With no part value, all six strings stay null, so every row is given null
                    // text.
                    if (viewModelPartGetValue != null) {
                            // read viewModel.part.getValue().vendor
                            viewModelPartDealerName = viewModelPartGetValue.getVendor();
                            // read viewModel.part.getValue().remarks
                            viewModelPartRemarks = viewModelPartGetValue.getRemarks();
                            // read viewModel.part.getValue().partName
                            viewModelPartPartName = viewModelPartGetValue.getPartName();
                            // read viewModel.part.getValue().serialNumber
                            viewModelPartSerialNumber = viewModelPartGetValue.getSerialNumber();
                            // read viewModel.part.getValue().partDescription
                            viewModelPartPartDescription = viewModelPartGetValue.getPartDescription();
                            // read viewModel.part.getValue().attachURL
                            viewModelPartAttachURL = viewModelPartGetValue.getAttachURL();
                    }
                }
                // Mask 0x60201 matches a full rebind, a new view model, the config LiveData (bit
                // 9) or its value (bit 0). Registration follows the same two-step pattern as the
                // part: slot 9 for the LiveData, then slot 0 for its value.
                if (((dirtyFlags & 0x60201L) != 0)) {


                    if (viewModel != null) {
                            // read viewModel.config
                            viewModelConfig = viewModel.getConfig();
                    }
                    updateLiveDataRegistration(9, viewModelConfig);


                    if (viewModelConfig != null) {
                            // read viewModel.config.getValue()
                            viewModelConfigGetValue = viewModelConfig.getValue();
                    }
                    updateRegistration(0, viewModelConfigGetValue);


                    // With no config value, the three visibilities stay 0, so all three controls
                    // end up visible.
                    if (viewModelConfigGetValue != null) {
                            // read viewModel.config.getValue().backButtonVisibility
                            viewModelConfigBackButtonVisibility = viewModelConfigGetValue.getBackButtonVisibility();
                            // read viewModel.config.getValue().detailItemsVisibility
                            viewModelConfigDetailItemsVisibility = viewModelConfigGetValue.getDetailItemsVisibility();
                            // read viewModel.config.getValue().saveVisibility
                            viewModelConfigSaveVisibility = viewModelConfigGetValue.getSaveVisibility();
                    }
                }
                // Mask 0x6341a covers the six row-model bits (1, 3, 4, 10, 12 and 13) plus a new
                // view model and a full rebind. The generator is read once, and each inner branch
                // rereads only the model whose bit is set. The generator itself has no observer
                // slot, so it is reread only on those triggers.
                if (((dirtyFlags & 0x6341aL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.partItemGenerator
                        viewModelPartItemGenerator = viewModel.getPartItemGenerator();
                    }

                    // Example: with only orderInstruction changed, flags are 0x2. Mask 0x6341a
                    // matches, this branch matches and the other five do not, so only slot 1 is
                    // re-registered and only partRemarks later gets a new model.
                    if ((dirtyFlags & 0x60002L) != 0) {


                        if (viewModelPartItemGenerator != null) {
                            // read viewModel.partItemGenerator.orderInstruction
                            viewModelPartItemGeneratorOrderInstruction = viewModelPartItemGenerator.getOrderInstruction();
                        }
                        // Null drops the observer that was in slot 1, the same as in the other
                        // five registrations.
                        updateRegistration(1, viewModelPartItemGeneratorOrderInstruction);
                    }
                    if ((dirtyFlags & 0x60008L) != 0) {


                        if (viewModelPartItemGenerator != null) {
                            // read viewModel.partItemGenerator.partName
                            viewModelPartItemGeneratorPartName = viewModelPartItemGenerator.getPartName();
                        }
                        updateRegistration(3, viewModelPartItemGeneratorPartName);
                    }
                    if ((dirtyFlags & 0x60010L) != 0) {


                        if (viewModelPartItemGenerator != null) {
                            // read viewModel.partItemGenerator.partDesc
                            viewModelPartItemGeneratorPartDesc = viewModelPartItemGenerator.getPartDesc();
                        }
                        updateRegistration(4, viewModelPartItemGeneratorPartDesc);
                    }
                    if ((dirtyFlags & 0x60400L) != 0) {


                        if (viewModelPartItemGenerator != null) {
                            // read viewModel.partItemGenerator.partNumber
                            viewModelPartItemGeneratorPartNumber = viewModelPartItemGenerator.getPartNumber();
                        }
                        updateRegistration(10, viewModelPartItemGeneratorPartNumber);
                    }
                    if ((dirtyFlags & 0x61000L) != 0) {


                        if (viewModelPartItemGenerator != null) {
                            // read viewModel.partItemGenerator.dealerName
                            viewModelPartItemGeneratorDealerName = viewModelPartItemGenerator.getDealerName();
                        }
                        updateRegistration(12, viewModelPartItemGeneratorDealerName);
                    }
                    if ((dirtyFlags & 0x62000L) != 0) {


                        if (viewModelPartItemGenerator != null) {
                            // read viewModel.partItemGenerator.linkToOrder
                            viewModelPartItemGeneratorLinkToOrder = viewModelPartItemGenerator.getLinkToOrder();
                        }
                        updateRegistration(13, viewModelPartItemGeneratorLinkToOrder);
                    }
                }
        }
        // Runs only on a full rebind. It attaches the click wrappers and swaps each row's inverse
        // listener, passing the one stored on the previous full rebind so that it can be removed
        // first.
        if ((dirtyFlags & 0x40000L) != 0) {

            // Done gets id 2 (save), edit gets id 1 and back gets id 3; see
            // _internalCallbackOnClick.
            this.btnDone.setOnClickListener(mCallback47);
            this.btnEdit.setOnClickListener(mCallback46);
            this.imgBack.setOnClickListener(mCallback48);
            // Each row reports edits of its value property to the listener given here; the pairing
            // of row to listener decides which AssetPart setter the edit reaches.
            setBindingInverseListener(this.mboundView41, mOldEventValue956308762, mboundView41value);
            setBindingInverseListener(this.mboundView42, mOldEventValue1612487122, mboundView42value);
            setBindingInverseListener(this.mboundView43, mOldEventValue598816112, mboundView43value);
            setBindingInverseListener(this.mboundView44, mOldEventValue83044522, mboundView44value);
            setBindingInverseListener(this.partAttachurl, mOldEventValue1020432828, partAttachurlvalue);
            setBindingInverseListener(this.partDealername, mOldEventValue615557460, partDealernamevalue);
            setBindingInverseListener(this.partDesc, mOldEventValue1102537873, partDescvalue);
            setBindingInverseListener(this.partName, mOldEventValue2086245597, partNamevalue);
            setBindingInverseListener(this.partNumber, mOldEventValue1900407470, partNumbervalue);
            setBindingInverseListener(this.partRemarks, mOldEventValue421497065, partRemarksvalue);
        }
        // The visibilities come straight from the config as View visibility ints, and all three
        // are set together whenever config, its value or the view model changes.
        if ((dirtyFlags & 0x60201L) != 0) {

            this.btnDone.setVisibility(viewModelConfigSaveVisibility);
            this.btnEdit.setVisibility(viewModelConfigDetailItemsVisibility);
            this.imgBack.setVisibility(viewModelConfigBackButtonVisibility);
        }
        // The description and remarks rows take length_200; the other eight rows take length_50.
        if ((dirtyFlags & 0x60000L) != 0) {

            this.mboundView41.setLength(viewModelLength50);
            this.mboundView42.setLength(viewModelLength50);
            this.mboundView43.setLength(viewModelLength50);
            this.mboundView44.setLength(viewModelLength50);
            this.partAttachurl.setLength(viewModelLength50);
            this.partDealername.setLength(viewModelLength50);
            this.partDesc.setLength(viewModelLength200);
            this.partName.setLength(viewModelLength50);
            this.partNumber.setLength(viewModelLength50);
            this.partRemarks.setLength(viewModelLength200);
        }
        // The five rows partAttachurl and mboundView41 to mboundView44 all show attachURL;
        // partNumber shows serialNumber and partDealername shows the vendor.
        if ((dirtyFlags & 0x600a0L) != 0) {

            this.mboundView41.setValue(viewModelPartAttachURL);
            this.mboundView42.setValue(viewModelPartAttachURL);
            this.mboundView43.setValue(viewModelPartAttachURL);
            this.mboundView44.setValue(viewModelPartAttachURL);
            this.partAttachurl.setValue(viewModelPartAttachURL);
            this.partDealername.setValue(viewModelPartDealerName);
            this.partDesc.setValue(viewModelPartPartDescription);
            this.partName.setValue(viewModelPartPartName);
            this.partNumber.setValue(viewModelPartSerialNumber);
            this.partRemarks.setValue(viewModelPartRemarks);
        }
        // The five attachURL rows share the linkToOrder model, while each other row takes its own
        // model.
        if ((dirtyFlags & 0x62000L) != 0) {

            this.mboundView41.setViewPartItemModel(viewModelPartItemGeneratorLinkToOrder);
            this.mboundView42.setViewPartItemModel(viewModelPartItemGeneratorLinkToOrder);
            this.mboundView43.setViewPartItemModel(viewModelPartItemGeneratorLinkToOrder);
            this.mboundView44.setViewPartItemModel(viewModelPartItemGeneratorLinkToOrder);
            this.partAttachurl.setViewPartItemModel(viewModelPartItemGeneratorLinkToOrder);
        }
        if ((dirtyFlags & 0x61000L) != 0) {

            this.partDealername.setViewPartItemModel(viewModelPartItemGeneratorDealerName);
        }
        if ((dirtyFlags & 0x60010L) != 0) {

            this.partDesc.setViewPartItemModel(viewModelPartItemGeneratorPartDesc);
        }
        if ((dirtyFlags & 0x60008L) != 0) {

            this.partName.setViewPartItemModel(viewModelPartItemGeneratorPartName);
        }
        if ((dirtyFlags & 0x60400L) != 0) {

            this.partNumber.setViewPartItemModel(viewModelPartItemGeneratorPartNumber);
        }
        // partRemarks is fed the orderInstruction model, not a remarks-named one.
        if ((dirtyFlags & 0x60002L) != 0) {

            this.partRemarks.setViewPartItemModel(viewModelPartItemGeneratorOrderInstruction);
        }
        // Recorded after the swaps above so that the next full rebind detaches exactly these
        // listeners.
        if ((dirtyFlags & 0x40000L) != 0) {

            this.mOldEventValue956308762 = mboundView41value;
            this.mOldEventValue1612487122 = mboundView42value;
            this.mOldEventValue598816112 = mboundView43value;
            this.mOldEventValue83044522 = mboundView44value;
            this.mOldEventValue1020432828 = partAttachurlvalue;
            this.mOldEventValue615557460 = partDealernamevalue;
            this.mOldEventValue1102537873 = partDescvalue;
            this.mOldEventValue2086245597 = partNamevalue;
            this.mOldEventValue1900407470 = partNumbervalue;
            this.mOldEventValue421497065 = partRemarksvalue;
        }
        // The rows run last, so they see the values, lengths and models set on them during this
        // pass.
        executeBindingsOn(partName);
        executeBindingsOn(partNumber);
        executeBindingsOn(partDesc);
        executeBindingsOn(partRemarks);
        executeBindingsOn(partDealername);
        executeBindingsOn(partAttachurl);
        executeBindingsOn(mboundView41);
        executeBindingsOn(mboundView42);
        executeBindingsOn(mboundView43);
        executeBindingsOn(mboundView44);
    }
    // Listener Stub Implementations
    private ViewDataBinding.PropertyChangedInverseListener mboundView41value = new ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        // Fires when mboundView41 reports a change to its value property. It reads the row's text
        // and writes it to the current AssetPart's attachURL. The view model, the part LiveData
        // and its value are each checked, and the edit is dropped at the first null. The part is
        // changed in place; the LiveData's value is not replaced.
        @Override
        public void onChange() {
            // Inverse of viewModel.part.getValue().attachURL
            //         is viewModel.part.getValue().setAttachURL((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = mboundView41.getValue();
            // localize variables for thread safety
            // viewModel.part.getValue()
            com.mivavik.skysitebusinessobject.entities.asset.AssetPart viewModelPartGetValue = null;
            // viewModel.part
            androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.AssetPart> viewModelPart = null;
            // viewModel
            com.mivavik.skysitewidgets.parts.partdata.PartViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.part != null
            boolean viewModelPartJavaLangObjectNull = false;
            // viewModel.part.getValue() != null
            boolean viewModelPartGetValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPart = viewModel.getPart();

                viewModelPartJavaLangObjectNull = (viewModelPart) != (null);
                if (viewModelPartJavaLangObjectNull) {


                    viewModelPartGetValue = viewModelPart.getValue();

                    viewModelPartGetValueJavaLangObjectNull = (viewModelPartGetValue) != (null);
                    if (viewModelPartGetValueJavaLangObjectNull) {


                        // All five attachURL rows write to this same field, so the row edited last
                        // sets the stored value.
                        viewModelPartGetValue.setAttachURL(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Same write-back to attachURL as for mboundView41, driven by mboundView42's value changes;
     * only the order of the local declarations differs.
     */
    private ViewDataBinding.PropertyChangedInverseListener mboundView42value = new ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of viewModel.part.getValue().attachURL
            //         is viewModel.part.getValue().setAttachURL((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = mboundView42.getValue();
            // localize variables for thread safety
            // viewModel
            com.mivavik.skysitewidgets.parts.partdata.PartViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.part
            androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.AssetPart> viewModelPart = null;
            // viewModel.part != null
            boolean viewModelPartJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPart = viewModel.getPart();

                viewModelPartJavaLangObjectNull = (viewModelPart) != (null);
                if (viewModelPartJavaLangObjectNull) {

                    // viewModel.part.getValue()
                    com.mivavik.skysitebusinessobject.entities.asset.AssetPart viewModelPartGetValue = viewModelPart.getValue();
                    // viewModel.part.getValue() != null
                    boolean viewModelPartGetValueJavaLangObjectNull = false;


                    viewModelPartGetValueJavaLangObjectNull = (viewModelPartGetValue) != (null);
                    if (viewModelPartGetValueJavaLangObjectNull) {


                        viewModelPartGetValue.setAttachURL(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Same attachURL write-back, driven by mboundView43.
     */
    private ViewDataBinding.PropertyChangedInverseListener mboundView43value = new ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of viewModel.part.getValue().attachURL
            //         is viewModel.part.getValue().setAttachURL((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = mboundView43.getValue();
            // localize variables for thread safety
            // viewModel.part != null
            boolean viewModelPartJavaLangObjectNull = false;
            // viewModel.part
            androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.AssetPart> viewModelPart = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.mivavik.skysitewidgets.parts.partdata.PartViewModel viewModel = mViewModel;
            // viewModel.part.getValue() != null
            boolean viewModelPartGetValueJavaLangObjectNull = false;
            // viewModel.part.getValue()
            com.mivavik.skysitebusinessobject.entities.asset.AssetPart viewModelPartGetValue = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPart = viewModel.getPart();

                viewModelPartJavaLangObjectNull = (viewModelPart) != (null);
                if (viewModelPartJavaLangObjectNull) {


                    viewModelPartGetValue = viewModelPart.getValue();

                    viewModelPartGetValueJavaLangObjectNull = (viewModelPartGetValue) != (null);
                    if (viewModelPartGetValueJavaLangObjectNull) {


                        viewModelPartGetValue.setAttachURL(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Same attachURL write-back, driven by mboundView44.
     */
    private ViewDataBinding.PropertyChangedInverseListener mboundView44value = new ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of viewModel.part.getValue().attachURL
            //         is viewModel.part.getValue().setAttachURL((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = mboundView44.getValue();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.part.getValue()
            com.mivavik.skysitebusinessobject.entities.asset.AssetPart viewModelPartGetValue = null;
            // viewModel.part
            androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.AssetPart> viewModelPart = null;
            // viewModel
            com.mivavik.skysitewidgets.parts.partdata.PartViewModel viewModel = mViewModel;
            // viewModel.part.getValue() != null
            boolean viewModelPartGetValueJavaLangObjectNull = false;
            // viewModel.part != null
            boolean viewModelPartJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPart = viewModel.getPart();

                viewModelPartJavaLangObjectNull = (viewModelPart) != (null);
                if (viewModelPartJavaLangObjectNull) {


                    viewModelPartGetValue = viewModelPart.getValue();

                    viewModelPartGetValueJavaLangObjectNull = (viewModelPartGetValue) != (null);
                    if (viewModelPartGetValueJavaLangObjectNull) {


                        viewModelPartGetValue.setAttachURL(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Same attachURL write-back, driven by the partAttachurl row held in the superclass.
     */
    private ViewDataBinding.PropertyChangedInverseListener partAttachurlvalue = new ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of viewModel.part.getValue().attachURL
            //         is viewModel.part.getValue().setAttachURL((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = partAttachurl.getValue();
            // localize variables for thread safety
            // viewModel.part != null
            boolean viewModelPartJavaLangObjectNull = false;
            // viewModel
            com.mivavik.skysitewidgets.parts.partdata.PartViewModel viewModel = mViewModel;
            // viewModel.part.getValue()
            com.mivavik.skysitebusinessobject.entities.asset.AssetPart viewModelPartGetValue = null;
            // viewModel.part
            androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.AssetPart> viewModelPart = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.part.getValue() != null
            boolean viewModelPartGetValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPart = viewModel.getPart();

                viewModelPartJavaLangObjectNull = (viewModelPart) != (null);
                if (viewModelPartJavaLangObjectNull) {


                    viewModelPartGetValue = viewModelPart.getValue();

                    viewModelPartGetValueJavaLangObjectNull = (viewModelPartGetValue) != (null);
                    if (viewModelPartGetValueJavaLangObjectNull) {


                        viewModelPartGetValue.setAttachURL(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * The dealer-name row writes to the vendor field, the same field it displays.
     */
    private ViewDataBinding.PropertyChangedInverseListener partDealernamevalue = new ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of viewModel.part.getValue().vendor
            //         is viewModel.part.getValue().setVendor((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = partDealername.getValue();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.part.getValue()
            com.mivavik.skysitebusinessobject.entities.asset.AssetPart viewModelPartGetValue = null;
            // viewModel
            com.mivavik.skysitewidgets.parts.partdata.PartViewModel viewModel = mViewModel;
            // viewModel.part != null
            boolean viewModelPartJavaLangObjectNull = false;
            // viewModel.part
            androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.AssetPart> viewModelPart = null;
            // viewModel.part.getValue() != null
            boolean viewModelPartGetValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPart = viewModel.getPart();

                viewModelPartJavaLangObjectNull = (viewModelPart) != (null);
                if (viewModelPartJavaLangObjectNull) {


                    viewModelPartGetValue = viewModelPart.getValue();

                    viewModelPartGetValueJavaLangObjectNull = (viewModelPartGetValue) != (null);
                    if (viewModelPartGetValueJavaLangObjectNull) {


                        // Skipped silently when the view model, the part LiveData or its value is
                        // null, as in every listener here.
                        viewModelPartGetValue.setVendor(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * The description row writes to partDescription, the field whose text it shows.
     */
    private ViewDataBinding.PropertyChangedInverseListener partDescvalue = new ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of viewModel.part.getValue().partDescription
            //         is viewModel.part.getValue().setPartDescription((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = partDesc.getValue();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.part
            androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.AssetPart> viewModelPart = null;
            // viewModel
            com.mivavik.skysitewidgets.parts.partdata.PartViewModel viewModel = mViewModel;
            // viewModel.part != null
            boolean viewModelPartJavaLangObjectNull = false;
            // viewModel.part.getValue()
            com.mivavik.skysitebusinessobject.entities.asset.AssetPart viewModelPartGetValue = null;
            // viewModel.part.getValue() != null
            boolean viewModelPartGetValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPart = viewModel.getPart();

                viewModelPartJavaLangObjectNull = (viewModelPart) != (null);
                if (viewModelPartJavaLangObjectNull) {


                    viewModelPartGetValue = viewModelPart.getValue();

                    viewModelPartGetValueJavaLangObjectNull = (viewModelPartGetValue) != (null);
                    if (viewModelPartGetValueJavaLangObjectNull) {


                        viewModelPartGetValue.setPartDescription(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * The name row writes to partName.
     */
    private ViewDataBinding.PropertyChangedInverseListener partNamevalue = new ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of viewModel.part.getValue().partName
            //         is viewModel.part.getValue().setPartName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = partName.getValue();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.part.getValue()
            com.mivavik.skysitebusinessobject.entities.asset.AssetPart viewModelPartGetValue = null;
            // viewModel.part
            androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.AssetPart> viewModelPart = null;
            // viewModel
            com.mivavik.skysitewidgets.parts.partdata.PartViewModel viewModel = mViewModel;
            // viewModel.part != null
            boolean viewModelPartJavaLangObjectNull = false;
            // viewModel.part.getValue() != null
            boolean viewModelPartGetValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPart = viewModel.getPart();

                viewModelPartJavaLangObjectNull = (viewModelPart) != (null);
                if (viewModelPartJavaLangObjectNull) {


                    viewModelPartGetValue = viewModelPart.getValue();

                    viewModelPartGetValueJavaLangObjectNull = (viewModelPartGetValue) != (null);
                    if (viewModelPartGetValueJavaLangObjectNull) {


                        viewModelPartGetValue.setPartName(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * The partNumber row both displays and writes serialNumber.
     */
    private ViewDataBinding.PropertyChangedInverseListener partNumbervalue = new ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of viewModel.part.getValue().serialNumber
            //         is viewModel.part.getValue().setSerialNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = partNumber.getValue();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.part != null
            boolean viewModelPartJavaLangObjectNull = false;
            // viewModel.part.getValue()
            com.mivavik.skysitebusinessobject.entities.asset.AssetPart viewModelPartGetValue = null;
            // viewModel.part
            androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.AssetPart> viewModelPart = null;
            // viewModel
            com.mivavik.skysitewidgets.parts.partdata.PartViewModel viewModel = mViewModel;
            // viewModel.part.getValue() != null
            boolean viewModelPartGetValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPart = viewModel.getPart();

                viewModelPartJavaLangObjectNull = (viewModelPart) != (null);
                if (viewModelPartJavaLangObjectNull) {


                    viewModelPartGetValue = viewModelPart.getValue();

                    viewModelPartGetValueJavaLangObjectNull = (viewModelPartGetValue) != (null);
                    if (viewModelPartGetValueJavaLangObjectNull) {


                        viewModelPartGetValue.setSerialNumber(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * The remarks row writes to remarks.
     */
    private ViewDataBinding.PropertyChangedInverseListener partRemarksvalue = new ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        @Override
        public void onChange() {
            // Inverse of viewModel.part.getValue().remarks
            //         is viewModel.part.getValue().setRemarks((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = partRemarks.getValue();
            // localize variables for thread safety
            // viewModel.part.getValue()
            com.mivavik.skysitebusinessobject.entities.asset.AssetPart viewModelPartGetValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.part != null
            boolean viewModelPartJavaLangObjectNull = false;
            // viewModel
            com.mivavik.skysitewidgets.parts.partdata.PartViewModel viewModel = mViewModel;
            // viewModel.part.getValue() != null
            boolean viewModelPartGetValueJavaLangObjectNull = false;
            // viewModel.part
            androidx.lifecycle.MutableLiveData<com.mivavik.skysitebusinessobject.entities.asset.AssetPart> viewModelPart = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPart = viewModel.getPart();

                viewModelPartJavaLangObjectNull = (viewModelPart) != (null);
                if (viewModelPartJavaLangObjectNull) {


                    viewModelPartGetValue = viewModelPart.getValue();

                    viewModelPartGetValueJavaLangObjectNull = (viewModelPartGetValue) != (null);
                    if (viewModelPartGetValueJavaLangObjectNull) {


                        viewModelPartGetValue.setRemarks(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Receives clicks from the three wrappers: sourceId 1 is edit, 2 is save and 3 is back.
     * mListener is read fresh on each click, so a listener set after binding takes effect at once,
     * and with no listener the click is ignored. Any other id falls through and does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 2 comes from btnDone and reports a save.
            case 2: {
                // localize variables for thread safety
                // listener
                com.mivavik.skysitewidgets.parts.partdata.PartSaveEditListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onPartSaveClicked();
                }
                break;
            }
            // Id 3 comes from imgBack and reports a back press.
            case 3: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.mivavik.skysitewidgets.parts.partdata.PartSaveEditListener listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onBackPressedClick();
                }
                break;
            }
            // Id 1 comes from btnEdit and reports an edit.
            case 1: {
                // localize variables for thread safety
                // listener
                com.mivavik.skysitewidgets.parts.partdata.PartSaveEditListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onPartEditClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.config.getValue()
        flag 1 (0x2L): viewModel.partItemGenerator.orderInstruction
        flag 2 (0x4L): partNumber
        flag 3 (0x8L): viewModel.partItemGenerator.partName
        flag 4 (0x10L): viewModel.partItemGenerator.partDesc
        flag 5 (0x20L): viewModel.part.getValue()
        flag 6 (0x40L): partName
        flag 7 (0x80L): viewModel.part
        flag 8 (0x100L): partDealername
        flag 9 (0x200L): viewModel.config
        flag 10 (0x400L): viewModel.partItemGenerator.partNumber
        flag 11 (0x800L): partRemarks
        flag 12 (0x1000L): viewModel.partItemGenerator.dealerName
        flag 13 (0x2000L): viewModel.partItemGenerator.linkToOrder
        flag 14 (0x4000L): partDesc
        flag 15 (0x8000L): partAttachurl
        flag 16 (0x10000L): listener
        flag 17 (0x20000L): viewModel
        flag 18 (0x40000L): null
    flag mapping end*/
}
