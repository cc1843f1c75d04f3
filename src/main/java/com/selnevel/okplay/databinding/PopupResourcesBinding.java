/*
 * Holds typed handles for the views of the resources popup layout and offers static factories that
 * inflate or bind that layout. Factories without a component use DataBindingUtil's default
 * component and forward to deprecated overloads. Those overloads call the base class with
 * R.layout.popup_resources. The constructor stores ten views supplied by a subclass, including a
 * RecyclerView and a no-connection container.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.selnevel.okplay.R;

public abstract class PopupResourcesBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView headerClose;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final SpinKitView loadingIndicator;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * The view that hosts the included no-internet placeholder; the nested binding itself is kept by
   * PopupResourcesBindingImpl, not here.
   */
  @NonNull
  public final RelativeLayout noConnection;

  @NonNull
  public final ConstraintLayout popup;

  @NonNull
  public final View popupBg;

  @NonNull
  public final CoordinatorLayout popupContainer;

  @NonNull
  public final RecyclerView resourceRecycleView;

  /**
   * Parameter order must match the subclass casts. header and popup are both ConstraintLayouts, so
   * swapping them would still compile but bind the wrong view.
   */
  protected PopupResourcesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout header, ImageView headerClose, TextView headerTitle, SpinKitView loadingIndicator,
      NestedScrollView nestedScrollView, RelativeLayout noConnection, ConstraintLayout popup,
      View popupBg, CoordinatorLayout popupContainer, RecyclerView resourceRecycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.headerClose = headerClose;
    this.headerTitle = headerTitle;
    this.loadingIndicator = loadingIndicator;
    this.nestedScrollView = nestedScrollView;
    this.noConnection = noConnection;
    this.popup = popup;
    this.popupBg = popupBg;
    this.popupContainer = popupContainer;
    this.resourceRecycleView = resourceRecycleView;
  }

  @NonNull
  public static PopupResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches DataBindingUtil's default component, which may be null, and forwards it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching only when attachToRoot is true, and returns its
    // binding.
    return ViewDataBinding.<PopupResourcesBinding>inflateInternal(inflater, R.layout.popup_resources, root, attachToRoot, component);
  }

  @NonNull
  public static PopupResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false produce a standalone tree that the caller adds to a hierarchy.
    return ViewDataBinding.<PopupResourcesBinding>inflateInternal(inflater, R.layout.popup_resources, null, false, component);
  }

  @NonNull
  public static PopupResourcesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupResourcesBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this layout id over an existing view, then narrows the
    // type.
    return (PopupResourcesBinding)bind(component, view, R.layout.popup_resources);
  }
}
