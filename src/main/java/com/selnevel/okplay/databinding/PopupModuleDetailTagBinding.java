/*
 * Holds typed references to the two views of the popup_module_detail_tag layout, an ImageView and
 * a TextView, and offers static factories that either inflate that layout or wrap a root view that
 * is already inflated. Every factory ends in ViewDataBinding's inflateInternal or bind with the
 * same layout id, and the overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent().
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public abstract class PopupModuleDetailTagBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView textLabel;

  /**
   * Stores the two view references once the base class has recorded the component, the root and
   * the count of observed local fields; both fields are final, so they stay fixed for the life of
   * the binding.
   */
  protected PopupModuleDetailTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView textLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.textLabel = textLabel;
  }

  @NonNull
  public static PopupModuleDetailTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupModuleDetailTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupModuleDetailTagBinding>inflateInternal(inflater, R.layout.popup_module_detail_tag, root, attachToRoot, component);
  }

  @NonNull
  public static PopupModuleDetailTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupModuleDetailTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupModuleDetailTagBinding>inflateInternal(inflater, R.layout.popup_module_detail_tag, null, false, component);
  }

  /**
   * Wraps a view already inflated from popup_module_detail_tag instead of inflating a new one,
   * using the default component.
   */
  public static PopupModuleDetailTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupModuleDetailTagBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupModuleDetailTagBinding)bind(component, view, R.layout.popup_module_detail_tag);
  }
}
