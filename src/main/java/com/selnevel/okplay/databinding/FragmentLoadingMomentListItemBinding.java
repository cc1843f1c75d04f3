/*
 * Gives typed access to R.layout.fragment_loading_moment_list_item through static inflate and bind
 * factories. The layout exposes no child views. The overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated overloads that take one. Those
 * pass the layout id to ViewDataBinding.inflateInternal or bind and cast the result to this type.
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
 * R.layout.fragment_loading_moment_list_item has no views read by code; only the root is bound.
 */
public abstract class FragmentLoadingMomentListItemBinding extends ViewDataBinding {
  protected FragmentLoadingMomentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentLoadingMomentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; when it is set and attachToRoot is false, the inflated view only takes
    // root's layout params and is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoadingMomentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoadingMomentListItemBinding>inflateInternal(inflater, R.layout.fragment_loading_moment_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoadingMomentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoadingMomentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentLoadingMomentListItemBinding>inflateInternal(inflater, R.layout.fragment_loading_moment_list_item, null, false, component);
  }

  @NonNull
  public static FragmentLoadingMomentListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoadingMomentListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root inflated from this layout; the cast assumes bind returns this
    // binding type for that layout id.
    return (FragmentLoadingMomentListItemBinding)bind(component, view, R.layout.fragment_loading_moment_list_item);
  }
}
