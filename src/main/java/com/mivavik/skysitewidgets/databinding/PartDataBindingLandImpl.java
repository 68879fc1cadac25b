/*
 * Binds a part-detail layout to a PartViewModel and a PartSaveEditListener. It pushes part fields,
 * item models, field lengths and button visibilities into six named and five unnamed included item
 * bindings and three controls. Setters, changes in included bindings and changes in observed
 * models only set bits in mDirtyFlags and request a rebind. executeBindings later takes a snapshot
 * of those bits, clears them, reads only the view-model paths whose bits are set, and writes the
 * affected views. Edits flow back through inverse listeners that copy an item's value into the
 * AssetPart held by the view model's part LiveData, and clicks reach the listener through source
 * IDs.
 */
package com.mivavik.skysitewidgets.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mivavik.skysitebusinessobject.entities.asset.AssetPart;
import com.mivavik.skysitewidgets.BR;
import com.mivavik.skysitewidgets.R;
import com.mivavik.skysitewidgets.generated.callback.OnClickListener;
import com.mivavik.skysitewidgets.parts.partdata.PartConfiguration;
import com.mivavik.skysitewidgets.parts.partdata.PartSaveEditListener;
import com.mivavik.skysitewidgets.parts.partdata.PartViewModel;
import com.mivavik.skysitewidgets.parts.partdata.PartsItemModelGenerator;
import com.mivavik.skysitewidgets.parts.partdata.ViewPartItemModel;

/**
 * Implements OnClickListener.Listener so that the three click callbacks built in the constructor
 * call back into _internalCallbackOnClick with their source IDs.
 */
public class PartDataBindingLandImpl extends PartDataBinding implements OnClickListener.Listener {

    /**
     * Layout metadata shared by every instance. There are 17 binding slots: slots 5 to 15 hold
     * bindings of layouts included inside the view at slot 4, and slot 16 holds a view located by
     * its resource ID.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 17 here must match the slot count passed to mapBindings in the public constructor,
        // because both describe the same bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The three arrays line up by position. The first include is view_part_item at slot 5, the
        // third and fourth are view_part_item_multiline at slots 7 and 8, and the rest are
        // view_part_item at slot 6 and slots 9 to 15.
        sIncludes.setIncludes(4, 
            new String[] {"view_part_item", "view_part_item", "view_part_item_multiline", "view_part_item_multiline", "view_part_item", "view_part_item", "view_part_item", "view_part_item", "view_part_item", "view_part_item", "view_part_item"},
            new int[] {5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15},
            new int[] {R.layout.view_part_item, R.layout.view_part_item, R.layout.view_part_item_multiline,
                    R.layout.view_part_item_multiline, R.layout.view_part_item, R.layout.view_part_item, R.layout.view_part_item,
                    R.layout.view_part_item, R.layout.view_part_item, R.layout.view_part_item, R.layout.view_part_item});
        // Only the title text view is found by resource ID; it lands in slot 16 and goes to the
        // superclass as a plain TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_add_part_title, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * mboundView4 is the container that all eleven item layouts are included into, and mboundView0
     * is the root layout; the superclass exposes neither of them.
     */
    @NonNull
    private final LinearLayout mboundView4;
    /**
     * The five included item bindings with no named field in the superclass are kept here. They
     * can then be invalidated, rebound, checked for pending work and given inverse listeners
     * alongside the named ones.
     */
    @NonNull
    private final ViewPartItemBinding mboundView41;
    @NonNull
    private final ViewPartItemBinding mboundView42;
    @NonNull
    private final ViewPartItemBinding mboundView43;
    @NonNull
    private final ViewPartItemBinding mboundView44;
    @NonNull
    private final ViewPartItemBinding mboundView45;
    // Inverse Binding Event Handlers
    private InverseBindingListener mOldEventValue1577127539;
    private InverseBindingListener mOldEventValue1963815736;
    private InverseBindingListener mOldEventValue312198161;
    private InverseBindingListener mOldEventValue1531600202;
    private InverseBindingListener mOldEventValue1671887569;
    private InverseBindingListener mOldEventValue338058982;
    private InverseBindingListener mOldEventValue214617694;
    private InverseBindingListener mOldEventValue911464272;
    private InverseBindingListener mOldEventValue1890647447;
    private InverseBindingListener mOldEventValue1580549859;
    private InverseBindingListener mOldEventValue287609065;
    // End Inverse Binding Event Handlers

