/*
 * Exposes the five views of the section_activity_item layout as fields: a MaterialCardView, an
 * icon, a title, and left and right elements. Static factories for it are tied to
 * R.layout.section_activity_item. The non-deprecated inflate and bind overloads look up
 * DataBindingUtil.getDefaultComponent() and pass it on, and the deprecated overloads do the work
 * through ViewDataBinding. A subclass must locate the views and pass them, in declaration order,
 * to the protected constructor.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.selnevel.okplay.R;

public abstract class SectionActivityItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView activityBar;

  @NonNull
  public final ImageView activityBarIcon;

  /**
   * Typed only as View, so callers get nothing beyond the base View API from activityBarLeft
   * without a cast.
   */
  @NonNull
  public final View activityBarLeft;

  @NonNull
  public final FrameLayout activityBarRight;

  @NonNull
  public final TextView activityBarTitle;

  /**
   * Because activityBarLeft accepts any View, a subclass that passes the FrameLayout meant for
   * activityBarRight in its place would still compile.
   */
  protected SectionActivityItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView activityBar, ImageView activityBarIcon, View activityBarLeft,
      FrameLayout activityBarRight, TextView activityBarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBar = activityBar;
    this.activityBarIcon = activityBarIcon;
    this.activityBarLeft = activityBarLeft;
    this.activityBarRight = activityBarRight;
    this.activityBarTitle = activityBarTitle;
  }

  @NonNull
  public static SectionActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionActivityItemBinding>inflateInternal(inflater, R.layout.section_activity_item, root, attachToRoot, component);
  }

  @NonNull
  public static SectionActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the root detached; pass a parent instead when the root's XML layout params should
    // take effect.
    return ViewDataBinding.<SectionActivityItemBinding>inflateInternal(inflater, R.layout.section_activity_item, null, false, component);
  }

  @NonNull
  public static SectionActivityItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionActivityItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SectionActivityItemBinding)bind(component, view, R.layout.section_activity_item);
  }
}
