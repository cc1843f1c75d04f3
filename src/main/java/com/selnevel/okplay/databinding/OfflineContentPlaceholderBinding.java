/*
 * Holds references to the two message lines and the image of the offline content placeholder
 * layout, all final and set once in the constructor. The static inflate methods create the view
 * tree from the offline_content_placeholder layout through inflateInternal, either under a given
 * parent or detached. bind wraps a tree that is already inflated, and overloads without a
 * component use DataBindingUtil's default.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public abstract class OfflineContentPlaceholderBinding extends ViewDataBinding {
  @NonNull
  public final TextView connectivityMessage;

  @NonNull
  public final TextView connectivitySubMessage;

  @NonNull
  public final ImageView lossConnectionImage;

  /**
   * The subclass locates the views and hands them in; this class only stores them and performs no
   * lookups of its own.
   */
  protected OfflineContentPlaceholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView connectivityMessage, TextView connectivitySubMessage,
      ImageView lossConnectionImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectivityMessage = connectivityMessage;
    this.connectivitySubMessage = connectivitySubMessage;
    this.lossConnectionImage = lossConnectionImage;
  }

  @NonNull
  public static OfflineContentPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false leaves it detached, with root only supplying
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfflineContentPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload is marked deprecated; the one above reaches it with the default component.
    return ViewDataBinding.<OfflineContentPlaceholderBinding>inflateInternal(inflater, R.layout.offline_content_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static OfflineContentPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfflineContentPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching give a detached layout that the caller must add to a
    // container.
    return ViewDataBinding.<OfflineContentPlaceholderBinding>inflateInternal(inflater, R.layout.offline_content_placeholder, null, false, component);
  }

  public static OfflineContentPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OfflineContentPlaceholderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of an inflated offline_content_placeholder layout, because the
    // layout id selects the binding class to create.
    return (OfflineContentPlaceholderBinding)bind(component, view, R.layout.offline_content_placeholder);
  }
}
