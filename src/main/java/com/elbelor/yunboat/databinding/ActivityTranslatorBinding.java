/*
 * Abstract binding for the activity_translator layout: it exposes twenty views by id and offers
 * static factories. Each inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout, and each bind overload ends in the superclass bind with the same id. The forms without a
 * component pass DataBindingUtil.getDefaultComponent(). ActivityTranslatorBindingImpl calls the
 * protected constructor with the views mapBindings located, including the root itself as llRoot.
 */
package com.elbelor.yunboat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elbelor.yunboat.R;

/**
 * Typed view holder for the activity_translator layout, with fields set once in the constructor.
 */
public abstract class ActivityTranslatorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnLeftSend;

  @NonNull
  public final ImageView btnLeftSpeak;

  @NonNull
  public final ImageView btnRightSpeak;

  /**
   * Typed as a TextView despite its prefix, so only TextView methods are reachable through it.
   */
  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clText;

  @NonNull
  public final ConstraintLayout clVoice;

  @NonNull
  public final ConstraintLayout clVoiceState;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivChangeVoice;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTranstale;

  /**
   * ActivityTranslatorBindingImpl fills this from slot 0, the layout's root view, so it is the
   * same view the binding was built on.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final TextView tvChangeText;

  @NonNull
  public final TextView tvLeftLanguage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRightLanguage;

  @NonNull
  public final TextView tvVoiceState;

  /**
   * Views arrive in alphabetical order of field name, and ActivityTranslatorBindingImpl casts its
   * slots in this order, so a new view has to be added at the matching place in both lists.
   */
  protected ActivityTranslatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnLeftSend, ImageView btnLeftSpeak, ImageView btnRightSpeak, TextView btnSend, ConstraintLayout clBottom, ConstraintLayout clContent, ConstraintLayout clText, ConstraintLayout clVoice, ConstraintLayout clVoiceState, EditText etText, ImageView ivChangeVoice, ImageView ivRight, ImageView ivTranstale, LinearLayout llRoot, RecyclerView rvChat, TextView tvChangeText, TextView tvLeftLanguage, TextView tvName, TextView tvRightLanguage, TextView tvVoiceState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeftSend = btnLeftSend;
    this.btnLeftSpeak = btnLeftSpeak;
    this.btnRightSpeak = btnRightSpeak;
    this.btnSend = btnSend;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.clText = clText;
    this.clVoice = clVoice;
    this.clVoiceState = clVoiceState;
    this.etText = etText;
    this.ivChangeVoice = ivChangeVoice;
    this.ivRight = ivRight;
    this.ivTranstale = ivTranstale;
    this.llRoot = llRoot;
    this.rvChat = rvChat;
    this.tvChangeText = tvChangeText;
    this.tvLeftLanguage = tvLeftLanguage;
    this.tvName = tvName;
    this.tvRightLanguage = tvRightLanguage;
    this.tvVoiceState = tvVoiceState;
  }

  @NonNull
  public static ActivityTranslatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; with false, root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTranslatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_translator and returns the binding created for its root.
    return ViewDataBinding.<ActivityTranslatorBinding>inflateInternal(inflater, R.layout.activity_translator, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTranslatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTranslatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout attributes have no container to apply to until the
    // caller adds the view.
    return ViewDataBinding.<ActivityTranslatorBinding>inflateInternal(inflater, R.layout.activity_translator, null, false, component);
  }

  public static ActivityTranslatorBinding bind(@NonNull View view) {
    // Uses the default component, as the one-argument inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTranslatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_translator layout.
    return (ActivityTranslatorBinding)bind(component, view, R.layout.activity_translator);
  }
}
