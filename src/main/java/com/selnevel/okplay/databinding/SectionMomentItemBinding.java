/*
 * Wraps the section_moment_item layout in a binding that exposes six of its views as final typed
 * fields. A binding is made either by inflating the layout or by attaching to a view already
 * inflated from it. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind
 * overload in ViewDataBinding.bind, each keyed by R.layout.section_moment_item. Overloads without
 * a component argument fill it in with DataBindingUtil.getDefaultComponent(). The class is
 * abstract, so it only stores views; a subclass supplies them through the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.selnevel.okplay.R;

public abstract class SectionMomentItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconOfficial;

  @NonNull
  public final TextView itemBadge;

  @NonNull
  public final CardView itemBadgeContainer;

  @NonNull
  public final MaterialCardView itemCardView;

  @NonNull
  public final ImageView momentChildImageView;

  @NonNull
  public final ImageView momentImageView;

  /**
   * Each reference is written once and is final, so the fields stay fixed for the binding's
   * lifetime. _localFieldCount goes to ViewDataBinding as the number of observable fields the
   * subclass tracks.
   */
  protected SectionMomentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconOfficial, TextView itemBadge, CardView itemBadgeContainer,
      MaterialCardView itemCardView, ImageView momentChildImageView, ImageView momentImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconOfficial = iconOfficial;
    this.itemBadge = itemBadge;
    this.itemBadgeContainer = itemBadgeContainer;
    this.itemCardView = itemCardView;
    this.momentChildImageView = momentChildImageView;
    this.momentImageView = momentImageView;
  }

  @NonNull
  public static SectionMomentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root gives the inflated view its layout parameters, and when attachToRoot is true the
    // view is also added to it, as with LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SectionMomentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionMomentItemBinding>inflateInternal(inflater, R.layout.section_moment_item, root, attachToRoot, component);
  }

  @NonNull
  public static SectionMomentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SectionMomentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a root view with no parent, so the caller must
    // add it to a container.
    return ViewDataBinding.<SectionMomentItemBinding>inflateInternal(inflater, R.layout.section_moment_item, null, false, component);
  }

  @NonNull
  public static SectionMomentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SectionMomentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding for this layout id and returns it as a ViewDataBinding, and
    // the cast narrows it; the view passed in must be the root of section_moment_item.
    return (SectionMomentItemBinding)bind(component, view, R.layout.section_moment_item);
  }
}
