/*
 * Exposes the views of the reward popup, which has a card container, a header with title, close
 * icon and divider, a NestedScrollView holding a RecyclerView, and a SpinKitView loading
 * indicator. Static inflate and bind overloads create the binding from R.layout.popup_reward or
 * from an existing view. Overloads without a component add the default one and delegate. A
 * subclass supplies the views once through the protected constructor, and the final fields never
 * change afterwards.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.selnevel.okplay.R;

/**
 * Abstract; the subclass locates the views and passes them to the protected constructor.
 */
public abstract class PopupRewardBinding extends ViewDataBinding {
  @NonNull
  public final CardView container;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView headerClose;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final SpinKitView loadingIndicator;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout popup;

  @NonNull
  public final View popupBg;

  @NonNull
  public final CoordinatorLayout popupContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Views arrive in alphabetical field order; _localFieldCount is the number of observable fields
   * the subclass watches.
   */
  protected PopupRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView container, ConstraintLayout header, ImageView headerClose, View headerDivider,
      TextView headerTitle, SpinKitView loadingIndicator, NestedScrollView nestedScrollView,
      ConstraintLayout popup, View popupBg, CoordinatorLayout popupContainer,
      RecyclerView recyclerView) {
    // The superclass must be built first. Each final field is then assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.header = header;
    this.headerClose = headerClose;
    this.headerDivider = headerDivider;
    this.headerTitle = headerTitle;
    this.loadingIndicator = loadingIndicator;
    this.nestedScrollView = nestedScrollView;
    this.popup = popup;
    this.popupBg = popupBg;
    this.popupContainer = popupContainer;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PopupRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; with root non-null and attachToRoot true, the popup joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.popup_reward, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PopupRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed popup_reward id decides what inflateInternal inflates; root only supplies layout
    // params when attachToRoot is false.
    return ViewDataBinding.<PopupRewardBinding>inflateInternal(inflater, R.layout.popup_reward, root, attachToRoot, component);
  }

  @NonNull
  public static PopupRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Always detached: routes to the overload that passes no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.popup_reward, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PopupRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false give a root view with no parent, which the caller must add to a hierarchy
    // itself.
    return ViewDataBinding.<PopupRewardBinding>inflateInternal(inflater, R.layout.popup_reward, null, false, component);
  }

  public static PopupRewardBinding bind(@NonNull View view) {
    // Wraps a view already inflated from popup_reward, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PopupRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding for the popup_reward id over view, and the result is narrowed
    // to this class.
    return (PopupRewardBinding)bind(component, view, R.layout.popup_reward);
  }
}
