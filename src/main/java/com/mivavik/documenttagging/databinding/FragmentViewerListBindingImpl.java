/*
 * Connects a search box, a RecyclerView and an empty-list text to the listener, adapter and search
 * listener fields held by the base binding. Each setter stores its value, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears all bits under the
 * same lock and writes the values into the views. Setting the adapter moves a data observer from
 * the old adapter to the new one, so the adapter's list changes set their own bit and also cause a
 * rebind.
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
 * Binds the icon count list and the icon search; the no-pins text shows while the list is empty.
 */
public class FragmentViewerListBindingImpl extends FragmentViewerListBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final androidx.recyclerview.widget.RecyclerView mboundView3;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with the single
   * full-refresh bit 0x8.
   */
  private long mDirtyFlags = -1L;

  /** The adapter's list changes when its diff ends, after submitList: the no-pins text is evaluated again then. */
  private final androidx.recyclerview.widget.RecyclerView.AdapterDataObserver mAdapterItemsObserver =
      new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
        // Called for a full data reset and, through the two overrides below, for inserts and
        // removals; the other range callbacks are not overridden, so they set no bit.
        @Override
        public void onChanged() {
          synchronized (FragmentViewerListBindingImpl.this) {
            // Same lock as executeBindings, so a bit set while a binding pass runs is kept for the
            // next pass.
            mDirtyFlags |= 0x10L;
          }
          requestRebind();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
          onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
          onChanged();
        }
      };

  public FragmentViewerListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the layout's 4 tagged views by index; there are no includes and no
    // views found only by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentViewerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index 1 is the search view and index 2 the empty-list text, both handed to the base class;
    // no observable fields are tracked.
    super(bindingComponent, root, 0, (androidx.appcompat.widget.SearchView) bindings[1], (android.widget.TextView) bindings[2]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
    this.mboundView3.setTag(null);
    this.tagSearchView.setTag(null);
    this.noTagsTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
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
    if (BR.listener == variableId) {
      setListener((com.mivavik.documenttagging.interfaces.TagIconCountListListener) variable);
    } else if (BR.adapter == variableId) {
      setAdapter((com.mivavik.documenttagging.adapters.TagIconCountPagedAdapter) variable);
    } else if (BR.searchListener == variableId) {
      setSearchListener((androidx.appcompat.widget.SearchView.OnQueryTextListener) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setListener(@Nullable com.mivavik.documenttagging.interfaces.TagIconCountListListener listener) {
    this.mListener = listener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  public void setAdapter(@Nullable com.mivavik.documenttagging.adapters.TagIconCountPagedAdapter adapter) {
    if (this.mAdapter != adapter) {
      // The observer moves only when the adapter really changes, so setting the same adapter twice
      // never registers it twice, and an old adapter stops causing rebinds.
      if (this.mAdapter != null) this.mAdapter.unregisterAdapterDataObserver(mAdapterItemsObserver);
      if (adapter != null) adapter.registerAdapterDataObserver(mAdapterItemsObserver);
    }
    this.mAdapter = adapter;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  public void setSearchListener(@Nullable androidx.appcompat.widget.SearchView.OnQueryTextListener searchListener) {
    this.mSearchListener = searchListener;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.searchListener);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.mivavik.documenttagging.interfaces.TagIconCountListListener listener = mListener;
    com.mivavik.documenttagging.adapters.TagIconCountPagedAdapter adapter = mAdapter;
    androidx.appcompat.widget.SearchView.OnQueryTextListener searchListener = mSearchListener;
    // 0xa is the adapter bit 0x2 plus the full-refresh bit 0x8, so an items-only change (0x10)
    // does not hand the adapter to the RecyclerView again.
    if ((dirtyFlags & 0xaL) != 0) {
      this.mboundView3.setAdapter(adapter);
    }
    this.tagSearchView.setOnQueryTextListener(searchListener);
    // Recomputed on every pass. For example, an adapter with 0 items shows the text; once its diff
    // inserts 5 items, onItemRangeInserted sets 0x10, the rebind runs, getItemCount() returns 5
    // and the text is hidden. A null adapter also hides it.
    this.noTagsTextView.setVisibility(adapter != null && adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
  }
  /* flag mapping
      flag 0 (0x1L): listener
      flag 1 (0x2L): adapter
      flag 2 (0x4L): searchListener
      flag 3 (0x8L): null
      flag 4 (0x10L): adapter's items
  flag mapping end*/
}
