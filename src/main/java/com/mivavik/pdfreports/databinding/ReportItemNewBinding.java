/*
 * Base binding for the report list item layout. It exposes six views as public final fields and
 * nine protected bindable values: the Report, the creator name and date strings, the selector and
 * master-list flags, a click listener, a position and a ViewBinderHelper. Each value has an
 * abstract setter that a concrete subclass must implement. The static inflate methods inflate
 * R.layout.report_item_new through ViewDataBinding.inflateInternal and return the binding for it.
 */
package com.mivavik.pdfreports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;

public abstract class ReportItemNewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardItems;

  @NonNull
  public final ToggleButton reportItemToggleButton;

  @NonNull
  public final SwipeRevealLayout swipeCustomLayout;

  @NonNull
  public final TextView tvReportCreateDate;

  @NonNull
  public final TextView tvReportNumber;

  @NonNull
  public final TextView tvSubmittedBy;

  @Bindable
  protected Report mReport;

  @Bindable
  protected String mSubmitterCreatorName;

  @Bindable
  protected String mDisplayReportDateString;

  @Bindable
  protected String mDisplayModifyDateString;

  /**
   * The flags and the position use boxed Boolean and Integer types, so their setters accept null.
   */
  @Bindable
  protected Boolean mEnableSelector;

  @Bindable
  protected Boolean mIsMasterList;

  @Bindable
  protected ReportItemClickListener mReportItemClickListener;

  @Bindable
  protected Integer mCurrentPosition;

  @Bindable
  protected ViewBinderHelper mViewBinderHelper;

  /**
   * Passes the component, root and count of observed fields to ViewDataBinding, and keeps the
   * card, the toggle button, the swipe layout and the three text views as fields.
   */
  protected ReportItemNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardItems, LinearLayout existReportBtnLL, ImageView existingReportCloseIV,
      ImageView ignoreExistingIV, ImageView reportDateArrow, RelativeLayout reportItemContainer,
      ToggleButton reportItemToggleButton, SwipeRevealLayout swipeCustomLayout,
      TextView tvModifyDate, TextView tvReportCreateDate, TextView tvReportNumber,
      TextView tvSubmittedBy, View viewTemp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardItems = cardItems;
    this.reportItemToggleButton = reportItemToggleButton;
    this.swipeCustomLayout = swipeCustomLayout;
    this.tvReportCreateDate = tvReportCreateDate;
    this.tvReportNumber = tvReportNumber;
    this.tvSubmittedBy = tvSubmittedBy;
  }

  public abstract void setReport(@Nullable Report report);

  public abstract void setSubmitterCreatorName(@Nullable String submitterCreatorName);

  public abstract void setDisplayReportDateString(@Nullable String displayReportDateString);

  public abstract void setDisplayModifyDateString(@Nullable String displayModifyDateString);

  public abstract void setEnableSelector(@Nullable Boolean enableSelector);

  public abstract void setIsMasterList(@Nullable Boolean isMasterList);

  public abstract void setReportItemClickListener(
      @Nullable ReportItemClickListener reportItemClickListener);

  public abstract void setCurrentPosition(@Nullable Integer currentPosition);

  public abstract void setViewBinderHelper(@Nullable ViewBinderHelper viewBinderHelper);

  /**
   * Uses DataBindingUtil.getDefaultComponent(), so any component set as the default for the whole
   * app applies to this inflation.
   */
  @NonNull
  public static ReportItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated, and the component is passed through untyped.
    return ViewDataBinding.<ReportItemNewBinding>inflateInternal(inflater, R.layout.report_item_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot set to false, so the returned root is detached and
   * the caller must add it to a hierarchy.
   */
  @NonNull
  public static ReportItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent-taking form, but with a null parent and attachToRoot set to false.
    return ViewDataBinding.<ReportItemNewBinding>inflateInternal(inflater, R.layout.report_item_new, null, false, component);
  }
}
