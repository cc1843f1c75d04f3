/*
 * Gives typed access to the views of the popup_video_player layout: a video PlayerView, close,
 * play/pause, share and save image buttons, a MomentProgressBar, and a loading overlay containing
 * a SpinKitView. It also offers static factories to inflate that layout or bind an existing tree.
 * Overloads without a component argument supply DataBindingUtil's default component and delegate
 * to their counterparts. Those counterparts pass R.layout.popup_video_player to ViewDataBinding,
 * which returns the concrete subclass with every field set through the protected constructor.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.selnevel.okplay.R;
import com.selnevel.okplay.ui.home.tabs.moments.MomentProgressBar;

public abstract class PopupVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final SpinKitView loadingIndicator;

  @NonNull
  public final RelativeLayout loadingOverlay;

  @NonNull
  public final ConstraintLayout popup;

  @NonNull
  public final View popupBg;

  @NonNull
  public final CoordinatorLayout popupContainer;

  @NonNull
  public final ImageView videoPlayPauseButton;

  @NonNull
  public final MomentProgressBar videoProgressBar;

  @NonNull
  public final ImageView videoSaveButton;

  @NonNull
  public final ImageView videoShareButton;

  @NonNull
  public final PlayerView videoViewPlayerView;

  /**
   * Stores each view in its same-named field in parameter order. The four ImageViews share a type,
   * so swapping, for instance, videoSaveButton and videoShareButton would compile but wire the
   * wrong button.
   */
  protected PopupVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, SpinKitView loadingIndicator, RelativeLayout loadingOverlay,
      ConstraintLayout popup, View popupBg, CoordinatorLayout popupContainer,
      ImageView videoPlayPauseButton, MomentProgressBar videoProgressBar, ImageView videoSaveButton,
      ImageView videoShareButton, PlayerView videoViewPlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.loadingIndicator = loadingIndicator;
    this.loadingOverlay = loadingOverlay;
    this.popup = popup;
    this.popupBg = popupBg;
    this.popupContainer = popupContainer;
    this.videoPlayPauseButton = videoPlayPauseButton;
    this.videoProgressBar = videoProgressBar;
    this.videoSaveButton = videoSaveButton;
    this.videoShareButton = videoShareButton;
    this.videoViewPlayerView = videoViewPlayerView;
  }

  /**
   * Passes root and attachToRoot through unchanged, filling in the default component.
   */
  @NonNull
  public static PopupVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupVideoPlayerBinding>inflateInternal(inflater, R.layout.popup_video_player, root, attachToRoot, component);
  }

  @NonNull
  public static PopupVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, leaving it to the caller to insert the
   * returned root view into a hierarchy.
   */
  @Deprecated
  @NonNull
  public static PopupVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupVideoPlayerBinding>inflateInternal(inflater, R.layout.popup_video_player, null, false, component);
  }

  @NonNull
  public static PopupVideoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects view to be the root of an inflated popup_video_player tree; the cast narrows the
   * library's result to this type.
   */
  @Deprecated
  @NonNull
  public static PopupVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupVideoPlayerBinding)bind(component, view, R.layout.popup_video_player);
  }
}
