/*
 * Declares the inbox tab's view holder: a SpinKitView loading indicator, a RecyclerView and the
 * binding of an included tab header, all non-null. The constructor only stores views a subclass
 * has already located. Every static inflate or bind overload routes to R.layout.fragment_inbox_tab
 * through ViewDataBinding, and the shorter overloads fill in the default DataBindingComponent.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.selnevel.okplay.R;

/**
 * Views of R.layout.fragment_inbox_tab; tabHeader is the included tab_header.
 */
public abstract class FragmentInboxTabBinding extends ViewDataBinding {
  @NonNull
  public final SpinKitView loadingIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field is a binding rather than a View, so the header's own views are reached through its
   * fields.
   */
  @NonNull
  public final TabHeaderBinding tabHeader;

  /**
   * The arguments are stored positionally, and the order must match the subclass's super call.
   */
  protected FragmentInboxTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpinKitView loadingIndicator,
      RecyclerView recyclerView,
      TabHeaderBinding tabHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
    this.tabHeader = tabHeader;
  }

  @NonNull
  public static FragmentInboxTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which stays null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInboxTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters; with true, the inflated view
    // is also added to it.
    return ViewDataBinding.<FragmentInboxTabBinding>inflateInternal(inflater, R.layout.fragment_inbox_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInboxTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInboxTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root is neither attached nor given container layout
    // parameters.
    return ViewDataBinding.<FragmentInboxTabBinding>inflateInternal(inflater, R.layout.fragment_inbox_tab, null, false, component);
  }

  @NonNull
  public static FragmentInboxTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInboxTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of an inflated fragment_inbox_tab layout.
    return (FragmentInboxTabBinding)bind(component, view, R.layout.fragment_inbox_tab);
  }
}
