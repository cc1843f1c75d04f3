/*
 * Provides a typed binding for the loading footer layout. The layout exposes no child views to
 * code, so the constructor just forwards to ViewDataBinding. Callers get an instance through the
 * static factories: the inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.loading_footer, and the bind overloads wrap an existing view through
 * ViewDataBinding.bind. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

/**
 * R.layout.loading_footer has no views read by code; only the root is bound.
 */
public abstract class LoadingFooterBinding extends ViewDataBinding {
  /**
   * With no views to store, only the component, root and local field count reach the base class;
   * the implementation passes a count of 0.
   */
  protected LoadingFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LoadingFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoadingFooterBinding>inflateInternal(inflater, R.layout.loading_footer, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, leaving attachment to the caller.
    return ViewDataBinding.<LoadingFooterBinding>inflateInternal(inflater, R.layout.loading_footer, null, false, component);
  }

  @NonNull
  public static LoadingFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoadingFooterBinding)bind(component, view, R.layout.loading_footer);
  }
}
