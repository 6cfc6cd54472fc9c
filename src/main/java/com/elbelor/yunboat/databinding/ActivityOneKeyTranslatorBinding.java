package com.elbelor.yunboat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elbelor.yunboat.R;

/**
 * Typed view holder for the activity_one_key_translator layout, with fields set once in the constructor.
 */
public abstract class ActivityOneKeyTranslatorBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTranslate;

  @NonNull
  public final EditText etDest;

  @NonNull
  public final EditText etSrc;

  @NonNull
  public final FrameLayout flRecording;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final TextView tvFontCounter;

  @NonNull
  public final TextView tvLeftLanguage;

  @NonNull
  public final TextView tvRightLanguage;

  protected ActivityOneKeyTranslatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnTranslate, EditText etDest, EditText etSrc, FrameLayout flRecording, ImageView ivChange, ImageView ivClear, ImageView ivCopy, ImageView ivPlay, ImageView ivRecord, TextView tvFontCounter, TextView tvLeftLanguage, TextView tvRightLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTranslate = btnTranslate;
    this.etDest = etDest;
    this.etSrc = etSrc;
    this.flRecording = flRecording;
    this.ivChange = ivChange;
    this.ivClear = ivClear;
    this.ivCopy = ivCopy;
    this.ivPlay = ivPlay;
    this.ivRecord = ivRecord;
    this.tvFontCounter = tvFontCounter;
    this.tvLeftLanguage = tvLeftLanguage;
    this.tvRightLanguage = tvRightLanguage;
  }

  @NonNull
  public static ActivityOneKeyTranslatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOneKeyTranslatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOneKeyTranslatorBinding>inflateInternal(inflater, R.layout.activity_one_key_translator, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOneKeyTranslatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOneKeyTranslatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOneKeyTranslatorBinding>inflateInternal(inflater, R.layout.activity_one_key_translator, null, false, component);
  }

  public static ActivityOneKeyTranslatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOneKeyTranslatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_one_key_translator layout.
    return (ActivityOneKeyTranslatorBinding)bind(component, view, R.layout.activity_one_key_translator);
  }
}
