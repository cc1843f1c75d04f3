/*
 * Exposes the menu header layout's one TextView, menuHeaderText, and provides static factories for
 * the binding. The constructor stores the view it receives from a subclass. The inflate overloads
 * reach ViewDataBinding.inflateInternal with R.layout.menu_header, and the bind overloads reach
 * ViewDataBinding.bind and cast the result. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

/**
 * Views of R.layout.menu_header. menuHeaderText is the root.
 */
public abstract class MenuHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView menuHeaderText;

  /**
   * _localFieldCount reaches the base class unchanged; MenuHeaderBindingImpl passes 0, as nothing
   * in this layout is observed.
   */
  protected MenuHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView menuHeaderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuHeaderText = menuHeaderText;
  }

  @NonNull
  public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuHeaderBinding>inflateInternal(inflater, R.layout.menu_header, root, attachToRoot, component);
  }

  @NonNull
  public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent, not attached: the caller decides where the returned root goes.
    return ViewDataBinding.<MenuHeaderBinding>inflateInternal(inflater, R.layout.menu_header, null, false, component);
  }

  @NonNull
  public static MenuHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (MenuHeaderBinding)bind(component, view, R.layout.menu_header);
  }
}
