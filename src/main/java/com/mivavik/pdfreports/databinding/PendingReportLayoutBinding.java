/*
 * Declares the binding type for the pending report list item layout. It holds the views callers
 * use, the values bound to them and abstract setters that a concrete binding implements. Callers
 * get an instance through inflate and then call the setters. The subclass turns each setter call
 * into view updates and click callbacks.
 */
package com.mivavik.pdfreports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.listeners.ReportItemClickListener;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;

public abstract class PendingReportLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardItems;

  @NonNull
  public final ToggleButton reportItemToggleButton;

  @NonNull
  public final TextView tvReportCreateDate;

  @NonNull
  public final TextView tvReportName;

  @NonNull
  public final TextView tvReportNumber;

  /**
   * The bindable fields are protected so the concrete binding can read them both when binding
   * views and when a click arrives.
   */
  @Bindable
  protected ReportItemClickListener mReportItemClickListener;

  @Bindable
  protected Report mReport;

  @Bindable
  protected String mDisplayReportDateString;

  @Bindable
  protected Integer mCurrentPosition;

  @Bindable
  protected Boolean mEnableSelector;

  /**
   * Only five of the passed views become public fields. _localFieldCount tells the base class how
   * many observed values it must track.
   */
  protected PendingReportLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardItems, ImageView imgReportHolder, RelativeLayout reportForeground,
      ToggleButton reportItemToggleButton, TextView tvReportCreateDate, TextView tvReportName,
      TextView tvReportNumber, View viewSep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardItems = cardItems;
    this.reportItemToggleButton = reportItemToggleButton;
    this.tvReportCreateDate = tvReportCreateDate;
    this.tvReportName = tvReportName;
    this.tvReportNumber = tvReportNumber;
  }

  public abstract void setReportItemClickListener(
      @Nullable ReportItemClickListener reportItemClickListener);

  public abstract void setReport(@Nullable Report report);

  public abstract void setDisplayReportDateString(@Nullable String displayReportDateString);

  public abstract void setCurrentPosition(@Nullable Integer currentPosition);

  public abstract void setEnableSelector(@Nullable Boolean enableSelector);

  @NonNull
  public static PendingReportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set on DataBindingUtil, so callers need no component
    // of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PendingReportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.pending_report_layout. With attachToRoot false, root only supplies layout
    // params and the caller must add the returned view itself.
    return ViewDataBinding.<PendingReportLayoutBinding>inflateInternal(inflater, R.layout.pending_report_layout, root, attachToRoot, component);
  }
}
