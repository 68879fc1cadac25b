/*
 * Declares the template actions sheet's root view, three bindable variables and the inflate entry
 * points for R.layout.bottom_sheet_template. The three variables are a TemplateBsCallBack, a
 * select-mode flag and a selection count. The concrete binding reads the flag to show one group of
 * actions or the other. It reads the count at click time to pick the code it sends to the
 * callback.
 */
package com.mivavik.pdfreports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.R;

/**
 * Actions sheet of the template list: select, add template, and with a selection export, edit, download, deselect and cancel.
 */
public abstract class BottomSheetTemplateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layTemplateBottomSheet;

  @Bindable
  protected com.mivavik.pdfreports.interfaces.TemplateBsCallBack mTemplateBsCallBack;

  /**
   * Boxed and nullable; the binding unboxes it with safeUnbox, so null behaves as false.
   */
  @Bindable
  protected java.lang.Boolean mSelectModeEnable;

  /**
   * Boxed and nullable; safeUnbox makes null behave as 0, meaning no selection.
   */
  @Bindable
  protected java.lang.Integer mSelectionCount;

  /**
   * Only the root layout is exposed as a field; the action views are held by the subclass.
   */
  protected BottomSheetTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout layTemplateBottomSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layTemplateBottomSheet = layTemplateBottomSheet;
  }

  public abstract void setTemplateBsCallBack(@Nullable com.mivavik.pdfreports.interfaces.TemplateBsCallBack templateBsCallBack);

  @Nullable
  public com.mivavik.pdfreports.interfaces.TemplateBsCallBack getTemplateBsCallBack() {
    return mTemplateBsCallBack;
  }

  public abstract void setSelectModeEnable(@Nullable java.lang.Boolean selectModeEnable);

  @Nullable
  public java.lang.Boolean getSelectModeEnable() {
    return mSelectModeEnable;
  }

  public abstract void setSelectionCount(@Nullable java.lang.Integer selectionCount);

  @Nullable
  public java.lang.Integer getSelectionCount() {
    return mSelectionCount;
  }

  /**
   * Uses the default binding component; root gives layout parameters and becomes the parent only
   * when attachToRoot is true.
   */
  @NonNull
  public static BottomSheetTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetTemplateBinding>inflateInternal(inflater, R.layout.bottom_sheet_template, root, attachToRoot, component);
  }

  /**
   * Parentless inflate; the caller attaches the returned root itself.
   */
  @NonNull
  public static BottomSheetTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetTemplateBinding>inflateInternal(inflater, R.layout.bottom_sheet_template, null, false, component);
  }
}
