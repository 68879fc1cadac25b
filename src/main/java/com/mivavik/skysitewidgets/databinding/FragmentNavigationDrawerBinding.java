/*
 * Holds the views and variables of the navigation drawer layout: the item list, a circular profile
 * image and the header container, plus a FragmentDrawerViewModel and a MenuItemClickListener for
 * subclasses to bind.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.skysitewidgets.customview.CircleImageView;
import com.mivavik.skysitewidgets.slidingmenu.listener.MenuItemClickListener;
import com.mivavik.skysitewidgets.slidingmenu.viewmodel.FragmentDrawerViewModel;

public abstract class FragmentNavigationDrawerBinding extends ViewDataBinding {
  public final RecyclerView drawerList;

  public final CircleImageView ivProfile;

  public final RelativeLayout navHeaderContainer;

  protected FragmentDrawerViewModel mViewModel;

  protected MenuItemClickListener mListener;

  /**
   * Stores the three views it is handed; _localFieldCount goes to ViewDataBinding as the number of
   * observed fields.
   */
  protected FragmentNavigationDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView drawerList, CircleImageView ivProfile, RelativeLayout navHeaderContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerList = drawerList;
    this.ivProfile = ivProfile;
    this.navHeaderContainer = navHeaderContainer;
  }
}
