/*
 * Declares the views and three bindable variables (tag listener, building suggestion adapter and
 * tag view model) of the skysite_tags layout, and inflates that layout into a binding. Subclasses
 * supply the view references and decide how variable values reach the views.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.R;
import com.mivavik.skysitewidgets.equipmentlocation.BuildingSuggestionAdapter;
import com.mivavik.skysitewidgets.tag.TagListener;
import com.mivavik.skysitewidgets.tag.TagViewModel;
import com.google.android.material.chip.ChipGroup;

public abstract class SkysiteTagsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDone;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final MultiAutoCompleteTextView multipleAuto;

  @NonNull
  public final LinearLayout searchViewTags;

  @NonNull
  public final ChipGroup tagsChipGroup;

  /**
   * These fields only hold the current values; the subclass setters assign them.
   */
  @Bindable
  protected TagListener mListener;

  @Bindable
  protected BuildingSuggestionAdapter mAdapter;

  @Bindable
  protected TagViewModel mViewModel;

  /**
   * The action bar and title views are passed in but kept in no field, so code can reach them only
   * through the root view.
   */
  protected SkysiteTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout actionBarTags, Button btnDone, ImageView imgBack,
      MultiAutoCompleteTextView multipleAuto, LinearLayout searchViewTags, ChipGroup tagsChipGroup,
      TextView tvTagsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.imgBack = imgBack;
    this.multipleAuto = multipleAuto;
    this.searchViewTags = searchViewTags;
    this.tagsChipGroup = tagsChipGroup;
  }

  @NonNull
  public static SkysiteTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent that is set for the whole app.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkysiteTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach set to false, the returned binding's root is not yet in any view
    // group, so the caller has to add it.
    return ViewDataBinding.<SkysiteTagsBinding>inflateInternal(inflater, R.layout.skysite_tags, null, false, component);
  }
}
