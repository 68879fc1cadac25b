/*
 * Exposes the views of the camera screen layout as final fields, so callers reach them without
 * findViewById. The generated subclass fills each field from the array that mapBindings builds.
 * The static inflate methods create the layout through inflateInternal, which picks that subclass
 * through the registered mapper. The layout declares no variables, so there are no setters or
 * bindable fields.
 */
package com.mivavik.camera.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.camera.R;

/**
 * Binding of the activity_camera_new layout (CameraActivityNew): the preview texture, the
 * capture controls and the photo/video/gallery/files source labels.
 */
public abstract class ActivityCameraNewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cameraPermissionContainer;

  @NonNull
  public final LinearLayout cameraSourcePanel;

  @NonNull
  public final ImageView captureButton;

  @NonNull
  public final TextView captureSwap;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final TextView imageSourceGallery;

  @NonNull
  public final TextView imageSourcePhoto;

  @NonNull
  public final TextView imageSourceSkysite;

  @NonNull
  public final TextView imageSourceVideo;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView recentCaptureItem;

  @NonNull
  public final TextureView texture;

  /**
   * The root FrameLayout is accepted in the fixed argument order but not kept in a field. Reach it
   * through getRoot().
   */
  protected ActivityCameraNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cameraPermissionContainer, LinearLayout cameraSourcePanel,
      ImageView captureButton, TextView captureSwap, Chronometer chronometer,
      TextView imageSourceGallery, TextView imageSourcePhoto, TextView imageSourceSkysite,
      TextView imageSourceVideo, ImageView ivCross, ImageView ivFlash,
      ImageView recentCaptureItem, FrameLayout root, TextureView texture) {
    // The local field count comes from the subclass as 0, so no observable field is ever watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPermissionContainer = cameraPermissionContainer;
    this.cameraSourcePanel = cameraSourcePanel;
    this.captureButton = captureButton;
    this.captureSwap = captureSwap;
    this.chronometer = chronometer;
    this.imageSourceGallery = imageSourceGallery;
    this.imageSourcePhoto = imageSourcePhoto;
    this.imageSourceSkysite = imageSourceSkysite;
    this.imageSourceVideo = imageSourceVideo;
    this.ivCross = ivCross;
    this.ivFlash = ivFlash;
    this.recentCaptureItem = recentCaptureItem;
    this.texture = texture;
  }

  @NonNull
  public static ActivityCameraNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component set on DataBindingUtil, which is null when none was installed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attach false. The caller must add getRoot() to a view hierarchy
    // or set it as content.
    return ViewDataBinding.<ActivityCameraNewBinding>inflateInternal(inflater, R.layout.activity_camera_new, null, false, component);
  }
}
