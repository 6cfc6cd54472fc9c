package com.elbelor.yunboat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.elbelor.yunboat.R;

/**
 * Typed view holder for the activity_device_activation layout, with fields set once in the
 * constructor.
 */
public abstract class ActivityDeviceActivationBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView btnActivate;

  @NonNull
  public final EditText etSerialNumber;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * The parameter order is fixed, because ActivityDeviceActivationBindingImpl passes views from
   * its bindings array in this order.
   */
  protected ActivityDeviceActivationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SuperTextView btnActivate, EditText etSerialNumber, ImageView ivScan,
      TextView tvDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActivate = btnActivate;
    this.etSerialNumber = etSerialNumber;
    this.ivScan = ivScan;
    this.tvDeviceName = tvDeviceName;
  }

  @NonNull
  public static ActivityDeviceActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceActivationBinding>inflateInternal(inflater, R.layout.activity_device_activation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and not attached, so the caller must add the root
    // view.
    return ViewDataBinding.<ActivityDeviceActivationBinding>inflateInternal(inflater, R.layout.activity_device_activation, null, false, component);
  }

  public static ActivityDeviceActivationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceActivationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_device_activation layout.
    return (ActivityDeviceActivationBinding)bind(component, view, R.layout.activity_device_activation);
  }
}
