/*
 * Concrete binding for the pin icon picker. Each of the five setters stores a variable, marks its
 * bit in mDirtyFlags and schedules a rebind. executeBindings then takes and clears the bits and
 * pushes the current adapters, visibilities and listeners into the views. Every pass rebinds all
 * views whatever bits are set, so the bits only decide whether a pass is pending. The click
 * handlers read mListener when tapped, so once a pass has attached them, a new listener takes
 * effect at once.
 */
package com.mivavik.documenttagging.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mivavik.documenttagging.BR;
import com.mivavik.documenttagging.R;

/**
 * Binds the icon lists (all icons and recent icons) and the search box of the pin icon picker;
 * Cancel closes it and the custom pin Save button saves the new icon.
 */
public class FragmentListTagIconBindingImpl extends FragmentListTagIconBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only views with an id get an entry here. Slots 0, 9, 12 and 13 are found by the tags the
    // layout gives them, and the constructor then clears those tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.tagIconSearchView, 2);
    sViewsWithIds.put(R.id.tvRecently_viewed_icon_list_label, 3);
    sViewsWithIds.put(R.id.tag_icon_list_container, 4);
    sViewsWithIds.put(R.id.rvColorIconList, 5);
    sViewsWithIds.put(R.id.rvRecently_viewed_icon_list, 6);
    sViewsWithIds.put(R.id.tvAll_icon_list_label, 7);
    sViewsWithIds.put(R.id.rvTagIconList, 8);
    // The highest slot is 14, so the bindings array passed to mapBindings has 15 entries.
    sViewsWithIds.put(R.id.btnAddCustomPin, 10);
    sViewsWithIds.put(R.id.abbreviation_edittext, 11);
    sViewsWithIds.put(R.id.custom_pin_save_btn, 14);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.Button mboundView9;

  @NonNull
  private final android.widget.Button mboundView12;

  @NonNull
  private final android.widget.TextView mboundView13;

  /**
   * -1 sets every bit, so the binding reports pending work until the first pass clears it.
   * invalidateAll in the constructor narrows the value to 0x20.
   */
  private long mDirtyFlags = -1L;

  public FragmentListTagIconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private FragmentListTagIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 12 and 13 go both to the superclass and to mboundView12 and mboundView13, so the same
    // Button and TextView are held twice.
    super(bindingComponent, root, 0, (android.widget.EditText) bindings[11], (android.widget.Button) bindings[12], (android.widget.TextView) bindings[13], (android.widget.Button) bindings[14], (androidx.recyclerview.widget.RecyclerView) bindings[5], (androidx.recyclerview.widget.RecyclerView) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[8], (android.widget.LinearLayout) bindings[0], (android.widget.LinearLayout) bindings[4], (androidx.appcompat.widget.SearchView) bindings[2], (android.widget.LinearLayout) bindings[1], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[3]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the binding tags frees each view's tag. The root keeps its link to the binding
    // through setRootTag.
    this.mboundView0.setTag(null);
    this.mboundView9 = (android.widget.Button) bindings[9];
    this.mboundView9.setTag(null);
    this.mboundView12 = (android.widget.Button) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (android.widget.TextView) bindings[13];
    this.mboundView13.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 is flag 5, the one that stands for everything in the flag mapping below.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for ids this layout does not declare, so the caller knows the variable was not
    // taken. A value of the wrong type for a known id throws ClassCastException at the cast.
    if (BR.adapter == variableId) {
      setAdapter((com.mivavik.documenttagging.adapters.TagIconPagedAdapter) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((com.mivavik.documenttagging.viewmodel.TagIconListViewModel) variable);
    } else if (BR.listener == variableId) {
      setListener((com.mivavik.documenttagging.interfaces.TagIconListListener) variable);
    } else if (BR.searchListener == variableId) {
      setSearchListener((androidx.appcompat.widget.SearchView.OnQueryTextListener) variable);
    } else if (BR.recentAdapter == variableId) {
      setRecentAdapter((com.mivavik.documenttagging.adapters.RecentTagIconAdapter) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setAdapter(@Nullable com.mivavik.documenttagging.adapters.TagIconPagedAdapter adapter) {
    this.mAdapter = adapter;
    synchronized (this) {
      // The bit is set under the lock that executeBindings uses to take and clear the flags. A set
      // made during a pass is therefore kept for the next pass.
      mDirtyFlags |= 0x1L;
    }
    // Tells callbacks registered on this binding that adapter changed, before the views are
    // updated by the scheduled pass.
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  public void setViewModel(@Nullable com.mivavik.documenttagging.viewmodel.TagIconListViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  public void setListener(@Nullable com.mivavik.documenttagging.interfaces.TagIconListListener listener) {
    this.mListener = listener;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  public void setSearchListener(@Nullable androidx.appcompat.widget.SearchView.OnQueryTextListener searchListener) {
    this.mSearchListener = searchListener;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.searchListener);
    super.requestRebind();
  }

  public void setRecentAdapter(@Nullable com.mivavik.documenttagging.adapters.RecentTagIconAdapter recentAdapter) {
    this.mRecentAdapter = recentAdapter;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.recentAdapter);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and zeroing the flags inside one lock means a setter that runs in between is never
      // lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The fields are copied to locals so that the whole pass works on one set of values even if a
    // setter runs meanwhile.
    com.mivavik.documenttagging.adapters.TagIconPagedAdapter adapter = mAdapter;
    com.mivavik.documenttagging.viewmodel.TagIconListViewModel viewModel = mViewModel;
    com.mivavik.documenttagging.interfaces.TagIconListListener listener = mListener;
    androidx.appcompat.widget.SearchView.OnQueryTextListener searchListener = mSearchListener;
    com.mivavik.documenttagging.adapters.RecentTagIconAdapter recentAdapter = mRecentAdapter;
    // The recycler views hold the adapters; the recent list hides when it has no icon.
    this.rvTagIconList.setAdapter(adapter);
    this.rvRecentlyViewedIconList.setAdapter(recentAdapter);
    // With a null recent adapter the list loses its adapter, but both views keep whatever
    // visibility they had before.
    if (recentAdapter != null) {
      // The label takes the same visibility the adapter reports for the list, so both are hidden
      // or shown together.
      this.rvRecentlyViewedIconList.setVisibility(recentAdapter.getVisibility());
      this.tvRecentlyViewedIconListLabel.setVisibility(recentAdapter.getVisibility());
    }
    this.tagIconSearchView.setOnQueryTextListener(searchListener);
    // A new lambda is attached on every pass. It reads mListener at tap time, so while no listener
    // is set a tap does nothing.
    this.mboundView9.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.onCancel();
      }
    });
    // Save works the same way and calls onSave on whichever listener is current when tapped.
    this.customPinSaveBtn.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.onSave();
      }
    });
  }
  /* flag mapping
      flag 0 (0x1L): adapter
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): listener
      flag 3 (0x8L): searchListener
      flag 4 (0x10L): recentAdapter
      flag 5 (0x20L): null
  flag mapping end*/
}
