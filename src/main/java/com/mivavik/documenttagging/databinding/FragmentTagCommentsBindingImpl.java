/*
 * Concrete binding for the comments screen, with a two-way link for the new comment text. Typing
 * writes into the view model's commentString. A change to that ObservableField reaches
 * onFieldChange, which schedules a pass that copies the value back into the box only if it
 * differs, so the two directions do not loop. The Add and Cancel buttons get their handlers once
 * in the constructor and read mListener when tapped.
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
 * Binds the comment list, its empty and loading states, and the new comment text both ways;
 * Add and Cancel go to the listener.
 */
public class FragmentTagCommentsBindingImpl extends FragmentTagCommentsBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only comments_layout and the comment box have ids. Slots 0, 2 to 8 and 10 are found by their
    // layout tags, which the constructor then clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.comments_layout, 1);
    sViewsWithIds.put(R.id.et_add_tag_comment, 9);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.LinearLayout mboundView2;

  @NonNull
  private final android.widget.Button mboundView3;

  @NonNull
  private final android.widget.TextView mboundView4;

  @NonNull
  private final androidx.recyclerview.widget.RecyclerView mboundView5;

  @NonNull
  private final android.widget.TextView mboundView6;

  @NonNull
  private final android.widget.ProgressBar mboundView7;

  @NonNull
  private final android.widget.LinearLayout mboundView8;

  @NonNull
  private final android.widget.Button mboundView10;

  /**
   * -1 sets every bit, so the binding reports pending work until the first pass clears it.
   */
  private long mDirtyFlags = -1L;

  public FragmentTagCommentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots, 0 to 10, cover every entry above and the tagged views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentTagCommentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reserves one local observable slot, index 0, which updateRegistration uses to watch
    // commentString.
    super(bindingComponent, root, 1);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.Button) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (androidx.recyclerview.widget.RecyclerView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.ProgressBar) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.LinearLayout) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView10 = (android.widget.Button) bindings[10];
    this.mboundView10.setTag(null);
    // The handlers are attached here rather than in executeBindings, and they read mListener at
    // tap time. A later setListener therefore takes effect without a pass, and while no listener
    // is set a tap does nothing.
    this.mboundView3.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.onCancel();
      }
    });
    this.mboundView10.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.onAdd();
      }
    });
    // What is typed goes back to the view model's comment text.
    ((android.widget.EditText) bindings[9]).addTextChangedListener(new android.text.TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(android.text.Editable s) {
        // Comparing first keeps the field from being set to the text it already holds. With no
        // view model, the typed text is not stored anywhere.
        if (mViewModel != null && !s.toString().equals(mViewModel.getCommentString().get())) {
          mViewModel.getCommentString().set(s.toString());
        }
      }
    });
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is flag 3, the one that stands for everything in the mapping below.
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
    // Unknown ids return false. A value of the wrong type for a known id throws at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.mivavik.documenttagging.viewmodel.CommentListViewModel) variable);
    } else if (BR.listener == variableId) {
      setListener((com.mivavik.documenttagging.interfaces.CommentListListener) variable);
    } else if (BR.adapter == variableId) {
      setAdapter((com.mivavik.documenttagging.adapters.CommentPagedAdapter) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setViewModel(@Nullable com.mivavik.documenttagging.viewmodel.CommentListViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // The bit is set under the lock that executeBindings uses, so a change made during a pass is
      // kept for the next one.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setListener(@Nullable com.mivavik.documenttagging.interfaces.CommentListListener listener) {
    this.mListener = listener;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  public void setAdapter(@Nullable com.mivavik.documenttagging.adapters.CommentPagedAdapter adapter) {
    this.mAdapter = adapter;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A watched observable changed: bind everything again.
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    // Returning true tells the runtime a rebind is needed. The only watched object is
    // commentString, in slot 0.
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are taken and cleared in one lock, so a setter that runs meanwhile marks a fresh
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.mivavik.documenttagging.viewmodel.CommentListViewModel viewModel = mViewModel;
    com.mivavik.documenttagging.interfaces.CommentListListener listener = mListener;
    com.mivavik.documenttagging.adapters.CommentPagedAdapter adapter = mAdapter;
    // With no view model this is null, and the comment box is left as it is further down.
    androidx.databinding.ObservableField<String> commentString = viewModel != null ? viewModel.getCommentString() : null;
    // Moves the watch to the current view model's field. Passing null drops the watch on the
    // previous field, so a replaced view model no longer triggers passes.
    updateRegistration(0, commentString);
    this.mboundView5.setAdapter(adapter);
    if (viewModel != null) {
      // The three visibilities are read only when a view model is set. Otherwise the list, the
      // empty text and the progress bar keep their last state.
      this.mboundView5.setVisibility(viewModel.getRecyclerViewVisibility());
      this.mboundView6.setVisibility(viewModel.getNoItemTextVisibility());
      this.mboundView7.setVisibility(viewModel.getProgressVisibility());
    }
    // The comment box is not kept in a field, so each pass looks it up from the root.
    android.widget.EditText commentText = (android.widget.EditText) getRoot().findViewById(R.id.et_add_tag_comment);
    String text = commentString != null ? commentString.get() : null;
    // For example, typing ok stores ok in the field, onFieldChange schedules a pass, and here the
    // text equals the box, so setText is skipped and the loop ends. A different value set from
    // code is written into the box; its afterTextChanged then finds the field equal and stops.
    if (text != null && !text.equals(commentText.getText().toString())) {
      commentText.setText(text);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): listener
      flag 2 (0x4L): adapter
      flag 3 (0x8L): null
  flag mapping end*/
}
