/*
 * Declares the binding for the template_creation_fragment_layout screen. Each public final field
 * is a view from that layout, handed in by a subclass constructor. The three @Bindable fields are
 * the inputs that the subclass's abstract setters store and rebind from. Callers get an instance
 * through inflate, which inflates the layout unattached and returns the bound object. They then
 * call the setters to supply the click interface, the schedule flag and the view model.
 */
package com.mivavik.pdfreports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface;
import com.mivavik.pdfreports.viewmodels.TemplateCreationViewModel;
import com.mivavik.skysitewidgets.databinding.ScheduleLayoutBinding;

public abstract class TemplateCreationFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ScheduleLayoutBinding incScheduleBs;

  @NonNull
  public final ImageView locationInfoButton;

  @NonNull
  public final ImageView nxtToSchedule;

  @NonNull
  public final ImageView nxtToTags;

  @NonNull
  public final ImageView nxtUserToNotify;

  @NonNull
  public final LinearLayout templateAddLayout;

  @NonNull
  public final EditText templateName;

  @NonNull
  public final ImageView thumbnailPdf;

  @NonNull
  public final TextView tvApprovalType;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvFolderPath;

  /**
   * Receives the click events of the layout's views; setTcViewInterface stores it here.
   */
  @Bindable
  protected TemplateCreationViewInterface mTcViewInterface;

  /**
   * Boxed, so it may be null; the implementation unboxes null as false, which hides the views that
   * depend on it.
   */
  @Bindable
  protected Boolean mScheduleVisiblity;

  @Bindable
  protected TemplateCreationViewModel mTemplateCreationViewModel;

  protected TemplateCreationFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, ScheduleLayoutBinding incScheduleBs,
      ImageView locationInfoButton, LinearLayout locationLayout, ImageView nxtApproval,
      ImageView nxtToSchedule, ImageView nxtToTags, ImageView nxtUserToNotify,
      LinearLayout templateAddLayout, EditText templateName, ImageView thumbnailPdf,
      TextView tvApprovalType, TextView tvApprovals, TextView tvChange, TextView tvFolderPath,
      TextView tvTxtSave) {
    // _localFieldCount tells the base class how many observable objects this binding can watch at
    // once.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.incScheduleBs = incScheduleBs;
    // Registers the included schedule binding as a child of this one, so its rebinding is driven
    // through this binding.
    setContainedBinding(this.incScheduleBs);
    this.locationInfoButton = locationInfoButton;
    this.nxtToSchedule = nxtToSchedule;
    this.nxtToTags = nxtToTags;
    this.nxtUserToNotify = nxtUserToNotify;
    this.templateAddLayout = templateAddLayout;
    this.templateName = templateName;
    this.thumbnailPdf = thumbnailPdf;
    this.tvApprovalType = tvApprovalType;
    this.tvChange = tvChange;
    this.tvFolderPath = tvFolderPath;
  }

  public abstract void setTcViewInterface(@Nullable TemplateCreationViewInterface tcViewInterface);

  public abstract void setScheduleVisiblity(@Nullable Boolean scheduleVisiblity);

  public abstract void setTemplateCreationViewModel(
      @Nullable TemplateCreationViewModel templateCreationViewModel);

  @NonNull
  public static TemplateCreationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless one has
    // been set there.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TemplateCreationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToParent false, so the caller must add the returned
    // root view to a container itself, for example by returning it from a fragment's onCreateView.
    return ViewDataBinding.<TemplateCreationFragmentLayoutBinding>inflateInternal(inflater, R.layout.template_creation_fragment_layout, null, false, component);
  }
}
