/*
 * Exposes R.layout.fragment_me_tab through a single field, tabHeader, set once by the constructor.
 * Instances come from the static inflate and bind factories. The shorter overloads add
 * DataBindingUtil's default component and forward to the deprecated ones, which pass the layout id
 * to ViewDataBinding.inflateInternal or bind.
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
 * Views of R.layout.fragment_me_tab; tabHeader is the included tab_header.
 */
public abstract class FragmentMeTabBinding extends ViewDataBinding {
  @NonNull
  public final TabHeaderBinding tabHeader;

  /**
   * tabHeader comes from the subclass's mapped array; _localFieldCount is passed through to size
   * the observer slots.
   */
  protected FragmentMeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabHeaderBinding tabHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabHeader = tabHeader;
  }

  @NonNull
  public static FragmentMeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot true adds the inflated view to root, false only borrows its
    // layout params.
    return ViewDataBinding.<FragmentMeTabBinding>inflateInternal(inflater, R.layout.fragment_me_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root is detached.
    return ViewDataBinding.<FragmentMeTabBinding>inflateInternal(inflater, R.layout.fragment_me_tab, null, false, component);
  }

  @NonNull
  public static FragmentMeTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of R.layout.fragment_me_tab.
    return (FragmentMeTabBinding)bind(component, view, R.layout.fragment_me_tab);
  }
}
