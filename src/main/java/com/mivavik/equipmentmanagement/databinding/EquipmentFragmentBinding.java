/*
 * Declares the typed view fields and bindable variables for the equipment_fragment layout, and
 * offers static inflate methods that build its binding. The constructor receives every view that
 * the layout exposes but keeps references only to the background, more, save, select and unselect
 * views. The protected @Bindable fields hold the variable values for a concrete subclass to bind.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.equipmentmanagement.R;

@SuppressWarnings("all")
public abstract class EquipmentFragmentBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout bgLayout;
    @NonNull
    public final android.widget.ImageView moreButton;
    @NonNull
    public final android.widget.Button saveButton;
    @NonNull
    public final android.widget.Button selectButton;
    @NonNull
    public final android.widget.Button unselectButton;
    @Bindable
    protected com.mivavik.equipmentmanagement.interfaces.EquipmentDetailsListeners mListener;
    @Bindable
    protected com.mivavik.skysitewidgets.photos.PhotosListener mPhotosListener;
    @Bindable
    protected com.mivavik.equipmentmanagement.viewmodels.EquipmentViewModel mViewModel;
    @Bindable
    protected com.mivavik.skysitewidgets.photos.PhotosViewModel mPhotoViewModel;
    @Bindable
    protected com.mivavik.skysitewidgets.photos.PhotosAdapter mPhotosAdapter;
    @Bindable
    protected com.mivavik.equipmentmanagement.interfaces.AddEquipmentListeners mAddEquipmentListener;
    @Bindable
    protected com.mivavik.photodraw.model.PhotoVideo mPhotoVideoBottomSheet;
    @Bindable
    protected com.mivavik.skysitewidgets.photos.PhotosListener mListenerBottomSheet;
    @Bindable
    protected com.mivavik.skysitewidgets.photos.PhotosViewModel mViewModelBottomSheet;

    /**
     * The base class receives _localFieldCount as the number of observable slots that the concrete
     * binding can register.
     */
    protected EquipmentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.coordinatorlayout.widget.CoordinatorLayout bgLayout
        , android.widget.ScrollView dashboardLayout
        , android.widget.RelativeLayout emptyLayout
        , android.widget.FrameLayout fragmentContainer
        , android.widget.ImageView moreButton
        , android.widget.RelativeLayout photosLayout
        , android.widget.TextView photosText
        , android.widget.Button saveButton
        , android.widget.Button selectButton
        , android.widget.RelativeLayout titleLayout
        , android.widget.Button unselectButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgLayout = bgLayout;
        this.moreButton = moreButton;
        this.saveButton = saveButton;
        this.selectButton = selectButton;
        this.unselectButton = unselectButton;
    }

    @NonNull
    public static EquipmentFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Passes the default binding component from DataBindingUtil, which may be null.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EquipmentFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, Object bindingComponent) {
        // Inflates with a null parent and attachToRoot set to false. No parent layout params are
        // applied, and the caller must attach the returned root view itself.
        return ViewDataBinding.<EquipmentFragmentBinding>inflateInternal(inflater, R.layout.equipment_fragment, null, false, bindingComponent);
    }
}
