/*
 * Holds typed references to the views of the language-selection dialog layout: a title, a
 * MaxRecyclerView list, cancel and confirm text buttons and three divider views. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.dialog_language_select. Omitted
 * arguments are filled in: no parent, not attached, and DataBindingUtil's default component. bind
 * wraps a view already inflated from that layout. A subclass supplies the views through the
 * protected constructor, and the fields are final, so they are never reassigned.
 */
package com.fy.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fy.ui.R;
import com.fy.ui.widget.MaxRecyclerView;

@SuppressWarnings("unchecked")
public abstract class DialogLanguageSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final MaxRecyclerView rv;

  @NonNull
  public final View spiltMessage;

  @NonNull
  public final View spiltTitle;

  @NonNull
  public final View spiltView;

  @NonNull
  public final TextView titleText;

  /**
   * Passes the root and local-field count to ViewDataBinding, then keeps each view it was given; a
   * subclass must pass them in this parameter order, matching each slot of its binding array to
   * the right field.
   */
  protected DialogLanguageSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, TextView confirmButton, MaxRecyclerView rv, View spiltMessage,
      View spiltTitle, View spiltView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.rv = rv;
    this.spiltMessage = spiltMessage;
    this.spiltTitle = spiltTitle;
    this.spiltView = spiltView;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default binding component, so this gives the same result as the
    // deprecated four-argument form called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_language_select, root, attachToRoot,
   *     component)
   */
  @NonNull
  @Deprecated
  public static DialogLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLanguageSelectBinding>inflateInternal(inflater, R.layout.dialog_language_select, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, because the two-argument form passes null and false to
    // inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_language_select, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLanguageSelectBinding>inflateInternal(inflater, R.layout.dialog_language_select, null, false, component);
  }

  public static DialogLanguageSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogLanguageSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from dialog_language_select, the layout id
    // handed to the base bind.
    return (DialogLanguageSelectBinding)bind(component, view, R.layout.dialog_language_select);
  }
}
