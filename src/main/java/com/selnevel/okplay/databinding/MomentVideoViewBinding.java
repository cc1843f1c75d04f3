/*
 * Holds a typed reference to the ExoPlayer PlayerView of the moment video layout and offers static
 * ways to obtain one. Each inflate overload ends in inflateInternal with the moment_video_view
 * layout, while bind wraps a view that is already inflated. Overloads that take no component pass
 * DataBindingUtil's default component.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.selnevel.okplay.R;

public abstract class MomentVideoViewBinding extends ViewDataBinding {
  @NonNull
  public final PlayerView momentVideoView;

  /**
   * The player view is fixed at construction and never reassigned; a subclass supplies it from its
   * mapped views.
   */
  protected MomentVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView momentVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.momentVideoView = momentVideoView;
  }

  @NonNull
  public static MomentVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when it is true the new tree is added to root, and when
    // it is false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MomentVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MomentVideoViewBinding>inflateInternal(inflater, R.layout.moment_video_view, root, attachToRoot, component);
  }

  @NonNull
  public static MomentVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MomentVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<MomentVideoViewBinding>inflateInternal(inflater, R.layout.moment_video_view, null, false, component);
  }

  public static MomentVideoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MomentVideoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a moment_video_view layout, because the layout id tells the
    // binder which binding class to create for it.
    return (MomentVideoViewBinding)bind(component, view, R.layout.moment_video_view);
  }
}
