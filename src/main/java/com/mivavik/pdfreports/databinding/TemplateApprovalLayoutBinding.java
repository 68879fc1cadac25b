/*
 * Declares public handles for the template approval screen's views: a contact chip group inside a
 * horizontal scroll parent, three images for approval modes, a contact list and a search field,
 * plus four bindable variables that a subclass renders. A subclass constructor passes each view in
 * and this class stores each one once. Callers inflate through the static methods and then provide
 * the view model, the chip listener, the creation interface and a query text listener through the
 * abstract setters.
 */
package com.mivavik.pdfreports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface;
import com.mivavik.pdfreports.viewmodels.TemplateApprovalViewModel;
import com.mivavik.skysitewidgets.ChipItemListener;
import com.google.android.material.chip.ChipGroup;

public abstract class TemplateApprovalLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup chipGrpContacts;

  @NonNull
  public final HorizontalScrollView chipParent;

  @NonNull
  public final ImageView imgAllMustApprove;

  @NonNull
  public final ImageView imgAnyOneApprove;

  @NonNull
  public final ImageView imgNoApproval;

  @NonNull
  public final RecyclerView recyclerApprovalContact;

  @NonNull
  public final SearchView searchView;

  /**
   * Bindable state a subclass reads when binding; each abstract setter below replaces one of these
   * four.
   */
  @Bindable
  protected TemplateApprovalViewModel mTemplateApprovalViewModel;

  @Bindable
  protected ChipItemListener mChipItemListener;

  @Bindable
  protected TemplateCreationViewInterface mTemplateCViewInterface;

  @Bindable
  protected SearchView.OnQueryTextListener mQueryTextChangeListener;

  protected TemplateApprovalLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ChipGroup chipGrpContacts, HorizontalScrollView chipParent,
      ImageView imgAllMustApprove, ImageView imgAnyOneApprove, ImageView imgNoApproval,
      RecyclerView recyclerApprovalContact, SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGrpContacts = chipGrpContacts;
    this.chipParent = chipParent;
    this.imgAllMustApprove = imgAllMustApprove;
    this.imgAnyOneApprove = imgAnyOneApprove;
    this.imgNoApproval = imgNoApproval;
    this.recyclerApprovalContact = recyclerApprovalContact;
    this.searchView = searchView;
  }

  public abstract void setTemplateApprovalViewModel(
      @Nullable TemplateApprovalViewModel templateApprovalViewModel);

  public abstract void setChipItemListener(@Nullable ChipItemListener chipItemListener);

  public abstract void setTemplateCViewInterface(
      @Nullable TemplateCreationViewInterface templateCViewInterface);

  public abstract void setQueryTextChangeListener(
      @Nullable SearchView.OnQueryTextListener queryTextChangeListener);

  @NonNull
  public static TemplateApprovalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default DataBindingComponent DataBindingUtil holds, which is null unless one
    // was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TemplateApprovalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates R.layout.template_approval_layout with no parent and no attachment, so the caller
    // must add the returned root to a hierarchy itself.
    return ViewDataBinding.<TemplateApprovalLayoutBinding>inflateInternal(inflater, R.layout.template_approval_layout, null, false, component);
  }
}
