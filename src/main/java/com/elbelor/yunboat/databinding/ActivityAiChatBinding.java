/*
 * Gives typed access to the twelve id-bearing views of the activity_ai_chat layout, among them a
 * RecyclerView, an EditText, a LottieAnimationView and the text and voice input rows. Callers get
 * an instance from one of the static inflate or bind methods, all of which end in ViewDataBinding
 * with this layout id. ActivityAiChatBindingImpl passes the mapped views to the constructor, which
 * assigns each public final field exactly once.
 */
package com.elbelor.yunboat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.coorchice.library.SuperTextView;
import com.elbelor.yunboat.R;

public abstract class ActivityAiChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout flButtom;

  @NonNull
  public final FrameLayout flRecording;

  @NonNull
  public final ImageView ivTextInput;

  @NonNull
  public final ImageView ivVoiceInput;

  @NonNull
  public final LottieAnimationView lavRecording;

  @NonNull
  public final LinearLayout llTextInput;

  @NonNull
  public final LinearLayout llVoiceInput;

  @NonNull
  public final RecyclerView rvChatList;

  @NonNull
  public final SuperTextView stvVoice;

  @NonNull
  public final TextView tvVoiceTip;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields;
   * ActivityAiChatBindingImpl passes 0.
   */
  protected ActivityAiChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnSend, EditText etInput, FrameLayout flButtom, FrameLayout flRecording,
      ImageView ivTextInput, ImageView ivVoiceInput, LottieAnimationView lavRecording,
      LinearLayout llTextInput, LinearLayout llVoiceInput, RecyclerView rvChatList,
      SuperTextView stvVoice, TextView tvVoiceTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.etInput = etInput;
    this.flButtom = flButtom;
    this.flRecording = flRecording;
    this.ivTextInput = ivTextInput;
    this.ivVoiceInput = ivVoiceInput;
    this.lavRecording = lavRecording;
    this.llTextInput = llTextInput;
    this.llVoiceInput = llVoiceInput;
    this.rvChatList = rvChatList;
    this.stvVoice = stvVoice;
    this.tvVoiceTip = tvVoiceTip;
  }

  /**
   * Inflates activity_ai_chat under root with the default binding component; the new view is added
   * to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the non-deprecated overload passes DataBindingUtil's
   * default instead.
   */
  @NonNull
  @Deprecated
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAiChatBinding>inflateInternal(inflater, R.layout.activity_ai_chat, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: root is null and attachToRoot false, so the caller must attach the
   * returned root view itself.
   */
  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAiChatBinding>inflateInternal(inflater, R.layout.activity_ai_chat, null, false, component);
  }

  /**
   * Binds a view that was already inflated from activity_ai_chat instead of inflating a new one;
   * the cast depends on that layout id.
   */
  public static ActivityAiChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiChatBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAiChatBinding)bind(component, view, R.layout.activity_ai_chat);
  }
}
