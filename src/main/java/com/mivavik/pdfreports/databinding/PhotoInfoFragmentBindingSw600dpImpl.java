/*
 * Binds the wider-screen variant of the photo detail layout to the same listener, ItemDetail and
 * file location variables, using the same cycle of setters, dirty bits and executeBindings. Here
 * the root is a FrameLayout, and the background CoordinatorLayout is found by its id. The icon and
 * info text are private views, and there is no location text, so setFileLocation only stores its
 * value. The getSkysiteId() check runs only when the attachment id is positive, and the combined
 * result alone sets the more button's visibility. Clicks on the back and more views reach the
 * listener through _internalCallbackOnClick.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.BR;
import com.mivavik.pdfreports.R;

public class PhotoInfoFragmentBindingSw600dpImpl extends PhotoInfoFragmentBinding implements com.mivavik.pdfreports.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // bgLayout and tv_header have ids but no binding expressions, so they take slots 6 and 7
        // of the array of 8 slots.
        sViewsWithIds.put(R.id.bgLayout, 6);
        sViewsWithIds.put(R.id.tv_header, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback65;
    @NonNull
    private final android.view.View.OnClickListener mCallback66;

    public PhotoInfoFragmentBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PhotoInfoFragmentBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The CoordinatorLayout comes from slot 6 rather than from the root. The third and fourth
        // view arguments are null, so the base class gets no views for them in this layout; the
        // icon and info text are mboundView3 and mboundView5 instead.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) null
            , (android.widget.TextView) null
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding tags after mapping, which leaves the bound views' tags free.
        this.btnMore.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback65 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 1);
        // Id 1 belongs to the back view mboundView1 and id 2 to the more button; these are the
        // values _internalCallbackOnClick switches on.
        mCallback66 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 is enough, because the 0xa test includes it and the 0x80 bit is
                // derived inside that block.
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
        // fileLocation is accepted and reported as set even though no view in this layout shows
        // it.
        boolean variableSet = true;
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
        // Bit 0x1 is never tested in executeBindings, because the callbacks read mListener at
        // click time.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setItemDetail(@Nullable com.mivavik.pdfreports.containers.fragments.ItemDetail ItemDetail) {
        // Bit 0x2 together with 0x8 forms the 0xa mask that guards all item-derived views.
        this.mItemDetail = ItemDetail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemDetail);
        super.requestRebind();
    }
    /**
     * Because nothing here is marked dirty, a new location never triggers a pass in this layout.
     */
    public void setFileLocation(@Nullable java.lang.String FileLocation) {
        // this layout does not bind the file location, so no rebind is requested
        this.mFileLocation = FileLocation;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDetailName = null;
        java.lang.String itemDetailCreateByName = null;
        java.lang.Long itemDetailSize = null;
        long itemDetailSize_unboxed = 0;
        java.lang.String itemDetailCreationDate = null;
        int btnMoreVisibility = 0;
        // The item is read once into a local, so every getter below runs on the same object even
        // if setItemDetail is called meanwhile.
        com.mivavik.pdfreports.containers.fragments.ItemDetail itemDetail = mItemDetail;
        java.lang.String itemDetailExtention = null;
        long itemDetailAttachmentId = 0;
        boolean itemDetailSkysiteIdEq0 = false;
        boolean itemDetailAttachmentIdGt0 = false;

        if ((dirtyFlags & 0xaL) != 0) {



                // With a null item the strings stay null, the size unboxes to 0 and the attachment
                // test is false.
                if (itemDetail != null) {
                    // read itemDetail.name
                    itemDetailName = itemDetail.getName();
                    // read itemDetail.createByName
                    itemDetailCreateByName = itemDetail.getCreateByName();
                    // read itemDetail.extention
                    itemDetailExtention = itemDetail.getExtention();
                    // read itemDetail.size
                    itemDetailSize = itemDetail.getSize();
                    // read itemDetail.attachmentId
                    itemDetailAttachmentId = itemDetail.getAttachmentId();
                    // read itemDetail.creationDate
                    itemDetailCreationDate = itemDetail.getCreationDate();
                }


                // read safeUnbox(itemDetail.size)
                itemDetailSize_unboxed = androidx.databinding.ViewDataBinding.safeUnbox(itemDetailSize);
                // read itemDetail.attachmentId > 0
                itemDetailAttachmentIdGt0 = (itemDetailAttachmentId) > (0L);
            // Bit 0x80 marks a positive attachment id in the local copy, and the next block uses
            // it to decide whether getSkysiteId() is called at all.
            if((dirtyFlags & 0xaL) != 0) {
                if(itemDetailAttachmentIdGt0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // Example: attachmentId 5 sets 0x80, and with skysiteId 0 this yields true; with
        // attachmentId 0 the getter is never called.
        if ((dirtyFlags & 0x80L) != 0) {
                // read itemDetail.skysiteId == 0, only needed when attachmentId > 0
                itemDetailSkysiteIdEq0 = ((itemDetail != null) ? itemDetail.getSkysiteId() : 0L) == (0L);
        }
        // After this block itemDetailSkysiteIdEq0 holds the whole condition, because it is forced
        // to false when the attachment id is not positive. For example, attachmentId 0 gives GONE,
        // attachmentId 5 with skysiteId 12 gives GONE, and attachmentId 5 with skysiteId 0 gives
        // VISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {

                // read (itemDetail.attachmentId > 0) && (itemDetail.skysiteId == 0)
                if (!itemDetailAttachmentIdGt0) {
                    itemDetailSkysiteIdEq0 = false;
                }
            // Bits 0x10 and 0x20 record only in the local copy which visibility branch was taken.
            if((dirtyFlags & 0xaL) != 0) {
                if(itemDetailSkysiteIdEq0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read ((itemDetail.attachmentId > 0) && (itemDetail.skysiteId == 0)) ? View.VISIBLE : View.GONE
            btnMoreVisibility = ((itemDetailSkysiteIdEq0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The callbacks are attached only on a full refresh; each one reads mListener when it
        // fires.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnMore.setOnClickListener(mCallback66);
            this.mboundView1.setOnClickListener(mCallback65);
        }
        // The more button, icon, name and info line are refreshed together whenever the item
        // changes.
        if ((dirtyFlags & 0xaL) != 0) {
            this.btnMore.setVisibility(btnMoreVisibility);
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setImageResource(this.mboundView3, itemDetailExtention);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemDetailName);
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setText(this.mboundView5, itemDetailSize_unboxed, itemDetailCreationDate, itemDetailCreateByName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 2 goes to onOptionMenuClicked and id 1 to onBackArrowClicked; while the listener is
        // null, a click does nothing.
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
        // With a local field count of 0, no observed field can report a change.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): itemDetail
        flag 2 (0x4L): fileLocation
        flag 3 (0x8L): null
        flag 4 (0x10L): ((itemDetail.attachmentId > 0) && (itemDetail.skysiteId == 0)) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): ((itemDetail.attachmentId > 0) && (itemDetail.skysiteId == 0)) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): (itemDetail.attachmentId > 0) ? (itemDetail.skysiteId == 0) : false
        flag 7 (0x80L): (itemDetail.attachmentId > 0) ? (itemDetail.skysiteId == 0) : false
    flag mapping end*/
}
