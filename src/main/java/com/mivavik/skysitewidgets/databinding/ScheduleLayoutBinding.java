/*
 * Declares the schedule bottom-sheet layout's two exposed views and six bound variables, with
 * abstract setters that a concrete subclass implements. inflate obtains the default binding
 * component and defers to inflateInternal with the schedule_layout id, no parent and no attach, so
 * the caller must add the returned root to a container.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.R;
import com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked;

public abstract class ScheduleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layScheduleBottomSheet;

  @NonNull
  public final TextView scheduleSpinner;

  /**
   * These are the variable fields written by the abstract setters below. All of them accept null,
   * including the two dates, which are boxed Long values.
   */
  protected CalendarView.OnDateChangeListener mOnDateChangeListener;

  protected View.OnClickListener mOnClickListener;

  protected Long mDate;

  protected Long mSetMinDate;

  protected OnAdditionalActionClicked mOnAdditionalActionClicked;

  protected String mTypeName;

  protected ScheduleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layScheduleBottomSheet, TextView scheduleSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layScheduleBottomSheet = layScheduleBottomSheet;
    this.scheduleSpinner = scheduleSpinner;
  }

  /**
   * Each setter is abstract here, so the concrete subclass decides which views the value feeds and
   * how a rebind is requested.
   */
  public abstract void setOnDateChangeListener(@Nullable CalendarView.OnDateChangeListener onDateChangeListener);

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  public abstract void setDate(@Nullable Long date);

  /**
   * setSetMinDate keeps the doubled "Set" prefix because the variable itself is named setMinDate.
   */
  public abstract void setSetMinDate(@Nullable Long setMinDate);

  public abstract void setOnAdditionalActionClicked(@Nullable OnAdditionalActionClicked onAdditionalActionClicked);

  public abstract void setTypeName(@Nullable String typeName);

  @NonNull
  public static ScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false returns the root unattached, without container layout
    // params.
    return ViewDataBinding.<ScheduleLayoutBinding>inflateInternal(inflater, R.layout.schedule_layout, null, false, component);
  }
}
