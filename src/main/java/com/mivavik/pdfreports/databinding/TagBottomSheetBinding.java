/*
 * Holds the tag bottom sheet's root LinearLayout and its SearchView as public handles, assigned
 * once by the constructor that a subclass calls after mapping the layout; the ChipGroup and peek
 * TextView arguments are not stored in fields.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

public abstract class TagBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final SearchView searchBottomView;

  protected TagBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheet, SearchView searchBottomView, ChipGroup tagsChipGroup,
      TextView tvPeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.searchBottomView = searchBottomView;
  }
}
