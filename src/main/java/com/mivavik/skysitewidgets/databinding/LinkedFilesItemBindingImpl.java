/*
 * Binds one linked-file row to a LinkedFile and a LinkedFileConfiguration. It sends the row click,
 * the row long click and the click on the slot-7 image to a LinkedFileItemListeners, always
 * passing the file bound at that moment. Bits 0x1, 0x2, 0x4 and 0x8 mark the file, the
 * configuration, the listener and a full refresh. setLinkedFile and setConfig also observe their
 * objects, so a whole-object change marks the same bit again. executeBindings takes a copy of the
 * mask and clears it, works out text and visibilities, then writes only the views whose inputs
 * changed.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.skysitewidgets.BR;
import com.mivavik.skysitewidgets.R;

public class LinkedFilesItemBindingImpl extends LinkedFilesItemBinding implements com.mivavik.skysitewidgets.generated.callback.OnClickListener.Listener, com.mivavik.skysitewidgets.generated.callback.OnLongClickListener.Listener {

    /**
     * Both are null, so all nine slots are filled from tagged views; no view is looked up by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Shows or hides with the same value as the view in slot 8: the configuration's
     * imageInitProgressVisibility for the file.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    /**
     * Image in slot 7; its clicks arrive as source id 3 and lead to onLinkedFileMoreClick.
     */
    @NonNull
    private final android.widget.ImageView mboundView7;
    /**
     * Takes the configuration's clickable status through setTouchableStatus and shares its
     * visibility with the progress bar.
     */
    @NonNull
    private final com.mivavik.skysitewidgets.customview.TouchDisableView mboundView8;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Source id 1, set as the row's click listener on equipmentSubItem.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Source id 2, set as the row's long-click listener; handled by _internalCallbackOnLongClick.
     */
    @NonNull
    private final android.view.View.OnLongClickListener mCallback7;

    public LinkedFilesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LinkedFilesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for the file and 1 for the configuration, matching onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.equipmentSubItem.setTag(null);
        this.linkedFileDateBy.setTag(null);
        this.linkedFileIcon.setTag(null);
        this.linkedFileName.setTag(null);
        this.linkedFileSize.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.mivavik.skysitewidgets.customview.TouchDisableView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.mivavik.skysitewidgets.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.mivavik.skysitewidgets.generated.callback.OnLongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 overlaps every mask tested later (0xb, 0x9, 0xa, 0x1a, 0x8), so this single bit
            // refreshes everything.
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

    /**
     * Returns false for variable ids this row layout does not declare; a value of the wrong type
     * throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.linkedFile == variableId) {
            setLinkedFile((com.mivavik.skysitewidgets.linkedfiles.LinkedFile) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.mivavik.skysitewidgets.linkedfiles.LinkedFileItemListeners) variable);
        }
        else if (BR.config == variableId) {
            setConfig((com.mivavik.skysitewidgets.linkedfiles.LinkedFileConfiguration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLinkedFile(@Nullable com.mivavik.skysitewidgets.linkedfiles.LinkedFile LinkedFile) {
        // Registration comes first, so observation moves off the previous file before the field
        // changes; a null file just stops observing.
        updateRegistration(0, LinkedFile);
        this.mLinkedFile = LinkedFile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.linkedFile);
        super.requestRebind();
    }
    public void setListener(@Nullable com.mivavik.skysitewidgets.linkedfiles.LinkedFileItemListeners Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x4 is in no mask executeBindings tests, so this rebind updates no view. The
            // callbacks read mListener when the event happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setConfig(@Nullable com.mivavik.skysitewidgets.linkedfiles.LinkedFileConfiguration Config) {
        // Moves slot 1 to the new configuration before storing it, as in setLinkedFile.
        updateRegistration(1, Config);
        this.mConfig = Config;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.config);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes change notifications by slot; unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLinkedFile((com.mivavik.skysitewidgets.linkedfiles.LinkedFile) object, fieldId);
            case 1 :
                return onChangeConfig((com.mivavik.skysitewidgets.linkedfiles.LinkedFileConfiguration) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLinkedFile(com.mivavik.skysitewidgets.linkedfiles.LinkedFile LinkedFile, int fieldId) {
        // Only BR._all notifications mark the file dirty; single-property notifications are
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfig(com.mivavik.skysitewidgets.linkedfiles.LinkedFileConfiguration Config, int fieldId) {
        // Same rule for the configuration: only BR._all sets 0x2.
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
        // Copy and clear under the lock, so updates that arrive mid-pass set bits for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the file or configuration is null. Visibility ints stay 0
        // (View.VISIBLE), the clickable status stays false and the size text stays null.
        java.lang.String stringFormatDateUtilGetDisplayDateStringLinkedFileDate = null;
        long linkedFileGetFileSize = 0;
        java.lang.String stringFormatDateUtilGetDisplayDateStringLinkedFileDateLinkedFileGetDate = null;
        int viewVISIBLEViewGONE = 0;
        boolean configGetDisableReportMode = false;
        boolean configItemStateAdd = false;
        int viewGONEViewVISIBLE = 0;
        com.mivavik.skysitewidgets.linkedfiles.LinkedFile linkedFile = mLinkedFile;
        java.lang.String linkedFileName = null;
        com.mivavik.skysitewidgets.linkedfiles.LinkedFileConfiguration config = mConfig;
        java.lang.String configGetFileSizeLinkedFileGetFileSize = null;
        int linkedFileItemStateViewGONEViewVISIBLE = 0;
        java.lang.String linkedFileExtension = null;
        int configImageInitProgressVisibilityLinkedFile = 0;
        com.mivavik.skysitewidgets.WidgetConfiguration.ItemState configItemState = null;
        boolean configClickableStatusLinkedFile = false;

        // 0xb covers the file, the configuration and full refresh.
        if ((dirtyFlags & 0xbL) != 0) {


            // Date, name and extension depend only on the file, so they are recomputed for 0x9
            // (file or full refresh). The date goes through getDisplayDateString with the format
            // pattern from resources, and the result passes through String.format.
            if ((dirtyFlags & 0x9L) != 0) {

                    if (linkedFile != null) {
                        // read LinkedFile.getDate()
                        stringFormatDateUtilGetDisplayDateStringLinkedFileDateLinkedFileGetDate = linkedFile.getDate();
                        // read LinkedFile.originalName
                        linkedFileName = linkedFile.getOriginalName();
                        // read LinkedFile.extension
                        linkedFileExtension = linkedFile.getExtension();
                    }


                    // read String.format(DateTimeUtil.getDisplayDateString(linkedFileDateBy.getResources().getString(R.string.equipment_date_display_format), LinkedFile.getDate()))
                    stringFormatDateUtilGetDisplayDateStringLinkedFileDate = java.lang.String.format(com.mivavik.skysitebusinessobject.DateTimeUtil.getDisplayDateString(linkedFileDateBy.getResources().getString(R.string.equipment_date_display_format), stringFormatDateUtilGetDisplayDateStringLinkedFileDateLinkedFileGetDate));
            }

                // File size, clickable status and progress visibility combine file and
                // configuration, so they are recomputed on any 0xb bit.
                if (linkedFile != null) {
                    // read LinkedFile.fileSize
                    linkedFileGetFileSize = linkedFile.getFileSize();
                }
                if (config != null) {
                    // read Config.clickableStatus(LinkedFile)
                    configClickableStatusLinkedFile = config.clickableStatus(linkedFile);
                    // read Config.imageInitProgressVisibility(LinkedFile)
                    configImageInitProgressVisibilityLinkedFile = config.imageInitProgressVisibility(linkedFile);
                }


                if (config != null) {
                    // read Config.getFileSize(LinkedFile.fileSize)
                    configGetFileSizeLinkedFileGetFileSize = config.getFileSize(linkedFileGetFileSize);
                }

            // 0xa means the configuration changed or a full refresh is pending; item state and
            // disable-report mode come only from it.
            if ((dirtyFlags & 0xaL) != 0) {

                    if (config != null) {
                        // read Config.itemState
                        configItemState = config.getItemState();
                        // read Config.getDisableReportMode()
                        configGetDisableReportMode = config.getDisableReportMode();
                    }
                // These bits, and 0x10/0x20 below, record which side of each condition on the
                // configuration was taken.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(configGetDisableReportMode) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(configGetDisableReportMode) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read Config.itemState == ItemState.Add
                    configItemStateAdd = (configItemState) == (com.mivavik.skysitewidgets.WidgetConfiguration.ItemState.Add);
                    // read Config.getDisableReportMode() ? View.VISIBLE : View.GONE
                    viewVISIBLEViewGONE = ((configGetDisableReportMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read Config.getDisableReportMode() ? View.GONE : View.VISIBLE
                    viewGONEViewVISIBLE = ((configGetDisableReportMode) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // Records whether the item state was Add.
                if((dirtyFlags & 0xaL) != 0) {
                    if(configItemStateAdd) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read Config.itemState == ItemState.Add ? View.GONE : Config.getDisableReportMode() ? View.VISIBLE : View.GONE
                    linkedFileItemStateViewGONEViewVISIBLE = ((configItemStateAdd) ? (android.view.View.GONE) : (viewVISIBLEViewGONE));
            }
        }
        // The date and the size labels are never both shown: disable-report mode true shows the
        // date and hides the size, and false does the reverse. The slot-7 image is GONE when the
        // item state is Add; otherwise it follows the date's visibility.
        if ((dirtyFlags & 0xaL) != 0) {

            this.linkedFileDateBy.setVisibility(viewVISIBLEViewGONE);
            this.linkedFileSize.setVisibility(viewGONEViewVISIBLE);
            this.mboundView7.setVisibility(linkedFileItemStateViewGONEViewVISIBLE);
        }
        // Listeners are attached only on a full refresh; they read the file and listener at event
        // time, so later changes need no rebinding.
        if ((dirtyFlags & 0x8L) != 0) {

            this.equipmentSubItem.setOnClickListener(mCallback6);
            this.equipmentSubItem.setOnLongClickListener(mCallback7);
            this.mboundView7.setOnClickListener(mCallback8);
        }
        // The file's extension goes to setImageResource, which picks the row icon.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.linkedFileDateBy, stringFormatDateUtilGetDisplayDateStringLinkedFileDate);
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setImageResource(this.linkedFileIcon, linkedFileExtension);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.linkedFileName, linkedFileName);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Runs on any file or configuration change, because the size text and both
            // visibilities use both inputs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.linkedFileSize, configGetFileSizeLinkedFileGetFileSize);
            this.mboundView3.setVisibility(configImageInitProgressVisibilityLinkedFile);
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setTouchableStatus(this.mboundView8, configClickableStatusLinkedFile);
            // Same visibility value as the progress bar in slot 3.
            this.mboundView8.setVisibility(configImageInitProgressVisibilityLinkedFile);
        }
    }
    /**
     * Reads mLinkedFile and mListener when the click happens, so the current file (possibly null)
     * is passed. Id 1 is the row, id 3 the slot-7 image; with no listener nothing happens.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // linkedFile
        com.mivavik.skysitewidgets.linkedfiles.LinkedFile linkedFile = mLinkedFile;
        // listener
        com.mivavik.skysitewidgets.linkedfiles.LinkedFileItemListeners listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {





                    listener.onLinkedFileItemClick(linkedFile);
                }
                break;
            }
            case 3: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onLinkedFileMoreClick(linkedFile);
                }
                break;
            }
        }
    }
    /**
     * sourceId is not checked because the only long-click callback is id 2. The listener's boolean
     * is returned as the consumed flag. With no listener it returns false, so the long click is
     * not consumed.
     */
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // linkedFile
        com.mivavik.skysitewidgets.linkedfiles.LinkedFile linkedFile = mLinkedFile;
        // listener
        com.mivavik.skysitewidgets.linkedfiles.LinkedFileItemListeners listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener.onLinkedFileItemLongClick(linkedFile)
        boolean listenerOnLinkedFileItemLongClickLinkedFile = false;


        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {





            listenerOnLinkedFileItemLongClickLinkedFile = listener.onLinkedFileItemLongClick(linkedFile);
        }
        return listenerOnLinkedFileItemLongClickLinkedFile;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
