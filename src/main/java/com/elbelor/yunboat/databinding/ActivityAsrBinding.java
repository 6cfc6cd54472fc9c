/*
 * Gives typed access to the ten id-bearing views of the activity_asr layout: two language
 * TextViews, a time TextView, a RecyclerView, several ImageViews and their containers. The static
 * inflate and bind methods all pass this layout id to ViewDataBinding. ActivityAsrBindingImpl
 * supplies the views to the constructor, which assigns each public final field once.
 */
package com.elbelor.yunboat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elbelor.yunboat.R;

public abstract class ActivityAsrBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRecording;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivStartRecord;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rlBottom;

  @NonNull
  public final TextView tvLeftLanguage;

  @NonNull
  public final TextView tvRightLanguage;

  @NonNull
  public final TextView tvTime;

  /**
   * _localFieldCount is forwarded to ViewDataBinding; ActivityAsrBindingImpl passes 0, and its
   * onFieldChange always returns false.
   */
  protected ActivityAsrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRecording, ImageView ivChange, ImageView ivRecord, ImageView ivStartRecord,
      LinearLayout llLanguage, RecyclerView recyclerView, ConstraintLayout rlBottom,
      TextView tvLeftLanguage, TextView tvRightLanguage, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRecording = flRecording;
    this.ivChange = ivChange;
    this.ivRecord = ivRecord;
    this.ivStartRecord = ivStartRecord;
    this.llLanguage = llLanguage;
    this.recyclerView = recyclerView;
    this.rlBottom = rlBottom;
    this.tvLeftLanguage = tvLeftLanguage;
    this.tvRightLanguage = tvRightLanguage;
    this.tvTime = tvTime;
  }

  /**
   * Inflates activity_asr under root with the default component; the view is added to root only if
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityAsrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAsrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAsrBinding>inflateInternal(inflater, R.layout.activity_asr, root, attachToRoot, component);
  }

  /**
   * This inflate has no parent, so root is null and the view is not attached; the caller places
   * the returned root view.
   */
  @NonNull
  public static ActivityAsrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAsrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAsrBinding>inflateInternal(inflater, R.layout.activity_asr, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_asr rather than inflating it again.
   */
  public static ActivityAsrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the other bind overload passes DataBindingUtil's default.
   */
  @Deprecated
  public static ActivityAsrBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAsrBinding)bind(component, view, R.layout.activity_asr);
  }
}
