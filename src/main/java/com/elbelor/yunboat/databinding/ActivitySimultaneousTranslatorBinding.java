/*
 * Abstract binding for the activity_simultaneous_translator layout: it exposes seven views by id
 * and offers static ways to obtain a binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout, and each bind overload ends in the superclass
 * bind with the same layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). ActivitySimultaneousTranslatorBindingImpl calls the
 * protected constructor with the views that mapBindings found.
 */
package com.elbelor.yunboat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elbelor.yunboat.R;

/**
 * Typed view holder for the activity_simultaneous_translator layout, with fields set once in the constructor.
 */
public abstract class ActivitySimultaneousTranslatorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvLeftLanguage;

  @NonNull
  public final TextView tvRightLanguage;

  @NonNull
  public final TextView tvTime;

  /**
   * Views arrive in alphabetical order of field name, and
   * ActivitySimultaneousTranslatorBindingImpl casts its slots in that same order, so adding a view
   * means changing both lists together.
   */
  protected ActivitySimultaneousTranslatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivChange, ImageView ivRecord, LinearLayout llLanguage, RecyclerView recyclerView, TextView tvLeftLanguage, TextView tvRightLanguage, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChange = ivChange;
    this.ivRecord = ivRecord;
    this.llLanguage = llLanguage;
    this.recyclerView = recyclerView;
    this.tvLeftLanguage = tvLeftLanguage;
    this.tvRightLanguage = tvRightLanguage;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ActivitySimultaneousTranslatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters and the caller adds getRoot() itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySimultaneousTranslatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySimultaneousTranslatorBinding>inflateInternal(inflater, R.layout.activity_simultaneous_translator, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySimultaneousTranslatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySimultaneousTranslatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout attributes have no container to apply to until the
    // caller adds the view somewhere.
    return ViewDataBinding.<ActivitySimultaneousTranslatorBinding>inflateInternal(inflater, R.layout.activity_simultaneous_translator, null, false, component);
  }

  public static ActivitySimultaneousTranslatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySimultaneousTranslatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_simultaneous_translator layout.
    return (ActivitySimultaneousTranslatorBinding)bind(component, view, R.layout.activity_simultaneous_translator);
  }
}
