/*
 * Holds typed references to the views of the children_menu_item layout: a nickname text, an arrow
 * image and the root container. A caller gets an instance from inflate, which inflates the layout
 * and binds it in one call, or from bind, which wraps a view already inflated from that layout.
 * Every overload ends in ViewDataBinding with R.layout.children_menu_item, and
 * ChildrenMenuItemBindingImpl, shown here, fills the fields.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public abstract class ChildrenMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView childNickname;

  /**
   * Root of the layout: ChildrenMenuItemBindingImpl passes bindings[0] here, the slot that
   * mapBindings reserves for the root.
   */
  @NonNull
  public final ConstraintLayout childSelect;

  @NonNull
  public final ImageView familyArrow;

  protected ChildrenMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView childNickname, ConstraintLayout childSelect, ImageView familyArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childNickname = childNickname;
    this.childSelect = childSelect;
    this.familyArrow = familyArrow;
  }

  @NonNull
  public static ChildrenMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so this overload behaves like the four-argument one when
    // no custom component is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChildrenMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChildrenMenuItemBinding>inflateInternal(inflater, R.layout.children_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChildrenMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChildrenMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChildrenMenuItemBinding>inflateInternal(inflater, R.layout.children_menu_item, null, false, component);
  }

  @NonNull
  public static ChildrenMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChildrenMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from children_menu_item.
    return (ChildrenMenuItemBinding)bind(component, view, R.layout.children_menu_item);
  }
}
