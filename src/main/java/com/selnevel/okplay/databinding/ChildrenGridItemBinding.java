/*
 * Exposes the nickname text, the photo image and the enclosing constraint layout of the
 * children_grid_item layout. Instances come from the static inflate overloads, which inflate that
 * layout, or from the bind overloads, which wrap a view already inflated from it. The overloads
 * without a component pass DataBindingUtil's default component.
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

public abstract class ChildrenGridItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView childNickname;

  @NonNull
  public final ImageView childPhoto;

  @NonNull
  public final ConstraintLayout childRoundItem;

  /**
   * Receives the three views from the subclass that mapped them and stores them in final fields
   * that cannot change afterwards.
   */
  protected ChildrenGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView childNickname, ImageView childPhoto, ConstraintLayout childRoundItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childNickname = childNickname;
    this.childPhoto = childPhoto;
    this.childRoundItem = childRoundItem;
  }

  @NonNull
  public static ChildrenGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChildrenGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates children_grid_item with the given parent and attach flag. With attachToRoot true,
    // the view is added to root.
    return ViewDataBinding.<ChildrenGridItemBinding>inflateInternal(inflater, R.layout.children_grid_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChildrenGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChildrenGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and a false attach flag, so the view is not added anywhere.
    return ViewDataBinding.<ChildrenGridItemBinding>inflateInternal(inflater, R.layout.children_grid_item, null, false, component);
  }

  @NonNull
  public static ChildrenGridItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChildrenGridItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from children_grid_item.
    return (ChildrenGridItemBinding)bind(component, view, R.layout.children_grid_item);
  }
}
