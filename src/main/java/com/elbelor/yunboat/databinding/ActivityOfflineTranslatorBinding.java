package com.elbelor.yunboat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elbelor.yunboat.R;

/**
 * Typed view holder for the activity_offline_translator layout, with fields set once in the constructor.
 */
public abstract class ActivityOfflineTranslatorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvLeftLanguage;

  @NonNull
  public final TextView tvRightLanguage;

  protected ActivityOfflineTranslatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivChange, LinearLayout llContent, TextView tvLeftLanguage, TextView tvRightLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChange = ivChange;
    this.llContent = llContent;
    this.tvLeftLanguage = tvLeftLanguage;
    this.tvRightLanguage = tvRightLanguage;
  }

  @NonNull
  public static ActivityOfflineTranslatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfflineTranslatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOfflineTranslatorBinding>inflateInternal(inflater, R.layout.activity_offline_translator, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOfflineTranslatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfflineTranslatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOfflineTranslatorBinding>inflateInternal(inflater, R.layout.activity_offline_translator, null, false, component);
  }

  public static ActivityOfflineTranslatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfflineTranslatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_offline_translator layout.
    return (ActivityOfflineTranslatorBinding)bind(component, view, R.layout.activity_offline_translator);
  }
}
