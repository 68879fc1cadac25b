/*
 * Declares the binding type for the fragment_list_tag_icon layout, exposing a save button, two
 * icon lists with their labels, a container and a search view. Bindable variables hold a paged
 * adapter, a recent-icon adapter, a view model, a listener and a search query listener, which the
 * concrete subclass wires into the views. inflate builds the layout without a parent.
 */
package com.mivavik.documenttagging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.documenttagging.R;
import com.mivavik.documenttagging.adapters.RecentTagIconAdapter;
import com.mivavik.documenttagging.adapters.TagIconPagedAdapter;
import com.mivavik.documenttagging.interfaces.TagIconListListener;
import com.mivavik.documenttagging.viewmodel.TagIconListViewModel;

public abstract class FragmentListTagIconBinding extends ViewDataBinding {

  @Bindable
  protected TagIconPagedAdapter mAdapter;

  @Bindable
  protected TagIconListViewModel mViewModel;

  @Bindable
  protected TagIconListListener mListener;

  @Bindable
  protected SearchView.OnQueryTextListener mSearchListener;

  @Bindable
  protected RecentTagIconAdapter mRecentAdapter;

  @NonNull
  public final Button customPinSaveBtn;

  @NonNull
  public final RecyclerView rvRecentlyViewedIconList;

  @NonNull
  public final RecyclerView rvTagIconList;

  @NonNull
  public final LinearLayout tagIconListContainer;

  @NonNull
  public final SearchView tagIconSearchView;

  @NonNull
  public final TextView tvAllIconListLabel;

  @NonNull
  public final TextView tvRecentlyViewedIconListLabel;

  /**
   * Field names do not all match parameter names. customPinSaveBtn is set from customTextSaveBtn,
   * and rvRecentlyViewedIconList from rvRecentlyViewedIconList2, so a subclass must pass those
   * views in those positions.
   */
  protected FragmentListTagIconBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText customTextPinEditText, Button customTextPinSignSaveDltBtn,
      TextView customTextPinTitle, Button customTextSaveBtn,
      RecyclerView rvRecentlyViewedIconList, RecyclerView rvRecentlyViewedIconList2,
      RecyclerView rvTagIconList, LinearLayout rootLayout, LinearLayout tagIconListContainer,
      SearchView tagIconSearchView, LinearLayout titleBarLy, TextView tvAllIconListLabel,
      TextView tvRecentlyViewedIconListLabel) {
    // The count passed to super sets how many observable fields the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.customPinSaveBtn = customTextSaveBtn;
    this.rvRecentlyViewedIconList = rvRecentlyViewedIconList2;
    this.rvTagIconList = rvTagIconList;
    this.tagIconListContainer = tagIconListContainer;
    this.tagIconSearchView = tagIconSearchView;
    this.tvAllIconListLabel = tvAllIconListLabel;
    this.tvRecentlyViewedIconListLabel = tvRecentlyViewedIconListLabel;
  }

  @NonNull
  public static FragmentListTagIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListTagIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller attaches the root view.
    return ViewDataBinding.<FragmentListTagIconBinding>inflateInternal(inflater, R.layout.fragment_list_tag_icon, null, false, component);
  }
}
