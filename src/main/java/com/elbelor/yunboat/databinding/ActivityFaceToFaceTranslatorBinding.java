package com.elbelor.yunboat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elbelor.yunboat.R;

/**
 * Typed view holder for the activity_face_to_face_translator layout, with fields set once in the constructor.
 */
public abstract class ActivityFaceToFaceTranslatorBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRecording;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final TextView tvLeftLanguage;

  @NonNull
  public final TextView tvRightLanguage;

  protected ActivityFaceToFaceTranslatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRecording, ImageView ivChange, TextView tvLeftLanguage, TextView tvRightLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRecording = flRecording;
    this.ivChange = ivChange;
    this.tvLeftLanguage = tvLeftLanguage;
    this.tvRightLanguage = tvRightLanguage;
  }

  @NonNull
  public static ActivityFaceToFaceTranslatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaceToFaceTranslatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFaceToFaceTranslatorBinding>inflateInternal(inflater, R.layout.activity_face_to_face_translator, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFaceToFaceTranslatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaceToFaceTranslatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFaceToFaceTranslatorBinding>inflateInternal(inflater, R.layout.activity_face_to_face_translator, null, false, component);
  }

  public static ActivityFaceToFaceTranslatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFaceToFaceTranslatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_face_to_face_translator layout.
    return (ActivityFaceToFaceTranslatorBinding)bind(component, view, R.layout.activity_face_to_face_translator);
  }
}
