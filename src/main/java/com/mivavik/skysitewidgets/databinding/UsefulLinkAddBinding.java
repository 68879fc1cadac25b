/*
 * Declares the typed view fields and the bindable variables of the useful-link add layout, plus
 * static inflate helpers; the concrete subclass assigns the variables and does the binding.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink;
import com.mivavik.skysitewidgets.R;
import com.mivavik.skysitewidgets.usefullinks.UsefulLinksListener;
import com.mivavik.skysitewidgets.usefullinks.UsefulLinksViewModel;

public abstract class UsefulLinkAddBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout cordinateview;

  @NonNull
  public final TextView dummyTxtview;

  @NonNull
  public final EditText etLinkBody;

  @NonNull
  public final EditText etLinkTitle;

  /**
   * Assigned by the subclass setters, then read during binding passes and click handling.
   */
  @Bindable
  protected UsefulLinksListener mListener;

  @Bindable
  protected AssetUsefulLink mUsefulLink;

  @Bindable
  protected UsefulLinksViewModel mViewModel;

  protected UsefulLinkAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout cordinateview, TextView dummyTxtview, EditText etLinkBody,
      EditText etLinkTitle, LinearLayout llBody) {
    // The local field count tells the base class how many observables it may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.cordinateview = cordinateview;
    this.dummyTxtview = dummyTxtview;
    this.etLinkBody = etLinkBody;
    this.etLinkTitle = etLinkTitle;
  }

  @NonNull
  public static UsefulLinkAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsefulLinkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates R.layout.useful_link_add with no parent and without attaching, so the caller must
    // add the root view itself.
    return ViewDataBinding.<UsefulLinkAddBinding>inflateInternal(inflater, R.layout.useful_link_add, null, false, component);
  }
}
