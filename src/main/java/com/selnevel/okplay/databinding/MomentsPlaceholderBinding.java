/*
 * Exposes the close button, the container and the text of the moments placeholder layout as final
 * fields that are set once in the constructor, along with the factory methods that create them.
 * The inflate variants route to inflateInternal with the moments_placeholder layout, either under
 * a given parent or detached. bind attaches a binding to a view tree that already exists.
 * Overloads without a component fall back to DataBindingUtil's default component.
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

public abstract class MomentsPlaceholderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout momentsPlaceholderContainer;

  @NonNull
  public final TextView momentsPlaceholderText;

  /**
   * The views arrive already located by a subclass; this constructor only stores them, so no
   * lookup happens later.
   */
  protected MomentsPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, ConstraintLayout momentsPlaceholderContainer,
      TextView momentsPlaceholderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.momentsPlaceholderContainer = momentsPlaceholderContainer;
    this.momentsPlaceholderText = momentsPlaceholderText;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false it stays detached and
   * root only supplies layout parameters.
   */
  @NonNull
  public static MomentsPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MomentsPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload is marked deprecated; the three-argument one above calls it with the default
    // component.
    return ViewDataBinding.<MomentsPlaceholderBinding>inflateInternal(inflater, R.layout.moments_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static MomentsPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MomentsPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned layout has no parent until the
    // caller adds it.
    return ViewDataBinding.<MomentsPlaceholderBinding>inflateInternal(inflater, R.layout.moments_placeholder, null, false, component);
  }

  public static MomentsPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MomentsPlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated moments_placeholder layout, since the layout id
    // decides which binding class is built.
    return (MomentsPlaceholderBinding)bind(component, view, R.layout.moments_placeholder);
  }
}
