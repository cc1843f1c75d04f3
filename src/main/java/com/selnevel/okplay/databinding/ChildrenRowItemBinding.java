/*
 * Holds typed references to the views of the children_row_item layout: name and details texts, a
 * photo, a check-icon container, a separator and the row container. A caller gets an instance from
 * inflate, which inflates the layout and binds it in one step, or from bind on a view already
 * inflated from that layout. Every overload resolves to ViewDataBinding with
 * R.layout.children_row_item and either the default component or one the caller supplies.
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

public abstract class ChildrenRowItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout activeChildCheckIcon;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView childName;

  @NonNull
  public final ImageView childPhoto;

  @NonNull
  public final TextView childRowDetails;

  @NonNull
  public final ConstraintLayout childRowItem;

  /**
   * Only subclasses construct this. Each view argument is stored unchanged in its final field.
   */
  protected ChildrenRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout activeChildCheckIcon, View bottomSeparator, TextView childName,
      ImageView childPhoto, TextView childRowDetails, ConstraintLayout childRowItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeChildCheckIcon = activeChildCheckIcon;
    this.bottomSeparator = bottomSeparator;
    this.childName = childName;
    this.childPhoto = childPhoto;
    this.childRowDetails = childRowDetails;
    this.childRowItem = childRowItem;
  }

  @NonNull
  public static ChildrenRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChildrenRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChildrenRowItemBinding>inflateInternal(inflater, R.layout.children_row_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChildrenRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChildrenRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater does not apply the root's layout width and height from XML.
    // They take effect only once the view is added to a parent.
    return ViewDataBinding.<ChildrenRowItemBinding>inflateInternal(inflater, R.layout.children_row_item, null, false, component);
  }

  @NonNull
  public static ChildrenRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChildrenRowItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from children_row_item.
    return (ChildrenRowItemBinding)bind(component, view, R.layout.children_row_item);
  }
}
