/*
 * Holds references to the views of the no-connection placeholder: the offline-content button, two
 * message lines, an image and the container ConstraintLayout. Instances come only from the static
 * inflate and bind methods. These use the no_internet_placeholder layout and delegate to
 * inflateInternal or bind in ViewDataBinding, and overloads without a component use
 * DataBindingUtil's default. The fields are final and set once in the constructor.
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

import com.google.android.material.button.MaterialButton;
import com.selnevel.okplay.R;

public abstract class NoInternetPlaceholderBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton accessOfflineContent;

  @NonNull
  public final TextView connectivityMessage;

  @NonNull
  public final TextView connectivitySubMessage;

  @NonNull
  public final ImageView lossConnectionImage;

  @NonNull
  public final ConstraintLayout noConnectionPlaceholder;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged; the subclass passes 0 because no
   * observable fields are bound.
   */
  protected NoInternetPlaceholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton accessOfflineContent, TextView connectivityMessage,
      TextView connectivitySubMessage, ImageView lossConnectionImage,
      ConstraintLayout noConnectionPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessOfflineContent = accessOfflineContent;
    this.connectivityMessage = connectivityMessage;
    this.connectivitySubMessage = connectivitySubMessage;
    this.lossConnectionImage = lossConnectionImage;
    this.noConnectionPlaceholder = noConnectionPlaceholder;
  }

  @NonNull
  public static NoInternetPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false root only supplies layout
    // parameters and the caller adds the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoInternetPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload is marked deprecated; the overload above reaches it with the default
    // component.
    return ViewDataBinding.<NoInternetPlaceholderBinding>inflateInternal(inflater, R.layout.no_internet_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static NoInternetPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoInternetPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no layout parameters from a container are applied and the
    // result is detached.
    return ViewDataBinding.<NoInternetPlaceholderBinding>inflateInternal(inflater, R.layout.no_internet_placeholder, null, false, component);
  }

  public static NoInternetPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoInternetPlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated no_internet_placeholder layout; the layout id
    // decides which binding class is built for it.
    return (NoInternetPlaceholderBinding)bind(component, view, R.layout.no_internet_placeholder);
  }
}
