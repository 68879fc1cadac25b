/*
 * Binds the equipment list screen. The view model sets the visibility of the add button, progress
 * bar and list; the adapter and query listener go to the list and search box; clicks on the cancel
 * image and add button go to the equipment listener. Each setter ORs its bit into mDirtyFlags and
 * requests a rebind, and executeBindings takes and clears the flags and reapplies only the views
 * tied to set bits. No field is observed, so changes inside the view model reach the views only
 * when setViewModel or invalidateAll runs again.
 */
package com.mivavik.documenttagging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.documenttagging.BR;
import com.mivavik.documenttagging.R;
import com.mivavik.documenttagging.generated.callback.OnClickListener;

public class FragmentListEquipmentBindingImpl extends FragmentListEquipmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // title_bar has an id but no binding expression, so it is found by id and lands in slot 6
        // of the mapped view array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView cancelImage;
    @NonNull
    private final android.widget.Button addButton;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCancelCallback;
    @Nullable
    private final android.view.View.OnClickListener mAddCallback;

    public FragmentListEquipmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root, 1 cancel image, 2 add button, 3 search view, 4 list, 5 progress
        // bar, 6 title bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentListEquipmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.SearchView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelImage = (android.widget.ImageView) bindings[1];
        this.cancelImage.setTag(null);
        this.addButton = (android.widget.Button) bindings[2];
        this.addButton.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.recView.setTag(null);
        this.searchView.setTag(null);
        setRootTag(root);
        // listeners
        mCancelCallback = new OnClickListener(this, 1);
        mAddCallback = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; every mask in executeBindings includes it, so all
                // views are reapplied.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, because the layout includes no other
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.queryTextListener == variableId) {
            setQueryTextListener((androidx.appcompat.widget.SearchView.OnQueryTextListener) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.mivavik.documenttagging.interfaces.EquipmentListListener) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.mivavik.documenttagging.adapters.EquipmentPagedAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.documenttagging.viewmodel.EquipmentListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setQueryTextListener(@Nullable androidx.appcompat.widget.SearchView.OnQueryTextListener QueryTextListener) {
        this.mQueryTextListener = QueryTextListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.queryTextListener);
        super.requestRebind();
    }
    /**
     * The listener bit is set, but no mask in executeBindings matches 0x2 alone; the listener is
     * read only when a click happens.
     */
    public void setListener(@Nullable com.mivavik.documenttagging.interfaces.EquipmentListListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.mivavik.documenttagging.adapters.EquipmentPagedAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.mivavik.documenttagging.viewmodel.EquipmentListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock, so a setter that runs during this pass
            // marks its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.appcompat.widget.SearchView.OnQueryTextListener queryTextListener = mQueryTextListener;
        com.mivavik.documenttagging.adapters.EquipmentPagedAdapter adapter = mAdapter;
        com.mivavik.documenttagging.viewmodel.EquipmentListViewModel viewModel = mViewModel;
        int recyclerViewVisibility = 0;
        int progressVisibility = 0;
        int addButtonVisibility = 0;
        // Mask 0x18 means the view model changed or a full refresh ran. With a null view model,
        // all three values stay 0, which is View.VISIBLE, so the add button, progress bar and list
        // all show.
        if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.recyclerViewVisibility
                    recyclerViewVisibility = viewModel.getRecyclerViewVisibility();
                    // read viewModel.progressVisibility
                    progressVisibility = viewModel.getProgressVisibility();
                    // read viewModel.addButtonVisibility
                    addButtonVisibility = viewModel.getAddButtonVisibility();
                }
        }
        // The listeners and the item decoration are applied only on a full refresh, because they
        // depend on no variable.
        if ((dirtyFlags & 0x10L) != 0) {
            this.cancelImage.setOnClickListener(mCancelCallback);
            this.addButton.setOnClickListener(mAddCallback);
            com.mivavik.skysitewidgets.WidgetBindingAdapters.addItemDecoration(this.recView, 0);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.addButton.setVisibility(addButtonVisibility);
            this.progressBar.setVisibility(progressVisibility);
            this.recView.setVisibility(recyclerViewVisibility);
        }
        // Example: after setAdapter alone the flags are 0x4, so 0x4 & 0x14 is nonzero and the
        // adapter is set. Meanwhile 0x4 & 0x18 is 0, so the visibilities are left as they are.
        if ((dirtyFlags & 0x14L) != 0) {
            this.recView.setAdapter(adapter);
        }
        // Reapplied when the query listener changes or on a full refresh.
        if ((dirtyFlags & 0x11L) != 0) {
            com.mivavik.skysitewidgets.WidgetBindingAdapters.setQueryTextListener(this.searchView, queryTextListener, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.mivavik.documenttagging.interfaces.EquipmentListListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        // sourceId matches the ids given to the callbacks in the constructor; a null listener
        // makes either click do nothing.
        switch(sourceId) {
            case 1: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onCancel();
                }
                break;
            }
            case 2: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onAddEquipmentClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): queryTextListener
        flag 1 (0x2L): listener
        flag 2 (0x4L): adapter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
