/*
 * Gives code typed access to the five views of the menu_item layout: a row container, a title, a
 * value label, a switch and an arrow icon. The inflate overloads build a new view tree from that
 * layout, and the bind overloads wrap a tree that already exists. Each overload without a
 * component argument reads DataBindingUtil's default component and hands off to its twin, which
 * calls into ViewDataBinding. Instances come only from these factories, because ViewDataBinding
 * picks the concrete subclass, and that subclass finds the views and passes them to the protected
 * constructor.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public abstract class MenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ConstraintLayout menuItem;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final Switch toggleSwitch;

  @NonNull
  public final TextView value;

  /**
   * Takes views that are already located in the tree and assigns each one once, so the public
   * fields never change afterwards; the observed-field count goes unchanged to ViewDataBinding.
   */
  protected MenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIcon, ConstraintLayout menuItem, TextView titleLabel, Switch toggleSwitch,
      TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.menuItem = menuItem;
    this.titleLabel = titleLabel;
    this.toggleSwitch = toggleSwitch;
    this.value = value;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters; with true, the new row is
   * also added to it.
   */
  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.menu_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.menu_item and returns the binding that the library built for its root
    // view.
    return ViewDataBinding.<MenuItemBinding>inflateInternal(inflater, R.layout.menu_item, root, attachToRoot, component);
  }

  /**
   * Passes a null parent, so the new root is attached to nothing and gets no layout parameters
   * from a parent.
   */
  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.menu_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MenuItemBinding>inflateInternal(inflater, R.layout.menu_item, null, false, component);
  }

  /**
   * Use this for a view already inflated from menu_item; its child views are looked up rather than
   * created.
   */
  public static MenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MenuItemBinding)bind(component, view, R.layout.menu_item);
  }
}
