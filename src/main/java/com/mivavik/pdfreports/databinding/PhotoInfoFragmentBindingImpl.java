/*
 * Binds a photo detail screen's views to three variables: a PhotoDetailInterface listener, an
 * ItemDetail and a file location string. Each setter stores its value, sets a dirty bit under the
 * object lock and asks for a rebind. executeBindings later takes a snapshot of those bits, clears
 * them and updates only the views whose inputs changed. The item's name, size, creation date,
 * creator and extension feed the text and icon views, while its attachment id and getSkysiteId()
 * value decide whether the more button and the location text are shown. Clicks on the back and
 * more views reach _internalCallbackOnClick, which reads the current listener at click time.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.BR;
import com.mivavik.pdfreports.R;

public class PhotoInfoFragmentBindingImpl extends PhotoInfoFragmentBinding implements com.mivavik.pdfreports.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_header has an id but no binding expression, so it is placed by id in slot 7 of the
        // array that mapBindings fills.
        sViewsWithIds.put(R.id.tv_header, 7);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback64;
    @NonNull
    private final android.view.View.OnClickListener mCallback63;

    public PhotoInfoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an array of 8 slots (indices 0 to 7) with the
        // tagged views plus tv_header, and the private constructor then picks each view out by its
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PhotoInfoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root CoordinatorLayout in slot 0 and the views in slots 2, 3, 5 and 7 go to the base
        // class, and a local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Each bound view's tag is cleared after mapping, so the tag that marked it for binding is
        // not left on the view.
        this.bgLayout.setTag(null);
        this.btnMore.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.photoImg.setTag(null);
        this.photoInfoTv.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback64 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 2);
        // The ids 2 and 1 are the values _internalCallbackOnClick switches on: 2 for the more
        // button and 1 for the back view.
        mCallback63 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit so that the first executeBindings pass fills every view and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses no pending work, because every test in
                // executeBindings (0xa, 0x8, 0xc) includes bit 0x8 and so a full pass follows.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, and the field starts as all ones, so this stays true
            // until the first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id. An unknown id returns false so the caller knows the variable is
        // not part of this layout, and a value of the wrong type fails the cast with a
        // ClassCastException.
        if (BR.listener == variableId) {
            setListener((com.mivavik.pdfreports.interfaces.PhotoDetailInterface) variable);
        }
        else if (BR.itemDetail == variableId) {
            setItemDetail((com.mivavik.pdfreports.containers.fragments.ItemDetail) variable);
        }
        else if (BR.fileLocation == variableId) {
            setFileLocation((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.mivavik.pdfreports.interfaces.PhotoDetailInterface Listener) {
        // Bit 0x1 is not tested in executeBindings, because the click callbacks read mListener
        // when they fire, so no view needs updating.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setItemDetail(@Nullable com.mivavik.pdfreports.containers.fragments.ItemDetail ItemDetail) {
        // Bit 0x2 combines with 0x8 into the 0xa mask that guards every view derived from the
        // item.
        this.mItemDetail = ItemDetail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemDetail);
        super.requestRebind();
    }
    public void setFileLocation(@Nullable java.lang.String FileLocation) {
        // Bit 0x4 combines with 0x8 into the 0xc mask, which updates only the location text.
        this.mFileLocation = FileLocation;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fileLocation);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a setter that runs during
        // binding marks work for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivavik.pdfreports.containers.fragments.ItemDetail itemDetail = mItemDetail;
        java.lang.String fileLocation = mFileLocation;
        java.lang.String itemDetailName = null;
        java.lang.String itemDetailCreateByName = null;
        java.lang.String itemDetailExtention = null;
        java.lang.Long itemDetailSize = null;
        long itemDetailSize_unboxed = 0;
        long itemDetailSkysiteId = 0;
        long itemDetailAttachmentId = 0;
        java.lang.String itemDetailCreationDate = null;
        boolean itemDetailSkysiteIdEq0 = false;
        boolean itemDetailAttachmentIdGt0 = false;
        boolean itemDetailAttachmentIdGt0ItemDetailSkysiteIdEq0 = false;
        int mboundView6Visibility = 0;
        int btnMoreVisibility = 0;

        // With a null itemDetail every id stays 0: safeUnbox turns the null size into 0, the
        // skysite test is true and the attachment test is false. As a result both the more button
        // and the location text end up GONE.
        if ((dirtyFlags & 0xaL) != 0) {
            if (itemDetail != null) {
                // read itemDetail.name
                itemDetailName = itemDetail.getName();
                // read itemDetail.createByName
                itemDetailCreateByName = itemDetail.getCreateByName();
                // read itemDetail.extention
                itemDetailExtention = itemDetail.getExtention();
                // read itemDetail.size
                itemDetailSize = itemDetail.getSize();
                // read itemDetail.skysiteId
                itemDetailSkysiteId = itemDetail.getSkysiteId();
                // read itemDetail.attachmentId
                itemDetailAttachmentId = itemDetail.getAttachmentId();
                // read itemDetail.creationDate
                itemDetailCreationDate = itemDetail.getCreationDate();
            }
            // read safeUnbox(itemDetail.size)
            itemDetailSize_unboxed = androidx.databinding.ViewDataBinding.safeUnbox(itemDetailSize);
            // read itemDetail.skysiteId == 0
            itemDetailSkysiteIdEq0 = (itemDetailSkysiteId) == (0L);
            // read itemDetail.attachmentId > 0
            itemDetailAttachmentIdGt0 = (itemDetailAttachmentId) > (0L);
            // The bits from 0x10 to 0x200 record which branch of each condition was taken, as
            // listed in the flag mapping. They change only the local copy, never mDirtyFlags.
            if ((dirtyFlags & 0xaL) != 0) {
                if (itemDetailSkysiteIdEq0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (itemDetailAttachmentIdGt0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // read itemDetail.skysiteId == 0 ? View.GONE : View.VISIBLE
            mboundView6Visibility = (itemDetailSkysiteIdEq0) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // Example: attachmentId 5 with skysiteId 0 gives btnMore VISIBLE and mboundView6 GONE,
        // while attachmentId 5 with skysiteId 12 gives btnMore GONE and mboundView6 VISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {
            // read (itemDetail.attachmentId > 0) && (itemDetail.skysiteId == 0)
            itemDetailAttachmentIdGt0ItemDetailSkysiteIdEq0 = (itemDetailAttachmentIdGt0) ? (itemDetailSkysiteIdEq0) : (false);
            if ((dirtyFlags & 0xaL) != 0) {
                if (itemDetailAttachmentIdGt0ItemDetailSkysiteIdEq0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read ((itemDetail.attachmentId > 0) && (itemDetail.skysiteId == 0)) ? View.VISIBLE : View.GONE
            btnMoreVisibility = (itemDetailAttachmentIdGt0ItemDetailSkysiteIdEq0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Listeners are attached only on a full refresh because the callback objects never change
        // and look up mListener themselves.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnMore.setOnClickListener(mCallback64);
            this.mboundView1.setOnClickListener(mCallback63);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.btnMore.setVisibility(btnMoreVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemDetailName);
            this.mboundView6.setVisibility(mboundView6Visibility);
            // The extension string goes to the icon adapter, and the size (0 when missing),
            // creation date and creator name go together to the info text adapter.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setImageResource(this.photoImg, itemDetailExtention);
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setText(this.photoInfoTv, itemDetailSize_unboxed, itemDetailCreationDate, itemDetailCreateByName);
        }
        // The location text depends only on fileLocation, so changing the item alone does not
        // reset it.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, fileLocation);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each callback in the constructor. While mListener is null, a
        // click does nothing.
        switch(sourceId) {
            case 2: {
                // listener = mListener
                com.mivavik.pdfreports.interfaces.PhotoDetailInterface listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onOptionMenuClicked();
                }
                break;
            }
            case 1: {
                // listener = mListener
                com.mivavik.pdfreports.interfaces.PhotoDetailInterface listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onBackArrowClicked();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): itemDetail
        flag 2 (0x4L): fileLocation
        flag 3 (0x8L): null
        flag 4 (0x10L): itemDetail.skysiteId == 0 ? View.GONE : View.VISIBLE
        flag 5 (0x20L): itemDetail.skysiteId == 0 ? View.GONE : View.VISIBLE
        flag 6 (0x40L): ((itemDetail.attachmentId > 0) && (itemDetail.skysiteId == 0)) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): ((itemDetail.attachmentId > 0) && (itemDetail.skysiteId == 0)) ? View.VISIBLE : View.GONE
        flag 8 (0x100L): (itemDetail.attachmentId > 0) ? (itemDetail.skysiteId == 0) : false
        flag 9 (0x200L): (itemDetail.attachmentId > 0) ? (itemDetail.skysiteId == 0) : false
    flag mapping end*/
}