    // listener callback lookup
    private final View.OnClickListener mCallback55;
    private final View.OnClickListener mCallback56;
    private final View.OnClickListener mCallback57;

    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Inflation entry point. mapBindings walks the root view and returns the 17-slot array, which
     * the private constructor then unpacks by index.
     */
    public PartDataBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the slots: 1 to 3 are the edit button, done button and back image, 5 to 15 are the
     * included item bindings, and 16 is the title. The 16 passed to super is the number of local
     * observable IDs, matching cases 0 to 15 in onFieldChange.
     */
    private PartDataBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16
            , (Button) bindings[2]
            , (Button) bindings[1]
            , (ImageView) bindings[3]
            , (ViewPartItemBinding) bindings[10]
            , (ViewPartItemBinding) bindings[9]
            , (ViewPartItemMultilineBinding) bindings[7]
            , (ViewPartItemBinding) bindings[5]
            , (ViewPartItemBinding) bindings[6]
            , (ViewPartItemMultilineBinding) bindings[8]
            , (TextView) bindings[16]
            );
        // Clears the tags the layout used to mark these views for mapBindings, now that each view
        // is held in a field.
        this.btnDone.setTag(null);
        this.btnEdit.setTag(null);
        this.imgBack.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Each included binding is registered as contained by this one, so it is handled as a
        // child of this binding and not as a standalone binding.
        this.mboundView41 = (ViewPartItemBinding) bindings[11];
        setContainedBinding(this.mboundView41);
        this.mboundView42 = (ViewPartItemBinding) bindings[12];
        setContainedBinding(this.mboundView42);
        this.mboundView43 = (ViewPartItemBinding) bindings[13];
        setContainedBinding(this.mboundView43);
        this.mboundView44 = (ViewPartItemBinding) bindings[14];
        setContainedBinding(this.mboundView44);
        this.mboundView45 = (ViewPartItemBinding) bindings[15];
        setContainedBinding(this.mboundView45);
        // Stores this binding on the root view so it can be looked up again from the inflated
        // view.
        setRootTag(root);
        // listeners
        mCallback55 = new OnClickListener(this, 1);
        // Source IDs 1, 2 and 3 are the cases in _internalCallbackOnClick. The full-rebind block
        // of executeBindings attaches ID 1 to btnEdit, ID 2 to btnDone and ID 3 to imgBack.
        mCallback56 = new OnClickListener(this, 2);
        mCallback57 = new OnClickListener(this, 3);
        // Comes last so the click callbacks and the field-initialised inverse listeners exist
        // before the first rebind reads them. It replaces the initial all-ones flag value with
        // 0x40000, the full-rebind bit.
        invalidateAll();
    }

    /**
     * Forces a full rebind. Every mask tested in executeBindings includes 0x40000, so every branch
     * runs on the next pass. Each included binding is invalidated too, so its own views are
     * redrawn when it is executed at the end of that pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any finer bits still pending are dropped, since the
                // full-rebind bit already covers every branch they could select.
                mDirtyFlags = 0x40000L;
        }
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
        mboundView45.invalidateAll();
        // Only schedules the pass; views change when executeBindings runs.
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit, or if any of the eleven included
     * bindings has pending work, and stops at the first hit. This includes bits such as 0x10000
     * that no block of executeBindings reads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are read under its lock; the included bindings are
            // queried after the lock is released.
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
        if (mboundView45.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a layout variable by its BR ID. If an object of the wrong type is passed for
     * listener or viewModel, the cast throws a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((PartSaveEditListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PartViewModel) variable);
        }
        else {
            // Unknown IDs leave all state untouched and report false, so the caller can tell that
            // this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10000 is in no mask of executeBindings, so the rebind requested here only re-runs the
     * included bindings. The new listener still takes effect, because _internalCallbackOnClick
     * reads mListener at each click.
     */
    public void setListener(@Nullable PartSaveEditListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Set under the same lock that executeBindings holds while it reads and resets the
            // flags, so the bit cannot fall between that read and the reset.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    /**
     * Every view-model mask includes 0x20000. For example, after a new view model is set, 0x20000
     * & 0x66eae is nonzero, so lengths, all six item models, the part fields and the config
     * visibilities are read again and written to the views.
     */
    public void setViewModel(@Nullable PartViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Maps each local observable ID to dirty bit 1 << ID. IDs 0, 4, 6, 8, 12 and 15 are the
     * partNumber, partName, partRemarks, partDesc, partDealername and partAttachurl bindings. IDs
     * 1, 2, 5, 7, 10 and 14 are generator item models, 3 and 11 are the part value and its
     * LiveData, and 9 and 13 are the config value and its LiveData. An unknown ID returns false,
     * so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePartNumber((ViewPartItemBinding) object, fieldId);
            case 1 :
                return onChangeViewModelPartItemGeneratorPartName((ViewPartItemModel) object, fieldId);
            case 2 :
                return onChangeViewModelPartItemGeneratorPartDesc((ViewPartItemModel) object, fieldId);
            case 3 :
                return onChangeViewModelPartGetValue((AssetPart) object, fieldId);
            case 4 :
                return onChangePartName((ViewPartItemBinding) object, fieldId);
            case 5 :
                return onChangeViewModelPartItemGeneratorPartNumber((ViewPartItemModel) object, fieldId);
            case 6 :
                return onChangePartRemarks((ViewPartItemMultilineBinding) object, fieldId);
            case 7 :
                return onChangeViewModelPartItemGeneratorDealerName((ViewPartItemModel) object, fieldId);
            case 8 :
                return onChangePartDesc((ViewPartItemMultilineBinding) object, fieldId);
            case 9 :
                return onChangeViewModelConfigGetValue((PartConfiguration) object, fieldId);
            case 10 :
                return onChangeViewModelPartItemGeneratorOrderInstruction((ViewPartItemModel) object, fieldId);
            case 11 :
                return onChangeViewModelPart((MutableLiveData<AssetPart>) object, fieldId);
            case 12 :
                return onChangePartDealername((ViewPartItemBinding) object, fieldId);
            case 13 :
                return onChangeViewModelConfig((MutableLiveData<PartConfiguration>) object, fieldId);
            case 14 :
                return onChangeViewModelPartItemGeneratorLinkToOrder((ViewPartItemModel) object, fieldId);
            case 15 :
                return onChangePartAttachurl((ViewPartItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks this binding dirty; a change reported for one specific
     * property ID returns false and triggers nothing. Every handler below follows the same rule
     * with its own bit.
     */
    private boolean onChangePartNumber(ViewPartItemBinding ViewDataBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPartItemGeneratorPartName(ViewPartItemModel ViewPartItemModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPartItemGeneratorPartDesc(ViewPartItemModel ViewPartItemModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 is in the part mask 0x60808, so a BR._all change on the AssetPart object itself
     * re-reads its six fields and pushes them to the items.
     */
    private boolean onChangeViewModelPartGetValue(AssetPart ViewModelPartGetValue, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Like the other included-binding bits (0x1, 0x40, 0x100, 0x1000, 0x8000), 0x10 appears in no
     * mask of executeBindings. Returning true schedules a pass, but that pass only re-runs the
     * included bindings.
     */
    private boolean onChangePartName(ViewPartItemBinding ViewDataBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPartItemGeneratorPartNumber(ViewPartItemModel ViewPartItemModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePartRemarks(ViewPartItemMultilineBinding ViewDataBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPartItemGeneratorDealerName(ViewPartItemModel ViewPartItemModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePartDesc(ViewPartItemMultilineBinding ViewDataBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelConfigGetValue(PartConfiguration ViewModelConfigGetValue, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPartItemGeneratorOrderInstruction(ViewPartItemModel ViewPartItemModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x800 is also in 0x60808. When the part LiveData emits, the pass re-reads it, registers
     * its current value at ID 3 and pushes the fields again.
     */
    private boolean onChangeViewModelPart(MutableLiveData<AssetPart> ViewModelPart, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePartDealername(ViewPartItemBinding ViewDataBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2000 is in 0x62200, so a new config emitted by the LiveData re-reads the three
     * visibilities and reapplies them.
     */
    private boolean onChangeViewModelConfig(MutableLiveData<PartConfiguration> ViewModelConfig, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPartItemGeneratorLinkToOrder(ViewPartItemModel ViewPartItemModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePartAttachurl(ViewPartItemBinding ViewDataBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Applies all pending changes in one pass, guided by a snapshot of the dirty bits. Example:
     * the part LiveData emits and sets 0x800. 0x800 & 0x66eae is nonzero, but & 0x60000 and &
     * 0x644a6 are zero, so lengths and item models are skipped. 0x800 & 0x60808 is nonzero, so the
     * part is re-read and only the value block writes views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock means a change signalled while views are
        // being written sets fresh bits, which the next pass picks up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or any link in a chain is
        // null: 0 for visibilities (View.VISIBLE), 0 for lengths, and null for text values and
        // item models.
        int viewModelConfigBackButtonVisibility = 0;
        int viewModelConfigDetailItemsVisibility = 0;
        int viewModelConfigSaveVisibility = 0;
        int viewModelLength200 = 0;
        int viewModelLength50 = 0;
        AssetPart viewModelPartGetValue = null;
        LiveData<PartConfiguration> viewModelConfig = null;
        PartConfiguration viewModelConfigGetValue = null;
        LiveData<AssetPart> viewModelPart = null;
        PartsItemModelGenerator viewModelPartItemGenerator = null;
        ViewPartItemModel viewModelPartItemGeneratorPartName = null;
        ViewPartItemModel viewModelPartItemGeneratorLinkToOrder = null;
        ViewPartItemModel viewModelPartItemGeneratorDealerName = null;
        ViewPartItemModel viewModelPartItemGeneratorPartNumber = null;
        ViewPartItemModel viewModelPartItemGeneratorPartDesc = null;
        ViewPartItemModel viewModelPartItemGeneratorOrderInstruction = null;
        String viewModelPartGetValueVendor = null;
        String viewModelPartGetValueRemarks = null;
        String viewModelPartGetValuePartName = null;
        String viewModelPartGetValueSerialNumber = null;
        String viewModelPartGetValuePartDescription = null;
        String viewModelPartGetValueAttachURL = null;
        PartViewModel viewModel = mViewModel;

        // 0x66eae is the union of every bit derived from the view model: item models, part,
        // config, viewModel and full rebind. No view-model getter runs when only the listener or
        // an included binding changed.
        if ((dirtyFlags & 0x66eaeL) != 0) {
            // Lengths are plain getters with no registration, so they are re-read only under
            // 0x60000, that is, on a new view model or a full rebind.
            if ((dirtyFlags & 0x60000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.length_200
                    viewModelLength200 = viewModel.getLength_200();
                    // read viewModel.length_50
                    viewModelLength50 = viewModel.getLength_50();
                }
            }
            // 0x644a6 combines the six item-model bits with viewModel and full rebind. The
            // generator itself is not observed, only the models it returns.
            if ((dirtyFlags & 0x644a6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.partItemGenerator
                    viewModelPartItemGenerator = viewModel.getPartItemGenerator();
                }

                // Each item model is fetched only when its own bit, viewModel or a full rebind is
                // set. It is then registered under its ID, so that a later BR._all change on that
                // model sets its bit.
                if ((dirtyFlags & 0x60002L) != 0) {
                    if (viewModelPartItemGenerator != null) {
                        // read viewModel.partItemGenerator.partName
                        viewModelPartItemGeneratorPartName = viewModelPartItemGenerator.getPartName();
                    }
                    // When the generator or the model is absent, registering null drops any
                    // earlier observation at ID 1, so a model that is no longer shown stops
                    // triggering rebinds.
                    updateRegistration(1, viewModelPartItemGeneratorPartName);
                }
                if ((dirtyFlags & 0x60004L) != 0) {
                    if (viewModelPartItemGenerator != null) {
                        // read viewModel.partItemGenerator.partDesc
                        viewModelPartItemGeneratorPartDesc = viewModelPartItemGenerator.getPartDesc();
                    }
                    updateRegistration(2, viewModelPartItemGeneratorPartDesc);
                }
                if ((dirtyFlags & 0x60020L) != 0) {
                    if (viewModelPartItemGenerator != null) {
                        // read viewModel.partItemGenerator.partNumber
                        viewModelPartItemGeneratorPartNumber = viewModelPartItemGenerator.getPartNumber();
                    }
                    updateRegistration(5, viewModelPartItemGeneratorPartNumber);
                }
                if ((dirtyFlags & 0x60080L) != 0) {
                    if (viewModelPartItemGenerator != null) {
                        // read viewModel.partItemGenerator.dealerName
                        viewModelPartItemGeneratorDealerName = viewModelPartItemGenerator.getDealerName();
                    }
                    updateRegistration(7, viewModelPartItemGeneratorDealerName);
                }
                if ((dirtyFlags & 0x60400L) != 0) {
                    if (viewModelPartItemGenerator != null) {
                        // read viewModel.partItemGenerator.orderInstruction
                        viewModelPartItemGeneratorOrderInstruction = viewModelPartItemGenerator.getOrderInstruction();
                    }
                    updateRegistration(10, viewModelPartItemGeneratorOrderInstruction);
                }
                if ((dirtyFlags & 0x64000L) != 0) {
                    if (viewModelPartItemGenerator != null) {
                        // read viewModel.partItemGenerator.linkToOrder
                        viewModelPartItemGeneratorLinkToOrder = viewModelPartItemGenerator.getLinkToOrder();
                    }
                    updateRegistration(14, viewModelPartItemGeneratorLinkToOrder);
                }
            }
            // Both the LiveData (ID 11) and its current value (ID 3) are registered. A new
            // emission and a BR._all change on the same AssetPart object each cause this block to
            // run again.
            if ((dirtyFlags & 0x60808L) != 0) {
                if (viewModel != null) {
                    // read viewModel.part
                    viewModelPart = viewModel.getPart();
                }
                // LiveData registered this way delivers changes only while the binding has a
                // lifecycle owner set.
                updateLiveDataRegistration(11, viewModelPart);

                // getValue only reads the current value; watching for later emissions comes from
                // the registration just above.
                if (viewModelPart != null) {
                    // read viewModel.part.getValue()
                    viewModelPartGetValue = viewModelPart.getValue();
                }
                updateRegistration(3, viewModelPartGetValue);

                // With no current part, all six strings stay null, and the value block below
                // clears every item's value.
                if (viewModelPartGetValue != null) {
                    // read viewModel.part.getValue().vendor
                    viewModelPartGetValueVendor = viewModelPartGetValue.getVendor();
                    // read viewModel.part.getValue().remarks
                    viewModelPartGetValueRemarks = viewModelPartGetValue.getRemarks();
                    // read viewModel.part.getValue().partName
                    viewModelPartGetValuePartName = viewModelPartGetValue.getPartName();
                    // read viewModel.part.getValue().serialNumber
                    viewModelPartGetValueSerialNumber = viewModelPartGetValue.getSerialNumber();
                    // read viewModel.part.getValue().partDescription
                    viewModelPartGetValuePartDescription = viewModelPartGetValue.getPartDescription();
                    // read viewModel.part.getValue().attachURL
                    viewModelPartGetValueAttachURL = viewModelPartGetValue.getAttachURL();
                }
            }
            // 0x62200 ties the config reads to viewModel, the config LiveData, the config value
            // and full rebind. It uses the same LiveData-then-value registration as the part
            // block, with IDs 13 and 9.
            if ((dirtyFlags & 0x62200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.config
                    viewModelConfig = viewModel.getConfig();
                }
                updateLiveDataRegistration(13, viewModelConfig);

                if (viewModelConfig != null) {
                    // read viewModel.config.getValue()
                    viewModelConfigGetValue = viewModelConfig.getValue();
                }
                // Mirrors ID 3 for the config: a BR._all change on the same PartConfiguration
                // object sets 0x200, which is in 0x62200.
                updateRegistration(9, viewModelConfigGetValue);

                if (viewModelConfigGetValue != null) {
                    // read viewModel.config.getValue().backButtonVisibility
                    viewModelConfigBackButtonVisibility = viewModelConfigGetValue.getBackButtonVisibility();
                    // read viewModel.config.getValue().detailItemsVisibility
                    viewModelConfigDetailItemsVisibility = viewModelConfigGetValue.getDetailItemsVisibility();
                    // read viewModel.config.getValue().saveVisibility
                    viewModelConfigSaveVisibility = viewModelConfigGetValue.getSaveVisibility();
                }
            }
        }
        // Only a full rebind attaches the click callbacks and inverse listeners. Both sets are
        // final or fixed field values, so later passes have nothing new to attach.
        if ((dirtyFlags & 0x40000L) != 0) {
            this.btnDone.setOnClickListener(mCallback56);
            this.btnEdit.setOnClickListener(mCallback55);
            this.imgBack.setOnClickListener(mCallback57);
            // Each call passes the listener attached last time, kept in an mOldEventValue field,
            // together with the current one, so the included binding can swap the old BR.value
            // listener for the new. On the first pass the stored value is null.
            setBindingInverseListener(this.mboundView41, mOldEventValue1577127539, mboundView41value);
            setBindingInverseListener(this.mboundView42, mOldEventValue1963815736, mboundView42value);
            setBindingInverseListener(this.mboundView43, mOldEventValue312198161, mboundView43value);
            setBindingInverseListener(this.mboundView44, mOldEventValue1531600202, mboundView44value);
            setBindingInverseListener(this.mboundView45, mOldEventValue1671887569, mboundView45value);
            setBindingInverseListener(this.partAttachurl, mOldEventValue338058982, partAttachurlvalue);
            setBindingInverseListener(this.partDealername, mOldEventValue214617694, partDealernamevalue);
            setBindingInverseListener(this.partDesc, mOldEventValue911464272, partDescvalue);
            setBindingInverseListener(this.partName, mOldEventValue1890647447, partNamevalue);
            setBindingInverseListener(this.partNumber, mOldEventValue1580549859, partNumbervalue);
            setBindingInverseListener(this.partRemarks, mOldEventValue287609065, partRemarksvalue);
        }
        // Save visibility goes on the done button, detail-items visibility on the edit button, and
        // back-button visibility on the back image.
        if ((dirtyFlags & 0x62200L) != 0) {
            this.btnDone.setVisibility(viewModelConfigSaveVisibility);
            this.btnEdit.setVisibility(viewModelConfigDetailItemsVisibility);
            this.imgBack.setVisibility(viewModelConfigBackButtonVisibility);
        }
        // partDesc and partRemarks, the two multiline items, get length_200; the other nine items
        // get length_50.
        if ((dirtyFlags & 0x60000L) != 0) {
            this.mboundView41.setLength(viewModelLength50);
            this.mboundView42.setLength(viewModelLength50);
            this.mboundView43.setLength(viewModelLength50);
            this.mboundView44.setLength(viewModelLength50);
            this.mboundView45.setLength(viewModelLength50);
            this.partAttachurl.setLength(viewModelLength50);
            this.partDealername.setLength(viewModelLength50);
            this.partDesc.setLength(viewModelLength200);
            this.partName.setLength(viewModelLength50);
            this.partNumber.setLength(viewModelLength50);
            this.partRemarks.setLength(viewModelLength200);
        }
        // Values come from the part snapshot read above. Vendor goes to the dealer-name item,
        // serial number to the part-number item, and the attach URL to partAttachurl and to each
        // of the five unnamed items.
        if ((dirtyFlags & 0x60808L) != 0) {
            this.mboundView41.setValue(viewModelPartGetValueAttachURL);
            this.mboundView42.setValue(viewModelPartGetValueAttachURL);
            this.mboundView43.setValue(viewModelPartGetValueAttachURL);
            this.mboundView44.setValue(viewModelPartGetValueAttachURL);
            this.mboundView45.setValue(viewModelPartGetValueAttachURL);
            this.partAttachurl.setValue(viewModelPartGetValueAttachURL);
            this.partDealername.setValue(viewModelPartGetValueVendor);
            this.partDesc.setValue(viewModelPartGetValuePartDescription);
            this.partName.setValue(viewModelPartGetValuePartName);
            this.partNumber.setValue(viewModelPartGetValueSerialNumber);
            this.partRemarks.setValue(viewModelPartGetValueRemarks);
        }
        // The linkToOrder model is given to partAttachurl and to the five unnamed items, all under
        // the linkToOrder mask 0x64000.
        if ((dirtyFlags & 0x64000L) != 0) {
            this.mboundView41.setViewPartItemModel(viewModelPartItemGeneratorLinkToOrder);
            this.mboundView42.setViewPartItemModel(viewModelPartItemGeneratorLinkToOrder);
            this.mboundView43.setViewPartItemModel(viewModelPartItemGeneratorLinkToOrder);
            this.mboundView44.setViewPartItemModel(viewModelPartItemGeneratorLinkToOrder);
            this.mboundView45.setViewPartItemModel(viewModelPartItemGeneratorLinkToOrder);
            this.partAttachurl.setViewPartItemModel(viewModelPartItemGeneratorLinkToOrder);
        }
        // The remaining items each get their generator model only when that model's bit, viewModel
        // or full rebind is set. Example: a BR._all change on the dealerName model sets 0x80. Of
        // the model reads above, only the dealer-name read passes its mask, and only this write
        // block runs.
        if ((dirtyFlags & 0x60080L) != 0) {
            this.partDealername.setViewPartItemModel(viewModelPartItemGeneratorDealerName);
        }
        if ((dirtyFlags & 0x60004L) != 0) {
            this.partDesc.setViewPartItemModel(viewModelPartItemGeneratorPartDesc);
        }
        if ((dirtyFlags & 0x60002L) != 0) {
            this.partName.setViewPartItemModel(viewModelPartItemGeneratorPartName);
        }
        if ((dirtyFlags & 0x60020L) != 0) {
            this.partNumber.setViewPartItemModel(viewModelPartItemGeneratorPartNumber);
        }
        if ((dirtyFlags & 0x60400L) != 0) {
            // The remarks item is configured with the orderInstruction model, whose bit 0x400
            // guards both this block and the read above.
            this.partRemarks.setViewPartItemModel(viewModelPartItemGeneratorOrderInstruction);
        }
        // Remembers the listeners just attached so the next full rebind passes them as the old
        // ones. This comes after the swap calls above, so those calls still saw the earlier
        // values.
        if ((dirtyFlags & 0x40000L) != 0) {
            this.mOldEventValue1577127539 = mboundView41value;
            this.mOldEventValue1963815736 = mboundView42value;
            this.mOldEventValue312198161 = mboundView43value;
            this.mOldEventValue1531600202 = mboundView44value;
            this.mOldEventValue1671887569 = mboundView45value;
            this.mOldEventValue338058982 = partAttachurlvalue;
            this.mOldEventValue214617694 = partDealernamevalue;
            this.mOldEventValue911464272 = partDescvalue;
            this.mOldEventValue1890647447 = partNamevalue;
            this.mOldEventValue1580549859 = partNumbervalue;
            this.mOldEventValue287609065 = partRemarksvalue;
        }
        // Each included binding then runs its own pending bindings, after this pass has set its
        // length, value and item model.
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
        executeBindingsOn(mboundView45);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // mListener != null
        boolean mListenerJavaLangObjectNull = false;
        // mListener
        PartSaveEditListener mListener = this.mListener;
        // A null listener turns every click into a no-op; the check is done once, on the local
        // copy.
        mListenerJavaLangObjectNull = (mListener) != (null);
        // Source IDs come from the three callbacks built in the constructor; any other ID falls
        // through and is ignored.
        switch(sourceId) {
            // ID 1 is wired to btnEdit.
            case 1: {
                if (mListenerJavaLangObjectNull) {


                    mListener.onPartEditClicked();
                }
                break;
            }
            // ID 2 is wired to btnDone.
            case 2: {
                if (mListenerJavaLangObjectNull) {


                    mListener.onPartSaveClicked();
                }
                break;
            }
            // ID 3 is wired to imgBack.
            case 3: {
                if (mListenerJavaLangObjectNull) {


                    mListener.onBackPressedClick();
                }
                break;
            }
        }
    }
    // Listeners for bindings
    private ViewDataBinding.PropertyChangedInverseListener mboundView41value = new ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        // Runs when the first unnamed item reports a BR.value change, and copies the item's text
        // into the current AssetPart's attach URL. If the view model, its part LiveData or the
        // part value is null, the edit is dropped without effect.
        @Override
        public void onChange() {
            // Inverse of viewModel.part.getValue().attachURL
            //         is viewModel.part.getValue().setAttachURL((type) value)
            String boundView41Getvalue = mboundView41.getValue();
            // viewModel
            PartViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.part
                LiveData<AssetPart> viewModelPart = viewModel.getPart();
                if (viewModelPart != null) {
                    // read viewModel.part.getValue()
                    AssetPart viewModelPartGetValue = viewModelPart.getValue();
                    // The AssetPart is changed in place and the LiveData is not set, so no
                    // emission follows. Whether views refresh depends on what the part's setter
                    // notifies, since only a BR._all change at ID 3 marks the part dirty.
                    if (viewModelPartGetValue != null) {
                        viewModelPartGetValue.setAttachURL(boundView41Getvalue);
                    }
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener mboundView42value = new ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        // Same write-back as above, reading the second unnamed item into the attach URL.
        @Override
        public void onChange() {
            // Inverse of viewModel.part.getValue().attachURL
            //         is viewModel.part.getValue().setAttachURL((type) value)
            String boundView42Getvalue = mboundView42.getValue();
            // viewModel
            PartViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.part
                LiveData<AssetPart> viewModelPart = viewModel.getPart();
                if (viewModelPart != null) {
                    // read viewModel.part.getValue()
                    AssetPart viewModelPartGetValue = viewModelPart.getValue();
                    if (viewModelPartGetValue != null) {
                        viewModelPartGetValue.setAttachURL(boundView42Getvalue);
                    }
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener mboundView43value = new ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        // Same write-back, reading the third unnamed item into the attach URL.
        @Override
        public void onChange() {
            // Inverse of viewModel.part.getValue().attachURL
            //         is viewModel.part.getValue().setAttachURL((type) value)
            String boundView43Getvalue = mboundView43.getValue();
            // viewModel
            PartViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.part
                LiveData<AssetPart> viewModelPart = viewModel.getPart();
                if (viewModelPart != null) {
                    // read viewModel.part.getValue()
                    AssetPart viewModelPartGetValue = viewModelPart.getValue();
                    if (viewModelPartGetValue != null) {
                        viewModelPartGetValue.setAttachURL(boundView43Getvalue);
                    }
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener mboundView44value = new ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        // Same write-back, reading the fourth unnamed item into the attach URL.
        @Override
        public void onChange() {
            // Inverse of viewModel.part.getValue().attachURL
            //         is viewModel.part.getValue().setAttachURL((type) value)
            String boundView44Getvalue = mboundView44.getValue();
            // viewModel
            PartViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.part
                LiveData<AssetPart> viewModelPart = viewModel.getPart();
                if (viewModelPart != null) {
                    // read viewModel.part.getValue()
                    AssetPart viewModelPartGetValue = viewModelPart.getValue();
                    if (viewModelPartGetValue != null) {
                        viewModelPartGetValue.setAttachURL(boundView44Getvalue);
                    }
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener mboundView45value = new ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        // Same write-back, reading the fifth unnamed item into the attach URL.
        @Override
        public void onChange() {
            // Inverse of viewModel.part.getValue().attachURL
            //         is viewModel.part.getValue().setAttachURL((type) value)
            String boundView45Getvalue = mboundView45.getValue();
            // viewModel
            PartViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.part
                LiveData<AssetPart> viewModelPart = viewModel.getPart();
                if (viewModelPart != null) {
                    // read viewModel.part.getValue()
                    AssetPart viewModelPartGetValue = viewModelPart.getValue();
                    if (viewModelPartGetValue != null) {
                        viewModelPartGetValue.setAttachURL(boundView45Getvalue);
                    }
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener partAttachurlvalue = new ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        // Same null chain for partAttachurl. Because six items show the same attach URL, an edit
        // in any of them writes the one field that all six display.
        @Override
        public void onChange() {
            // Inverse of viewModel.part.getValue().attachURL
            //         is viewModel.part.getValue().setAttachURL((type) value)
            String partAttachurlGetvalue = partAttachurl.getValue();
            // viewModel
            PartViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.part
                LiveData<AssetPart> viewModelPart = viewModel.getPart();
                if (viewModelPart != null) {
                    // read viewModel.part.getValue()
                    AssetPart viewModelPartGetValue = viewModelPart.getValue();
                    if (viewModelPartGetValue != null) {
                        viewModelPartGetValue.setAttachURL(partAttachurlGetvalue);
                    }
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener partDealernamevalue = new ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        // Writes the dealer-name item's text into the part's vendor, the inverse of the
        // vendor-to-partDealername assignment in executeBindings.
        @Override
        public void onChange() {
            // Inverse of viewModel.part.getValue().vendor
            //         is viewModel.part.getValue().setVendor((type) value)
            String partDealernameGetvalue = partDealername.getValue();
            // viewModel
            PartViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.part
                LiveData<AssetPart> viewModelPart = viewModel.getPart();
                if (viewModelPart != null) {
                    // read viewModel.part.getValue()
                    AssetPart viewModelPartGetValue = viewModelPart.getValue();
                    if (viewModelPartGetValue != null) {
                        viewModelPartGetValue.setVendor(partDealernameGetvalue);
                    }
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener partDescvalue = new ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        // Writes the multiline description item's text into the part's partDescription, through
        // the same null chain as the listeners above.
        @Override
        public void onChange() {
            // Inverse of viewModel.part.getValue().partDescription
            //         is viewModel.part.getValue().setPartDescription((type) value)
            String partDescGetvalue = partDesc.getValue();
            // viewModel
            PartViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.part
                LiveData<AssetPart> viewModelPart = viewModel.getPart();
                if (viewModelPart != null) {
                    // read viewModel.part.getValue()
                    AssetPart viewModelPartGetValue = viewModelPart.getValue();
                    if (viewModelPartGetValue != null) {
                        viewModelPartGetValue.setPartDescription(partDescGetvalue);
                    }
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener partNamevalue = new ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        // Writes the part-name item's text into the part's partName; if any link in the chain is
        // null, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.part.getValue().partName
            //         is viewModel.part.getValue().setPartName((type) value)
            String partNameGetvalue = partName.getValue();
            // viewModel
            PartViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.part
                LiveData<AssetPart> viewModelPart = viewModel.getPart();
                if (viewModelPart != null) {
                    // read viewModel.part.getValue()
                    AssetPart viewModelPartGetValue = viewModelPart.getValue();
                    if (viewModelPartGetValue != null) {
                        viewModelPartGetValue.setPartName(partNameGetvalue);
                    }
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener partNumbervalue = new ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        // Writes the part-number item's text into the part's serial number, matching the
        // serialNumber-to-partNumber assignment in executeBindings.
        @Override
        public void onChange() {
            // Inverse of viewModel.part.getValue().serialNumber
            //         is viewModel.part.getValue().setSerialNumber((type) value)
            String partNumberGetvalue = partNumber.getValue();
            // viewModel
            PartViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.part
                LiveData<AssetPart> viewModelPart = viewModel.getPart();
                if (viewModelPart != null) {
                    // read viewModel.part.getValue()
                    AssetPart viewModelPartGetValue = viewModelPart.getValue();
                    if (viewModelPartGetValue != null) {
                        viewModelPartGetValue.setSerialNumber(partNumberGetvalue);
                    }
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener partRemarksvalue = new ViewDataBinding.PropertyChangedInverseListener(BR.value) {
        // Writes the multiline remarks item's text into the part's remarks; this item's model
        // comes from orderInstruction, but its value maps to remarks.
        @Override
        public void onChange() {
            // Inverse of viewModel.part.getValue().remarks
            //         is viewModel.part.getValue().setRemarks((type) value)
            String partRemarksGetvalue = partRemarks.getValue();
            // viewModel
            PartViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.part
                LiveData<AssetPart> viewModelPart = viewModel.getPart();
                if (viewModelPart != null) {
                    // read viewModel.part.getValue()
                    AssetPart viewModelPartGetValue = viewModelPart.getValue();
                    if (viewModelPartGetValue != null) {
                        viewModelPartGetValue.setRemarks(partRemarksGetvalue);
                    }
                }
            }
        }
    };
}
