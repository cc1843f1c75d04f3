/*
 * Exposes nine views of the tab_header layout as final typed fields: a title, a reward image with
 * its container, a settings button with its container and a notification value, two token balance
 * texts, and the ConstraintLayout container. Bindings come from inflating tab_header or from
 * binding a view already inflated from it. Each overload without a component argument adds
 * DataBindingUtil.getDefaultComponent() and forwards. The forwarded calls reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.tab_header.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public abstract class TabHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView rewardImageView;

  @NonNull
  public final RelativeLayout rewardImageViewContainer;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final RelativeLayout settingsButtonContainer;

  @NonNull
  public final TextView settingsNotificationValue;

  /**
   * TabHeaderBindingImpl fills this from bindings[0], so it is the layout's root view rather than
   * a child.
   */
  @NonNull
  public final ConstraintLayout tabHeaderContainer;

  @NonNull
  public final TextView tokenBalance;

  @NonNull
  public final TextView tokenBalanceRedeemed;

  /**
   * Parameters are matched by position, and headerTitle, settingsNotificationValue, tokenBalance
   * and tokenBalanceRedeemed are all TextView. The same applies to the two ImageViews and the two
   * RelativeLayouts, so a swapped order compiles and silently points fields at the wrong views.
   */
  protected TabHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerTitle, ImageView rewardImageView, RelativeLayout rewardImageViewContainer,
      ImageView settingsButton, RelativeLayout settingsButtonContainer,
      TextView settingsNotificationValue, ConstraintLayout tabHeaderContainer, TextView tokenBalance,
      TextView tokenBalanceRedeemed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTitle = headerTitle;
    this.rewardImageView = rewardImageView;
    this.rewardImageViewContainer = rewardImageViewContainer;
    this.settingsButton = settingsButton;
    this.settingsButtonContainer = settingsButtonContainer;
    this.settingsNotificationValue = settingsNotificationValue;
    this.tabHeaderContainer = tabHeaderContainer;
    this.tokenBalance = tokenBalance;
    this.tokenBalanceRedeemed = tokenBalanceRedeemed;
  }

  @NonNull
  public static TabHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a root with attachToRoot false gives correct layout parameters without adding the
    // view, which lets the caller add it later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TabHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.tab_header and returns the binding for its root.
    return ViewDataBinding.<TabHeaderBinding>inflateInternal(inflater, R.layout.tab_header, root, attachToRoot, component);
  }

  @NonNull
  public static TabHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TabHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root ConstraintLayout receives no parent layout parameters at inflation.
    return ViewDataBinding.<TabHeaderBinding>inflateInternal(inflater, R.layout.tab_header, null, false, component);
  }

  @NonNull
  public static TabHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TabHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only when the view is the root of a tab_header layout, because the binding is created
    // for that layout id and then cast to this type.
    return (TabHeaderBinding)bind(component, view, R.layout.tab_header);
  }
}
